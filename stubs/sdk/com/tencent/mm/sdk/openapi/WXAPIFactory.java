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
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        /** The screen that sends requests: WeChat answers by starting it again. */
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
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
            if (!(req instanceof PayReq)) {
                return false;
            }
            // No payment can be made here: WeChat answers that nothing was paid.
            PayResp resp = new PayResp();
            resp.errCode = ERR_USER_CANCEL;
            final Intent answer = new Intent(context, context.getClass())
                    .putExtra(EXTRA_MESSAGE, resp).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(answer);
                }
            });
            return true;
        }
    }
}
