/*
 * Base for the app's screens. On API 19 and up, initSystemBar makes the status bar translucent,
 * lays a colored tint view under it through SystemBarTintManager, and pushes the given bar down by
 * the status bar height so the bar is not drawn under it. setTranslucentStatus toggles the single
 * window flag this relies on.
 */
package com.zenranex.core.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenranex.core.ui.SystemBarTintManager;

/**
 * 页面基类：状态栏着色
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 微信支付结果码，8 表示还没有结果
     */
    public static int pay_errCode = 8;

    //状态栏设置
    protected void initSystemBar(View bar, int colorRes) {
        // Below API 19 nothing happens: no flag, no tint view and no margin.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorRes);

            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            if (bar != null) {
                // The bar's parent must be a LinearLayout, because its params are cast to
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
                // Only the top margin comes from the config, and left, right and bottom are reset
                // to 0; for example, a 75px status bar gives a 75px top margin.
                lp.setMargins(0, config.getPixelInsetTop(false), 0, 0);
                bar.setLayoutParams(lp);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets only the translucent bit and leaves the other window flags as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed attributes take effect only once they are written back to the window.
        win.setAttributes(winParams);
    }
}
