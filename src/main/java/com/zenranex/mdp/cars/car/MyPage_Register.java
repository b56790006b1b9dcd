/*
 * First registration step. The user enters a phone number and taps the code button. If the number
 * is 11 digits starting with 1, a request for a verification code is posted. Without waiting for
 * its answer, the screen then opens MyPage_Register02 with the number as the "mobile" extra and
 * finishes itself. Otherwise a toast asks for a valid number. The code request's response and
 * error are only logged.
 */
package com.zenranex.mdp.cars.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyPage_Register extends BaseActivity {
    EditText user_phone;
    /**
     * Holds the result of the latest phone-number check made in the click handler.
     */
    boolean isNum;
    boolean isSuccess;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_register);
        FrameLayout reportDarft_fl_container = (FrameLayout)findViewById(R.id.mypage_user_topbar);
        initSystemBar(reportDarft_fl_container, R.color.barTintColor3);
        TextView title = (TextView)findViewById(R.id.formbarfragment_textview);
        title.setText("注册");
        reportDarft_fl_container.setBackgroundColor(Color.rgb(243,152,3));
        reportDarft_fl_container.setVisibility(View.VISIBLE);
        initYZM();
    }
    // 11位、以1开头的手机号
    private boolean isPhone(String inputText){
        // The whole string must match: "12345678901" passes, while "1234567890" (10 digits) or
        // "02345678901" (leading 0) fails.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(inputText);
        return m.matches();
    }

    private void initYZM() {
        Button user_yzm = (Button) findViewById(R.id.user_yzm);
        user_phone = (EditText) findViewById(R.id.user_phone);

        user_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = user_phone.getText().toString().trim();
                // The input is trimmed first, so surrounding spaces do not make a valid number
                // fail.
                isNum = isPhone(mobile);
                if (isNum){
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
                            // The number is read again from the field when Volley builds the body,
                            // not taken from the local in the click handler.
                            String mobile = user_phone.getText().toString().trim();
                            map.put("mobile",mobile);
                            return map;
                        }
                    };
                    mQueue.add(stringRequest);
                    // Navigation happens right after queuing, so the next step opens whether or
                    // not the code request succeeds.
                    Intent intent = new Intent(MyPage_Register.this,MyPage_Register02.class);
                    String mobile02 = user_phone.getText().toString().trim();
                    intent.putExtra("mobile", mobile02);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // next step does not return here.
                    finish();
                }else {
                    Toast.makeText(MyPage_Register.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
