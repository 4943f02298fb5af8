package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.xx.sdk.TestUtil;
import com.xx.standin.XxReportActions;
import com.zennolio.gamesdk.LoginControl;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.callback.AgreementCheckCallBack;
import com.zennolio.gamesdk.callback.ClickCallback;
import com.zennolio.gamesdk.net.model.ConfigBean;
import com.zennolio.gamesdk.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** DialogManager's anti-addiction, agreement, notice and common dialogs, and the exit dialog from XxAPI. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest extends ScreenTestBase {

    @Test
    public void preventIndulgenceTipsForceRealNameOrLogOut() {
        // Installs the report endpoint so the event with action 130, which follows the real-name
        // button, reaches XxReportActions.events where the waitFor below looks for it.
        XxReportActions.install(server);
        DialogManager.getDefault().showPreventIndulgenceTipsDialog(activity, new String[]{"btn_autonym"}, "请实名");
        View tips = shown("showPreventIndulgenceTipsDialog");
        assertEquals("请实名", text(tips, "tvTips"));
        // With a single button name in the array, only the submit button shows and the cancel
        // button stays gone.
        assertEquals(View.GONE, find(tips, "xinxin_btn_cancel").getVisibility());
        click(tips, "xinxin_btn_submit");
        // The submit button opens the authentication dialog with its close icon hidden, so that
        // dialog offers no close control.
        assertEquals(View.GONE, find(shown("AuthenticationDialog"), "xinxin_iv_close_dia").getVisibility());
        TestUtil.waitFor(() -> XxReportActions.events.stream().anyMatch(e -> "130".equals(e.param("action"))));

        // The second case needs a logged-in session, because its cancel button must end a session
        // on the server.
        server.addAccount("player1", "secret1");
        LoginControl.getInstance().login(activity, "player1", "secret1");
        TestUtil.waitFor(() -> user != null);
        // Two button names give a two-button dialog whose cancel button carries the exit-game
        // label and logs the player out.
        DialogManager.getDefault().showPreventIndulgenceTipsDialog(activity, new String[]{"btn_wait_autonym", "btn_submit_logout"}, "未成年");
        View two = shown("showPreventIndulgenceTipsDialog");
        assertEquals("退出游戏", text(two, "xinxin_btn_cancel"));
        click(two, "xinxin_btn_cancel");
        // Logout reports code 8 through onLogoutResult, which the base records as "logout8". After
        // that the server's session map is empty.
        TestUtil.waitFor(() -> calls.contains("logout8"));
        assertTrue(server.sessions.isEmpty());
    }

    @Test
    public void agreementReportsTheChoiceAndNoticeOpensTheAgreementPage() {
        // The three config fields fill the title and the body. The body joins gametext and
        // gametextpriv with a blank line, as the asserts below check.
        ConfigBean.Gamedict dict = JsonUtils.fromJson("{\"gametitle\":\"用户协议\",\"gametext\":\"欢迎\",\"gametextpriv\":\"隐私政策\"}", ConfigBean.Gamedict.class);
        AgreementCheckCallBack cb = new AgreementCheckCallBack() {
            public void onAgree() { calls.add("agree"); }
            public void onDisagree() { calls.add("disagree"); }
        };
        DialogManager.getDefault().showAgreementDialog(activity, dict, cb);
        View agreement = shown("XxAgreementDialog");
        assertEquals("用户协议", text(agreement, "xinxin_tv_dialog_title"));
        assertEquals("欢迎\n\n隐私政策", text(agreement, "xinxin_tv_dialog_content"));
        // The right button agrees and closes the dialog. The left button, pressed on a second
        // copy, disagrees. calls keeps insertion order, so the list reads init from start, then
        // agree, then disagree.
        click(agreement, "xinxin_tv_dialog_right");
        assertNull(shown("XxAgreementDialog"));
        DialogManager.getDefault().showAgreementDialog(activity, dict, cb);
        click(shown("XxAgreementDialog"), "xinxin_tv_dialog_lift");
        assertEquals(List.of("init", "agree", "disagree"), calls);

        DialogManager.getDefault().showNoticeDialog(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XxCommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/xx/web/agreement", page.getStringExtra("url"));
    }

    @Test
    public void commonDialogCallsBackEitherButtonAndCloses() {
        ClickCallback cb = new ClickCallback() {
            public void onLeftClick() { calls.add("left"); }
            public void onRightClick() { calls.add("right"); }
        };
        // The three booleans follow the message. With the first one false, both buttons show, and
        // the left one calls onLeftClick and closes the dialog.
        DialogManager.getDefault().showCommonDialog(activity, "登录提示", "错误码：1", false, true, true, cb);
        View dialog = shown("showTipDialog");
        assertEquals("登录提示", text(dialog, "xinxin_tv_dialog_title"));
        click(dialog, "xinxin_tv_dialog_lift");
        assertNull(shown("showTipDialog"));
        // With the first boolean true, the left button is gone and only the right one remains.
        DialogManager.getDefault().showCommonDialog(activity, "登录提示", "错误码：1", true, true, true, cb);
        dialog = shown("showTipDialog");
        assertEquals(View.GONE, find(dialog, "xinxin_tv_dialog_lift").getVisibility());
        click(dialog, "xinxin_tv_dialog_right");
        assertEquals(List.of("init", "left", "right"), calls);
    }

    @Test
    public void exitDialogContinueKeepsPlaying() {
        // exit shows XxExitDialog. Its right button means continue, so the dialog closes and
        // onExitResult never adds "exit".
        XxAPI.getInstance().exit(activity);
        click(shown("XxExitDialog"), "xinxin_tv_dialog_right");
        assertNull(shown("XxExitDialog"));
        assertFalse(calls.contains("exit"));
    }
}
