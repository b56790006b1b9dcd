/*
 * Connects MyPager_OrderDetail to a layout source. It puts three TextViews and the refund button
 * into the target's fields and routes button clicks to the target's onClick through a debouncing
 * listener. unbind sets all four fields back to null.
 */
package com.zenranex.mdp.cars.car;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenranex.mdp.R;

public class MyPager_OrderDetail$$ViewBinder<T extends MyPager_OrderDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.tv_reserve_time, "field 'tv_reserve_time'");
    target.tv_reserve_time = finder.castView(view, R.id.tv_reserve_time, "field 'tv_reserve_time'");
    view = finder.findRequiredView(source, R.id.tv_tuan_id, "field 'tv_tuan_id'");
    target.tv_tuan_id = finder.castView(view, R.id.tv_tuan_id, "field 'tv_tuan_id'");
    // bt_payback is looked up once and used twice: it is cast into the field, then given the click
    // listener.
    view = finder.findRequiredView(source, R.id.bt_payback, "field 'bt_payback' and method 'onClick'");
    target.bt_payback = finder.castView(view, R.id.bt_payback, "field 'bt_payback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_pay_price = null;
    target.tv_reserve_time = null;
    target.tv_tuan_id = null;
    target.bt_payback = null;
  }
}
