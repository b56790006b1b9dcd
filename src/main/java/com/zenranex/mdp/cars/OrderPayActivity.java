/*
 * Lets the user pay an order through the WeChat client. onCreate reads the order id, amount and
 * title from the launching intent and the user id from shared preferences, registers the app with
 * the WeChat API and shows the amount. Pressing pay starts MyTask, which posts oid and userid to
 * the server, copies the signed payment fields from its JSON reply and passes them to api.sendReq.
 * WeChat callbacks reach onReq and onResp through handleIntent, and onResp stores the result code
 * in BaseActivity.pay_errCode, which onResume reads to close the screen or report a failure.
 */
package com.zenranex.mdp.cars;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用微信支付客户端来付款的Activity
 *
 */
public class OrderPayActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * 微信Api的实例
     */
    private IWXAPI api;
    /*
    获取到的订单id
     */
    private String oid;
    /*
    用户id
     */
    private String userId;
    /*
    要付的钱
     */
    private String moneytopay;

    /**
     * 支持的微信版本
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * 获取微信支付参数的接口地址
     */
    private String url =  "https://www.carservice.example/appapi/api/car/wx_zhifu_az";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderpayactivity);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WX_APP_ID", false);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        FrameLayout barView = (FrameLayout) findViewById(R.id.order);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("订单支付");

        // getStringExtra returns null for an extra the caller did not put, so either value can be
        // null here.
        oid = getIntent().getStringExtra("oid");//获取传递过来的oid
        userId = SharedPreferencesUtils.getString(this,"userid");//获取userid
        moneytopay = getIntent().getStringExtra("paynum");//获取传递过来的应付金额
        Button paybutton = (Button) findViewById(R.id.paybutton);//支付按钮
        paybutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                api.registerApp("YOUR_WX_APP_ID");//注册
                // The amount must be a decimal string such as "12.50"; a non-numeric value throws
                // NumberFormatException, and a missing paynum throws NullPointerException.
                float moneytopay_num = Float.parseFloat(moneytopay);
                // Zero or negative amounts, for example "0" or "-3", only show a toast; a positive
                // value such as "0.01" starts MyTask.
                if(0.0F >= moneytopay_num){
                    Toast.makeText(OrderPayActivity.this, "支付参数有错误", Toast.LENGTH_SHORT).show();
                }else {
                    new MyTask().execute(url);
                }

            }
        });

        // When WeChat itself started this activity, this delivers its request or response to onReq
        // or onResp.
        api.handleIntent(getIntent(), this);

        String order_title = getIntent().getStringExtra("title");
        TextView orderTitleTV = (TextView) findViewById(R.id.order_title_tv);
        orderTitleTV.setText(order_title);

        TextView moneytopayTV = (TextView) findViewById(R.id.moneytopay_tv);
        TextView moneytopayTV2 = (TextView) findViewById(R.id.moneytopay_tv2);
        // The raw paynum string is shown unformatted, so "12.5" displays as ¥12.5元.
        moneytopayTV.setText("¥"+moneytopay+"元");
        moneytopayTV2.setText("¥"+moneytopay+"元");
    }

    /**调取微信sdk申请支付的类*/
    public class MyTask extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the main thread. It returns null when the status is not 200 and an empty string
         * otherwise. The result is ignored, because the payment is launched from inside this
         * method through api.sendReq.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();//创建连接
            HttpPost httpPost = new HttpPost(url);
            List<NameValuePair> parameter = new ArrayList<>();
            Log.d("oId","oId:"+oid);
            Log.d("userId","userId:"+userId);
            // String.valueOf turns a null oid or userId into the text "null", so the server
            // receives that literal string instead of the call failing.
            parameter.add(new BasicNameValuePair("oid",String.valueOf(oid)));
            parameter.add(new BasicNameValuePair("userid",String.valueOf(userId)));

            try {
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameter, "UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);//发送post请求
                int code = httpResponse.getStatusLine().getStatusCode();
                if(code != 200){//请求失败
                    Log.e("返回错误", "错误码：" + code);
                    return null;
                }
                String result = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
                Log.e("请求值1",parameter.toString());
                Log.e("请求值3",httpPost.toString());
                Log.e("返回",result);

                // Both start as null, so a body that is not JSON, or that has no "data" object,
                // reaches the error branch below instead of throwing.
                JSONObject resp1 = null;
                JSONObject resp2 = null;
                try {
                    resp1 = new JSONObject(result);
                    resp2 = resp1.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                /*
                    返回值错误
                 */
                if(resp1 == null || resp2 == null || resp1.has("retcode")){
                    // This failure is only logged; no message is shown, and pressing pay runs the
                    // request again.
                    Log.e("支付返回错误1", "返回错误1");
                }else{
                    // A response counts as success only when it has a "data" object and no
                    // "retcode" key. The seven fields below are copied unchanged from "data",
                    // because the server-made sign covers them; a missing one stops the payment.
                    PayReq request = new PayReq();
                    try {
                        request.appId = resp2.getString("appid");
                        request.partnerId = resp2.getString("partnerid");
                        request.prepayId= resp2.getString("prepayid");
                        request.nonceStr= resp2.getString("noncestr");
                        request.timeStamp= resp2.getString("timestamp");
                        request.packageValue = resp2.getString("package");
                        request.sign= resp2.getString("sign");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "";
                    }
                    Log.d("PAY_GET", "正常调起支付");
                    api.sendReq(request);//微信api调起支付
                }
            } catch (UnsupportedEncodingException e) {
                // Encoding, protocol and network failures are only printed; the method still
                // returns an empty string, and no payment starts.
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    public void onReq(BaseReq req) {

        Toast.makeText(this,"openid = "+req.openId,Toast.LENGTH_SHORT).show();
        // 3: 微信请求获取消息，4: 微信请求显示消息，6: 由微信启动
        switch (req.getType()) {
            case 3:
                goToGetMsg();
                break;
            case 4:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            case 6:
                Toast.makeText(this,"不确定", Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }

    /**
     * Type 1 is a login response whose code is shown. For every response, errCode is copied into
     * BaseActivity.pay_errCode, and onResume acts on it when this screen returns to the
     * foreground.
     */
    @Override
    public void onResp(BaseResp resp) {
        Toast.makeText(this,"openid = "+resp.openId,Toast.LENGTH_SHORT).show();
        // 1: 授权登录的回应
        if (resp.getType()== 1)
        {
            Toast.makeText(this,"code = "+ ((SendAuth.Resp)resp).code,Toast.LENGTH_SHORT).show();
        }

        // pay_errCode is static on BaseActivity, so the value outlives this activity instance.
        BaseActivity.pay_errCode = resp.errCode;
        switch (resp.errCode) {
            default:
                break;
        }
    }

    private void goToGetMsg() {
    }

    /**
     * Collects the message's description, extInfo and filePath into one text, opens
     * ShowFromWXActivity with the title, that text and the thumbnail, then finishes this screen.
     * The cast assumes mediaObject is a WXAppExtendObject; any other type throws
     * ClassCastException.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        Log.e("进入支付流程", "进入支付流程");


        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        Intent intent = new Intent(this, ShowFromWXActivity.class);
        intent.putExtra("showmsg_title", wxMsg.title);
        intent.putExtra("showmsg_message", msg.toString());
        intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
        startActivity(intent);
        finish();
    }

    /**
     * setIntent makes later getIntent calls see the intent WeChat delivered, and handleIntent
     * routes it to onReq or onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }




    /**
     * Codes -1 and 0 close the screen. Code -2 shows a retry toast and then sets the code to 8,
     * which no case matches, so a later resume shows nothing. Any other value leaves the screen as
     * it is.
     */
    @Override
    protected void onResume() {
        Log.e("进到onResume了", BaseActivity.pay_errCode+"");
        //根据支付结果码处理
        switch (BaseActivity.pay_errCode){
            case -1:
                finish();
                break;
            case -2:
                Toast.makeText(this, "支付失败，请稍后重试", Toast.LENGTH_LONG).show();
                BaseActivity.pay_errCode = 8;
                break;
            case 0:
               finish();
                break;
            default:
                break;
        }

        super.onResume();
    }

    /**
     * errCode defaults to 8 when data is null or carries no errCode. Only an OK result with
     * errCode -2 shows the failure toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("进到onActivityResult了",(data != null ? data.getIntExtra("errCode",8) : 8)+"");

        if (Activity.RESULT_OK == resultCode && null != data) {
            int errCode = data.getIntExtra("errCode", 8);

            if(-2 == errCode){
                Toast.makeText(this, "支付失败，请稍后重试", Toast.LENGTH_LONG).show();
            }
        }
    }






}
