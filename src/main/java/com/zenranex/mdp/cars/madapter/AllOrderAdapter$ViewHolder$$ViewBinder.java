/*
 * Binds the five row widgets of AllOrderAdapter.ViewHolder to their ids in a view source and
 * clears them again. bind looks up each id as a required view and casts it into the matching
 * holder field, and unbind nulls the same five fields so the holder no longer refers to those
 * views.
 */
package com.zenranex.mdp.cars.madapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenranex.mdp.R;

public class AllOrderAdapter$ViewHolder$$ViewBinder<T extends AllOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids stops the bind with an error
   * naming the quoted field, and a view of another type fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.bt_goto_assesst, "field 'bt_goto_assesst'");
    target.bt_goto_assesst = finder.castView(view, R.id.bt_goto_assesst, "field 'bt_goto_assesst'");
  }

  /**
   * Clears exactly the fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_pay_price = null;
    target.tv_content = null;
    target.tv_title = null;
    target.iv_flag = null;
    target.bt_goto_assesst = null;
  }
}
