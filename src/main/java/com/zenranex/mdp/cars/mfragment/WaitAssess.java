/*
 * Shows the current user's orders that still await a review. When the view is created it binds an
 * empty AllOrderAdapter to the list, then posts the stored userid to the WAIT endpoint through
 * Volley. The reply is parsed as orders and appended to the adapter. The list is empty until that
 * reply arrives, and it stays empty on a network error, which is only logged.
 */
package com.zenranex.mdp.cars.mfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.madapter.AllOrderAdapter;
import com.zenranex.mdp.cars.utils.HttpData;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 待评价的订单
 */
public class WaitAssess extends Fragment {
    /**
     * Read by the response listener after onCreateView has returned, to append the parsed orders.
     */
    AllOrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same waitassess layout and lv_assess list as the written-reviews page; only the
        // adapter and the endpoint differ.
        View view = inflater.inflate(R.layout.waitassess, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_assess);
        adapter = new AllOrderAdapter(getActivity());
        listView.setAdapter(adapter);

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest s = new StringRequest(Request.Method.POST, HttpData.WAIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The reply string is parsed into order entries by JsonUtils.parseOrder, and the
                // entries are added to what the adapter already shows.
                adapter.addData(JsonUtils.parseOrder(s));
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
                map.put("userid", SharedPreferencesUtils.getString(getActivity(), "userid"));
                return map;
            }
        };
        requestQueue.add(s);
        return view;
    }
}
