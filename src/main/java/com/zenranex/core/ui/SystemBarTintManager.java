/*
 * Tints the status bar area by adding a plain view to the activity's decor view, sized to the
 * platform status bar height and pinned to the top edge. The constructor builds a SystemBarConfig
 * first because the view's height comes from it. The view starts hidden, so callers turn it on
 * with setStatusBarTintEnabled and give it a background with setStatusBarTintResource. getConfig
 * exposes the same height so callers can push their own content below the tint.
 */
package com.zenranex.core.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏着色：在窗口顶部放一个与状态栏等高的着色视图
 */
public class SystemBarTintManager {

    /**
     * Read once in the constructor; the tint view's height is fixed from it at that point.
     */
    private final SystemBarConfig config;
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getPixelInsetTop(false));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Starts GONE, so adding it to the decor view changes nothing on screen until tinting is
        // enabled.
        statusBarTintView.setVisibility(View.GONE);
        // The tint view is appended after the decor view's existing children.
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * 状态栏的尺寸
     */
    public static class SystemBarConfig {
        private final int statusBarHeight;

        private SystemBarConfig(Activity activity) {
            Resources res = activity.getResources();
            // Looks up the platform's own dimension resource by name; an id of 0 means it was not
            // found, which leaves the height at 0 and makes the tint view zero pixels high.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        /**
         * 内容顶部需要让出的像素：状态栏高度
         */
        public int getPixelInsetTop(boolean withActionBar) {
            // The argument does not affect the result; true and false both return the height read
            // in the constructor.
            return statusBarHeight;
        }
    }
}
