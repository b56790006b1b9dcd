/*
 * Shows a fixed screen for choosing the car to inspect. It inflates the layout, tints the top bar
 * through BaseActivity.initSystemBar and sets the title, and it has no other logic or data.
 */
package com.zenranex.mdp.cars;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;

public class ChooseCheckCarActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosecheckcaractivity);
        FrameLayout barView = (FrameLayout)findViewById(R.id.mainactivity_topbar);
        super.initSystemBar(barView,R.color.barTintColor3);
        TextView titleTextView = (TextView)findViewById(R.id.formbarfragment_textview);
        titleTextView.setText("请选择检查车辆");
    }
}
