/*
 * Tests the my-cars tab: the server-fed car list, changing the default car by tapping a row, the
 * login check before adding a car, and the add form's validation through the brand and model
 * screens to a saved car. carList switches to the tab from the bottom bar and waits for rows. The
 * server keeps its state between tests. tappingACarMakesItTheDefault makes the second car the
 * default and then taps the first car to set it back. The add test expects three cars in the list
 * afterwards.
 */
package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.zenranex.core.ui.base.DatePickerView;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarsTest extends AppTest {

    private ListView carList(MainActivity main) {
        // The click idles, so the cars page is in place before filled starts polling.
        click(main, R.id.bottom_wodecheliang);
        return filled(main, R.id.mycars_listview);
    }

    @Test
    public void tappingACarMakesItTheDefault() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        ListView list = carList(main);
        // A row shows brand and model as brand(model), and the plate as letter(number).
        assertEquals("大众(朗逸)", text(list.getChildAt(0), R.id.mycar_brandtype));
        assertEquals("A(12345)", text(list.getChildAt(0), R.id.mycar_carletternum));
        // Building five rows from scratch must add fewer than five live threads. That holds when
        // the rows share one request queue, and fails if each row starts its own threads.
        int threads = Thread.activeCount();
        for (int i = 0; i < 5; i++) {
            list.getAdapter().getView(0, null, list);
        }
        assertTrue("the rows share one request queue", Thread.activeCount() < threads + 5);

        clickRow(list, 1);
        // Once the server confirms, the chosen car's id and type must be stored locally.
        waitForToast("修改默认车辆成功");
        assertEquals("2", SharedPreferencesUtils.getString(main, "carid"));
        assertEquals("雅阁", SharedPreferencesUtils.getString(main, "type"));

        // the server keeps it: the default car is now the second
        PeccancyAnswerActivity answer = start(PeccancyAnswerActivity.class);
        // The test waits only for an adapter, not for rows, because an empty violation list is the
        // expected answer for the second car.
        waitFor("violations asked", () -> ((ListView) answer.findViewById(R.id.lv_peccancy)).getAdapter() != null);
        assertEquals(0, ((ListView) answer.findViewById(R.id.lv_peccancy)).getCount());

        // Tapping the first car makes it the default again on the server. Waiting for a second
        // toast keeps the test running until that answer arrives.
        clickRow(list, 0);
        waitFor("default back", () -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void addingACarNeedsALogin() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.bottom_wodecheliang);
        click(main, R.id.mycarsadd_button);
        // Without "userid" the button only shows a toast and starts nothing.
        assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        loggedIn();
        click(main, R.id.mycarsadd_button);
        assertEquals(NewAddCarsActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void addACarWithTheModelPickedFromTheBrandTree() {
        loggedIn();
        NewAddCarsActivity form = start(NewAddCarsActivity.class);
        // With nothing filled in, save fails on the model first. The later checks show the order
        // of checks: model, plate, then frame number.
        click(form, R.id.newCarSaveButton);
        assertEquals("请您选择车型", ShadowToast.getTextOfLatestToast());

        click(form, R.id.addcar_choosebrand);
        AddCarChooseBrand brands = next(form, AddCarChooseBrand.class);
        ListView brandList = filled(brands, R.id.addcarbrand_listview);
        assertEquals(4, brandList.getCount());
        // The brand list's items are the brand strings themselves.
        assertEquals("大众", brandList.getItemAtPosition(3));
        clickRow(brandList, 3);
        AddCarChildInfoActivity models = next(brands, AddCarChildInfoActivity.class);
        ListView modelList = filled(models, R.id.childListview);
        assertEquals(2, modelList.getCount());
        clickRow(modelList, 1);
        // peek leaves the intent for next() below. The picked model's xid travels back to the form
        // in this intent.
        Intent back = shadowOf(models).peekNextStartedActivity();
        assertEquals("402", back.getStringExtra("car_xid"));
        // The model screen starts a new form rather than returning a result, so the test continues
        // with the new instance.
        form = next(models, NewAddCarsActivity.class);
        assertEquals("帕萨特", text(form, R.id.car_type));

        click(form, R.id.newCarSaveButton);
        assertEquals("请您输入车牌号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.addcar_carnumber, "C8888");
        click(form, R.id.newCarSaveButton);
        assertEquals("请您输入车架号", ShadowToast.getTextOfLatestToast());

        // A six-character plate brings up a dialog straight from the text change, before any save;
        // five characters pass. The dialog's message is the first child of its content view.
        type(form, R.id.addcar_carnumber, "C88888");
        Dialog tooLong = ShadowDialog.getLatestDialog();
        assertTrue(tooLong.isShowing());
        ViewGroup content = tooLong.findViewById(android.R.id.content);
        assertEquals("车牌号码不能超过5位", ((TextView) content.getChildAt(0)).getText().toString());
        tooLong.dismiss();
        type(form, R.id.addcar_carnumber, "C8888");
        type(form, R.id.mycar_nums, "LSVCC2A40M1234567");
        ((DatePickerView) form.findViewById(R.id.time)).setFieldValue("2021/6/1");
        click(form, R.id.newCarSaveButton);
        NewAddCarsActivity saved = form;
        waitFor("saved", saved::isFinishing);

        MainActivity main = start(MainActivity.class);
        ListView list = carList(main);
        // The list can first show the two older cars, so the test waits for three and then lays
        // the list out again to build the new row.
        waitFor("third car", () -> list.getCount() == 3);
        layout(list);
        assertEquals("大众(帕萨特)", text(list.getChildAt(2), R.id.mycar_brandtype));
        assertEquals("A(C8888)", text(list.getChildAt(2), R.id.mycar_carletternum));
    }
}
