/*
 * Order screen. It sets up the orange top bar and then hands the content area to an AllOrder
 * fragment, added into order_container in onCreate.
 */
package com.zenranex.mdp.cars.car;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.mfragment.AllOrder;

/**
 * 我的订单：各状态的数量和全部订单列表
 */
public class MyPage_Order extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_order);
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_order);
        initSystemBar(barView, R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("我的订单");
        // Same orange as the other account screens, set in code over the layout's color.
        barView.setBackgroundColor(Color.rgb(243, 152, 3));
        barView.setVisibility(View.VISIBLE);

        // AllOrder 填写 tv_all、tv_use、tv_wait、tv_refund
        getSupportFragmentManager().beginTransaction().add(R.id.order_container, new AllOrder()).commit();
    }
}
