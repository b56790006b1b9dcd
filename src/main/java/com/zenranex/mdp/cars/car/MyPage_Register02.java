/*
 * Second registration step, which uses the "mobile" extra from the previous screen. The receive
 * button starts a 60-second countdown on a main-thread Handler and posts a new code request for
 * that number. The submit button posts the typed code with the number to the verify endpoint. A
 * "1" status sends message 2 to the same handler, which opens MyPage_Register03 with the number
 * and finishes; any other status shows a wrong-code toast. onDestroy clears the handler's queue so
 * pending countdown ticks stop.
 */
package com.zenranex.mdp.cars.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class MyPage_Register02 extends BaseActivity {
    /**
     * Holds the status string from the latest verify response.
     */
    String isSuccess;
    /**
     * Countdown state shared by the handler's ticks; it is reset to 60 once it reaches zero.
     */
    int sec = 60;
    EditText user_etyzm;
    String mobile;
    Button user_bt_receive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_register02);
        // Both the resend and the verify requests send this value, which is null if the extra was
        // not passed.
        mobile = getIntent().getStringExtra("mobile");
        initView();
        initReceive();
        initSZMM();
    }
    private void initView() {
        FrameLayout reportDarft_fl_container = (FrameLayout)findViewById(R.id.mypage_user_topbar02);
        initSystemBar(reportDarft_fl_container, R.color.barTintColor3);
        TextView title = (TextView)findViewById(R.id.formbarfragment_textview);
        title.setText("注册");
        reportDarft_fl_container.setBackgroundColor(Color.rgb(243,152,3));
        reportDarft_fl_container.setVisibility(View.VISIBLE);
    }
    private void initReceive(){
        user_bt_receive = (Button) findViewById(R.id.user_bt_receive);
        user_bt_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tick is sent at once, so the button shows "(59s)" and is disabled
                // before the resend request is even queued.
                Message msg = handler.obtainMessage(1);
                handler.sendMessage(msg);
                RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
                StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.carsapp.example/api/member/reg_code",new Response.Listener<String>(){

                    @Override
                    public void onResponse(String s) {
                        Log.i("TAG",s);
                    }
                },new Response.ErrorListener(){

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("TAG","失败");
                    }
                }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String,String> map = new HashMap<>();
                        map.put("mobile",mobile);
                        return map;
                    }
                };
                mQueue.add(stringRequest);
            }
        });
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // 重新获取验证码的倒计时，每秒一次
                    sec--;
                    // Starting from 60, the first tick shows 59, and each tick re-posts itself one
                    // second later; the 60th tick drops sec to 0 and takes the else branch, so the
                    // button comes back after about 59 seconds.
                    if (sec>0){
                        String addTime = "重新获取("+sec+"s)";
                        user_bt_receive.setTextColor(Color.WHITE);
                        user_bt_receive.setText(addTime);
                        user_bt_receive.setBackgroundResource(R.drawable.button_press_01);
                        // Disabling the button while counting stops another click from starting a
                        // second chain of ticks, which would make the countdown run faster.
                        user_bt_receive.setEnabled(false);
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message,1000);// send message
                    }else{
                        // Resetting here makes the next click count down from 59 again.
                        sec = 60;
                        user_bt_receive.setTextColor(Color.WHITE);
                        user_bt_receive.setText("重新获取");
                        user_bt_receive.setBackgroundResource(R.drawable.button_unpress_01);
                        user_bt_receive.setEnabled(true);
                    }
                    break;
                // Message 2 is sent only by a successful verify response.
                case 2:
                    Intent intent = new Intent(MyPage_Register02.this,MyPage_Register03.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭后停止倒计时
        handler.removeCallbacksAndMessages(null);
    }

    private void initSZMM() {
        Button user_szmm = (Button) findViewById(R.id.user_szmm);
        user_etyzm = (EditText) findViewById(R.id.user_etyzm);
        user_szmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new request queue is built for each submit click.
                RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
                StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.carsapp.example/api/member/verify",new Response.Listener<String>(){

                    @Override
                    public void onResponse(String s) {
                        Log.i("TAG",s);
                        isSuccess = JsonUtils.parseSta(s);
                        Log.i("TAG","isSuccess:"+isSuccess);
                        // Only a status of exactly "1" moves on to the next step.
                        if (isSuccess.equals("1")){
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }else {
                            Toast.makeText(MyPage_Register02.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                },new Response.ErrorListener(){

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("TAG","失败");
                    }
                }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String,String> map = new HashMap<>();

                        // The typed code is read when Volley builds the body, alongside the number
                        // passed in from the previous screen.
                        String verify = user_etyzm.getText().toString().trim();

                        Log.i("TAG","mobile:"+mobile);

                        map.put("mobile",mobile);
                        map.put("verify",verify);
                        return map;
                    }
                };
                mQueue.add(stringRequest);
            }
        });
    }
}
