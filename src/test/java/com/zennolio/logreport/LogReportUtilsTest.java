package com.zennolio.logreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.xx.sdk.TestUtil;
import com.xx.standin.StandInServer;
import com.xx.standin.XxActions;
import com.xx.standin.XxReportActions;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.gamesdk.LoggedInPlayer;
import com.zennolio.gamesdk.LoginControl;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.dialog.XxPreventIndulgenceTipsDialog;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.action.ReportAction;
import com.zennolio.reportbus.ReportBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Reports and heartbeat through XxAPI / LoginControl against the stand-in trace and heart endpoints. */
@RunWith(RobolectricTestRunner.class)
public class LogReportUtilsTest {
    private StandInServer server;
    private LoggedInPlayer player;

    @After
    public void tearDown() {
        // ReportBus goes offline whichever setup the test used.
        ReportBus.offLine();
        // A LoggedInPlayer owns its own server and closes it. Otherwise the loading dialog, float
        // view and server from initSdk are released here.
        if (player != null) {
            player.close();
        } else {
            XxLoadingDialog.cancelDialogForLoading();
            FloatView.getInstance().onDestroyFloatView();
            server.stop();
        }
    }

    /** Starts the server and a game activity, and initialises the SDK `times` times. */
    private Activity initSdk(int times) throws Exception {
        server = StandInServer.start();
        XxActions.install(server);
        XxReportActions.install(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        meta.putString("XINXIN_APPID", "2001");
        // Each round passes a new proxy callback that stores the first argument of whatever
        // callback method runs. Waiting until that list is non-empty makes the rounds finish one
        // after another on the same activity.
        for (int i = 0; i < times; i++) {
            List<Object> results = new ArrayList<>();
            XxAPI.getInstance().initSDK(activity, meta, (XxSDKCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{XxSDKCallBack.class}, (proxy, method, args) -> results.add(args[0])));
            TestUtil.waitFor(() -> !results.isEmpty());
        }
        return activity;
    }

    private static List<String> actions() {
        // Keeps event order, so index 0 is the first report sent.
        return XxReportActions.events.stream().map(e -> e.param("action")).collect(Collectors.toList());
    }

    @Test
    public void initReportsFirstStartOnceThenStart() throws Exception {
        // Two inits on one activity report action 9 for the first run and 10 for the second.
        initSdk(2);
        TestUtil.waitFor(() -> actions().size() == 2);
        assertEquals(List.of("9", "10"), actions());
        assertEquals("2001", XxReportActions.events.get(0).param("appid"));
        // Pins the sdkversion string the SDK sends with every report.
        assertEquals("3.5.4", XxReportActions.events.get(0).param("sdkversion"));
    }

    @Test
    public void loginTagsEventsAndItsHeartbeatOpensTheTipsForAnAccountWithoutRealName() throws Exception {
        player = new LoggedInPlayer("xinxin");
        // The heartbeat after this account's login leads to the tips dialog, so waiting for the
        // dialog also means a heartbeat request was made.
        TestUtil.waitFor(() -> player.shown("showPreventIndulgenceTipsDialog") instanceof XxPreventIndulgenceTipsDialog);
        StandInServer.Request heart;
        // Reads requests while holding the server's lock, so the stream does not run while the
        // server is still recording requests.
        synchronized (player.server) {
            heart = player.server.requests.stream().filter(r -> r.path.equals("/xx/heart")).findFirst().get();
        }
        assertEquals(XxBaseInfo.gSessionObj.getUid(), heart.param("uid"));
        LogReportUtils.getDefault().onIntervalReport("190");
        TestUtil.waitFor(() -> actions().contains("190"));
        // Events sent after login carry the logged-in user name.
        assertEquals("player1", XxReportActions.events.get(actions().indexOf("190")).param("uname"));

        // heart is a private static field of ReportBus, so it is read by reflection; it is null
        // after logout.
        Field heartbeat = ReportBus.class.getDeclaredField("heart");
        heartbeat.setAccessible(true);
        XxAPI.getInstance().logout(player.activity);
        TestUtil.waitFor(() -> player.results.contains("onLogoutResult:8"));
        assertNull(heartbeat.get(null));
    }

    @Test
    public void sessionTimeUnderFiveSecondsKeepsTheHeartbeatOff() throws Exception {
        Activity activity = initSdk(1);
        // Reports a session time of 3000 ms with the switch off before logging in, which is under
        // the five seconds in the test name, so no heart request follows the login.
        LogReportUtils.getDefault().onReport(ReportAction.SDK_SESSION_SWITCH, new JSONObject()
                .put(ReportAction.SDK_SESSION_TIME, 3000).put(ReportAction.SDK_SESSION_SWITCH, false));
        server.addAccount("player2", "secret2");
        LoginControl.getInstance().login(activity, "player2", "secret2");
        TestUtil.waitFor(() -> XxBaseInfo.gSessionObj != null);
        LogReportUtils.getDefault().onIntervalReport("190");
        TestUtil.waitFor(() -> actions().contains("190"));
        synchronized (server) {
            // Checked after action 190 has arrived, so the login has finished and any heartbeat
            // would already have been sent.
            assertTrue(server.requests.stream().noneMatch(r -> r.path.equals("/xx/heart")));
        }
    }
}
