/*
 * Refund request screen. It shows the paid price taken from the Intent, lets the user pick one of
 * six reasons by tapping image views, and POSTs the order id, the reason number and the stored
 * user id to the refund endpoint. ButterKnife.bind fills the two annotated fields and sends clicks
 * on the six images and the submit button to onClick. onCreate also looks the images up into the
 * images array that onClick uses to mark the choice. Submit is refused until a reason is picked.
 */
package com.zenranex.mdp.cars.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class MyPager_Back extends BaseActivity{

    @Bind(R.id.tv_backprice)
    TextView tvBackprice;
    @Bind(R.id.account_quit)
    Button accountQuit;

    ImageView iv01;
    ImageView iv02;
    ImageView iv03;
    ImageView iv04;
    ImageView iv05;
    ImageView iv06;
    /**
     * Index i holds the view for reason i+1, so onClick can re-enable all six and then disable
     * only the chosen one.
     */
    ImageView[] images = new ImageView[6];
    String pay_price;
    String oid;
    /**
     * Holds "1" to "6" once a reason is tapped. It starts empty so that submitting without a
     * choice is caught, and each tap overwrites it, so only the last pick is sent.
     */
    String vid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_back);
        // Must come after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        initTopBar();

        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        pay_price = intent.getStringExtra("pay_price");
        // The extra is shown as received after a currency sign; if it is absent, string
        // concatenation prints the text null.
        tvBackprice.setText("¥ "+pay_price);

        iv01 = (ImageView) findViewById(R.id.iv_01);
        iv02 = (ImageView) findViewById(R.id.iv_02);
        iv03 = (ImageView) findViewById(R.id.iv_03);
        iv04 = (ImageView) findViewById(R.id.iv_04);
        iv05 = (ImageView) findViewById(R.id.iv_05);
        iv06 = (ImageView) findViewById(R.id.iv_06);

        images[0] =iv01;
        images[1] =iv02;
        images[2] =iv03;
        images[3] =iv04;
        images[4] =iv05;
        images[5] =iv06;


    }

    private void initTopBar() {
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_back);
        initSystemBar(barView,R.color.barTintColor3);
        TextView formbarfragment_textview = (TextView) findViewById(R.id.formbarfragment_textview);
        formbarfragment_textview.setText("申请退款");
        barView.setBackgroundColor(Color.rgb(243,152,3));
        barView.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves seven ids, matching the views that the binder attaches listeners to.
     */
    @OnClick({R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06,R.id.account_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_01:
                vid = "1";
                // The enabled state marks the selection: all six are re-enabled, then the tapped
                // one is disabled. For example, tapping iv_03 sets vid to "3" and leaves only
                // images[2] disabled.
                for(int i = 0;i<6;i++){
                    images[i].setEnabled(true);
                }
                images[0].setEnabled(false);
                break;

            case R.id.iv_02:
                vid = "2";
                for(int i = 0;i<6;i++){
                    images[i].setEnabled(true);
                }
                images[1].setEnabled(false);
                break;

            case R.id.iv_03:
                vid = "3";
                for(int i = 0;i<6;i++){
                    images[i].setEnabled(true);
                }
                images[2].setEnabled(false);
                break;

            case R.id.iv_04:
                vid = "4";
                for(int i = 0;i<6;i++){
                    images[i].setEnabled(true);
                }
                images[3].setEnabled(false);
                break;

            case R.id.iv_05:
                vid = "5";
                for(int i = 0;i<6;i++){
                    images[i].setEnabled(true);
                }
                images[4].setEnabled(false);
                break;

            case R.id.iv_06:
                vid = "6";
                for(int i = 0;i<6;i++){
                    images[i].setEnabled(true);
                }
                images[5].setEnabled(false);
                break;

            case R.id.account_quit:
                // The guard only checks for an empty vid; the request carries whichever reason was
                // picked last.
                if (vid.equals("")){
                    Toast.makeText(MyPager_Back.this, "请选择退款原因", Toast.LENGTH_SHORT).show();
                }else {
                    postData();
                }
                break;
            default:
                break;
        }
    }

    private void postData() {
        // A fresh Volley queue is built for each accepted submit, on the application context.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest s = new StringRequest(Request.Method.POST, "https://www.carapp.example/app/api/car/refund", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("TAG", "s-----:" + s);
                // Success means parseSta returns exactly "1"; the activity then finishes, while
                // any other status keeps the screen open for another try.
                if ("1".equals(JsonUtils.parseSta(s))) {
                    Toast.makeText(MyPager_Back.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(MyPager_Back.this, "申请退款失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("TAG", "请检查网络");
                Toast.makeText(MyPager_Back.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userid", SharedPreferencesUtils.getString(MyPager_Back.this, "userid"));
                map.put("id", oid);
                map.put("vid", vid);
                return map;
            }
        };
        requestQueue.add(s);
    }
}
