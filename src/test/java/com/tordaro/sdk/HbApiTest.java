/*
 * Drives the public HbApi entry points against the local StandInServer after the shared start-up.
 * It covers init results, channel and uid lookup, screen orientation, role data reports, lifecycle
 * forwarding, logout and payment. Most checks wait for the server or the game callback. Dialog
 * checks first let the main looper run, so pending fragment transactions finish.
 */
package com.tordaro.sdk;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.tordaro.HbSdk;
import com.tordaro.HbTestBase;
import com.tordaro.MainActivityCallback;
import com.tordaro.PayParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.SPUtils;
import com.xx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class HbApiTest extends HbTestBase {

    @Test
    public void officialInitReachesTheGame() {
        // Initialisation produces exactly one game result, with flag 1.
        assertEquals("[1:init success]", results.toString());
        assertSame(activity, HbSdk.getInstance().getActivity());
        assertEquals("1001", BaseInfo.gAppId);
        assertEquals("game1001", BaseInfo.gAppKey);
    }

    @Test
    public void channelUidAndOrientation() {
        assertEquals("1", HbApi.getChannel());
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.xx.sdk").applicationInfo.metaData;
        // A channel of 0 falls back to 1, while any other value, such as 7, is reported as given.
        meta.putInt("TORDARO_CHANNELID", 0);
        // Clearing the cached channel forces the next lookup to read the meta-data again.
        BaseInfo.gChannelId = null;
        assertEquals("1", HbApi.getChannel());
        meta.putInt("TORDARO_CHANNELID", 7);
        BaseInfo.gChannelId = null;
        assertEquals("7", HbApi.getChannel());

        // There is no uid before login; afterwards it is the server account's uid.
        assertNull(HbApi.getInstance().getUid());
        StandInServer.Account account = login("uidplayer", "secret1");
        assertEquals(account.uid, HbApi.getInstance().getUid());

        // Orientation codes 0, 1 and 2 map to sensor portrait, sensor landscape and plain sensor.
        int[] expected = {ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR};
        for (int i = 0; i < 3; i++) {
            HbApi.getInstance().setScreenOrientation(i);
            assertEquals(expected[i], BaseInfo.screenOrientation);
        }
    }

    @Test
    public void extendDataTypesOneToSixAreReportedOthersRefused() {
        StandInServer.Account account = login("roleplayer", "secret1");
        UserExtraData data = new UserExtraData();
        data.setRoleID("r1");
        // Types 0 to 7 are sent, but only 1 to 6 reach the server, each stored as role plus its
        // type, such as role3.
        for (int type = 0; type <= 7; type++) {
            data.setDataType(type);
            HbApi.getInstance().submitExtendData(activity, data);
        }
        // Waits only for the accepted types, since refused ones never arrive.
        waitFor(() -> IntStream.rangeClosed(1, 6).allMatch(type -> account.extra.containsKey("role" + type)));
        for (int type = 0; type <= 7; type++) {
            assertEquals(type >= 1 && type <= 6, account.extra.containsKey("role" + type));
        }
        // Both refused types show a toast; 7 was sent last, so its text is the latest.
        assertEquals("error datatype:7!上报数据datatype不能大于5也不能小于0", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("error datatype:0!上报数据datatype不能大于5也不能小于0"));
    }

    @Test
    public void lifecycleReachesMainActivityCallbacks() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of every callback method invoked, so any lifecycle call
        // that is not forwarded is missing from the list.
        HbSdk.getInstance().setActivityCallback((MainActivityCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MainActivityCallback.class}, (proxy, method, args) -> calls.add(method.getName())));
        HbApi api = HbApi.getInstance();
        api.onStart(activity);
        api.onRestart(activity);
        api.onResume(activity);
        api.onPause(activity);
        api.onStop(activity);
        api.onDestroy(activity);
        api.onNewIntent(new Intent());
        api.onActivityResult(1, 2, null);
        api.onRequestPermissionsResult(1, new String[0], new int[0]);
        api.onSaveInstanceState(new Bundle());
        api.onConfigurationChanged(new Configuration());
        api.onWindowFocusChanged(true);
        // Each call must reach the callback exactly once, and in the order made.
        assertEquals("[onStart, onRestart, onResume, onPause, onStop, onDestroy, onNewIntent, onActivityResult, "
                + "onRequestPermissionsResult, onSaveInstanceState, onConfigurationChanged, onWindowFocusChanged]", calls.toString());
    }

    @Test
    public void logoutEndsTheSession() {
        login("outplayer", "secret1");
        // Auto-login is switched on first, so the test can see logout turn it off.
        SPUtils.put(activity, "isautologin", true);
        String session = authUser.getSessionId();
        HbApi.getInstance().logout(activity);
        waitFor(() -> results.contains("8:logout success"));
        assertFalse(server.sessions.containsKey(session));
        // With a default of true, this passes only if false was really stored.
        assertFalse((boolean) SPUtils.get(activity, "isautologin", true));
        // logged out, the user centre asks to log in again
        HbApi.getInstance().accountCenter(activity);
        // Runs pending main-thread work so the login dialog fragment is attached before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("logindialog"));
    }

    @Test
    public void payCreatesAnUnpaidOrderThenAsksThePayType() {
        StandInServer.Account account = login("payplayer", "secret1");
        PayParams params = new PayParams();
        params.setProductId("gem60");
        params.setProductName("60钻石");
        params.setPrice(600);
        params.setBuyNum(2);
        params.setOrderID("game-7");
        HbApi.getInstance().pay(activity, params);
        waitFor(() -> server.lastRequest("pay") != null);
        // The server keys orders by the game's own order id.
        StandInServer.Order order = server.orders.get(params.getOrderID());
        assertSame(account, order.account);
        // Money is price times quantity: 600 times 2 gives 1200.
        assertEquals("1200", order.params.get("money"));
        assertEquals("game-7", order.params.get("cpOrderId"));
        assertFalse(order.paid);
        assertEquals("1", server.lastRequest("pay").param("platform"));
        assertEquals("payplayer", server.lastRequest("pay").param("uname"));
    }

    @Test
    public void payBeforeLoginStartsLogin() {
        // Without a login, paying opens the login dialog and creates no order on the server.
        HbApi.getInstance().pay(activity, new PayParams());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentByTag("logindialog") != null);
        assertTrue(server.orders.isEmpty());
    }
}
