/*
 * Runs the game API on channel 2, where calls go through the channel plugins to the Xx SDK. Login,
 * pay, role data and exit pass through the Xx screens and server actions, and come back either as
 * authUser or as code-prefixed entries in results. The Xx loading dialog and float view are
 * singletons, so the @After method clears them between tests. Most tests wait for the channel's
 * init success entry before logging in; one test instead asks for login while init is still
 * running.
 */
package com.tordaro.third;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;

import com.tordaro.HbTestBase;
import com.tordaro.PayParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.HbApi;
import com.xx.standin.StandInServer;
import com.xx.standin.XxReportActions;
import com.zennolio.gamesdk.LoginControl;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The channel path: HbApi → ConnectSDK → plugins → Tsdk → XxAPI and back to the game. */
@RunWith(RobolectricTestRunner.class)
public class TsdkTest extends HbTestBase {

    @Override
    protected int channel() {
        // Overrides the base test's channel number; the tests here expect the Xx init entry in
        // results.
        return 2;
    }

    @After
    public void closeXx() {
        // Both are reached through static or singleton access and outlive a test, so without this
        // a loading dialog or ball would carry over into the next test.
        XxLoadingDialog.cancelDialogForLoading();
        FloatView.getInstance().onDestroyFloatView();
    }

    private StandInServer.Account loginThroughXx() {
        // Init has to succeed before login, so the test waits for its results entry.
        waitFor(() -> results.contains("1:init xinxin success"));
        StandInServer.Account account = server.addAccount("player1", "secret1");
        HbApi.getInstance().login(activity);
        // HbApi.login opens the Xx login dialog; the test then logs in by calling LoginControl
        // with the credentials instead of typing them.
        assertNotNull(shown("logindialog"));
        LoginControl.getInstance().login(activity, "player1", "secret1");
        waitFor(() -> authUser != null);
        return account;
    }

    private DialogFragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private void click(DialogFragment dialog, String id) {
        dialog.getView().findViewById(XxUtils.addRInfo("id", id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelLoginReachesTheGameThroughExtLogin() {
        StandInServer.Account xxAccount = loginThroughXx();
        // The game sees the username as xx_ plus the channel account's uid.
        assertEquals("xx_" + xxAccount.uid, authUser.getUsername());
        assertEquals(authUser.getUserID(), HbApi.getInstance().getUid());

        HbApi.getInstance().logout(activity);
        waitFor(() -> results.contains("8:logout success"));
    }

    @Test
    public void loginAskedWhileInitRunsOpensTheLoginScreenOnceInitSucceeds() {
        BaseTUserPay.state = BaseTUserPay.SDKState.StateIniting; // the channel's init has not answered yet
        // With the state set to initialising, this login cannot open the screen yet; the test
        // expects the screen once init reports success.
        HbApi.getInstance().login(activity);
        waitFor(() -> results.contains("1:init xinxin success"));
        assertNotNull(shown("logindialog"));
    }

    @Test
    public void unpaidChannelPayReachesTheGameAsPayFail() {
        loginThroughXx();
        PayParams params = new PayParams();
        params.setPrice(6);
        params.setProductName("60元宝");
        HbApi.getInstance().pay(activity, params);
        waitFor(() -> shown("xxPayDialog") != null);
        View btnPay = shown("xxPayDialog").getView().findViewById(XxUtils.addRInfo("id", "xinxin_btn_pay"));
        // The test waits until the dialog enables the pay button before clicking it.
        waitFor(btnPay::isEnabled);
        btnPay.performClick();
        // No payment is made, so the game receives the entry 11:pay fail.
        waitFor(() -> results.contains("11:pay fail"));
    }

    @Test
    public void roleDataGoesToTheChannelAndExitAsksTheGame() {
        loginThroughXx();
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleName("勇者");
        HbApi.getInstance().submitExtendData(activity, data);
        // The test checks only that the role name reaches the data parameter of a report event.
        waitFor(() -> XxReportActions.events.stream().anyMatch(e -> e.param("data").contains("勇者")));

        HbApi.getInstance().exit(activity);
        // The left button of the Xx exit dialog leads to an AlertDialog being shown.
        click(shown("XxExitDialog"), "xinxin_tv_dialog_lift");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
