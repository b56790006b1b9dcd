/*
 * Lists inspection stations fetched by a GET from HttpData.STATION_INFO, showing each station's
 * area and name, and opens StationInfoActivity for a tapped row. The list field is shared by two
 * callbacks: the network response replaces it with the parsed maps, and the click listener reads a
 * row's map by position. Rows exist only after the response has arrived.
 */
package com.zenranex.mdp.cars;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择检车网点：按区域列出网点，点选进入网点详情
 */
public class ChooseCheckStationActivity extends BaseActivity {
    /**
     * Replaced wholesale when the response is parsed, and empty until then.
     */
    private List<Map> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosecheckstationactivity);
        FrameLayout barView = (FrameLayout) findViewById(R.id.choosestation_topbar);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("选择检车网点");

        final ListView listView = (ListView) findViewById(R.id.lv_station);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChooseCheckStationActivity.this, StationInfoActivity.class);
                // All of the row map's values are joined with commas into a single extra, in the
                // map's own iteration order; for example, a map holding the values A and B is sent
                // as "A,B". Commas inside a value are not escaped.
                intent.putExtra("stationinfo", TextUtils.join(",", list.get(position).values()));
                startActivity(intent);
            }
        });
        // A new Volley queue is created for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest s = new StringRequest(Request.Method.GET, HttpData.STATION_INFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                list = JsonUtils.getStationList(s);
                // Only the stationArea and stationName keys are shown in the row layout; the map's
                // other values still travel with the click.
                listView.setAdapter(new SimpleAdapter(ChooseCheckStationActivity.this, (List) list, R.layout.stationitem,
                        new String[]{"stationArea", "stationName"},
                        new int[]{R.id.station_area, R.id.station_name}));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request is only logged, and the list stays empty.
                Log.i("TAG", "失败");
            }
        });
        requestQueue.add(s);
    }
}
