package com.zennolio.skin.female;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.xx.sdk.TestUtil;
import com.xx.standin.StandInServer;
import com.xx.standin.XxActions;
import com.zennolio.gamesdk.LoginControl;
import com.zennolio.gamesdk.dialog.ScreenTestBase;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.LoginInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account menu of a logged-in player and the safety dialogs it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountDialog_femaleTest extends ScreenTestBase {
    private StandInServer.Account account;

    /** Logs in and opens the account menu. */
    private View menu() {
        // The delete test adds player1 with a phone before calling menu, so the account is only
        // added when missing.
        if (!server.accounts.containsKey("player1")) {
            server.addAccount("player1", "secret1");
        }
        account = server.accounts.get("player1");
        LoginControl.getInstance().login(activity, "player1", "secret1");
        TestUtil.waitFor(() -> user != null);
        // Shown under the user-centre tag; the change-password form is later read under this same
        // tag.
        new AccountDialog_female().show(fm, "xxUserCenterDialog");
        return shown("xxUserCenterDialog");
    }

    @Test
    public void changePasswordChecksTheRepeatAndTheOldPassword() {
        click(menu(), "xinxin_change_psd");
        View psd = shown("xxUserCenterDialog");
        type(psd, "xinxin_old_psd", "secret1");
        type(psd, "xinxin_new_psd", "newpass1");
        type(psd, "xinxin_again_new_psd", "newpass2");
        click(psd, "xinxin_btn_submit");
        // The repeat check runs before any request, so its toast is asserted at once. The
        // server-side checks below have to be awaited.
        assertEquals("您两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());

        type(psd, "xinxin_old_psd", "wrong1");
        type(psd, "xinxin_again_new_psd", "newpass1");
        click(psd, "xinxin_btn_submit");
        TestUtil.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(psd, "xinxin_old_psd", "secret1");
        click(psd, "xinxin_btn_submit");
        TestUtil.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success updates both the server's password and the login info stored on the device.
        assertEquals("newpass1", account.pwd);
        assertEquals("newpass1", LoginInfoUtils.getLoginInfoFormSDCard().get("player1"));
    }

    @Test
    public void upgradeNeedsABoundPhoneThenRenamesTheAccount() {
        View menu = menu();
        click(menu, "xinxin_tv_account_upgrade");
        // The account has no bound phone yet, so upgrade first shows a hint dialog offering to
        // bind one.
        TestUtil.waitFor(() -> shown("xxAccountUpgradeHintDialog") != null);
        click(shown("xxAccountUpgradeHintDialog"), "xinxin_btn_bind_phone");

        View bind = shown("XxBindingPhoneDialog");
        type(bind, "xinxin_input_phone", "13900000002");
        View getCode = find(bind, "xinxin_btn_get_code");
        // Clicks without idling, then waits until the button disables, which shows the code
        // request has started.
        getCode.performClick();
        TestUtil.waitFor(() -> !getCode.isEnabled());
        // A code that was never sent is refused; the real one is read from XxActions.sentCodes.
        type(bind, "xinxin_et_input_code", "000000");
        click(bind, "xinxin_btn_bind_phone");
        TestUtil.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, "xinxin_et_input_code", XxActions.sentCodes.get("13900000002"));
        click(bind, "xinxin_btn_bind_phone");
        // Binding sets the session's bind flag to "1" and stores the phone on the server account.
        TestUtil.waitFor(() -> "1".equals(XxBaseInfo.gSessionObj.getBindPhone()));
        assertEquals("13900000002", account.phone);

        // With a phone bound, the same row now opens the upgrade form directly.
        click(menu, "xinxin_tv_account_upgrade");
        TestUtil.waitFor(() -> shown("xxAccountUpgradeDialog") != null);
        View upgrade = shown("xxAccountUpgradeDialog");
        type(upgrade, "xinxin_input_account", "hero2024");
        type(upgrade, "xinxin_input_newpsd", "heropass");
        click(upgrade, "xinxin_btn_upgrade_account");
        TestUtil.waitFor(() -> "hero2024".equals(XxBaseInfo.gSessionObj.getUname()));
        // The server re-keys the same account object under the new name. The saved login info then
        // holds only the new name and password.
        assertEquals(account, server.accounts.get("hero2024"));
        assertEquals("heropass", account.pwd);
        assertEquals("{hero2024=heropass}", LoginInfoUtils.getLoginInfoFormSDCard().toString());
    }

    @Test
    public void realNameCheckRefusesABadIdCardAndHidesTheRow() {
        View menu = menu();
        click(menu, "xinxin_tv_registration");
        View auth = shown("xxAuthenticationDialog");
        type(auth, "xinxin_et_name", "张三");
        // The two numbers differ only in their last character; the first is refused and the second
        // accepted.
        type(auth, "xinxin_et_id_card", "110105194912310021");
        click(auth, "xinxin_btn_submit");
        TestUtil.waitFor(() -> "请输入正确的身份证号码".equals(ShadowToast.getTextOfLatestToast()));

        type(auth, "xinxin_et_id_card", "11010519491231002X");
        click(auth, "xinxin_btn_submit");
        // Success hides the registration row in the menu already shown, stores the name on the
        // server and marks the session adult.
        TestUtil.waitFor(() -> find(menu, "xinxin_tv_registration").getVisibility() == View.GONE);
        assertEquals("张三", account.trueName);
        assertEquals(1, XxBaseInfo.gSessionObj.getAdult());
    }

    @Test
    public void deleteAccountNeedsThePhoneCodeAndLogsOut() {
        // Adding the account before menu gives it a phone, which receives the delete code; the
        // form's name field is gone in this case.
        server.addAccount("player1", "secret1").phone = "13700000003";
        click(menu(), "xinxin_tv_del_account");
        View del = shown("DelAccountDialog");
        assertEquals(View.GONE, find(del, "xinxin_et_name").getVisibility());
        click(del, "xinxin_btn_get_code");
        TestUtil.waitFor(() -> XxActions.sentCodes.containsKey("13700000003"));

        type(del, "xinxin_et_input_code", XxActions.sentCodes.get("13700000003"));
        click(del, "xinxin_btn_submit");
        // Submitting opens a confirm dialog whose right button completes the deletion, which logs
        // out with code 8 and removes the account from the server.
        click(shown("showTipDialog"), "xinxin_tv_dialog_right");
        TestUtil.waitFor(() -> calls.contains("logout8"));
        assertNull(server.accounts.get("player1"));
    }
}
