/*
 * Shows the detailed models of one brand and passes the chosen model to the new-car form. The
 * brand name arrives as the "childname" extra. The whole brand list is fetched over HTTP with
 * Volley, and rows whose "name" equals that brand are kept. Their "sname" values fill the list
 * view. Tapping a row starts NewAddCarsActivity with the model name and the row's "linkageid" and
 * "slinkageid" values. If nothing matches, the form opens at once with only the brand name and
 * empty ids.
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
 * 认证车型类:进行认证车型的选择
 * 
 */
public class AddCarChildInfoActivity extends BaseActivity{
	
	// 声明一个集合，在后面的代码中初始化
	private ListView listView;
	/**
	 * Every row parsed from the response by JsonUtils. It starts as an empty list and is replaced
	 * as a whole when the response arrives.
	 */
	private  List<Map> slist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcarchildinfoactivity);
		FrameLayout barView = (FrameLayout) findViewById(R.id.childinfoactivity_topbar);
		super.initSystemBar(barView,R.color.barTintColor3);
		TextView titleTextView = (TextView)findViewById(R.id.formbarfragment_textview);
		titleTextView.setText("选择详细车型");
		// initView runs before the fetch because the response handler writes to listView.
		initView();//用于对控件进行初始化
		initList();//进行子品牌列表的填充
	}
	
	/**
	 * 用于对子品牌列表进行填充
	 */
	private void initList(){

		slist = new ArrayList<Map>();
		// A new request queue is built on each call; it serves only this one GET.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		StringRequest s = new StringRequest(Request.Method.GET,
				"http://www.carapi.example/app/api/car/allbrand",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						slist = JsonUtils.getAllBrand(s);
						List<String> nameList =new ArrayList<String>();
						for(int i=0;i<slist.size();i++){
							if(slist.get(i).get("name")!=null && !nameList.contains(slist.get(i).get("name").toString())){
								nameList.add(slist.get(i).get("name").toString());
							}
						}
						final List<String> snameList =new ArrayList<String>();
						// infoList is filled in step with snameList, so a list position indexes
						// both of them in the click handler.
						final List<Map> infoList = new ArrayList<Map>();
						String nameStr = getIntent().getStringExtra("childname");//得到界面请求的字符串
					 for(int i=0;i<slist.size();i++){
						// Only rows whose name is non-null and equals the requested brand are
						// kept. Each such row must carry an "sname", or toString throws.
						if(slist.get(i).get("name")!=null && slist.get(i).get("name").equals(nameStr)){
							snameList.add(slist.get(i).get("sname").toString());
							infoList.add(slist.get(i));
						}
					}
					 //下面这个代码的作用是查看有没有截获到数据信息，当截获不到的时候，需要设置成直接在手动输如数据的那个界面
					 if(infoList.size()==0){
						 //如果截获的数据为空，就会变成手动输入的界面
				        Intent intent=new Intent(AddCarChildInfoActivity.this,NewAddCarsActivity.class);
				        // With no match, the user lands on the form with the brand name and empty
				        // car_xid and car_pid. The empty adapter below is still attached to this
				        // screen.
				        intent.putExtra("myCarname",nameStr);
				        intent.putExtra("car_xid","");
				        intent.putExtra("car_pid","");
						startActivity(intent);
					 }
					 ArrayAdapter<String> myArrayAdapter = new ArrayAdapter<String>(AddCarChildInfoActivity.this,
							android.R.layout.simple_dropdown_item_1line, snameList);
					 listView.setAdapter(myArrayAdapter);
					 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					 public void onItemClick(AdapterView<?> parent, final View view,
					  int position, long id) {
						 String childnameStr = snameList.get(position);//得到JSONobject中的数据名称
						 // linkageid is sent as car_pid and slinkageid as car_xid. Both must be
						 // present in the row, or toString throws.
						 String car_pidStr = infoList.get(position).get("linkageid").toString();//得到JSONobject中的数据id,为车系的主索引
						 String car_xidStr = infoList.get(position).get("slinkageid").toString();//得到JSONobject中的数据id，为车系的副索引
						 Intent intent=new Intent(AddCarChildInfoActivity.this,NewAddCarsActivity.class);
						 intent.putExtra("myCarname",childnameStr);
						 intent.putExtra("car_xid",car_xidStr);
						 intent.putExtra("car_pid",car_pidStr);
						 startActivity(intent);
					   
					  }
					});
}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// A failed request only logs and shows a toast, so the list stays empty.
						Log.i("TAG", "失败");
						Toast.makeText(AddCarChildInfoActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
		requestQueue.add(s);
	
	}
	/**
	 * 用于对控件进行操作
	 */
	private void initView() {
		listView = (ListView)findViewById(R.id.childListview);
	    
	}


}
