/*
 * Lists the user's cars and lets a tap make one the default car. initList posts the stored userid
 * to the car list endpoint. On response it replaces datas, builds a new adapter over it and
 * installs a click handler. That handler highlights the tapped row, copies the car's fields into
 * shared preferences and posts the car id to the default-car endpoint. onResume also calls
 * initList, so the list reloads each time the fragment resumes, including just after onCreateView.
 * The add button opens the add-car screen only when a userid is stored.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.NewAddCarsActivity;
import com.zenranex.mdp.cars.madapter.mCarsListViewAdapter;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCarsFragment extends Fragment implements View.OnClickListener{

    //车辆数据
    private List<Map> datas = new ArrayList<>();
    //车辆列表 自定义adapter
    private mCarsListViewAdapter mCarsListViewAdapter;
    private ListView mCarsListView;

    /**
     * Reloaded from shared preferences in onResume and onClick. onClick treats an empty string the
     * same as no login.
     */
    private String userid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mycars_fragment,null);
        Button addCarButton = (Button) view.findViewById(R.id.mycarsadd_button);
        addCarButton.setOnClickListener(this);
        mCarsListView = (ListView) view.findViewById(R.id.mycars_listview);
        initList();
        return view;
    }

    private void initList(){
        // Each call gets its own queue. getParams builds the POST body when the request is
        // actually sent.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest s = new StringRequest(Request.Method.POST, "http://www.carservice.example/chelaoda/api/car/car_lists", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("Tag", "车辆返回"+s.toString());
                // datas is replaced, not merged. The adapter and the click handler below both read
                // this same list instance, so a row's position points to the same car in both.
                datas = JsonUtils.getMyCarInfo(s);
                mCarsListViewAdapter = new mCarsListViewAdapter(datas,getActivity());

                mCarsListView.setAdapter(mCarsListViewAdapter);
                mCarsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Resets car_button on every visible row before marking the tapped one, so
                        // at most one visible row shows round02.
                        for(int i = 0; i < mCarsListView.getChildCount();i++){
                            ImageView iv = (ImageView) (mCarsListView.getChildAt(i).findViewById(R.id.car_button));
                            iv.setBackgroundResource(R.drawable.round01);
                        }
                        // 高亮被点击的条目（getChildAt 只按可见子项计数）
                        ImageView imageView = (ImageView) (view.findViewById(R.id.car_button));
                        imageView.setBackgroundResource(R.drawable.round02);

                        String userid = SharedPreferencesUtils.getString(getActivity(),"userid");
                        // Declared final because the anonymous request's getParams reads it later,
                        // when the request is sent.
                        final String carid = datas.get(position).get("id").toString();

                        // The chosen car's id, type, letter, number, thumb and default flag are
                        // saved before the server call and stay saved even if that call fails. The
                        // thumb is stored under the key car_thumb.
                        SharedPreferencesUtils.setString(getActivity(), "carid", carid);
                        SharedPreferencesUtils.setString(getActivity(), "type", datas.get(position).get("type").toString());
                        SharedPreferencesUtils.setString(getActivity(), "car_letter", datas.get(position).get("car_letter").toString());
                        SharedPreferencesUtils.setString(getActivity(), "car_num", datas.get(position).get("car_num").toString());
                        SharedPreferencesUtils.setString(getActivity(), "car_thumb", datas.get(position).get("thumb").toString());
                        SharedPreferencesUtils.setString(getActivity(), "car_default", datas.get(position).get("car_default").toString());
                        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
                        StringRequest s = new StringRequest(Request.Method.POST, "http://www.carservice.example/chelaoda/api/car/car_default", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // Success is shown only when parseSta returns "1". Any other
                                // status produces no message, and a network error is only logged.
                                if(JsonUtils.parseSta(s).equals("1")){
                                    Toast.makeText(getActivity(), "修改默认车辆成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError vn) {
                                Log.i("TAG", "失败");
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> map = new HashMap<>();
                                map.put("userid", SharedPreferencesUtils.getString(getActivity(), "userid"));
                                map.put("id",carid);

                                return map;
                            }

                        };
                        requestQueue.add(s);

                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError vn) {
                Log.i("TAG", "失败");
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
    }

    @Override
    public void onResume() {
        // initList runs before super.onResume, so the list request goes out on first display and
        // again after returning from another screen, such as the add-car screen.
        initList();
        userid = SharedPreferencesUtils.getString(getActivity(), "userid");
        Log.e("回到我的车辆界面", userid);
        if(userid != null && "".equals(userid)){

        }
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mycarsadd_button:
                userid = SharedPreferencesUtils.getString(getActivity(), "userid");

                // A stored, non-empty userid is required. Request code 1 tags the result coming
                // back from the add-car screen.
                if(userid != null && !"".equals(userid)){
                    Intent intent = new Intent(getActivity(), NewAddCarsActivity.class);
                    startActivityForResult(intent,1);
                }
                else{
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();

                }

                break;
        }
    }
}
