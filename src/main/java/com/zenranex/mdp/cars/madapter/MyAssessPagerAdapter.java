package com.zenranex.mdp.cars.madapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的评论：待评价、已评价两页
 */
public class MyAssessPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public MyAssessPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
