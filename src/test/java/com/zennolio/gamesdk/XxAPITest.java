/*
 * Tests the Xx SDK on its own, without HbApi. Each test builds an Activity whose meta-data carries
 * XINXIN_APPID 2001 and initialises XxAPI with a Recorder callback. The tests drive init, login,
 * auto-login, register, logout, pay, exit and extension data, then check both the Recorder fields
 * and what StandInServer recorded. Recorder keeps the last value of each callback in a nullable
 * field, so a test nulls a field before an action and waits until it is set again. tearDown
 * cancels the loading dialog and destroys the float view before stopping the server.
 */
package com.zennolio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.xx.sdk.TestUtil;
import com.xx.standin.StandInServer;
import com.xx.standin.XxActions;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.net.model.ExtensionBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The channel jobs through XxAPI / LoginControl / ControlCenter against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class XxAPITest {
    private StandInServer server;
    private Activity activity;
    private FragmentManager fm;
    private Bundle meta;
    /**
     * JUnit creates a new test instance for each test, so Recorder values never carry over between
     * tests.
     */
    private final Recorder cb = new Recorder();

    /**
     * Boxed and object fields stay null until their callback fires, which is what the waits test
     * for.
     */
    static class Recorder implements XxSDKCallBack {
        Integer init, logout, pay;
        XxUser user;
        Boolean exit;

        public void onInitResult(int code) { init = code; }
        public void onLoginResult(XxUser xxUser) { user = xxUser; }
        /**
         * Extension callbacks are ignored.
         */
        public void onExtension(ExtensionBean extensionBean) { }
        public void onLogoutResult(int code) { logout = code; }
        public void onExitResult(boolean isExit) { exit = isExit; }
        public void onPayResult(int resultCode) { pay = resultCode; }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        XxActions.install(server);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fm = activity.getFragmentManager();
        // The bundle is edited in place; a test removes keys from it to make init fail.
        meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        meta.putString("XINXIN_APPID", "2001");
    }

    @After
    public void tearDown() {
        XxLoadingDialog.cancelDialogForLoading();
        FloatView.getInstance().onDestroyFloatView();
        server.stop();
    }

    private void init() {
        // Cleared so that the wait sees this init's result rather than an earlier one, since init
        // can run twice in one test.
        cb.init = null;
        XxAPI.getInstance().initSDK(activity, meta, cb);
        TestUtil.waitFor(() -> cb.init != null);
    }

    /**
     * Adds the account, initialises, then logs in through LoginControl with the credentials,
     * without the login screen.
     */
    private XxUser login() {
        server.addAccount("player1", "secret1");
        init();
        LoginControl.getInstance().login(activity, "player1", "secret1");
        TestUtil.waitFor(() -> cb.user != null);
        return cb.user;
    }

    @Test
    public void initFetchesConfigAndFailsWithoutAppId() {
        init();
        // 1 is init success; after XINXIN_APPID is removed the result is 2.
        assertEquals(1, (int) cb.init);
        assertEquals("2001", server.lastRequest("init").param("appid"));
        // The init reply sets the float-ball switch to 1 and the logo name in XxBaseInfo.
        assertEquals(1, DataUtil.getInstance().FLOATVIEW_SWITCH());
        assertEquals("xinxin", XxBaseInfo.gXinxinLogo);

        meta.remove("XINXIN_APPID");
        init();
        assertEquals(2, (int) cb.init);
    }

    @Test
    public void loginShowsLoginScreenAndDeliversServerSession() {
        server.addAccount("player1", "secret1");
        init();
        XxAPI.getInstance().login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("logindialog"));

        LoginControl.getInstance().login(activity, "player1", "wrong");
        // A wrong password produces a toast and no user.
        TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(cb.user);

        LoginControl.getInstance().login(activity, "player1", "secret1");
        // The test waits for both the delivered user and the closed login dialog.
        TestUtil.waitFor(() -> cb.user != null && fm.findFragmentByTag("logindialog") == null);
        assertTrue(cb.user.isSuc());
        assertEquals(server.accounts.get("player1").uid, cb.user.getUserID());
        // The token given to the game is the server's session key, and it maps to the same account
        // object.
        assertSame(server.accounts.get("player1"), server.sessions.get(cb.user.getToken()));
        // The password is saved under the user name, and the auto-login test relies on this.
        assertEquals("secret1", LoginInfoUtils.getLoginInfoFormSDCard().get("player1"));
        // the login config lands in DataUtil and in the LOGINDATA preference the user centre reads
        TestUtil.waitFor(() -> ((String) SPUtils.get(activity, "LOGINDATA", "")).contains("official_url"));
        assertNotNull(DataUtil.getInstance().getLoginConfig().getOfficial_url());
    }

    @Test
    public void savedAccountLogsInAgainAutomatically() {
        login();
        SPUtils.put(activity, "isautologin", true);
        cb.user = null;
        XxAPI.getInstance().login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // With isautologin set, login shows SwiAccountLoadingDialog instead of the login dialog
        // and then sends the saved password.
        assertNotNull(fm.findFragmentByTag("SwiAccountLoadingDialog"));
        TestUtil.waitFor(() -> cb.user != null);
        assertEquals("secret1", server.lastRequest("login").param("pwd"));
        assertNull(fm.findFragmentByTag("logindialog"));
    }

    @Test
    public void registerSuccessLogsInTheNewAccountAndShowsIt() {
        init();
        StandInServer.Account account = server.addAccount("xx123456", "654321");
        // registerSuccess gets an account and session that already exist; it then logs in with
        // that user name and shows RegisterQuickDialog.
        ControlCenter.getInstance().registerSuccess(activity, "xx123456", "654321", server.newSession(account), true);
        TestUtil.waitFor(() -> cb.user != null);
        assertEquals(account.uid, cb.user.getUserID());
        assertEquals("xx123456", server.lastRequest("login").param("uname"));
        assertNotNull(fm.findFragmentByTag("RegisterQuickDialog"));
    }

    @Test
    public void logoutEndsTheServerSession() {
        XxUser user = login();
        SPUtils.put(activity, "isautologin", true);
        XxAPI.getInstance().logout(activity);
        TestUtil.waitFor(() -> cb.logout != null);
        // 8 is the logout result code.
        assertEquals(8, (int) cb.logout);
        assertNull(server.sessions.get(user.getToken()));
        assertFalse((boolean) SPUtils.get(activity, "isautologin", true));
    }

    @Test
    public void payCreatesAnUnpaidOrderAndOpensThePayDialog() {
        init();
        XXPayParams params = new XXPayParams();
        params.setPrice(600);
        params.setProductName("60元宝");
        params.setExtension("hb-order-1");
        XxAPI.getInstance().pay(activity, params);
        // A pay before login answers 11 synchronously, before any wait.
        assertEquals(11, (int) cb.pay);

        cb.pay = null;
        XxUser user = login();
        XxAPI.getInstance().pay(activity, params);
        // The test waits until the dialog is shown and the server holds an order, then takes the
        // first order.
        TestUtil.waitFor(() -> fm.findFragmentByTag("xxPayDialog") != null && !server.orders.isEmpty());
        StandInServer.Order order = server.orders.values().iterator().next();
        // The order belongs to the account behind the session token the game received.
        assertSame(server.sessions.get(user.getToken()), order.account);
        assertEquals("hb-order-1", order.params.get("extension"));
        // The extension and price reach the server unchanged, with the price as the string 600.
        assertEquals("600", order.params.get("price"));
        assertFalse(order.paid);
        // An unpaid order sends no pay result.
        assertNull(cb.pay);
    }

    @Test
    public void exitConfirmedInTheExitDialogReachesTheGame() {
        init();
        XxAPI.getInstance().exit(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The left button of XxExitDialog confirms the exit, which is reported synchronously as
        // true.
        fm.findFragmentByTag("XxExitDialog").getView().findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_lift")).performClick();
        assertEquals(Boolean.TRUE, cb.exit);
    }

    @Test
    public void submitExtendDataIsReported() {
        init();
        XXUserExtraData data = new XXUserExtraData();
        data.setRoleName("剑客");
        data.setServerID("s1");
        XxAPI.getInstance().submitExtendData(activity, data);
        TestUtil.waitFor(() -> {
            // requests is read while holding the server's monitor, because it is appended to from
            // other threads.
            synchronized (server) {
                // Extension data is sent as a SDK_EXTEND_DATA trace action whose data parameter
                // carries the role name.
                return server.requests.stream().anyMatch(r -> r.path.equals("/xx/trace")
                        && r.param("action").equals("SDK_EXTEND_DATA") && r.param("data").contains("剑客"));
            }
        });
    }
}
