package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;

import org.junit.Test;

import java.time.Duration;

public class HomeTest extends AppTest {

    @Test
    public void mainScreenTabsFollowTapAndSwipe() {
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.homepage_viewpager);

        click(main, R.id.bottom_wodecheliang);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我的车辆", text(main, R.id.formbarfragment_textview));
        assertEquals(Color.parseColor("#F39803"), ((TextView) main.findViewById(R.id.wodecheliang_tv)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.shouye_tv)).getCurrentTextColor());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的", text(main, R.id.formbarfragment_textview));
        assertEquals(Color.parseColor("#F39803"), ((TextView) main.findViewById(R.id.wode_tv)).getCurrentTextColor());

        click(main, R.id.topbar_tv_function);
        next(main, MessageActivity.class);
    }

    @Test
    public void locationShowsTheStreetAndIsStored() {
        MainActivity main = start(MainActivity.class);
        waitFor("location title", () -> text(main, R.id.formbarfragment_textview).equals("当前: 中央大街"));
        assertEquals("中央大街", SharedPreferencesUtils.getString(main, "location"));
    }

    @Test
    public void carouselShowsTheFocusImagesAndTurns() {
        MainActivity main = start(MainActivity.class);
        ViewPager focus = main.findViewById(R.id.focus_viewpager);
        waitFor("carousel images", () -> focus.getAdapter() != null && focus.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, focus.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, focus.getCurrentItem());
    }
}
