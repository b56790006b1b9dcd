/*
 * Shows one delivery address passed in through the launching intent, lets the user edit it, and
 * sends either an edit or a delete request to the server. The five String fields mirror the edit
 * boxes. initView seeds both the fields and the boxes from the intent extras, and text watchers
 * then keep the fields current, so the save request reads whatever is on screen. Both network
 * calls follow one pattern: a POST with form parameters. A reply with status "1" finishes the
 * screen with RESULT_OK, and a network error only shows a toast.
 */
package com.zenranex.mdp.cars.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zenranex.mdp.cars.madapter.EditTextChange;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的地址详情
 */
public class MyPage_Address_Detail extends BaseActivity {

    /**
     * Assigned by the view binder inside ButterKnife.bind, so each is null until onCreate has
     * called it.
     */
    @Bind(R.id.tv_names)
    EditText tv_names;
    @Bind(R.id.tv_mobile)
    EditText tv_mobile;
    @Bind(R.id.tv_shop_city)
    EditText tv_shop_city;
    @Bind(R.id.tv_address)
    EditText tv_address;
    @Bind(R.id.tv_postcode)
    EditText tv_postcode;
    @Bind(R.id.bt_save)
    Button bt_save;
    @Bind(R.id.bt_delete)
    Button bt_delete;

    /**
     * These are the working copies of the address that postData sends. Each is rewritten on every
     * change to its edit box.
     */
    String names;
    String mobile;
    String shop_city;
    String address;
    String postcode;
    /**
     * Server id of the address. It is fixed from the intent and sent with both the edit and the
     * delete request.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initView, because initView
        // writes straight into the bound views.
        setContentView(R.layout.mypage_address_detail);
        ButterKnife.bind(this);
        initTopBar();
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        names = intent.getStringExtra("names");
        mobile = intent.getStringExtra("mobile");
        shop_city = intent.getStringExtra("shop_city");
        address = intent.getStringExtra("address");
        postcode = intent.getStringExtra("postcode");

        tv_names.setText(names);
        // Puts the cursor after the name. This expects a names extra, since its length is read
        // directly.
        tv_names.setSelection(names.length());
        tv_mobile.setText(mobile);
        tv_shop_city.setText(shop_city);
        tv_address.setText(address);
        tv_postcode.setText(postcode);


        // The watchers are added after the initial setText calls, so seeding the boxes does not
        // run them. The strings already hold the intent values at that point.
        tv_names.addTextChangedListener(new EditTextChange() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                names = tv_names.getText().toString();
                Log.i("TAG", names+"name:---------");
            }
        });

        tv_mobile.addTextChangedListener(new EditTextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mobile = tv_mobile.getText().toString();

            }
        });

        tv_shop_city.addTextChangedListener(new EditTextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                shop_city = tv_shop_city.getText().toString();
            }
        });


        tv_address.addTextChangedListener(new EditTextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                address = tv_address.getText().toString();
            }
        });

        tv_postcode.addTextChangedListener(new EditTextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                postcode = tv_postcode.getText().toString();
            }
        });





    }

    private void postData() {
        // A fresh request queue is created on every save rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest s=new StringRequest(Request.Method.POST,"https://www.app.example/chelaoda/api/my/edit_deliver_address",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("TAG",s);

                        // On status "1" the caller gets RESULT_OK with an empty intent and the
                        // screen closes. Any other status leaves the screen open with no message.
                        if(JsonUtils.parseSta(s).equals("1")){
                            Toast.makeText(MyPage_Address_Detail.this,"修改成功",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK,intent);
                            finish();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        Toast.makeText(MyPage_Address_Detail.this,"请检查网络",Toast.LENGTH_SHORT).show();
                    }
                }){
            // Volley calls this when it builds the request body, so the values sent are those in
            // the fields at send time, not when the request object was made.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                // The user id is read from shared preferences under the key "userid", which this
                // screen never writes.
                map.put("userid", SharedPreferencesUtils.getString(MyPage_Address_Detail.this,"userid"));
                map.put("id",id);
                map.put("name",names);
                map.put("mobile",mobile);
                map.put("city",shop_city);
                map.put("address",address);
                map.put("postcode",postcode);



                return map;
            }
        };
        requestQueue.add(s);

    }

    private void initTopBar() {
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_address_detail);
        initSystemBar(barView,R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("收货地址管理");
        barView.setBackgroundColor(Color.rgb(243,152,3));
        barView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.bt_save, R.id.bt_delete})
    public void onClick(View view) {
        // Both buttons reach this method through the binder. Any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.bt_save:
                postData();
                break;
            case R.id.bt_delete:
                deleteData();
                break;

        }
    }

    private void deleteData() {
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Deletion sends only the user id and the address id; edits made in the boxes are ignored.
        StringRequest s=new StringRequest(Request.Method.POST,"http://www.app.example/chelaoda/api/my/delete_deliver_address",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("TAG",s);
                        // Same result handling as saving: status "1" returns RESULT_OK and closes
                        // the screen, and anything else leaves it open silently.
                        if(JsonUtils.parseSta(s).equals("1")){
                            Toast.makeText(MyPage_Address_Detail.this,"删除成功",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("TAG","请检查网络");
                        Toast.makeText(MyPage_Address_Detail.this,"请检查网络",Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("userid", SharedPreferencesUtils.getString(MyPage_Address_Detail.this,"userid"));
                map.put("id",id);



                return map;
            }
        };
        requestQueue.add(s);
    }
}
