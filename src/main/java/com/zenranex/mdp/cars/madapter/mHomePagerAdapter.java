/*
 * Serves a fixed list of fragments to a ViewPager by position. FragmentPagerAdapter keeps created
 * fragments in the FragmentManager, so getItem runs only when a page's fragment does not exist
 * yet.
 */
package com.zenranex.mdp.cars.madapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页三个页面的适配器
 */
public class mHomePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public mHomePagerAdapter(FragmentManager fm, Context context, List<Fragment> list) {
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
