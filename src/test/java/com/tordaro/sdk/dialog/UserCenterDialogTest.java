/*
 * Exercises the user centre that HbApi.accountCenter opens after a fresh login. Its list rows open
 * the account, customer-service and gift-bag screens, and the last row logs out. A gift can be
 * claimed, copied and found again in the card case. The set-password form is checked field by
 * field. Dialogs opened from the gift bag live in the bag's child FragmentManager, so they are
 * found through screen(fm, tag) rather than the activity's manager.
 */
package com.tordaro.sdk.dialog;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserCenterDialogTest extends ScreenTestBase {

    private View openCenter(String uname) {
        login(uname, "secret1");
        HbApi.getInstance().accountCenter(activity);
        return screen("userCenterDialog");
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        View center = openCenter("center1");
        assertEquals("center1", text(center, "tordaro_user_center_account"));
        // Rows are fixed by index: 0 is the account, 1 is customer service, 2 is the gift bag and
        // 3 is logout.
        clickRow(center, "tordaro_user_center_lv", 0);
        assertEquals("center1", text(screen("accountDialog"), "tordaro_tv_user_account"));
        clickRow(center, "tordaro_user_center_lv", 1);
        View service = screen("contactCustomerServicesDialog");
        // The service text comes from the server, so the test polls until it ends with the
        // configured number.
        waitFor(() -> text(service, "tordaro_tv_add_qq").endsWith("800000001"));
        clickRow(center, "tordaro_user_center_lv", 2);
        assertNotNull(screen("giftBagDialog"));

        // Auto-login is turned on first, so that the test can show that logout turns it off.
        SPUtils.put(activity, "isautologin", true);
        String session = authUser.getSessionId();
        clickRow(center, "tordaro_user_center_lv", 3);
        waitFor(() -> results.contains("8:logout success"));
        // The session id from the login must be gone from the server after logout.
        assertFalse(server.sessions.containsKey(session));
        assertFalse((boolean) SPUtils.get(activity, "isautologin", true));
        assertNull(screen("userCenterDialog"));
        // The floating ball's PopupWindow is read through reflection on the private mPopupWindow
        // field; it stays null after onResume, so no ball comes back once logged out.
        Field ball = FloatView.class.getDeclaredField("mPopupWindow");
        ball.setAccessible(true);
        HbApi.getInstance().onResume(activity);
        assertNull(ball.get(FloatView.getInstance()));
    }

    @Test
    public void claimedGiftShowsItsCodeAndLandsInTheCardCase() {
        View center = openCenter("gift1");
        clickRow(center, "tordaro_user_center_lv", 2);
        Fragment bag = activity.getFragmentManager().findFragmentByTag("giftBagDialog");
        ListView gifts = view(bag.getView(), "tordaro_lv_gift_bag");
        // The bag list fills from the server with two gifts.
        waitFor(() -> gifts.getCount() == 2);
        clickRow(bag.getView(), "tordaro_lv_gift_bag", 0);
        // The code dialog is a child of the bag fragment, not of the activity.
        waitFor(() -> screen(bag.getChildFragmentManager(), "getGiftCodeDialog") != null);
        // The server records the claimed code in the account's extra map, under a key starting
        // with gift:.
        String code = (String) server.accounts.get("gift1").extra.get("gift:新手礼包");
        View codeView = screen(bag.getChildFragmentManager(), "getGiftCodeDialog");
        assertEquals(code, text(codeView, "tordaro_tv_giftcode"));
        click(codeView, "tordaro_getgiftcode_copy");
        assertEquals(code, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());

        // The radio button switches the bag to the card-case list, which then holds the one
        // claimed gift; tapping it shows the same code again.
        click(bag.getView(), "tordaro_rb_select_case_number");
        ListView cases = view(bag.getView(), "tordaro_lv_number_case");
        waitFor(() -> cases.getCount() == 1);
        clickRow(bag.getView(), "tordaro_lv_number_case", 0);
        assertEquals(code, text(screen(bag.getChildFragmentManager(), "getGiftCodeDialog"), "tordaro_tv_giftcode"));
    }

    @Test
    public void setPsdRefusesEmptyAndMismatchThenResets() {
        View center = openCenter("psd1");
        clickRow(center, "tordaro_user_center_lv", 0);
        click(screen("accountDialog"), "tordaro_change_psd");
        View setPsd = screen("setPsdDialog");
        // Each row holds the new password, the repeat and the expected toast: both empty, repeat
        // missing, then a mismatch.
        String[][] steps = {{"", "", "请输入新密码"}, {"newpass1", "", "请再次输入新密码"}, {"newpass1", "other11", "您两次输入的密码不一致!"}};
        for (String[] step : steps) {
            type(setPsd, "tordaro_input_newpsd", step[0]);
            type(setPsd, "tordaro_input_newpsd_again", step[1]);
            click(setPsd, "tordaro_btn_set_psd");
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts sent the reset request.
        assertNull(server.lastRequest("getpwd_mobile_reset"));
        // The repeat now matches the new password that is still in the first field.
        type(setPsd, "tordaro_input_newpsd_again", "newpass1");
        click(setPsd, "tordaro_btn_set_psd");
        waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", server.accounts.get("psd1").pwd);
        assertNull(screen("setPsdDialog"));
    }
}
