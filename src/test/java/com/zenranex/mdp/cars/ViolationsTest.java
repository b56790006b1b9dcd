/*
 * Walks the violation lookup from the home page: after login, tapping the check icon opens the car
 * list, and both a tapped row and the icon itself open an answer screen whose rows are checked.
 */
package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.zenranex.mdp.R;

import org.junit.Test;

public class ViolationsTest extends AppTest {

    @Test
    public void violationsOfAChosenCarAndOfTheDefaultCar() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.peccancy_check_iv);
        PeccancyPaymentActivity cars = next(main, PeccancyPaymentActivity.class);
        ListView carList = filled(cars, R.id.mycars_listview);

        // Row 1 sends carid "2", a car the server answers with zero violation rows, so the list
        // gets an adapter but stays empty.
        clickRow(carList, 1);
        assertEquals("2", shadowOf(cars).peekNextStartedActivity().getStringExtra("carid"));
        PeccancyAnswerActivity second = next(cars, PeccancyAnswerActivity.class);
        waitFor("answer", () -> ((ListView) second.findViewById(R.id.lv_peccancy)).getAdapter() != null);
        assertEquals(0, ((ListView) second.findViewById(R.id.lv_peccancy)).getCount());

        clickRow(carList, 0);
        ListView first = filled(next(cars, PeccancyAnswerActivity.class), R.id.lv_peccancy);
        assertEquals(2, first.getCount());
        assertEquals("12345", text(first.getChildAt(0), R.id.chepaihao));
        assertEquals("违反禁止标线指示", text(first.getChildAt(0), R.id.weifaneirong));
        assertEquals("200", text(first.getChildAt(0), R.id.chufajine));

        // Tapping the icon on the car list sends no carid, so the server falls back to the car
        // marked default, which again answers two rows.
        click(cars, R.id.peccancy_check_iv);
        assertNull(shadowOf(cars).peekNextStartedActivity().getStringExtra("carid"));
        ListView byDefault = filled(next(cars, PeccancyAnswerActivity.class), R.id.lv_peccancy);
        assertEquals(2, byDefault.getCount());
        assertEquals("2026-11-03 17:45", text(byDefault.getChildAt(1), R.id.weifashijian));
    }
}
