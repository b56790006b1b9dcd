/*
 * Binds the six row widgets of AlreadyAdapter.ViewHolder, including the rating bar and the share
 * and more buttons, and clears them again. Each id is looked up as a required view and cast to the
 * field's declared type, and unbind nulls the same six fields.
 */
package com.zenranex.mdp.cars.madapter;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenranex.mdp.R;

public class AlreadyAdapter$ViewHolder$$ViewBinder<T extends AlreadyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops the bind with an error naming the quoted field, and a view whose type does
   * not match the field fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rb_star'");
    target.rb_star = finder.castView(view, R.id.rb_star, "field 'rb_star'");
    view = finder.findRequiredView(source, R.id.tv_assess_content, "field 'tv_assess_content'");
    target.tv_assess_content = finder.castView(view, R.id.tv_assess_content, "field 'tv_assess_content'");
    view = finder.findRequiredView(source, R.id.tv_altime, "field 'tv_altime'");
    target.tv_altime = finder.castView(view, R.id.tv_altime, "field 'tv_altime'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.bt_share, "field 'bt_share'");
    target.bt_share = finder.castView(view, R.id.bt_share, "field 'bt_share'");
    view = finder.findRequiredView(source, R.id.bt_more, "field 'bt_more'");
    target.bt_more = finder.castView(view, R.id.bt_more, "field 'bt_more'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer refers to the bound views.
   */
  @Override public void unbind(T target) {
    target.rb_star = null;
    target.tv_assess_content = null;
    target.tv_altime = null;
    target.tv_nickname = null;
    target.bt_share = null;
    target.bt_more = null;
  }
}
