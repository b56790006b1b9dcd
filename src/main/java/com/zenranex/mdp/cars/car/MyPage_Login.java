/*
 * Login screen with phone and password fields and a top-bar "register" action that opens
 * MyPage_Register. Tapping login with both fields filled shows a cancelable spinner and posts the
 * mobile number and password to the login endpoint. On a "1" status the response is parsed into a
 * User, and a handler message returns it to the caller as the "user" extra with RESULT_OK before
 * the screen finishes. Any other status shows a wrong-credentials toast. A network error only
 * dismisses the spinner and logs.
 */
package com.zenranex.mdp.cars.car;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zenranex.mdp.cars.model.User;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing the listener here lets one onClick serve both the register link and the login
 * button, which are told apart by view id.
 */
public class MyPage_Login extends BaseActivity implements View.OnClickListener{
    EditText user_phone;
    EditText user_password;
    Button user_login;
    /**
     * Set in onResponse just before the handler message is sent; the handler reads it when
     * building the result intent.
     */
    User user;
    /**
     * A new dialog is made for each login attempt, and both Volley callbacks dismiss it.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_login);
        initView();
    }
    private void initView() {
        FrameLayout reportDarft_fl_container = (FrameLayout)findViewById(R.id.mypage_user_login);
        initSystemBar(reportDarft_fl_container, R.color.barTintColor3);
        TextView title = (TextView)findViewById(R.id.formbarfragment_textview);
        title.setText("登录");
        TextView login = (TextView)findViewById(R.id.topbar_tv_function);
        login.setVisibility(View.VISIBLE);
        login.setText("注册");
        login.setOnClickListener(this);
        reportDarft_fl_container.setBackgroundColor(Color.rgb(243,152,3));
        reportDarft_fl_container.setVisibility(View.VISIBLE);

        user_phone = (EditText) findViewById(R.id.user_phone);
        user_password = (EditText) findViewById(R.id.user_password);
        user_login = (Button) findViewById(R.id.user_login);
        user_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topbar_tv_function:
                Intent intent = new Intent(MyPage_Login.this,MyPage_Register.class);
                startActivity(intent);
                break;
            case R.id.user_login:
                // The emptiness check runs before initLogin, so with an empty phone or password
                // the toast appears and no spinner or request is created.
                if (TextUtils.isEmpty(user_phone.getText().toString().trim())|TextUtils.isEmpty(user_password.getText().toString().trim())){
                    Toast.makeText(MyPage_Login.this, "用户名或密码不可为空", Toast.LENGTH_SHORT).show();
                }else {
                    initLogin();
                }
                break;
        }
    }

    private void initLogin(){
        dialog = new ProgressDialog(this);
        // 设置进度条风格，风格为圆形，旋转的
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        dialog.setMessage("正在登陆，请稍候");
        // 设置ProgressDialog 是否可以按退回按键取消
        dialog.setCancelable(true);
        dialog.show();

        // These are final because the anonymous getParams override captures them; the values are
        // fixed at click time.
        final String phone = user_phone.getText().toString().trim();
        final String password = user_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)|TextUtils.isEmpty(password)){
            Toast.makeText(MyPage_Login.this, "用户名或密码不可为空", Toast.LENGTH_SHORT).show();
        }else {
            RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
            StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.carsapp.example/api/member/login",new Response.Listener<String>(){

                @Override
                public void onResponse(String s) {
                    dialog.dismiss();
                    Log.e("TAG","userinfo :"+s);
                    // Only a status of exactly "1" leads to parsing the user and finishing the
                    // screen.
                    if (JsonUtils.parseSta(s).equals("1")) {
                        user = JsonUtils.parseUser(s);
                        // Finishing is posted through the handler as message 1, so it runs as a
                        // separate step on the main loop after this callback returns.
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }else {
                        Toast.makeText(MyPage_Login.this, "账号或密码错误", Toast.LENGTH_SHORT).show();
                    }
                }
            },new Response.ErrorListener(){

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dialog.dismiss();
                    Log.i("TAG","请检查网络");
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("password", password);
                    return map;
                }
            };
            mQueue.add(stringRequest);
        }
    }

    /**
     * Created without an explicit Looper, this handler runs on the thread that builds the
     * activity, which is the main thread, so it can touch the UI and call finish; only what == 1
     * is acted on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // putSerializable accepts only Serializable values, so User must implement
                    // Serializable for this to compile.
                    bundle.putSerializable("user",user);
                    intent.putExtras(bundle);
                    // The result is set before finish so it is delivered with the closing activity
                    // to a caller that started this screen for a result.
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    };
}
