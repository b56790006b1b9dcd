/*
 * Lets the user edit their nickname, which is seeded from shared preferences, and posts the
 * trimmed text to the server. A text watcher keeps the clear button visible only while the box
 * holds text, and tapping that button empties the box. On a reply with status "1" the new nickname
 * is written back to preferences. Failures only reach the log.
 */
package com.zenranex.mdp.cars.car;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class MyPage_ChangeNic extends BaseActivity implements View.OnClickListener{

    /**
     * These views are looked up by hand in initView rather than bound, so they stay null until
     * onCreate has run it.
     */
    EditText mypage_user_etnic;
    Button bt_delete,bt_savenic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_changenic);
        initTopBar();
        initView();
    }
    private void initView(){

        mypage_user_etnic= (EditText) findViewById(R.id.mypage_user_etnic);
        bt_delete= (Button) findViewById(R.id.bt_delete);
        bt_savenic= (Button) findViewById(R.id.bt_savenic);
        // The watcher is registered before the initial setText below, so that first fill already
        // runs initDel and sets the clear button correctly.
        mypage_user_etnic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                initDel();
            }
        });
        bt_delete.setOnClickListener(this);
        bt_savenic.setOnClickListener(this);
        mypage_user_etnic.setText(SharedPreferencesUtils.getString(this,"nickname"));
        // Moves the cursor to the end of the stored nickname, reading the preference a second time
        // to get its length.
        mypage_user_etnic.setSelection(SharedPreferencesUtils.getString(this,"nickname").length());
    }
    /**
     * For example, the text "ab" makes the button visible and an empty box hides it. INVISIBLE
     * keeps the button's space in the layout, so nothing shifts.
     */
    private void initDel(){
        if (mypage_user_etnic.getText().toString().length()>0){
            bt_delete.setVisibility(View.VISIBLE);
        }else{
            bt_delete.setVisibility(View.INVISIBLE);
        }
    }
    private void initTopBar() {
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_user_changnic);
        initSystemBar(barView,R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("修改昵称");
        barView.setBackgroundColor(Color.rgb(243,152,3));
        barView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_delete:
                // Clearing the box triggers the watcher, which then hides this button.
                mypage_user_etnic.setText("");
                break;
            case R.id.bt_savenic:
                changeNic();

                break;

        }

    }

    private void changeNic() {
        // A new request queue is made for each save.
        RequestQueue requestQueue =Volley.newRequestQueue(getApplicationContext());
        StringRequest s=new StringRequest(Request.Method.POST, "http://www.app.example/chelaoda/api/member/edit_nickname",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("TAG",s);
                        // The preference is updated only on status "1". Any other status changes
                        // nothing and shows no message.
                        if(JsonUtils.parseSta(s).equals("1")){
                            SharedPreferencesUtils.setString(MyPage_ChangeNic.this,"nickname",mypage_user_etnic.getText().toString().trim());
                            Toast.makeText(MyPage_ChangeNic.this,"修改成功",Toast.LENGTH_SHORT).show();
                            SharedPreferencesUtils.setString(MyPage_ChangeNic.this,"nickname",mypage_user_etnic.getText().toString().trim());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("TAG","请检查网络");
                    }
                }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("userid", SharedPreferencesUtils.getString(MyPage_ChangeNic.this,"userid"));
                map.put("nickname",mypage_user_etnic.getText().toString().trim());


                return map;
            }
        };
        requestQueue.add(s);

    }
}
