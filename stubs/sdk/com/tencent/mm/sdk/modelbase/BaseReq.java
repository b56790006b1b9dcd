/*
 * Stand-in for the WeChat SDK (a payment and sign-in service), which is not served here: only the
 * members the app calls. A payment always answers unpaid. See README.md, "Stand-ins".
 */
package com.tencent.mm.sdk.modelbase;

import java.io.Serializable;

public abstract class BaseReq implements Serializable {
    public String openId;

    public abstract int getType();
}
