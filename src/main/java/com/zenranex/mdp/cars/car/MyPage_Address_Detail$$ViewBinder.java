/*
 * Connects the address-detail screen's fields to the views in its layout and routes taps on the
 * save and delete buttons to the screen's onClick method. bind needs the content view to be set
 * already, because every lookup is required. unbind clears each reference that bind set.
 */
package com.zenranex.mdp.cars.car;

import android.view.View;

import butterknife.ButterKnife;

import com.zenranex.mdp.R;

public class MyPage_Address_Detail$$ViewBinder<T extends com.zenranex.mdp.cars.car.MyPage_Address_Detail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id, cast to the field's declared type and assigned. The quoted
   * description goes into the error raised when a required view is absent.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder,
      final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_names, "field 'tv_names'");
    target.tv_names = finder.castView(view, R.id.tv_names, "field 'tv_names'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_city, "field 'tv_shop_city'");
    target.tv_shop_city = finder.castView(view, R.id.tv_shop_city, "field 'tv_shop_city'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_postcode, "field 'tv_postcode'");
    target.tv_postcode = finder.castView(view, R.id.tv_postcode, "field 'tv_postcode'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onClick'");
    target.bt_save = finder.castView(view, R.id.bt_save, "field 'bt_save'");
    // The debouncing listener drops repeat taps that arrive before the next main-thread pass, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'onClick'");
    target.bt_delete = finder.castView(view, R.id.bt_delete, "field 'bt_delete'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Dropping these references lets the views be collected while the target object itself lives on.
   */
  @Override public void unbind(T target) {
    target.tv_names = null;
    target.tv_mobile = null;
    target.tv_shop_city = null;
    target.tv_address = null;
    target.tv_postcode = null;
    target.bt_save = null;
    target.bt_delete = null;
  }
}
