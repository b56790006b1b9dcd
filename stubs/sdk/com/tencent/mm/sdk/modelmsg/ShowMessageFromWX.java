/*
 * Stand-in for the WeChat SDK (a payment and sign-in service), which is not served here: only the
 * members the app calls. A payment always answers unpaid. See README.md, "Stand-ins".
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class ShowMessageFromWX {
    /** WeChat asks the app to show a message (type 4). */
    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return 4;
        }
    }
}
