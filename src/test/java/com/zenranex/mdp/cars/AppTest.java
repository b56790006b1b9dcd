/*
 * Base class for the app's Robolectric tests. Before every test it grants location permission and
 * plants a last-known GPS reading. Tests then drive screens with start and next, which replay the
 * intents the app fired. Network answers arrive on other threads and reach views and toasts only
 * when the main looper is idled, so waitFor and the helpers built on it poll by idling. filled
 * waits for a list to have rows and lays it out so rows can be read by position. smsCode digs a
 * registration code out of the API server's log.
 */
package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zenranex.core.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app under Robolectric against the API server stand-in (stubs/apiserver), which the
 * build starts before the tests.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowStreetGeocoder.class)
public abstract class AppTest {
    /** The demo account of stubs/apiserver/seed.json. */
    static final String DEMO_MOBILE = "13800138000";
    static final String DEMO_PASSWORD = "123456";

    /**
     * Application context, assigned again before every test; loggedIn and the location setup both
     * write through it.
     */
    Context context;

    @Before
    public void setUpDevice() {
        context = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted, so code that checks either permission finds
        // it held.
        shadowOf((android.app.Application) context).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The reading is stamped with the current time and a 20 m accuracy. HomeTest expects the
        // map to center on exactly these coordinates.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.77);
        here.setLongitude(126.62);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Stores the demo user as the me page does after a login. */
    void loggedIn() {
        // Setting "userid" and "nickname" is all a login means to these tests;
        // addingACarNeedsALogin shows the add button refusing until they are present.
        SharedPreferencesUtils.setString(context, "userid", "1");
        SharedPreferencesUtils.setString(context, "nickname", "老张");
    }

    static <T extends Activity> T start(Class<T> cls) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully shown.
        return Robolectric.buildActivity(cls).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the
        // intent after it. Tests that must inspect an intent first use peekNextStartedActivity,
        // which leaves it for this call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // Checks that the app went to the expected screen before the intent is replayed into a
        // real activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds from the first call.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling before each check delivers whatever the network threads posted to the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which is what ends the loop on timeout.
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep gives background threads time to answer between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared. A matching toast still latest from an earlier step
        // satisfies this at once, and one that another toast has followed never does.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static ListView filled(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // The resource entry name makes the timeout message readable, e.g. "timed out waiting for
        // list lv_station".
        waitFor("list " + a.getResources().getResourceEntryName(listId),
                () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Callers can index rows with getChildAt only after this pass; before it a ListView has no
        // children.
        layout(list);
        return list;
    }

    /** Lays out a list so that its rows exist as child views. */
    static void layout(View v) {
        // An exact 720 by 2400 size, tall enough that the rows these tests read are all laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 2400);
    }

    static void clickRow(AdapterView<?> list, int position) {
        // Passes the row view, its position and the position again as id. getChildAt counts
        // laid-out rows, so the row must already exist after layout.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        // Idling after the click runs whatever the click posted to the main looper before the test
        // reads the screen.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The registration code that the SMS gateway stand-in printed last for the phone. */
    static String smsCode(String mobile) throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        Path log = Path.of(System.getProperty("user.dir"), "stubs/apiserver/.run/server.log");
        // Matches exactly six digits after the phone number. The loop below overwrites code on
        // every match, so the last matching line wins, and null comes back if none matches.
        Pattern p = Pattern.compile("SMS to " + mobile + ": code (\\d{6})");
        String code = null;
        for (String line : (List<String>) Files.readAllLines(log)) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }
}
