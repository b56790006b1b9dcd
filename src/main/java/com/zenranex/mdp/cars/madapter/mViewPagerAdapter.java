/*
 * Shows a list of prebuilt ImageViews as banner pages: each page object is the ImageView itself,
 * added to the pager when instantiated and removed when destroyed.
 */
package com.zenranex.mdp.cars.madapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图适配器，一页一张图
 */
public class mViewPagerAdapter extends PagerAdapter {
    private List<ImageView> list;

    public mViewPagerAdapter(List<ImageView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity test is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = list.get(position);
        // A view can have only one parent, so destroyItem must remove the view before its position
        // is instantiated again, or addView would throw.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
