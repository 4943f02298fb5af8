/*
 * Checks LoginControl auto-login against the local StandInServer. Correct credentials give the
 * game a user tied to a live server session and keep the account in local storage. A wrong
 * password gives a toast and no user.
 */
package com.tordaro.sdk;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordaro.HbSdk;
import com.tordaro.HbTestBase;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.LoginInfoUtils;
import com.xx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginControlTest extends HbTestBase {

    @Test
    public void autoLoginSignsInAndKeepsTheAccount() {
        StandInServer.Account account = login("autoplayer", "secret1");
        assertEquals(account.uid, authUser.getUserID());
        assertEquals("autoplayer", authUser.getUsername());
        // On the server the session id maps to this very account, and the SDK's global session
        // holds the same uid.
        assertEquals(account, server.sessions.get(authUser.getSessionId()));
        assertEquals(account.uid, BaseInfo.gSessionObj.getInfo().getUid());
        // After success, the account is remembered in the stored login list.
        assertTrue(LoginInfoUtils.isHaveAccountFormSDCard("autoplayer"));
        assertEquals(authUser, HbSdk.getInstance().getUser());
    }

    @Test
    public void wrongPasswordIsRefused() {
        server.addAccount("badplayer", "secret1");
        LoginControl.getInstance().startAutoLogin(activity, "badplayer", "wrong!", true, "", null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the auth callback uncalled.
        assertNull(authUser);
    }
}
