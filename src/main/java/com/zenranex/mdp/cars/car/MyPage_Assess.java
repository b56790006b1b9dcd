/*
 * Shows the user's reviews as two swipeable pages, pending and done, with a pair of tab rows above
 * them. The order of the fragment list fixes which page each index shows. The label colours follow
 * the selected page whether it was reached by swiping, through the page-change listener, or by
 * tapping a row, through onClick.
 */
package com.zenranex.mdp.cars.car;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.madapter.MyAssessPagerAdapter;
import com.zenranex.mdp.cars.mfragment.AlreadyAssess;
import com.zenranex.mdp.cars.mfragment.WaitAssess;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyPage_Assess extends BaseActivity {

    MyAssessPagerAdapter adapter;

    @Bind(R.id.tv_wait)
    TextView tvWait;
    @Bind(R.id.rl_wait)
    RelativeLayout rlWait;
    @Bind(R.id.tv_already)
    TextView tvAlready;
    @Bind(R.id.rl_already)
    RelativeLayout rlAlready;
    @Bind(R.id.mypage_assess_viewpager)
    ViewPager mypageAssessViewpager;
    /**
     * Index 0 holds the pending fragment and index 1 the done fragment. Both onPageSelected and
     * onClick rely on that order.
     */
    List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_assess);
        ButterKnife.bind(this);
        initTopBar();
        initView();

    }

    private void initView() {


        WaitAssess fragment = new WaitAssess();
        AlreadyAssess alreadyAssess=new AlreadyAssess();
        list.add(fragment);
        list.add(alreadyAssess);
        adapter = new MyAssessPagerAdapter(getSupportFragmentManager(), list);
        mypageAssessViewpager.setAdapter(adapter);
        // Only page selection matters here; the callbacks for scroll progress and scroll state are
        // left empty.
        mypageAssessViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected label gets the highlight colour and the other turns black. Any
                // index other than 0 counts as the second page.
                if (i == 0) {
                    tvWait.setTextColor(Color.rgb(243, 152, 3));
                    tvAlready.setTextColor(Color.BLACK);
                } else {
                    tvAlready.setTextColor(Color.rgb(243, 152, 3));
                    tvWait.setTextColor(Color.BLACK);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initTopBar() {
        FrameLayout barView = (FrameLayout) findViewById(R.id.mypage_assess);
        initSystemBar(barView, R.color.barTintColor3);
        TextView textTitle = (TextView) findViewById(R.id.formbarfragment_textview);
        textTitle.setText("我的评论");
        barView.setBackgroundColor(Color.rgb(243, 152, 3));
        barView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_wait, R.id.rl_already})
    public void onClick(View view) {
        // Colours are set here as well, because setCurrentItem on the page already shown does not
        // call onPageSelected.
        switch (view.getId()) {
            case R.id.rl_wait:

                mypageAssessViewpager.setCurrentItem(0);
                tvWait.setTextColor(Color.rgb(243, 152, 3));
                tvAlready.setTextColor(Color.BLACK);

                break;
            case R.id.rl_already:
                mypageAssessViewpager.setCurrentItem(1);
                tvAlready.setTextColor(Color.rgb(243, 152, 3));
                tvWait.setTextColor(Color.BLACK);
                break;

        }
    }
}
