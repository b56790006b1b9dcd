/*
 * Binds the six text fields of VoucherAdapter.ViewHolder to their ids and clears them again. bind
 * does one required lookup and one cast per field, and unbind nulls the same six.
 */
package com.zenranex.mdp.cars.madapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenranex.mdp.R;

public class VoucherAdapter$ViewHolder$$ViewBinder<T extends VoucherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Field names and ids differ here, for example tv_voucher_price goes into tvVoucherPrice; the
   * quoted text names the field, so an error message points at the holder field, not the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_voucher_price, "field 'tvVoucherPrice'");
    target.tvVoucherPrice = finder.castView(view, R.id.tv_voucher_price, "field 'tvVoucherPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_is_use, "field 'tv_is_use'");
    target.tv_is_use = finder.castView(view, R.id.tv_is_use, "field 'tv_is_use'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime'");
    target.tv_endtime = finder.castView(view, R.id.tv_endtime, "field 'tv_endtime'");
  }

  /**
   * Clears exactly the fields set in bind, so the holder no longer refers to the bound views.
   */
  @Override public void unbind(T target) {
    target.tvVoucherPrice = null;
    target.tvTitle = null;
    target.tvCode = null;
    target.tvContent = null;
    target.tv_is_use = null;
    target.tv_endtime = null;
  }
}
