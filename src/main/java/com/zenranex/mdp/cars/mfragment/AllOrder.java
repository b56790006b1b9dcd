/*
 * Shows the signed-in user's car service orders in a list and sends a tap to a detail, review or
 * payment screen based on the order's state. onCreateView inflates the layout and creates the
 * adapter before calling initAllOrder. initAllOrder binds the adapter, posts the stored userid to
 * the order endpoint and installs the tap handler. When the response arrives, the parsed rows
 * replace the list field and go to the adapter. initTop then writes per-status counts into text
 * views that belong to the host activity's layout, not this fragment's. The tap handler reads the
 * same list field, so it indexes the rows from the latest response.
 */
package com.zenranex.mdp.cars.mfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.OrderPayActivity;
import com.zenranex.mdp.cars.car.MyPager_OrderDetail;
import com.zenranex.mdp.cars.car.ToAssess;
import com.zenranex.mdp.cars.madapter.AllOrderAdapter;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单列表
 */

public class AllOrder extends Fragment {
    ListView listView;
    AllOrderAdapter adapter;
    /**
     * One map per order, with keys status, flag, mess_flag, oid, title and pay_price read here.
     * Each response replaces the whole list rather than appending to it.
     */
    List<Map> list=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.allorder, null);
        listView = (ListView) view.findViewById(R.id.lv_allorder);
        adapter = new AllOrderAdapter(getActivity());
        initAllOrder();
        return view;
    }
    public void initAllOrder() {
        listView.setAdapter(adapter);
        // A new queue is made on each call. The POST form fields come from getParams when Volley
        // sends the request, so the userid stored at that moment is used.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest allorderjosn= new StringRequest(Request.Method.POST, "https://www.carservice.example/chelaoda/api/my/car_order", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("TAG",s);
                if (getActivity() == null) {// 页面已关闭
                    return;
                }
                // The field must be replaced before initTop runs, because both the counts and the
                // tap handler read this list.
                list=JsonUtils.parseOrder(s);
                adapter.addData(list);
                initTop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("TAG","请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                map.put("userid", SharedPreferencesUtils.getString(getActivity(), "userid"));
                return map;
            }
        };
        requestQueue.add(allorderjosn);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A paid order (status succ) with flag 0 opens the order detail, passing the id as
                // extra oid. Otherwise a mess_flag of 1 or 0 opens the review screen, passing the
                // same id as extra id.
                if(list.get(position).get("status").equals("succ")){
                if (list.get(position).get("flag").equals("0")){
                    Intent intent1=new Intent(getActivity(), MyPager_OrderDetail.class);
                    intent1.putExtra("oid",list.get(position).get("oid").toString());
                    startActivity(intent1);
                }else if(list.get(position).get("mess_flag").equals("1")){
                    Intent intent2=new Intent(getActivity(), ToAssess.class);
                    intent2.putExtra("id",list.get(position).get("oid").toString());
                    startActivity(intent2);
                }else if (list.get(position).get("mess_flag").equals("0")){
                    Intent intent2=new Intent(getActivity(), ToAssess.class);
                    intent2.putExtra("id",list.get(position).get("oid").toString());
                    startActivity(intent2);
                }
            }
                else if(list.get(position).get("status").equals("unpay")){
                   Intent intent1=new Intent(getActivity(), OrderPayActivity.class);
                    intent1.putExtra("oid",list.get(position).get("oid").toString());
                    intent1.putExtra("title",list.get(position).get("title").toString().trim());
                    intent1.putExtra("paynum",list.get(position).get("pay_price").toString().trim());
                    startActivity(intent1);
                }
                else if(list.get(position).get("status").equals("refund_succ")){

                }
            }
        });

    }
    private void initTop(){
        TextView tv_all=(TextView) getActivity().findViewById(R.id.tv_all);
        tv_all.setText("全部("+list.size()+")");
        // ksy counts usable orders (succ with flag 0), dfk counts orders awaiting payment (unpay),
        // and ytk counts refunded orders (refund_succ). A succ row with any other flag counts only
        // toward the total. Example: statuses unpay, succ with flag 0, succ with flag 1 and
        // refund_succ give 全部(4), 可使用(1), 待付款(1), 已退款(1).
        int ksy=0,dfk=0,ytk=0;
        for (int i=0;i<list.size();i++){
            if(list.get(i).get("status").equals("unpay")){
                dfk++;
            }else if(list.get(i).get("status").equals("succ")){
                if(list.get(i).get("flag").equals("0"))
                    ksy++;
            }else if(list.get(i).get("status").equals("refund_succ")){
                ytk++;
            }
        }
        TextView tv_use=(TextView) getActivity().findViewById(R.id.tv_use);
        tv_use.setText("可使用("+ksy+")");
        TextView tv_wait=(TextView) getActivity().findViewById(R.id.tv_wait);
        tv_wait.setText("待付款("+dfk+")");
        TextView tv_refund=(TextView) getActivity().findViewById(R.id.tv_refund);
        tv_refund.setText("已退款("+ytk+")");
    }
}
