/*
 * Shows the user's delivery addresses and opens a detail screen for a tapped one. initList posts
 * the saved userid to HttpData.ADDRESS, replaces list with the parsed maps and rebinds the
 * ListView. It runs in onCreate and again whenever the detail screen returns RESULT_OK, so changes
 * made there are reflected. The click listener reads the same list field by position.
 */
package com.zenranex.mdp.cars.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址列表
 */
public class MyPage_Address extends BaseActivity {

    /**
     * Assigned in onCreate before initList runs, because the response callback sets its adapter.
     */
    ListView listView;
    /**
     * Empty until the first response, and replaced rather than appended to on each reload.
     */
    List<Map> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_address);
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_address);
        initSystemBar(barView, R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("收货地址");
        barView.setBackgroundColor(Color.rgb(243, 152, 3));
        barView.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.lv_address);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the map last set by initList, at the tapped position.
                Map map = list.get(position);
                Intent intent = new Intent(MyPage_Address.this, MyPage_Address_Detail.class);
                // Each of the six fields is copied as a string extra under the same name; every
                // key must be present in the map, since toString is called on each value.
                for (String key : new String[]{"id", "names", "mobile", "shop_city", "address", "postcode"}) {
                    intent.putExtra(key, map.get(key).toString());
                }
                // Request code 1 is not checked in onActivityResult; only the result code matters
                // there.
                startActivityForResult(intent, 1);
            }
        });
        initList();
    }

    private void initList() {
        // A fresh queue is made on every call, so each reload builds another one.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest s = new StringRequest(Request.Method.POST, HttpData.ADDRESS, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                list = JsonUtils.parseAddress(s);
                // A new adapter is set on each reload rather than the old one being updated; rows
                // show names, mobile and address only.
                listView.setAdapter(new SimpleAdapter(MyPage_Address.this, (List) list, R.layout.addressitem,
                        new String[]{"names", "mobile", "address"},
                        new int[]{R.id.address_names, R.id.address_mobile, R.id.address_address}));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request is only logged, and the list keeps its previous contents.
                Log.i("TAG", "请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Sent as "" when no userid has been saved.
                map.put("userid", SharedPreferencesUtils.getString(MyPage_Address.this, "userid"));
                return map;
            }
        };
        requestQueue.add(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 修改或删除成功后刷新列表
        if (resultCode == Activity.RESULT_OK) {
            // Only success triggers a reload; a detail screen closed with back returns
            // RESULT_CANCELED and leaves the list as it is.
            initList();
        }
    }
}
