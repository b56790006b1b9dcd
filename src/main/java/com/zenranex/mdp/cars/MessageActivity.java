/*
 * Shows the message center: the saved user id is posted to the notice endpoint with Volley, and
 * the response is parsed by JsonUtils.getMessageList into a list of maps. That list is bound to
 * the ListView through MessageAdapter. A failed request logs and shows a toast asking the user to
 * check the network.
 */
package com.zenranex.mdp.cars;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zenranex.mdp.cars.madapter.MessageAdapter;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messageactivity);

        //设置状态栏颜色
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.messageactivity_topbar);
        initSystemBar(frameLayout,R.color.barTintColor3);

        //设置标题
        TextView textView = (TextView)findViewById(R.id.formbarfragment_textview);
        textView.setText("消息中心");

        // The list view must be assigned before initList, because the response callback sets its
        // adapter.
        listView = (ListView)findViewById(R.id.listview);
        initList();

    }

    private void initList() {
        //传入请求对象到请求队列中
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A POST whose form body comes from getParams; Volley delivers both callbacks on the main
        // thread, so setting the adapter there is allowed.
        StringRequest s = new StringRequest(Request.Method.POST, "http://www.carservice.example/app/api/my/notice", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Each map in the parsed list represents one message row for MessageAdapter.
                List<Map> list = JsonUtils.getMessageList(s);
                MessageAdapter myMessageAdapter = new MessageAdapter(list,MessageActivity.this);
                listView.setAdapter(myMessageAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("TAG", "失败");
                Toast.makeText(MessageActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                //获取保存的userid
                String userId = SharedPreferencesUtils.getString(MessageActivity.this, "userid");
                map.put("userid", userId);
                return map;
            }
        };
        requestQueue.add(s);


    }
}
