/*
 * First step of choosing a car. It fetches the full brand list from the same endpoint that the
 * model screen uses and shows each distinct brand name once. A tap starts AddCarChildInfoActivity
 * with that name as "childname", and that screen fetches the list again to filter it.
 */
package com.zenranex.mdp.cars;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确定车型名称:进行车型品牌的选择
 * 
 */
public class AddCarChooseBrand extends BaseActivity{
	
	// 声明一个集合，在后面的代码中初始化
	private ListView listView;
	private  List<Map> slist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcarbrandactivity);
		FrameLayout barView = (FrameLayout) findViewById(R.id.mainactivity_topbar);
		super.initSystemBar(barView,R.color.barTintColor3);
		TextView titleTextView = (TextView)findViewById(R.id.formbarfragment_textview);
		titleTextView.setText("选择品牌");
		initView();//用于对控件进行初始化
		// initView must run first, because the response handler sets the adapter and click
		// listener on listView.
		initBrandList();//进行车型品牌列表的填充
	}
	
	/**
	 * 用于对车型品牌列表进行填充
	 */
	private void initBrandList(){
		// slist starts empty so that it is non-null while the request is in flight.
		slist = new ArrayList<Map>();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		StringRequest s = new StringRequest(Request.Method.GET,
				"http://www.carapi.example/app/api/car/allbrand",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						slist = JsonUtils.getAllBrand(s);
						// Keeps names in first-seen order and skips null and repeated names; for
						// example, rows named A, B, A give A, B. The contains check scans the list
						// for every row.
						final List<String> nameList =new ArrayList<String>();
						for(int i=0;i<slist.size();i++){
							if(slist.get(i).get("name")!=null && !nameList.contains(slist.get(i).get("name").toString())){
								nameList.add(slist.get(i).get("name").toString());
							}
						}
				
						ArrayAdapter<String> myArrayAdapter = new ArrayAdapter<String>(AddCarChooseBrand.this,
								android.R.layout.simple_dropdown_item_1line, nameList);
						listView.setAdapter(myArrayAdapter);
						// snameList is created here but never filled in this handler.
						final List<String> snameList =new ArrayList<String>();
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, final View view,
						  int position, long id) {
							 // position indexes nameList directly, because the adapter was built
							 // from that same list.
							 String nameStr = nameList.get(position);
							 Intent intent=new Intent(AddCarChooseBrand.this,AddCarChildInfoActivity.class);
							 intent.putExtra("childname",nameStr);
							 startActivity(intent);
						   
						  }
						});
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("TAG", "失败");
						// On failure the list stays empty and only a toast tells the user.
						Toast.makeText(AddCarChooseBrand.this, "请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
		requestQueue.add(s);
	
	}
	/**
	 * 用于对控件进行操作
	 */
	private void initView() {
		listView = (ListView)findViewById(R.id.addcarbrand_listview);
	}


}
