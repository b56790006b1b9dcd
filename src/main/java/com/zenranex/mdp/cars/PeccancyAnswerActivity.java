/*
 * Shows traffic violation results. A POST to HttpData.PECCANCY carries the saved userid and, when
 * the starting intent has a carid extra, that carid as well. The response is parsed by
 * JsonUtils.getPeccancyInfo and shown through mPeccancyAdapter.
 */
package com.zenranex.mdp.cars;

import android.os.Bundle;
import android.util.Log;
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
import com.zenranex.mdp.cars.madapter.mPeccancyAdapter;
import com.zenranex.mdp.cars.utils.HttpData;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 违章查询结果：所选车辆的违章，没有 carid 时为默认车辆
 */
public class PeccancyAnswerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peccancyansweractivity);
        FrameLayout barView = (FrameLayout) findViewById(R.id.peccancyanswer_topbar);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("违章查询");

        final ListView listView = (ListView) findViewById(R.id.lv_peccancy);
        // Read once here and captured by getParams; it is null when the caller passed no carid.
        final String carid = getIntent().getStringExtra("carid");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest s = new StringRequest(Request.Method.POST, HttpData.PECCANCY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                listView.setAdapter(new mPeccancyAdapter(JsonUtils.getPeccancyInfo(s), PeccancyAnswerActivity.this));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request is only logged, and the list keeps no adapter.
                Log.i("TAG", "失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Sent as "" when no userid has been saved, because that is the default getString
                // returns.
                map.put("userid", SharedPreferencesUtils.getString(PeccancyAnswerActivity.this, "userid"));
                // Without a carid the key is left out entirely rather than sent empty.
                if (carid != null) {
                    map.put("carid", carid);
                }
                return map;
            }
        };
        requestQueue.add(s);
    }
}
