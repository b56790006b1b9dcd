/*
 * Shows a station's details with a button that starts an inspection flow. onCreate sets up the bar
 * and title and reads the optional comma-separated stationinfo extra. onClick picks the next
 * activity from the stored car_default preference.
 */
package com.zenranex.mdp.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;

public class StationInfoActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stationinfoactivity);
        FrameLayout barView = (FrameLayout) findViewById(R.id.infoactivity_topbar);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("车站详情");
        Intent intent = getIntent();
        if (intent.getStringExtra("stationinfo") != null){
            String s = intent.getStringExtra("stationinfo").toString();
            // For example, "a,b,c" splits into three parts; split drops trailing empty parts, so
            // "a,b," gives two.
            String[] info = s.split(",");
        }

        Button goCHeck = (Button) findViewById(R.id.gocheck);
        goCHeck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gocheck:
                // Only the exact string "1" chooses the no-exemption flow; "0", " 1" or any other
                // stored value goes to the exemption flow.
                if (SharedPreferencesUtils.getString(this,"car_default").equals("1")){
                    //默认车辆类型为"1"时进入NoExemptionCheckActivity
                    Intent intent = new Intent(this,NoExemptionCheckActivity.class);
                    startActivity(intent);
                }else {
                    //其他情况进入ExemptionCheckActivity
                    Intent intent = new Intent(this,ExemptionCheckActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
