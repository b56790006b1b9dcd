/*
 * Lists the user's cars for paying traffic-violation fines. onCreate builds the screen, wires the
 * query button and calls initList, which posts the stored userid to the car-list endpoint with
 * Volley. On success the reply is parsed into datas and bound to the list through
 * mCarsListViewAdapter. Clicking an item opens PeccancyAnswerActivity with that car's id, while
 * the query button opens the same activity without a car id.
 */
package com.zenranex.mdp.cars;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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
import java.util.List;
import java.util.Map;

public class PeccancyPaymentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only when the server replies and null before that; the item-click listener reads it by
     * list position.
     */
    private List<Map> datas;
    private Button peccancyCheckIv;
    private com.zenranex.mdp.cars.madapter.mCarsListViewAdapter mCarsListViewAdapter;
    private ListView mCarsListView;//所属车辆列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peccancyactivity);
        ButterKnife.bind(this);

        FrameLayout barView = (FrameLayout) findViewById(R.id.peccancy);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("违章代缴");

        peccancyCheckIv =(Button) findViewById(R.id.peccancy_check_iv);
        peccancyCheckIv.setOnClickListener(this);//查询
        mCarsListView =(ListView) findViewById(R.id.mycars_listview);//显示服务器返回的内容

        // 将单独加载的item布局中的go图标设为不可见
        View view  = LayoutInflater.from(this).inflate(R.layout.mcarslist_item,null);
        ImageView iv = (ImageView) view.findViewById(R.id.go);
        iv.setVisibility(View.INVISIBLE);
        initList();//往服务器请求数据并显示
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /*
        初始化list，往服务器请求数据并显示
     */
    private void initList() {
        //创建
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The request is asynchronous, and Volley delivers onResponse or onErrorResponse on the
        // main thread after onCreate has returned, so the list first appears empty.
        StringRequest s=new StringRequest(Request.Method.POST,"https://www.carservice.example/appapi/api/car/car_lists", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                datas = JsonUtils.getMyCarInfo(s);//解析
                mCarsListViewAdapter = new com.zenranex.mdp.cars.madapter.mCarsListViewAdapter(datas,PeccancyPaymentActivity.this);
                mCarsListView.setAdapter(mCarsListViewAdapter);
                // initGOImage touches only the rows the ListView holds as child views at this
                // moment.
                if (datas.size()>0){
                    initGOImage();//显示每个item的go图标
                }
                mCarsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //车辆列表的点击事件
                        Intent intent = new Intent(PeccancyPaymentActivity.this,PeccancyAnswerActivity.class);
                        // position indexes datas directly because the adapter was built from the
                        // same list. An entry without an "id" key makes toString throw
                        // NullPointerException.
                        intent.putExtra("carid",datas.get(position).get("id").toString());//获取选择的车的id

                        Toast.makeText(PeccancyPaymentActivity.this, "click"+datas.get(position).get("id").toString(),Toast.LENGTH_LONG).show();
                        startActivity(intent);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The list stays without an adapter.
                Log.i("TAG", "失败");
                Toast.makeText(PeccancyPaymentActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("userid", SharedPreferencesUtils.getString(PeccancyPaymentActivity.this,"userid"));//从偏好设置文件中获取userid
                return map;
            }
        };
        requestQueue.add(s);
    }
    /*
       让列表中每个item的go图标可见
    */
    private void initGOImage() {
        // getChildCount counts only the row views the ListView currently holds, which can be fewer
        // than datas.size().
        for(int i=0;i<mCarsListView.getChildCount();i++) {
            View v = mCarsListView.getChildAt(i);
            ImageView iv = (ImageView) v.findViewById(R.id.go);
            iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.peccancy_check_iv:
                // Unlike a list-item click, this starts the screen without a carid extra.
                Intent intent = new Intent(this,PeccancyAnswerActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
