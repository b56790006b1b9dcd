/*
 * Review form: the user gives a star rating and some text. Each press of the submit button posts
 * them to HttpData.ADD, together with the saved userid and the id extra from the starting intent.
 * When the reply's status parses as "1", the success screen opens and this one finishes; any other
 * status keeps the form open without a message.
 */
package com.zenranex.mdp.cars.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.zenranex.mdp.cars.utils.HttpData;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 去评价：星级和评价内容
 */
public class ToAssess extends BaseActivity implements View.OnClickListener {
    /**
     * Read by getParams when the request body is built, not when the button is pressed.
     */
    RatingBar rb_star;
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toassess);
        FrameLayout barView = (FrameLayout) findViewById(R.id.toassess);
        initSystemBar(barView, R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("发表评价");
        barView.setBackgroundColor(Color.rgb(243, 152, 3));
        barView.setVisibility(View.VISIBLE);

        rb_star = (RatingBar) findViewById(R.id.rb_toassess);
        et_content = (EditText) findViewById(R.id.et_assess_content);
        // Only the submit button is registered, so onClick does not check the view id.
        findViewById(R.id.bt_assess_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap builds its own queue and request, and so sends its own submission.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest s = new StringRequest(Request.Method.POST, HttpData.ADD, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Status "1" means success here; any other value does nothing.
                if (JsonUtils.parseSta(s).equals("1")) {
                    startActivity(new Intent(ToAssess.this, MyPage_Assess_Suc.class));
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("TAG", "请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("userid", SharedPreferencesUtils.getString(ToAssess.this, "userid"));
                // null when the starting intent carried no id extra.
                map.put("id", getIntent().getStringExtra("id"));
                // The rating is truncated to an int, so 3.5 stars are sent as "3".
                map.put("start", String.valueOf((int) rb_star.getRating()));
                // Surrounding whitespace is trimmed, and an empty box is sent as "".
                map.put("content", et_content.getText().toString().trim());
                return map;
            }
        };
        requestQueue.add(s);
    }
}
