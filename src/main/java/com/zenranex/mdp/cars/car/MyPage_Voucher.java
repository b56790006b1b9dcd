/*
 * Lists the user's vouchers and, when started for a result, lets the user pick a usable one and
 * returns its whole-unit price. The adapter is attached empty first; the POST to HttpData.VOUCHER
 * with the saved userid then fills list and hands it to adapter.addData. The click listener reads
 * the same list by position, so a selection uses the maps the adapter was given.
 */
package com.zenranex.mdp.cars.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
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
import com.zenranex.mdp.cars.madapter.VoucherAdapter;
import com.zenranex.mdp.cars.utils.HttpData;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代金券列表；为结果打开时点选一张可用的代金券返回其金额
 */
public class MyPage_Voucher extends BaseActivity {

    /**
     * Holds the rows last handed to the adapter, and is empty until the response arrives.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_voucher);
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_voucher);
        initSystemBar(barView, R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("我的代金券");
        barView.setBackgroundColor(Color.rgb(243, 152, 3));
        barView.setVisibility(View.VISIBLE);

        // Created before the request and made final so the response callback can push data into
        // it.
        final VoucherAdapter adapter = new VoucherAdapter(this);
        ListView listView = (ListView) findViewById(R.id.lv_voucher);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 只有为结果打开（如免检表单）且代金券可用（flag 为 "1"）时才选中
                if (getCallingActivity() != null && list.get(position).get("flag").equals("1")) {
                    // The price is cut at its first dot: "20.00" gives "20", and "15" stays "15".
                    Intent intent = new Intent();
                    // 整元金额，与列表显示的一致
                    intent.putExtra("daijinquan", list.get(position).get("price").split("\\.")[0]);
                    // Result code 1 is a custom value, not RESULT_OK (-1), so the caller must
                    // check for 1.
                    setResult(1, intent);
                    finish();
                }
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest s = new StringRequest(Request.Method.POST, HttpData.VOUCHER, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                list = JsonUtils.parseVoucher(s);
                // The field keeps the same reference that is passed to addData, so clicks and the
                // displayed rows line up.
                adapter.addData(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("TAG", "请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Sent as "" when no userid has been saved.
                map.put("userid", SharedPreferencesUtils.getString(MyPage_Voucher.this, "userid"));
                return map;
            }
        };
        requestQueue.add(s);
    }
}
