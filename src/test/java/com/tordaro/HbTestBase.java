/*
 * Starts a fresh SDK before every test, in the order a game does. First come the local server with
 * every action group installed and a cleared singleton and static state. Then come the channel
 * meta-data, the two application hooks, an activity and HbApi.initSDK with a recording game
 * callback. Subclasses read results and authUser, and may override channel().
 */
package com.tordaro;

import static com.xx.sdk.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.LoginControl;
import com.tordaro.sdk.model.SDKUser;
import com.tordaro.sdk.net.status.BaseInfo;
import com.xx.standin.HbActions;
import com.xx.standin.HbScreenActions;
import com.xx.standin.StandInServer;
import com.xx.standin.XxActions;
import com.xx.standin.XxPayActions;
import com.xx.standin.XxReportActions;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A fresh HbSdk, started as a game starts it (app hooks, then HbApi.initSDK), against the stand-in server. */
public abstract class HbTestBase {
    protected StandInServer server;
    protected Application app;
    protected Activity activity;
    /**
     * Each game result is kept as flag:msg, for example 1:init success after initialisation.
     */
    protected final List<String> results = new ArrayList<>();
    /**
     * Stays null until the SDK reports an authenticated user; tests wait on it becoming non-null.
     */
    protected SDKUser authUser;

    protected final SDKCallBack game = new SDKCallBack() {
        @Override
        public void onResult(int flag, String msg) {
            results.add(flag + ":" + msg);
        }

        @Override
        public void onAuthResult(SDKUser user, boolean isShowDialog) {
            authUser = user;
        }
    };

    @Before
    public void startHb() throws Exception {
        server = StandInServer.start();
        HbActions.install(server);
        HbScreenActions.install(server);
        XxActions.install(server);
        XxPayActions.install(server);
        XxReportActions.install(server);
        // Clearing the singleton field by reflection makes getInstance build a new HbSdk, so no
        // state from an earlier test carries over.
        Field instance = HbSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // These static fields are cleared too, so a cached channel id or session cannot leak in
        // from another test.
        BaseInfo.gChannelId = null;
        BaseInfo.gSessionObj = null;
        app = RuntimeEnvironment.getApplication();
        // Set before the app hooks run, so the SDK sees this test's channel from the start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("TORDARO_CHANNELID", channel());
        HbSdk.getInstance().onAppAttachBaseContext(app, app);
        HbSdk.getInstance().onAppCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HbApi.getInstance().initSDK(activity, null, game);
    }

    /** The game's channel id (meta-data TORDARO_CHANNELID): 1 is the official channel. */
    protected int channel() {
        return 1;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Official auto-login of a new account, as registration ends. */
    protected StandInServer.Account login(String uname, String pwd) {
        StandInServer.Account account = server.addAccount(uname, pwd);
        // The account exists on the server before auto-login starts. The method returns once the
        // game has received a user.
        LoginControl.getInstance().startAutoLogin(activity, uname, pwd, true, "", null);
        waitFor(() -> authUser != null);
        return account;
    }
}
