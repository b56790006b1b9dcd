/*
 * A form for adding a car with four inputs: a plate-prefix spinner, a plate-number field, a
 * frame-number field and a date picker. The car model comes from the launching intent's extras
 * myCarname, car_pid and car_xid; the brand row opens AddCarChooseBrand. Save checks the model
 * ids, then the plate number, then the frame number, and shows a toast for the first one that is
 * missing. When all are present it posts every field plus the stored userid to the car_add
 * endpoint and closes on any response. A watcher shows a dialog once the plate number exceeds 5
 * characters.
 */
package com.zenranex.mdp.cars;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.zenranex.core.ui.base.DatePickerView;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;

import java.util.HashMap;
import java.util.Map;

public class NewAddCarsActivity extends BaseActivity implements View.OnClickListener {

    private EditText addCarNumED;
    private LinearLayout toChooseBrand;

    private Spinner carLetterSpinner;

    private TextView carType;

    private Button saveButton;

    //车型车系号
    public String car_pidStr;
    /**
     * Both hold "" when either extra is missing, which onClick treats as no model chosen.
     */
    public String car_xidStr;

    //车架号
    public EditText carnums;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newaddcaractivity);

        //设置状态栏颜色
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.mainactivity_topbar);
        initSystemBar(frameLayout,R.color.barTintColor3);

        //设置标题
        TextView textView = (TextView)findViewById(R.id.formbarfragment_textview);
        textView.setText("新增车辆");

        //初始化视图
        initView();

        //初始化车牌前缀选项
        initCarLetter();
        //初始化车牌长度检验
        checkCarNum();


        //接收选择车型界面传入的值
        Intent intent = getIntent();
        // With no myCarname extra, the model label is cleared.
        if(intent.getStringExtra("myCarname") != null){
            String carTypeStr = intent.getStringExtra("myCarname");
            //为保存车型的控件赋值
            carType.setText(carTypeStr);
        }else{
            carType.setText("");
        }
        // Both ids are needed; if only one extra is present, both are reset to "" so save refuses.
        if(intent.getStringExtra("car_pid") != null && intent.getStringExtra("car_xid") != null){
            car_pidStr = intent.getStringExtra("car_pid").toString();
            car_xidStr = intent.getStringExtra("car_xid").toString();
        }else{
            car_pidStr = "";
            car_xidStr = "";
        }
    }


    private void initCarLetter() {
        // Save sends only the second character of the chosen item; for example "黑A" becomes "A".
        String [] m = {"黑A","黑B","黑C","黑D","黑E","黑F","黑G","黑H","黑I"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,m);
        carLetterSpinner.setAdapter(arrayAdapter);
    }


    //车牌号过长的提示框
    private Dialog dialog;

    //检测车牌号长度的监听
    private void checkCarNum() {
        // Runs after every edit. When the text reaches 6 or more characters, the warning dialog is
        // shown.
        addCarNumED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(addCarNumED.getText().toString().length() > 5){
                    // The dialog is built lazily on the first overflow and then reused.
                    if(dialog == null){
                        dialog = new Dialog(NewAddCarsActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.carnumlengthdialog);
                    }
                    // The isShowing check stops each further keystroke from showing the dialog
                    // again while it is already open.
                    if(!dialog.isShowing()){
                        dialog.show();
                    }
                }
            }
        });
    }

    private void initView() {
        addCarNumED = (EditText)findViewById(R.id.addcar_carnumber);
        toChooseBrand = (LinearLayout)findViewById(R.id.addcar_choosebrand);
        carnums = (EditText)findViewById(R.id.mycar_nums);
        // Both the brand row and the save button are handled in this activity's onClick.
        toChooseBrand.setOnClickListener(this);

        carLetterSpinner = (Spinner)findViewById(R.id.car_letter_spinner);

        carType = (TextView)findViewById(R.id.car_type);

        saveButton = (Button)findViewById(R.id.newCarSaveButton);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addcar_choosebrand:
                // Opens the brand chooser; this activity reads model data only from its launching
                // intent in onCreate.
                Intent intent = new Intent(this, AddCarChooseBrand.class);
                startActivity(intent);
                break;
            case R.id.newCarSaveButton:
                // The checks are nested so the first missing input produces its own toast. A
                // missing pid or xid gives the same "请您选择车型" message.
                if(car_pidStr != null && !("".equals(car_pidStr))){
                    if(car_xidStr != null && !("".equals(car_xidStr))){
                        if(addCarNumED.getText().toString() != null && !("".equals(addCarNumED.getText().toString()))){
                            if(carnums.getText().toString() != null && !("".equals(carnums.getText().toString()))){
                                //传入请求对象到请求队列中
                                RequestQueue requestQueue = Volley.newRequestQueue(this);
                                StringRequest s = new StringRequest(Request.Method.POST, "https://www.carservice.example/app/api/car/car_add", new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        // Any successful response closes the form, whatever its
                                        // content.
                                        Log.e("Tag", "返回值" + s.toString());
                                        //关闭当前页面
                                        finish();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        Log.i("TAG", "失败");
                                        Toast.makeText(NewAddCarsActivity.this, "请检查网络", Toast.LENGTH_LONG).show();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {

                                        //获取DatePickerView中的值
                                        DatePickerView time = (DatePickerView)findViewById(R.id.time);
                                        Map<String, String> map = new HashMap<String, String>();
                                        //获取保存的userid
                                        String userId = SharedPreferencesUtils.getString(NewAddCarsActivity.this, "userid");
                                        map.put("userid", userId);
                                        //车型车系号
                                        map.put("car_pid",car_pidStr);
                                        map.put("car_xid",car_xidStr);
                                        //车牌号
                                        map.put("car_letter",(carLetterSpinner.getSelectedItem().toString()).substring(1,2));
                                        map.put("car_num",addCarNumED.getText().toString());
                                        //车架号
                                        map.put("car_nums",carnums.getText().toString());
                                        //日期
                                        map.put("car_time",time.getFieldValue().toString());


                                        Log.e("Tag", map.toString());
                                        return map;
                                    }
                                };
                                requestQueue.add(s);
                            }else{
                                Toast.makeText(NewAddCarsActivity.this, "请您输入车架号", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(NewAddCarsActivity.this, "请您输入车牌号", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(NewAddCarsActivity.this, "请您选择车型", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(NewAddCarsActivity.this, "请您选择车型", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
