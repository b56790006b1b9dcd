/*
 * Tests the booking and payment flows end to end, with prices and names from the server's seed
 * data. pickFirstStation walks from the home screen's booking button through the station list to
 * the first station's page, which the first two tests build on. One test picks a voucher through a
 * for-result screen and checks that the price drops once and does not drop again on a second pick.
 * Another sends a car that is not exempt to the car chooser. The payment tests hand an order to
 * WeChat, refuse a zero amount, and show a message WeChat sent.
 */
package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.car.MyPage_Voucher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

public class BookingTest extends AppTest {

    /**
     * Each step replays the intent the previous screen started, so the chain stops with an
     * assertion as soon as a screen starts something else.
     */
    private StationInfoActivity pickFirstStation() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.onlinebespeak_iv);
        OnLineBespeakActivity bespeak = next(main, OnLineBespeakActivity.class);
        click(bespeak, R.id.choosecheckstation);
        ChooseCheckStationActivity stations = next(bespeak, ChooseCheckStationActivity.class);
        ListView list = filled(stations, R.id.lv_station);
        // one row a station; an area without stations stands alone
        assertEquals(4, list.getCount());
        assertEquals("道里区", text(list.getChildAt(0), R.id.station_area));
        assertEquals("道里机动车检测站", text(list.getChildAt(0), R.id.station_name));
        assertEquals("松北区", text(list.getChildAt(3), R.id.station_area));
        clickRow(list, 0);
        // peek leaves the intent queued so that next() below can still take it; consuming it here
        // would make next() fail with "nothing was started".
        Intent intent = shadowOf(stations).peekNextStartedActivity();
        assertTrue(intent.getStringExtra("stationinfo").contains("道里机动车检测站"));
        return next(stations, StationInfoActivity.class);
    }

    @Test
    public void exemptBookingSubtractsThePickedVoucherAndReachesPayment() {
        loggedIn();
        StationInfoActivity station = pickFirstStation();
        click(station, R.id.gocheck);
        ExemptionCheckActivity form = next(station, ExemptionCheckActivity.class);
        // The price before any voucher is picked.
        assertEquals("120", text(form, R.id.paymoney));

        click(form, R.id.daijinGo);
        // The voucher screen is opened for a result, so the test builds it from the request intent
        // itself. setCallingActivity makes it look called for a result;
        // vouchersShowUsedAndExpiredApart shows that without a caller a tap picks nothing.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        MyPage_Voucher vouchers = start(MyPage_Voucher.class, asked);
        shadowOf(vouchers).setCallingActivity(new ComponentName(form, ExemptionCheckActivity.class));
        ListView list = filled(vouchers, R.id.lv_voucher);
        clickRow(list, 1); // used: not picked
        assertFalse(vouchers.isFinishing());
        clickRow(list, 0);
        assertTrue(vouchers.isFinishing());
        // The result code is fed back to the form unchanged; receiveResult delivers it the way
        // onActivityResult would be called.
        assertEquals(1, shadowOf(vouchers).getResultCode());
        shadowOf(form).receiveResult(asked, 1, shadowOf(vouchers).getResultIntent());
        // 120 minus the 20 voucher gives 100.
        assertEquals("100", text(form, R.id.paymoney));
        assertEquals("20¥", text(form, R.id.daijinquan2));
        // Delivering the same pick again must still give 100. It would show 80 if the voucher were
        // subtracted from the already reduced price.
        shadowOf(form).receiveResult(asked, 1, shadowOf(vouchers).getResultIntent());
        assertEquals("another pick replaces the voucher", "100", text(form, R.id.paymoney));

        click(form, R.id.commitpayButton);
        OrderPayActivity pay = next(form, OrderPayActivity.class);
        // The payment screen receives the reduced amount.
        assertEquals("¥100元", text(pay, R.id.moneytopay_tv));
    }

    @Test
    public void carNotExemptGoesToChooseTheCar() {
        StationInfoActivity station = pickFirstStation();
        // "car_default" is set to "1" after the station page is open. With that value the test
        // expects gocheck to lead to the chooser instead of the exemption form.
        SharedPreferencesUtils.setString(station, "car_default", "1");
        click(station, R.id.gocheck);
        NoExemptionCheckActivity choose = next(station, NoExemptionCheckActivity.class);
        assertEquals("请选择检查车辆", text(choose, R.id.formbarfragment_textview));
    }

    @Test
    public void unpaidOrderIsHandedToWeChatWhoseUnpaidAnswerIsShown() {
        loggedIn();
        // Order 1001 is given through the extras the pay screen reads.
        Intent intent = new Intent(context, OrderPayActivity.class)
                .putExtra("oid", "1001").putExtra("title", "机动车年检代办").putExtra("paynum", "120.00");
        // The test keeps the controller rather than using start(), so it can later pause the
        // activity and deliver WeChat's answer as a new intent.
        ActivityController<OrderPayActivity> controller = Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
        OrderPayActivity pay = controller.get();
        click(pay, R.id.paybutton);
        // the server's parameters reached WeChat, which answers by starting the pay screen again
        waitFor("WeChat's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), answer.getComponent().getClassName());
        // The SINGLE_TOP flag is why the answer comes back to the existing pay screen;
        // pause().newIntent().resume() imitates that delivery.
        assertTrue((answer.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.pause().newIntent(answer).resume();
        assertEquals("支付失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The test expects the error code reported by WeChat to be left in the static
        // BaseActivity.pay_errCode.
        assertEquals(8, BaseActivity.pay_errCode);
        // After a failed payment the screen stays open for another try.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void zeroAmountIsRefused() {
        OrderPayActivity pay = start(OrderPayActivity.class,
                new Intent(context, OrderPayActivity.class).putExtra("oid", "1001").putExtra("paynum", "0"));
        click(pay, R.id.paybutton);
        assertEquals("支付参数有错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageFromWeChatIsShown() {
        // Builds the request WeChat would deliver: extInfo and filePath on the app object, title
        // and description on the message, and a real 4x4 PNG as the thumbnail, so the shown screen
        // has an image to decode.
        WXAppExtendObject app = new WXAppExtendObject();
        app.extInfo = "order=1001";
        app.filePath = "/sdcard/a.png";
        WXMediaMessage message = new WXMediaMessage();
        message.title = "年检提醒";
        message.description = "您的车辆该年检了";
        message.mediaObject = app;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        message.thumbData = png.toByteArray();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;

        // The request arrives under the "wxapi_message" extra. The pay screen must pass it on to
        // ShowFromWXActivity and finish instead of offering payment.
        OrderPayActivity pay = start(OrderPayActivity.class,
                new Intent(context, OrderPayActivity.class).putExtra("wxapi_message", req));
        assertTrue(pay.isFinishing());
        ShowFromWXActivity shown = next(pay, ShowFromWXActivity.class);
        // A second started intent would mean the message screen was opened twice.
        assertNull("started once", shadowOf(pay).getNextStartedActivity());
        assertEquals("年检提醒", text(shown, R.id.showmsg_title));
        assertTrue(text(shown, R.id.showmsg_message).contains("extInfo: order=1001"));
        assertTrue(((ImageView) shown.findViewById(R.id.showmsg_thumb)).getDrawable() != null);
    }
}
