/*
 * Stand-in for the WeChat SDK (a payment and sign-in service), which is not served here: only the
 * members the app calls. A payment always answers unpaid. See README.md, "Stand-ins".
 */
package com.tencent.mm.sdk.modelmsg;

import java.io.Serializable;

public class WXMediaMessage implements Serializable {
    public String title;
    public String description;
    public byte[] thumbData;
    public Serializable mediaObject;
}
