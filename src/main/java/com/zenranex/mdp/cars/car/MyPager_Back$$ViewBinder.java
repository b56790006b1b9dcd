/*
 * Connects MyPager_Back to a layout source. It looks up tv_backprice and account_quit into the
 * target's fields, and wires account_quit plus the six image views iv_01 to iv_06 to the target's
 * onClick through debouncing listeners. Each findRequiredView call passes a text naming the field
 * or method being bound. unbind clears only the two fields that bind assigned.
 */
package com.zenranex.mdp.cars.car;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenranex.mdp.R;

public class MyPager_Back$$ViewBinder<T extends MyPager_Back> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_backprice, "field 'tvBackprice'");
    target.tvBackprice = finder.castView(view, R.id.tv_backprice, "field 'tvBackprice'");
    // The same view local is reused for every lookup. account_quit is both cast into its field and
    // given a listener, while the image views below only get listeners and are never stored here.
    view = finder.findRequiredView(source, R.id.account_quit, "field 'accountQuit' and method 'onClick'");
    target.accountQuit = finder.castView(view, R.id.account_quit, "field 'accountQuit'");
    // Every listener forwards the clicked view to the same target.onClick, which switches on the
    // view id to decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_04, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_05, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_06, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the two bound fields. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvBackprice = null;
    target.accountQuit = null;
  }
}
