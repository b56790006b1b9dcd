/*
 * Stand-in for the WeChat SDK (a payment and sign-in service), which is not served here: only the
 * members the app calls. A payment always answers unpaid. See README.md, "Stand-ins".
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {
    /** The answer to a sign-in request (type 1). */
    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
