package com.zennolio.skin.female;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.xx.sdk.TestUtil;
import com.xx.standin.XxActions;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.dialog.ScreenTestBase;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.skin.comic.dialog.RegisterQuickView_ecy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login screen from XxAPI.login: account, quick-registration and phone-code panes, auto-login bar. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialog_femaleTest extends ScreenTestBase {

    /**
     * Starts the SDK's login flow and returns the root of the dialog under the given tag. Which
     * dialog appears depends on saved state: the auto-login test gets the loading bar instead of
     * the login screen.
     */
    private View open(String tag) {
        XxAPI.getInstance().login(activity);
        return shown(tag);
    }

    /**
     * Sets the agreement box's state directly instead of clicking it. Every login and registration
     * below is refused until this has run.
     */
    private static void agree(View root) {
        ((CheckBox) find(root, "xinxin_cb_register_agreement")).setChecked(true);
    }

    @Test
    public void accountLoginRefusesEmptyFieldsAndLogsIn() {
        server.addAccount("player1", "secret1");
        View root = open("logindialog");
        // The screen opens on the registration pane, and the account-login link switches the title
        // to the login pane.
        assertEquals("账号注册", text(root, "xinxin_tv_title"));
        click(root, "xinxin_account_login");
        assertEquals("账号登录", text(root, "xinxin_tv_title"));

        click(root, "xinxin_btn_login_account");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(root, "xinxin_account_login_account", "player1");
        click(root, "xinxin_btn_login_account");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(root, "xinxin_account_login_password", "secret1");
        click(root, "xinxin_btn_login_account");
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("login"));

        agree(root);
        click(root, "xinxin_btn_login_account");
        // Success has two parts: a user delivered to the game, and the login dialog removed from
        // the fragment manager.
        TestUtil.waitFor(() -> user != null && fm.findFragmentByTag("logindialog") == null);
        assertEquals(server.accounts.get("player1").uid, user.getUserID());
    }

    @Test
    public void loginWaitsForTheSlideCheckWhenTheServerAsksForIt() {
        server.addAccount("player1", "secret1");
        // Saved EXTENDDATA with login set to 1 makes the login wait for a slider check. The prompt
        // text shown on the slider comes from the same JSON.
        SPUtils.put(activity, "EXTENDDATA", "{\"login\":1,\"string\":\"请拖动滑块\"}");
        View root = open("logindialog");
        click(root, "xinxin_account_login");
        type(root, "xinxin_account_login_account", "player1");
        type(root, "xinxin_account_login_password", "secret1");
        agree(root);
        click(root, "xinxin_btn_login_account");
        View check = shown("verificationDialog");
        assertEquals("请拖动滑块", text(check, "xinxin_tv_verify_text"));
        SeekBar bar = find(check, "xinxin_sb_verify");

        bar.setProgress(60);
        // Robolectric's setProgress does not fire touch callbacks, so the test calls the
        // listener's stop-tracking method itself.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // A drag released at 60 counts as short of the end. The bar snaps back to 0 and no login
        // request is sent.
        assertEquals(0, bar.getProgress());
        assertNull(server.lastRequest("login"));

        // Only a drag to getMax lets the delayed login request go out.
        bar.setProgress(bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TestUtil.waitFor(() -> user != null);
        assertEquals("player1", user.getUsername());
    }

    @Test
    public void quickRegistrationShowsTheNewAccountAndLogsIn() {
        View root = open("logindialog");
        // The quick-registration pane fills in a generated account and password asynchronously, so
        // the test waits for them before reading them.
        TestUtil.waitFor(() -> !text(root, "xinxin_account_login_account").isEmpty());
        String uname = text(root, "xinxin_account_login_account");
        String pwd = text(root, "xinxin_account_login_password");
        click(root, "xinxin_account_login_reg");
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("reg"));

        agree(root);
        click(root, "xinxin_account_login_reg");
        TestUtil.waitFor(() -> user != null);
        assertEquals(uname, user.getUsername());
        // The server must have stored the same password that the pane showed before registration.
        assertEquals(pwd, server.accounts.get(uname).pwd);
        View shown = shown("RegisterQuickDialog");
        assertEquals(uname, text(shown, "xinxin_account_hint"));
        assertEquals(pwd, text(shown, "xinxin_psd_hint"));
        // the comic skin's panel, built with an attribute set, holds its fields too
        assertNotNull(find(new RegisterQuickView_ecy(activity, (AttributeSet) null), "xinxin_account_login_account"));
    }

    @Test
    public void phoneCodeLoginSendsCodeRunsTimerAndLogsIn() {
        View root = open("logindialog");
        click(root, "xinxin_phone_login");
        assertEquals("手机登录", text(root, "xinxin_tv_title"));
        click(root, "xinxin_btn_login_phonenum");
        // Logging in before a code has been requested is refused with its own toast, even with no
        // phone number typed.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        type(root, "xinxin_phonenum_input", "13800000001");
        View getCode = find(root, "xinxin_btn_getverificationcode");
        getCode.performClick();
        // The button disables itself once the code request succeeds, and waitFor polls for that.
        TestUtil.waitFor(() -> !getCode.isEnabled());
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of main-looper time move the countdown label. The regex accepts any value
        // from 50 to 59 seconds, so small timing drift still passes.
        assertTrue(text(root, "xinxin_btn_getverificationcode").matches("5\\d秒后重发"));

        // XxActions records each sent code by phone number, so the test types the code the server
        // actually issued.
        type(root, "xinxin_verificationcode_input", XxActions.sentCodes.get("13800000001"));
        agree(root);
        click(root, "xinxin_btn_login_phonenum");
        TestUtil.waitFor(() -> user != null);
        // The expected username is the phone number prefixed with m, here m13800000001.
        assertEquals("m13800000001", user.getUsername());
    }

    @Test
    public void autoLoginBarSwitchAccountOpensTheLoginScreen() {
        server.addAccount("player1", "secret1");
        LoginInfoUtils.addLoginInfoToSDCard("player1", "secret1");
        // A saved login plus isautologin set to true makes login open the auto-login bar instead
        // of the login screen.
        SPUtils.put(activity, "isautologin", true);
        View bar = open("SwiAccountLoadingDialog");
        assertEquals("亲爱的player1，登录中", text(bar, "xinxin_tv_loading_text"));

        click(bar, "xinxin_btn_swi_account");
        View root = shown("logindialog");
        assertEquals("账号登录", text(root, "xinxin_tv_title"));
        assertEquals("player1", text(root, "xinxin_account_login_account"));
        // The default here is true, so a missing key fails the check; only a stored false passes.
        assertFalse((boolean) SPUtils.get(activity, "isautologin", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Even after three seconds of looper time no login request has gone out, so switching
        // account stopped the pending auto-login.
        assertNull(server.lastRequest("login"));
    }
}
