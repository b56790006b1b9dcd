/*
 * Shows a static screen with no logic beyond its layout and a titled, coloured top bar.
 */
package com.zenranex.mdp.cars.car;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;

public class MyPage_Assess_Suc extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_assess_suc);
        initTopBar();
    }
    private void initTopBar() {
        // initSystemBar comes from the base activity. The bar is then coloured and made visible in
        // the same way as on the other screens here.
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_assess_suc);
        initSystemBar(barView,R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("评价成功");
        barView.setBackgroundColor(Color.rgb(243,152,3));
        barView.setVisibility(View.VISIBLE);
    }
}
