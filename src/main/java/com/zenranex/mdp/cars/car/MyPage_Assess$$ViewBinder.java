/*
 * Attaches the review screen's two tab labels, their tappable rows and the pager to the screen's
 * fields, and sends taps on either row to its onClick method. Only the two rows get listeners; the
 * labels and the pager are just assigned.
 */
package com.zenranex.mdp.cars.car;

import android.view.View;

import butterknife.ButterKnife;

import com.zenranex.mdp.R;

public class MyPage_Assess$$ViewBinder<T extends com.zenranex.mdp.cars.car.MyPage_Assess> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view for any of the five ids raises an error naming the field, so the layout must
   * contain all of them.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder,
      final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wait, "field 'tvWait'");
    target.tvWait = finder.castView(view, R.id.tv_wait, "field 'tvWait'");
    view = finder.findRequiredView(source, R.id.rl_wait, "field 'rlWait' and method 'onClick'");
    target.rlWait = finder.castView(view, R.id.rl_wait, "field 'rlWait'");
    // Repeat taps that arrive before the next main-thread pass are dropped, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_already, "field 'tvAlready'");
    target.tvAlready = finder.castView(view, R.id.tv_already, "field 'tvAlready'");
    view = finder.findRequiredView(source, R.id.rl_already, "field 'rlAlready' and method 'onClick'");
    target.rlAlready = finder.castView(view, R.id.rl_already, "field 'rlAlready'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mypage_assess_viewpager, "field 'mypageAssessViewpager'");
    target.mypageAssessViewpager = finder.castView(view, R.id.mypage_assess_viewpager, "field 'mypageAssessViewpager'");
  }

  /**
   * Clears every reference that bind set, so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvWait = null;
    target.rlWait = null;
    target.tvAlready = null;
    target.rlAlready = null;
    target.mypageAssessViewpager = null;
  }
}
