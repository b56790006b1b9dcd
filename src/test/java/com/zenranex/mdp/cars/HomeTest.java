/*
 * Tests the home screen. Tapping the bottom bar and swiping both move one pager, which sets the
 * title and highlights the current tab. A location report puts the street into the title, stores
 * it, and centers the Baidu map on the device. The focus carousel loads three server images and
 * turns on a timer. Home buttons open the inspection notes, Q&A and message screens. The location
 * comes from the reading AppTest plants and the street from the geocoder shadow in AppTest's
 * config. Map and location-client state are private, so the tests read them through
 * ReflectionHelpers.
 */
package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class HomeTest extends AppTest {

    @Test
    public void mainScreenTabsFollowTapAndSwipe() {
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.homepage_viewpager);

        click(main, R.id.bottom_wodecheliang);
        // Page 1 is the cars tab. Its label takes the highlight color while the home label turns
        // gray.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我的车辆", text(main, R.id.formbarfragment_textview));
        assertEquals(Color.parseColor("#F39803"), ((TextView) main.findViewById(R.id.wodecheliang_tv)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.shouye_tv)).getCurrentTextColor());

        // The swipe is imitated by setting the page; idling lets the page-change handling update
        // the title and highlight.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的", text(main, R.id.formbarfragment_textview));
        assertEquals(Color.parseColor("#F39803"), ((TextView) main.findViewById(R.id.wode_tv)).getCurrentTextColor());

        // On this tab the top bar's function button opens the message centre.
        click(main, R.id.topbar_tv_function);
        next(main, MessageActivity.class);
    }

    @Test
    public void locationShowsTheStreetAndIsStored() {
        MainActivity main = start(MainActivity.class);
        // The title becomes the prefixed street once the report is turned into a street. The same
        // street is stored under "location".
        waitFor("location title", () -> text(main, R.id.formbarfragment_textview).equals("当前: 中央大街"));
        assertEquals("中央大街", SharedPreferencesUtils.getString(main, "location"));
        // the map follows the device
        BaiduMap map = ((MapView) main.findViewById(R.id.qd_baidumap)).getMap();
        // center and myLocationData are private fields of the map object and are read by
        // reflection.
        LatLng center = ReflectionHelpers.getField(map, "center");
        assertEquals(45.77, center.latitude, 1e-9);
        MyLocationData here = ReflectionHelpers.getField(map, "myLocationData");
        assertEquals(126.62, here.longitude, 1e-9);
        // a later report leaves another tab's title alone
        click(main, R.id.bottom_wodecheliang);
        ((LocationClient) ReflectionHelpers.getField(main, "locationClient")).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的车辆", text(main, R.id.formbarfragment_textview));
    }

    @Test
    public void carouselShowsTheFocusImagesAndTurns() {
        MainActivity main = start(MainActivity.class);
        ViewPager focus = main.findViewById(R.id.focus_viewpager);
        waitFor("carousel images", () -> focus.getAdapter() != null && focus.getAdapter().getCount() == 3);
        // idleFor advances the looper clock, so the timed turns happen without waiting in real
        // time. The first turn must come within 4 s and the next within the following 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, focus.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, focus.getCurrentItem());
    }

    @Test
    public void inspectionNotesPageOpensFromHome() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.check_iv);
        NoticeThingsActivity notes = next(main, NoticeThingsActivity.class);
        assertEquals("机动车年检注意事项", text(notes, R.id.formbarfragment_textview));
        // The notes page loads a fixed URL into its WebView; the shadow reports the last URL
        // loaded.
        assertEquals("http://www.carservice.example/app/index.php?m=car&a=jianche",
                shadowOf((WebView) notes.findViewById(R.id.notice_web)).getLastLoadedUrl());
    }

    @Test
    public void questionsAndAnswersAreListed() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.myQA);
        OnlineQAActivity qa = next(main, OnlineQAActivity.class);
        ListView list = filled(qa, R.id.lv_qa);
        assertEquals(2, list.getCount());
        assertEquals("年检需要带哪些材料？", text(list.getChildAt(0), R.id.qa_title));
        assertEquals("小李", text(list.getChildAt(0), R.id.qa_nickname));
        // The answer count shows as plain text.
        assertEquals("3", text(list.getChildAt(0), R.id.qa_nums));
    }

    @Test
    public void messageCentreListsTheUsersMessages() {
        loggedIn();
        MessageActivity messages = start(MessageActivity.class);
        ListView list = filled(messages, R.id.listview);
        assertEquals(2, list.getCount());
        assertEquals("您的订单1002已支付成功，请按时到网点检车。", text(list.getChildAt(0), R.id.message_content));
        // The message time is shown to the minute.
        assertEquals("2026-12-01 10:21", text(list.getChildAt(0), R.id.message_time));
    }
}
