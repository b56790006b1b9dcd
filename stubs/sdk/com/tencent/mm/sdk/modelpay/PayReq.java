/*
 * Stand-in for the WeChat SDK (a payment and sign-in service), which is not served here: only the
 * members the app calls. A payment always answers unpaid. See README.md, "Stand-ins".
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A payment request (type 5) with the parameters the server signed. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
