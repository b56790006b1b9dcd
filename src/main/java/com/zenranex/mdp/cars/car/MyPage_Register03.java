/*
 * Final step of registration. It collects a password twice, checks that it is not empty and that
 * both entries match, then POSTs it with the mobile number from the launching Intent's "mobile"
 * extra to the member register endpoint. onCreate styles the top bar and calls initRegister, which
 * caches the two EditText fields and routes the submit button to onClick. onClick reads those
 * cached fields, so initRegister must run before any click. On a success status a toast is shown
 * and the activity closes half a second later; any other outcome only shows a failure toast and
 * leaves the screen open.
 */
package com.zenranex.mdp.cars.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

public class MyPage_Register03 extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initRegister and read on each submit click; both fields are null until initRegister
     * has run.
     */
    private EditText user_et_password;
    private EditText user_et_enpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_register03);
        //标题栏背景色修改
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_user_topbar03);
        // The bar's own background is set by the setBackgroundColor call below, which runs after
        // this system-bar setup.
        initSystemBar(barView,R.color.barTintColor3);

        TextView formbarfragment_textview= (TextView) findViewById(R.id.formbarfragment_textview);
        formbarfragment_textview.setText("注册");
        barView.setBackgroundColor(Color.rgb(243,152,3));
        barView.setVisibility(View.VISIBLE);

        initRegister();
    }

    private void initRegister() {
        Button user_bt_submit = (Button) findViewById(R.id.user_bt_submit);
        user_et_password =  (EditText)findViewById(R.id.user_et_password);
        user_et_enpassword = (EditText)findViewById(R.id.user_et_enpassword);
        // The activity itself is the listener, so every click reaches onClick, which tells the
        // views apart by id.
        user_bt_submit.setOnClickListener(MyPage_Register03.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_bt_submit:
                // Both values are trimmed before any check, so " abc " and "abc" count as
                // matching, and the trimmed password is the one sent.
                String password = user_et_password.getText().toString().trim();
                String enpassword = user_et_enpassword.getText().toString().trim();
                // Checks run in order: empty first, then mismatch. A blank first field with a
                // non-blank second gets the empty message, not the mismatch one, and no request is
                // built unless both checks pass.
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不可为空", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(enpassword)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // A new Volley queue is built on each valid submit, using the application
                    // context rather than the activity.
                    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                    StringRequest s = new StringRequest(Request.Method.POST, "https://www.carapp.example/app/api/member/register", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            Log.i("TAG",s);
                            // Only the exact string "1" from parseSta counts as success; any other
                            // value, null included, falls into the failure branch.
                            if (!"1".equals(JsonUtils.parseSta(s))) {
                                Toast.makeText(MyPage_Register03.this, "注册失败，请稍后重试", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Toast.makeText(MyPage_Register03.this, "注册成功，请登录", Toast.LENGTH_LONG).show();
                            // The 500 ms delay before finish lets the success toast appear first.
                            // The no-argument Handler uses the looper of the thread this callback
                            // runs on, which for Volley is the main thread.
                            Handler lhandler=new Handler();
                            lhandler.postDelayed(new Runnable(){
                                @Override
                                public void run(){
                                    finish();
                                }
                            },500);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.i("TAG", "失败");
                            Toast.makeText(MyPage_Register03.this, "注册失败，请稍后重试", Toast.LENGTH_LONG).show();

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();
                            Intent intent = getIntent();

                            // getStringExtra returns null when the extra is absent, and that value
                            // goes into the map as is.
                            String mobile = intent.getStringExtra("mobile");
                            map.put("mobile", mobile);
                            map.put("password", password);
                            return map;
                        }
                    };
                    requestQueue.add(s);

                }
                break;
            default:
                break;
        }
    }


}
