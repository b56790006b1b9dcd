/*
 * Account menu screen. Three rows open the nickname, password and address screens, and the logout
 * button wipes the stored login values and finishes with RESULT_OK so the caller can react. One
 * click listener, this activity, serves all four views by switching on the view id.
 */
package com.zenranex.mdp.cars.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;

/**
 * 账户管理：修改昵称、修改密码、收货地址、退出登录
 */
public class MyPage_Account extends BaseActivity implements View.OnClickListener {

    // 登录时保存的用户信息
    private static final String[] USER_KEYS = {"userid", "nickname", "thumb", "list", "type", "car_letter", "car_num", "car_thumb"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_account);
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_account);
        initSystemBar(barView, R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("账户管理");
        // The bar color is set in code after initSystemBar, overriding the layout's background.
        barView.setBackgroundColor(Color.rgb(243, 152, 3));
        barView.setVisibility(View.VISIBLE);

        findViewById(R.id.ll_changenic).setOnClickListener(this);
        findViewById(R.id.ll_changepaw).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.bt_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.ll_changenic:
                startActivity(new Intent(this, MyPage_ChangeNic.class));
                break;
            case R.id.ll_changepaw:
                startActivity(new Intent(this, MyPage_ChangePaw.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(this, MyPage_Address.class));
                break;
            case R.id.bt_logout:
                // 退出登录：清除保存的用户信息
                for (String key : USER_KEYS) {
                    // Each key is overwritten with "" rather than removed; getString also returns
                    // "" for a missing key, so readers see the same value either way.
                    SharedPreferencesUtils.setString(this, key, "");
                }
                // RESULT_OK only reaches a caller that started this screen for a result.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }
}
