/*
 * Pages the two assess fragments through the home pager adapter, passing null for the context,
 * which that adapter does not keep.
 */
package com.zenranex.mdp.cars.madapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我的评论：待评价、已评价两页
 */
public class MyAssessPagerAdapter extends mHomePagerAdapter {

    public MyAssessPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, null, list);
    }
}
