/*
 * End-to-end tests of login, registration and the account pages, driven through AppTest helpers
 * that start activities, type, click and wait for asynchronous replies. A page opened for a result
 * is started by hand from the recorded intent. Its result is then fed back to the caller with
 * receiveResult, because Robolectric does not deliver it on its own. Tests that change the demo
 * account's nickname or password change it back at the end, so later tests still find 老张 and
 * DEMO_PASSWORD.
 */
package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.car.MyPage_Account;
import com.zenranex.mdp.cars.car.MyPage_Address;
import com.zenranex.mdp.cars.car.MyPage_Address_Detail;
import com.zenranex.mdp.cars.car.MyPage_ChangeNic;
import com.zenranex.mdp.cars.car.MyPage_ChangePaw;
import com.zenranex.mdp.cars.car.MyPage_Login;
import com.zenranex.mdp.cars.car.MyPage_Register;
import com.zenranex.mdp.cars.car.MyPage_Register02;
import com.zenranex.mdp.cars.car.MyPage_Register03;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {

    /**
     * Starts the main page and switches to the me tab with its bottom button.
     */
    private MainActivity mePage() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.bottom_wode);
        return main;
    }

    /** Opens what the me page's user row starts for a result, and hands its result back. */
    private <T extends Activity> T openFromUserRow(MainActivity main, Class<T> cls, ShadowActivity.IntentForResult[] asked) {
        // The user row opens login when logged out and the account page when logged in, and the
        // assertion checks which one it opened. asked[0] keeps the intent so the caller can later
        // match a receiveResult to this request.
        click(main, R.id.mypage_user_info);
        asked[0] = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(cls.getName(), asked[0].intent.getComponent().getClassName());
        return start(cls, asked[0].intent);
    }

    @Test
    public void loginShowsTheUserOnTheMePage() {
        MainActivity main = mePage();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        MyPage_Login login = openFromUserRow(main, MyPage_Login.class, asked);

        // Empty fields are refused locally, so the toast is there right after the click, with no
        // wait.
        click(login, R.id.user_login);
        assertEquals("用户名或密码不可为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_phone, DEMO_MOBILE);
        type(login, R.id.user_password, "wrong1");
        click(login, R.id.user_login);
        // A wrong password needs the server's reply, hence the wait; the page stays open.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.user_password, DEMO_PASSWORD);
        click(login, R.id.user_login);
        // A correct login finishes the page with RESULT_OK and a result intent.
        waitFor("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Feeding that result back to the main page is what makes the me page refresh.
        shadowOf(main).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        // The demo account is 老张 with a 朗逸 car and plate A12345, and its userid 1 is now stored in
        // preferences.
        assertEquals("欢迎您,老张", text(main, R.id.mypage_user_nickname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mycar).getVisibility());
        assertEquals("朗逸", text(main, R.id.mypage_user_type));
        assertEquals("A12345", text(main, R.id.mypage_user_carnum));
        assertEquals("1", SharedPreferencesUtils.getString(main, "userid"));
    }

    @Test
    public void registerWithAVerifiedPhone() throws Exception {
        MyPage_Register first = start(MyPage_Register.class);
        // Ten digits starting with 2 fail the phone check before any request is made.
        type(first, R.id.user_phone, "2390000111");
        click(first, R.id.user_yzm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String mobile = "13900001111";
        type(first, R.id.user_phone, mobile);
        click(first, R.id.user_yzm);
        // A valid 11-digit number moves on to the code page.
        MyPage_Register02 second = next(first, MyPage_Register02.class);
        // The code is sent asynchronously. smsCode reads it back for this number, and the lambda
        // wraps its checked exception so it fits a plain condition.
        waitFor("SMS code", () -> {
            try {
                return smsCode(mobile) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        click(second, R.id.user_bt_receive);
        // The resend button counts down from 59 seconds while disabled; 60 seconds of idle
        // main-looper time let it finish and enable it again.
        assertEquals("重新获取(59s)", text(second, R.id.user_bt_receive));
        assertFalse(second.findViewById(R.id.user_bt_receive).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(second, R.id.user_bt_receive));
        assertTrue(second.findViewById(R.id.user_bt_receive).isEnabled());
        click(second, R.id.user_bt_receive); // resend: a full countdown again
        assertEquals("重新获取(59s)", text(second, R.id.user_bt_receive));

        String code = smsCode(mobile);
        // Types a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, and 000000 otherwise.
        type(second, R.id.user_etyzm, code.equals("000000") ? "111111" : "000000");
        click(second, R.id.user_szmm);
        waitForToast("验证码错误");
        // smsCode is read again, so the latest code for the number is the one typed.
        String resent = smsCode(mobile);
        type(second, R.id.user_etyzm, resent);
        click(second, R.id.user_szmm);
        waitFor("verified", second::isFinishing);

        MyPage_Register03 third = next(second, MyPage_Register03.class);
        // Passwords that differ are refused locally; matching ones then register the number.
        type(third, R.id.user_et_password, "abc123");
        type(third, R.id.user_et_enpassword, "abc124");
        click(third, R.id.user_bt_submit);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(third, R.id.user_et_enpassword, "abc123");
        click(third, R.id.user_bt_submit);
        waitForToast("注册成功，请登录");
        // Restarts step three with the same intent to register the same phone twice. The second
        // try fails, and the page is still open after a second of looper time.
        MyPage_Register03 again = start(MyPage_Register03.class, third.getIntent());
        type(again, R.id.user_et_password, "abc123");
        type(again, R.id.user_et_enpassword, "abc123");
        click(again, R.id.user_bt_submit);
        waitForToast("注册失败，请稍后重试"); // the phone is registered now
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(again.isFinishing());

        // The new account logs in with the password just set.
        MyPage_Login login = start(MyPage_Login.class);
        type(login, R.id.user_phone, mobile);
        type(login, R.id.user_password, "abc123");
        click(login, R.id.user_login);
        waitFor("new user logged in", login::isFinishing);
    }

    @Test
    public void accountOpensItsPagesAndLogsOut() {
        // Logged in, so the user row opens the account page instead of login.
        loggedIn();
        MainActivity main = mePage();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        MyPage_Account account = openFromUserRow(main, MyPage_Account.class, asked);

        // Each of the three rows starts its matching page.
        click(account, R.id.ll_changenic);
        next(account, MyPage_ChangeNic.class);
        click(account, R.id.ll_changepaw);
        next(account, MyPage_ChangePaw.class);
        click(account, R.id.ll_address);
        next(account, MyPage_Address.class);

        // Logout finishes the page at once and clears userid to the empty string; once the result
        // arrives, the me page shows 请登录.
        click(account, R.id.bt_logout);
        assertTrue(account.isFinishing());
        assertEquals("", SharedPreferencesUtils.getString(account, "userid"));
        shadowOf(main).receiveResult(asked[0].intent, shadowOf(account).getResultCode(), new Intent());
        assertEquals("请登录", text(main, R.id.mypage_user_nickname));
    }

    @Test
    public void changeTheNickname() {
        loggedIn();
        MyPage_ChangeNic page = start(MyPage_ChangeNic.class);
        // The field starts with the stored nickname. The delete button empties it and then hides
        // as INVISIBLE, keeping its space.
        assertEquals("老张", text(page, R.id.mypage_user_etnic));
        click(page, R.id.bt_delete);
        assertEquals("", text(page, R.id.mypage_user_etnic));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.bt_delete).getVisibility());

        type(page, R.id.mypage_user_etnic, "张师傅");
        click(page, R.id.bt_savenic);
        waitForToast("修改成功");
        // A successful save also writes the new nickname to preferences.
        assertEquals("张师傅", SharedPreferencesUtils.getString(page, "nickname"));

        // Puts 老张 back, which other tests expect. The wait is on preferences, because the success
        // toast text would be the same as before.
        type(page, R.id.mypage_user_etnic, "老张");
        click(page, R.id.bt_savenic);
        waitFor("nickname back", () -> SharedPreferencesUtils.getString(page, "nickname").equals("老张"));
    }

    /**
     * Fills in the old password, the new one and its repeat, then clicks the button, whose id is
     * user_login on this page too.
     */
    private void changePassword(MyPage_ChangePaw page, String old, String now, String again) {
        type(page, R.id.user_password01, old);
        type(page, R.id.user_password02, now);
        type(page, R.id.user_password03, again);
        click(page, R.id.user_login);
    }

    @Test
    public void changeThePassword() {
        loggedIn();
        MyPage_ChangePaw page = start(MyPage_ChangePaw.class);
        // An empty old password and a mismatched repeat are both refused locally, with no wait; a
        // wrong old password needs the server.
        changePassword(page, "", "654321", "654321");
        assertEquals("密码不可为空", ShadowToast.getTextOfLatestToast());
        changePassword(page, DEMO_PASSWORD, "654321", "654322");
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());

        changePassword(page, "000000", "111111", "111111");
        waitForToast("修改失败"); // a wrong old password is refused

        changePassword(page, DEMO_PASSWORD, "654321", "654321");
        waitForToast("修改成功");
        // Counts toasts so the restore can wait for one more toast of any text, because its 修改成功
        // would match the earlier one.
        int shown = ShadowToast.shownToastCount();
        changePassword(page, "654321", DEMO_PASSWORD, DEMO_PASSWORD);
        waitFor("password back", () -> ShadowToast.shownToastCount() == shown + 1);
    }

    @Test
    public void editAndDeleteADeliveryAddress() {
        loggedIn();
        MyPage_Address addresses = start(MyPage_Address.class);
        // The demo account holds one address, for 张三.
        ListView list = filled(addresses, R.id.lv_address);
        assertEquals(1, list.getCount());
        assertEquals("张三", text(list.getChildAt(0), R.id.address_names));

        clickRow(list, 0);
        // The row opens the detail page for a result, and the test starts that page from the
        // recorded intent.
        Intent asked = shadowOf(addresses).getNextStartedActivityForResult().intent;
        MyPage_Address_Detail detail = start(MyPage_Address_Detail.class, asked);
        assertEquals("道里区中央大街1号", text(detail, R.id.tv_address));
        type(detail, R.id.tv_names, "李四");
        click(detail, R.id.bt_save);
        waitFor("saved", detail::isFinishing);
        // Passing RESULT_OK back makes the list reload, and the wait lasts until row 0's names
        // entry is 李四.
        shadowOf(addresses).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitFor("reloaded", () -> list.getAdapter().getCount() == 1
                && "李四".equals(((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("names")));

        // The reloaded list is laid out again so that row 0 exists as a child before the click.
        layout(list);
        clickRow(list, 0);
        asked = shadowOf(addresses).getNextStartedActivityForResult().intent;
        MyPage_Address_Detail again = start(MyPage_Address_Detail.class, asked);
        assertEquals("李四", text(again, R.id.tv_names));
        // Delete shows a toast and sets a result intent; once that result is fed back, the list
        // reloads empty.
        click(again, R.id.bt_delete);
        waitForToast("删除成功");
        assertNotNull(shadowOf(again).getResultIntent());
        shadowOf(addresses).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitFor("emptied", () -> list.getAdapter().getCount() == 0);
    }
}
