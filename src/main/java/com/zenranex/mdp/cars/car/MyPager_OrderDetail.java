/*
 * Order detail screen. On creation it POSTs the stored user id and the Intent's oid to the
 * order-show endpoint. When the response arrives it fills the price, validity and voucher-code
 * labels from the first entry that JsonUtils.parseOrderDetail returns. The parsed list and oid are
 * kept as fields so the refund button can hand the price and order id on to MyPager_Back. Until a
 * response arrives the list stays empty and the button does nothing.
 */
package com.zenranex.mdp.cars.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPager_OrderDetail extends BaseActivity{
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;
    @Bind(R.id.tv_reserve_time)
    TextView tv_reserve_time;
    @Bind(R.id.tv_tuan_id)
    TextView tv_tuan_id;

    @Bind(R.id.bt_payback)
    Button bt_payback;

    /**
     * Starts as an empty list and is replaced whole on each response; onClick checks it for
     * emptiness before reading entry 0.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Assigned inside getParams, so it stays null until Volley has built the detail request's
     * body.
     */
    String oid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_orderdetail);
        // Binding must come before initData, because the response callback writes to the bound
        // TextViews.
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    private void initTopBar(){
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_orderdetail);
        initSystemBar(barView, R.color.barTintColor3);
        TextView formbarfragment_textview = (TextView) findViewById(R.id.formbarfragment_textview);
        formbarfragment_textview.setText("我的订单");
        barView.setBackgroundColor(Color.rgb(243, 152, 3));
        barView.setVisibility(View.VISIBLE);
    }

    private void initData(){
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest s = new StringRequest(Request.Method.POST, "https://www.carapp.example/app/api/my/car_order_show", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("TAG", s);
                list = JsonUtils.parseOrderDetail(s);
                // Only entry 0 is read. A key missing from that map gives null, which prints as
                // the text null after the label.
                tv_pay_price.setText("单价：¥"+list.get(0).get("pay_price"));
                tv_reserve_time.setText("有效期 "+list.get(0).get("reserve_time"));
                tv_tuan_id.setText("券码 "+list.get(0).get("tuan_id"));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("TAG", "请检查网络");
                Toast.makeText(MyPager_OrderDetail.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userid", SharedPreferencesUtils.getString(MyPager_OrderDetail.this, "userid"));
                Intent intent = getIntent();
                // oid is read here rather than in onCreate, so setting the field is a side effect
                // of building the request body.
                oid = intent.getStringExtra("oid");
                Log.i("TAG","oid: "+oid);
                map.put("id", oid);
                return map;
            }
        };
        requestQueue.add(s);
    }
    @OnClick(R.id.bt_payback)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_payback:
                // 订单详情未返回或请求失败时还没有可退款的订单
                if (list.isEmpty()) {
                    break;
                }
                // The price passed on comes from the parsed response, not from this activity's
                // Intent; MyPager_Back shows it under the same pay_price key.
                Intent intent = new Intent(this,MyPager_Back.class);
                intent.putExtra("pay_price",list.get(0).get("pay_price"));//价格
                intent.putExtra("oid",oid);//订单id
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
