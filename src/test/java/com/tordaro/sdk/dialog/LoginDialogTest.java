/*
 * Walks the official login dialog that LoginControl.login opens. It covers account login with a
 * wrong and then the right password, registration from the same dialog, and auto-login of a saved
 * account together with its switch-account button. Accounts live on the inherited server. After a
 * success, the tests check the authUser the game received, the toasts and the latest popup window,
 * which is the floating ball or the auto-login bar.
 */
package com.tordaro.sdk.dialog;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.tordaro.sdk.LoginControl;
import com.tordaro.sdk.utils.SPUtils;
import com.xx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest extends ScreenTestBase {

    private View openLogin() {
        LoginControl.getInstance().login(activity, "");
        return screen("logindialog");
    }

    private PopupWindow latestPopup() {
        // Robolectric records the last PopupWindow the application showed; both the floating ball
        // and the auto-login bar are read this way.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void accountLoginReachesTheGame() {
        StandInServer.Account account = server.addAccount("player1", "secret1");
        View login = openLogin();
        type(login, "tordaro_et_account_login_account", "player1");
        type(login, "tordaro_et_account_login_password", "wrong1");
        click(login, "tordaro_btn_login_account");
        // The error reply arrives after an HTTP round trip, so the test polls until any toast
        // exists.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login must not reach the game.
        assertNull(authUser);

        type(login, "tordaro_et_account_login_password", "secret1");
        click(login, "tordaro_btn_login_account");
        waitFor(() -> authUser != null);
        assertEquals(account.uid, authUser.getUserID());
        // The welcome toast has a custom view, so its text is read from tordaro_tv_loading_text.
        assertEquals("亲爱的player1,欢迎回来", text(ShadowToast.getLatestToast().getView(), "tordaro_tv_loading_text"));
        assertNull(screen("logindialog"));
        // After login the latest popup is the floating ball, identified by the text of its
        // img_floatwindows view.
        assertTrue(latestPopup().isShowing());
        assertEquals("账号", text(latestPopup().getContentView(), "img_floatwindows"));
    }

    @Test
    public void registerLogsTheNewAccountInAndShowsIt() {
        View login = openLogin();
        // Switches the same dialog to its register form, whose fields have other ids than the
        // login form.
        click(login, "tordaro_tv_registeraccount");
        type(login, "tordaro_account_login_account", "newbie");
        type(login, "tordaro_account_login_password", "secret1");
        click(login, "tordaro_account_login_reg");
        waitFor(() -> authUser != null);
        assertEquals(server.accounts.get("newbie").uid, authUser.getUserID());
        // Registration also turns on auto-login in SPUtils.
        assertTrue((boolean) SPUtils.get(activity, "isautologin", false));
        View result = screen("registerQuickDialog");
        assertEquals("newbie", text(result, "tordaro_account_hint"));
        assertEquals("secret1", text(result, "tordaro_psd_hint"));
        // Advancing the main looper's clock by 5 seconds lets the result dialog close by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(screen("registerQuickDialog"));
    }

    @Test
    public void savedAccountLogsInByItselfUnlessSwitched() {
        login("saved1", "secret1");
        // With auto-login on and a saved account, login shows a loading bar instead of the login
        // dialog.
        SPUtils.put(activity, "isautologin", true);
        authUser = null;
        LoginControl.getInstance().login(activity, "");
        PopupWindow bar = latestPopup();
        assertEquals("亲爱的saved1，登录中", text(bar.getContentView(), "tordaro_tv_loading_text"));
        // The bar waits out a delay; idling for 2 seconds lets it go on to the login request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> authUser != null);
        assertEquals("saved1", authUser.getUsername());
        assertFalse(bar.isShowing());

        // A second auto-login is interrupted by the bar's switch-account button, which clears
        // isautologin and opens the login dialog instead.
        LoginControl.getInstance().login(activity, "");
        click(latestPopup().getContentView(), "tordaro_btn_swi_account");
        assertFalse((boolean) SPUtils.get(activity, "isautologin", true));
        View login = screen("logindialog");
        assertEquals("saved1", text(login, "tordaro_et_account_login_account"));
        // The password field is filled with a 32-character stored value rather than the
        // 7-character password used at login.
        assertEquals(32, text(login, "tordaro_et_account_login_password").length());
    }
}
