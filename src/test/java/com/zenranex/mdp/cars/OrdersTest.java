/*
 * Tests the me tab's orders, vouchers and reviews against the server's six seed orders. The order
 * page counts orders per state and sends each row, by its state, to payment, review or detail. A
 * refund started from the detail screen then shows up in the counts. Reviewing order 1006 adds one
 * to the written tab, and deleting through a row's popup removes one. These steps change server
 * data, so later checks start fresh pages, polling when needed, until the new state appears.
 */
package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.car.MyPage_Assess;
import com.zenranex.mdp.cars.car.MyPage_Assess_Suc;
import com.zenranex.mdp.cars.car.MyPage_Order;
import com.zenranex.mdp.cars.car.MyPage_Voucher;
import com.zenranex.mdp.cars.car.MyPager_Back;
import com.zenranex.mdp.cars.car.MyPager_OrderDetail;
import com.zenranex.mdp.cars.car.ToAssess;
import com.zenranex.mdp.cars.madapter.MyAssessPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppTest {

    /**
     * The orders page is reached from the me tab's order entry.
     */
    private MyPage_Order orders() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.bottom_wode);
        click(main, R.id.mypage_user_order);
        return next(main, MyPage_Order.class);
    }

    @Test
    public void ordersCountedByStateOpenTheirNextScreenAndRefund() {
        loggedIn();
        MyPage_Order page = orders();
        ListView list = filled(page, R.id.lv_allorder);
        // Each state tab shows its order count in brackets.
        assertEquals("全部(6)", text(page, R.id.tv_all));
        assertEquals("可使用(1)", text(page, R.id.tv_use));
        assertEquals("待付款(1)", text(page, R.id.tv_wait));
        assertEquals("已退款(1)", text(page, R.id.tv_refund));
        // Row 0 is waiting for payment and shows the closing notice.
        assertEquals("交易将在30分钟后关闭", text(list.getChildAt(0), R.id.tv_content));
        // Row 2's review button is visible, so that order is not reviewed yet.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.bt_goto_assesst).getVisibility());

        // Rows open different screens by state: row 0 payment with its amount, row 2 review for
        // order 1003, row 1 the detail.
        clickRow(list, 0);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("120.00", pay.getStringExtra("paynum"));
        clickRow(list, 2);
        assertEquals("1003", next(page, ToAssess.class).getIntent().getStringExtra("id"));

        clickRow(list, 1);
        MyPager_OrderDetail detail = next(page, MyPager_OrderDetail.class);
        // If this early tap started the refund screen, next() below would replay that intent
        // first, and the price check on the refund screen would catch it.
        detail.findViewById(R.id.bt_payback).performClick(); // before the details arrive: nothing yet
        waitFor("detail", () -> text(detail, R.id.tv_tuan_id).equals("券码 8812 3456 7788"));
        assertEquals("单价：¥80.00", text(detail, R.id.tv_pay_price));
        click(detail, R.id.bt_payback);
        MyPager_Back back = next(detail, MyPager_Back.class);
        // The refund amount is the unit price, 80.00.
        assertEquals("¥ 80.00", text(back, R.id.tv_backprice));
        click(back, R.id.account_quit);
        // Submitting fails until a reason is chosen.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(back, R.id.iv_02);
        // The chosen reason's button is disabled and the other stays enabled.
        assertFalse(back.findViewById(R.id.iv_02).isEnabled());
        assertTrue(back.findViewById(R.id.iv_01).isEnabled());
        click(back, R.id.account_quit);
        waitForToast("申请退款成功");
        assertTrue(back.isFinishing());

        // Each poll builds a new order page and so reads the server's answer afresh. One order
        // must move from usable to refunded.
        waitFor("refunded", () -> {
            MyPage_Order again = start(MyPage_Order.class);
            filled(again, R.id.lv_allorder);
            return text(again, R.id.tv_refund).equals("已退款(2)") && text(again, R.id.tv_use).equals("可使用(0)");
        });
    }

    @Test
    public void leavingBeforeTheOrdersArriveIsSafe() {
        loggedIn();
        // The page is destroyed while its request is still running. The wait below lasts until the
        // answer has been logged, either the orders JSON containing "oid" or the network error
        // text. That proves the callback ran against the destroyed page without throwing.
        Robolectric.buildActivity(MyPage_Order.class).create().start().stop().destroy(); // the request is under way
        waitFor("the orders' answer", () -> ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(l -> l.msg.contains("\"oid\"") || l.msg.equals("请检查网络")));
    }

    @Test
    public void vouchersShowUsedAndExpiredApart() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.my_voucher);
        MyPage_Voucher page = next(main, MyPage_Voucher.class);
        ListView list = filled(page, R.id.lv_voucher);
        // Three vouchers: usable, used and expired.
        assertEquals(3, list.getCount());
        assertEquals("20", text(list.getChildAt(0), R.id.tv_voucher_price));
        // The price background tells states apart: chengse for the usable voucher, huise for the
        // used one.
        assertEquals(R.drawable.chengse, shadowOf(list.getChildAt(0).findViewById(R.id.tv_voucher_price).getBackground()).getCreatedFromResId());
        assertEquals("已使用", text(list.getChildAt(1), R.id.tv_is_use));
        assertEquals(R.drawable.huise, shadowOf(list.getChildAt(1).findViewById(R.id.tv_voucher_price).getBackground()).getCreatedFromResId());
        assertEquals("已过期", text(list.getChildAt(2), R.id.tv_is_use));
        // the used voucher's row, reused for a usable one, keeps no "已使用"
        assertEquals("", text(list.getAdapter().getView(0, list.getChildAt(1), list), R.id.tv_is_use));
        // not opened for a result: a tap picks nothing
        clickRow(list, 0);
        assertFalse(page.isFinishing());
    }

    /**
     * The reviews page holds fragments in its pager, tab 0 waiting and tab 1 written; the
     * fragment's root view holds the list.
     */
    private ListView assessList(MyPage_Assess page, int tab) {
        ViewPager pager = page.findViewById(R.id.mypage_assess_viewpager);
        View root = ((MyAssessPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        ListView list = root.findViewById(R.id.lv_assess);
        // The helper waits for rows and then lays the list out so they can be read by position.
        waitFor("reviews tab " + tab, () -> list.getAdapter().getCount() > 0);
        layout(list);
        return list;
    }

    @Test
    public void reviewsWrittenListedAndDeleted() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_myassess);
        MyPage_Assess page = next(main, MyPage_Assess.class);
        ListView waiting = assessList(page, 0);
        // 1006 here, so that the order list's 1003 stays to be reviewed
        assertEquals("尾气检测", text(waiting.getChildAt(1), R.id.tv_title));
        // The written count is taken first, because earlier tests may have changed it; the later
        // checks are relative to it.
        int written = assessList(page, 1).getCount();

        // The waiting row's review button starts ToAssess with the order id.
        waiting.getChildAt(1).findViewById(R.id.bt_goto_assesst).performClick();
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals("1006", asked.getStringExtra("id"));
        ToAssess toAssess = start(ToAssess.class, asked);
        ((RatingBar) toAssess.findViewById(R.id.rb_toassess)).setRating(5);
        type(toAssess, R.id.et_assess_content, "网点很近，十分钟办完");
        click(toAssess, R.id.bt_assess_submit);
        waitFor("review written", toAssess::isFinishing);
        next(toAssess, MyPage_Assess_Suc.class);

        // A fresh page reads the written reviews from the server again; the new review comes
        // first.
        MyPage_Assess again = start(MyPage_Assess.class);
        ListView reviews = assessList(again, 1);
        assertEquals(written + 1, reviews.getCount());
        assertEquals("网点很近，十分钟办完", text(reviews.getChildAt(0), R.id.tv_assess_content));
        assertEquals(5f, ((RatingBar) reviews.getChildAt(0).findViewById(R.id.rb_star)).getRating(), 0f);

        // rl_already switches the open page to the written tab.
        click(again, R.id.rl_already);
        reviews.getChildAt(0).findViewById(R.id.bt_more).performClick();
        // Cancel in the popup must leave the count unchanged.
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_pop_cancel).performClick();
        assertEquals(written + 1, reviews.getAdapter().getCount());
        // a row reused for the second review deletes the second review, from the open list too
        View reused = reviews.getAdapter().getView(1, reviews.getChildAt(0), reviews);
        // The text is recorded before deleting, to check below that it is gone from the server.
        String second = text(reused, R.id.tv_assess_content);
        reused.findViewById(R.id.bt_more).performClick();
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_pop_delete).performClick();
        assertFalse(popup.isShowing());
        // The open list drops the row at once, before the server's toast confirms the delete.
        assertEquals(written, reviews.getAdapter().getCount());
        waitForToast("删除成功");
        // A fresh page shows that the server no longer has the second review.
        ListView left = assessList(start(MyPage_Assess.class), 1);
        assertEquals(written, left.getCount());
        for (int i = 0; i < left.getCount(); i++) {
            assertFalse(second.equals(text(left.getChildAt(i), R.id.tv_assess_content)));
        }
    }
}
