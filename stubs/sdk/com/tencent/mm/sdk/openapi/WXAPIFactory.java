/*
 * Stand-in for the WeChat SDK (a payment and sign-in service), which is not served here: only the
 * members the app calls. A payment always answers unpaid. See README.md, "Stand-ins".
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.Serializable;

public class WXAPIFactory {
    /** The intent extra in which WeChat hands over a request or an answer. */
    static final String EXTRA_MESSAGE = "wxapi_message";
    /** The user cancelled: nothing was paid. */
    static final int ERR_USER_CANCEL = -2;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(appId);
    }

    private static class Api implements IWXAPI {
        private String appId;
        private IWXAPIEventHandler handler;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            this.handler = handler;
            Serializable message = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message instanceof BaseReq) {
                handler.onReq((BaseReq) message);
            } else if (message instanceof BaseResp) {
                handler.onResp((BaseResp) message);
            } else {
                return false;
            }
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || handler == null) {
                return false;
            }
            // No payment can be made here: WeChat answers that nothing was paid.
            final PayResp resp = new PayResp();
            resp.prepayId = ((PayReq) req).prepayId;
            resp.errCode = ERR_USER_CANCEL;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onResp(resp);
                }
            });
            return true;
        }
    }
}
