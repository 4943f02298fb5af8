/*
 * Checks the SDK against the local StandInServer. The application hooks must load the assets
 * config and manifest meta-data and register the application as the shared context. An external
 * login result must become a signed-in user for the game or, when flagged as failed, a toast and a
 * dialog with no user.
 */
package com.tordaro;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.utils.ContextHolder;
import com.xx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HbSdkTest extends HbTestBase {

    @Test
    public void appHooksReadAssetsConfigAndMetaData() {
        // The base URL comes from the assets config and the game id from meta-data, both read by
        // the app hooks that HbTestBase runs.
        assertEquals("http://127.0.0.1:18080/hb", HbSdk.getInstance().getSDKParams().getString("HB_BASE_URL"));
        assertEquals(1001, HbSdk.getInstance().getMetaData().getInt("TORDARO_GAME_ID"));
        assertEquals(app, ContextHolder.getContext());
        assertEquals(app, HbSdk.getInstance().getApplication());
    }

    @Test
    public void extLoginHandsTheServersUserToTheGame() {
        StandInServer.Account xxUser = server.addAccount("xxplayer", "secret1");
        String token = server.newSession(xxUser);
        // Feeds in a login result string carrying the server uid as openid and a live session
        // token, marked successful.
        HbSdk.getInstance().onLoginResult("{\"openid\":\"" + xxUser.uid + "\",\"accesstoken\":\"" + token + "\"}", true);
        waitFor(() -> authUser != null);
        // The game sees the uid with an xx_ prefix as the user name, and the user id matches the
        // session owner on the server.
        assertEquals("xx_" + xxUser.uid, authUser.getUsername());
        assertEquals(authUser.getUserID(), server.sessions.get(authUser.getSessionId()).uid);
        assertEquals(authUser.getUserID(), HbApi.getInstance().getUid());
    }

    @Test
    public void extLoginErrorShowsTheSupportPath() {
        HbSdk.getInstance().onLoginResult("{\"openid\":\"1\",\"accesstoken\":\"forged\"}", false);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("渠道登录验证失败"));
        // The failure dialog is found by the onAuthResult fragment tag.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("onAuthResult"));
        assertNull(authUser);
    }
}
