/*
 * Wires the password-change screen's views into the activity. bind finds each required view in
 * source by id, casts it into the matching field on target, and routes the button's clicks to
 * target.onClick through a debouncing listener. unbind clears the same four fields so the activity
 * no longer holds the views.
 */
package com.zenranex.mdp.cars.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenranex.mdp.R;

public class MyPage_ChangePaw$$ViewBinder<T extends MyPage_ChangePaw> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_password01, "field 'user_password01'");
        target.user_password01 = finder.castView(view, R.id.user_password01, "field 'user_password01'");
        view = finder.findRequiredView(source, R.id.user_password02, "field 'user_password02'");
        target.user_password02 = finder.castView(view, R.id.user_password02, "field 'user_password02'");
        view = finder.findRequiredView(source, R.id.user_password03, "field 'user_password03'");
        target.user_password03 = finder.castView(view, R.id.user_password03, "field 'user_password03'");
        // findRequiredView fails if the id is absent from the layout; the description names both
        // the field and the click method so such an error points to this binding.
        view = finder.findRequiredView(source, R.id.user_login, "field 'user_login' and method 'onClick'");
        target.user_login = finder.castView(view, R.id.user_login, "field 'user_login'");
        // The debouncing listener drops rapid repeat clicks, so one burst of taps leads to a
        // single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.user_password01 = null;
        target.user_password02 = null;
        target.user_password03 = null;
        target.user_login = null;
    }
}
