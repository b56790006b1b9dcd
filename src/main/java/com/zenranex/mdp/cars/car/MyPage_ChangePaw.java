/*
 * Lets a signed-in user change their password. ButterKnife binds the three input fields and the
 * button. A click reads the fields, checks that none is empty and that the last two match, then
 * posts them with the stored user id to the edit-password endpoint. The server's answer goes
 * through JsonUtils.parseSta, where "1" counts as success. Either way the result is only shown as
 * a toast, and the screen stays open.
 */
package com.zenranex.mdp.cars.car;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class MyPage_ChangePaw extends BaseActivity {
    @Bind(R.id.user_password01)
    EditText user_password01;
    @Bind(R.id.user_password02)
    EditText user_password02;
    @Bind(R.id.user_password03)
    EditText user_password03;
    @Bind(R.id.user_login)
    Button user_login;

    /**
     * These hold the trimmed inputs captured on each click; getParams reads these fields when
     * Volley builds the request body, so they are assigned before the request is queued.
     */
    String d_pass;
    String n_pass;
    String z_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_changepaw);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; without it the four fields stay null and the click handler would never be
        // attached.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        FrameLayout reportDarft_fl_container = (FrameLayout)findViewById(R.id.mypage_changepaw);
        initSystemBar(reportDarft_fl_container, R.color.barTintColor3);
        TextView title = (TextView)findViewById(R.id.formbarfragment_textview);
        title.setText("密码修改");
        reportDarft_fl_container.setBackgroundColor(Color.rgb(243,152,3));
        reportDarft_fl_container.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.user_login)
    public void onClick() {
        initChangePaw();
    }

    private void initChangePaw(){
        d_pass = user_password01.getText().toString().trim();
        n_pass = user_password02.getText().toString().trim();
        z_pass = user_password03.getText().toString().trim();

        // The single | evaluates all three isEmpty checks, with the same outcome as ||; for
        // example "old", "" and "new" gives true and shows the empty-password toast.
        if (TextUtils.isEmpty(d_pass)|TextUtils.isEmpty(n_pass)|TextUtils.isEmpty(z_pass)){
            Toast.makeText(MyPage_ChangePaw.this, "密码不可为空", Toast.LENGTH_SHORT).show();
        }else if (!n_pass.equals(z_pass)){
            Toast.makeText(MyPage_ChangePaw.this, "两次密码不同", Toast.LENGTH_SHORT).show();
        }else {
            // A new request queue is built for each valid submission.
            RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
            StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.carsapp.example/api/member/editpassword",new Response.Listener<String>(){

                @Override
                public void onResponse(String s) {
                    Log.i("TAG",s);
                    // Only a status of exactly "1" is treated as success; any other status shows
                    // the failure toast.
                    if (JsonUtils.parseSta(s).equals("1")) {
                        Toast.makeText(MyPage_ChangePaw.this, "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyPage_ChangePaw.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }
            },new Response.ErrorListener(){

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.i("TAG","请检查网络");
                    Toast.makeText(MyPage_ChangePaw.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    // The user id is read from shared preferences at send time, not when the
                    // screen opens.
                    map.put("userid", SharedPreferencesUtils.getString(MyPage_ChangePaw.this,"userid"));
                    map.put("d_pass", d_pass);
                    map.put("n_pass", n_pass);
                    map.put("z_pass", z_pass);
                    return map;
                }
            };
            mQueue.add(stringRequest);
        }

    }
}
