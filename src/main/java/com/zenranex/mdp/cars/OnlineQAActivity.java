/*
 * Shows the online question-and-answer list. A GET to HttpData.QANDA is parsed by
 * JsonUtils.getMyQAData and bound through a SimpleAdapter to the title, content, nickname and
 * count views of each row. There is no click handling, and the list is built once per onCreate.
 */
package com.zenranex.mdp.cars;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.utils.HttpData;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.List;

/**
 * 在线问答列表
 */
public class OnlineQAActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlineqaactivity);
        FrameLayout barView = (FrameLayout) findViewById(R.id.onlineqa_topbar);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("在线问答");

        // Final so that the response callback can set its adapter.
        final ListView listView = (ListView) findViewById(R.id.lv_qa);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest s = new StringRequest(Request.Method.GET, HttpData.QANDA, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The parsed list goes straight into the adapter and is not kept, so nothing else
                // in the activity can read the rows; the raw List cast lets the parsed maps
                // through whatever their type parameters.
                listView.setAdapter(new SimpleAdapter(OnlineQAActivity.this, (List) JsonUtils.getMyQAData(s), R.layout.qaitem,
                        new String[]{"title", "content", "nickname", "nums"},
                        new int[]{R.id.qa_title, R.id.qa_content, R.id.qa_nickname, R.id.qa_nums}));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure only a log line is written, and the list stays empty.
                Log.i("TAG", "失败");
            }
        });
        requestQueue.add(s);
    }
}
