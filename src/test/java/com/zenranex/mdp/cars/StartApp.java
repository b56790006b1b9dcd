package com.zenranex.mdp.cars;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenranex.mdp.R;

import org.junit.Test;

/**
 * The start: runs MainActivity, the launcher, under Robolectric against the API server stand-in
 * until the home page has loaded (carousel fetched, the device's location given), then prints
 * the text of each view on the screen. Run by README's start command; not part of the test run.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity main = start(MainActivity.class);
        ViewPager focus = main.findViewById(R.id.focus_viewpager);
        waitFor("the carousel", () -> focus.getAdapter() != null && focus.getAdapter().getCount() == 3);
        waitFor("the location", () -> ((TextView) main.findViewById(R.id.formbarfragment_textview))
                .getText().toString().startsWith("当前: "));
        System.out.println("== " + main.getClass().getSimpleName() + " (carousel: "
                + focus.getAdapter().getCount() + " images)");
        print(main.getWindow().getDecorView());
    }

    private static void print(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
