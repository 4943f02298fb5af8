/*
 * Drives the login chooser end to end: each test turns on the TORDARO_ISTENCENT meta-data flag,
 * lets HbApi.login show the chooser fragment, clicks one of its buttons by id name and then waits
 * for the inherited authUser to be set again. The WeChat test logs in twice with different
 * approvals and expects one user id both times. It then clears the Tencent session so that the QQ
 * button starts an activity for result, and answers that activity through HbApi.onActivityResult.
 * The second test blanks both app ids and reads the toast each button shows.
 */
package com.tordaro.sdk.activity;

import static com.xx.sdk.TestUtil.waitFor;
import static com.zennolio.thirdlogin.OauthApiTest.installWeChat;
import static com.zennolio.thirdlogin.OauthApiTest.weChatApproves;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.tauth.Tencent;
import com.tordaro.HbTestBase;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.utils.RUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The official chooser, opened by HbApi.login on a TORDARO_ISTENCENT build: WeChat or QQ → OauthCheckUtil → LoginControl.ThirdLogin → Hb server → the game. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLoginTypeActivityTest extends HbTestBase {

    /** A game built with TORDARO_ISTENCENT: HbApi.login opens the chooser, whose button is pressed. */
    private void choose(String button) {
        // The flag is written into the package's mutable meta-data in place, before the login
        // call, so that the login call finds it and takes the chooser path.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("TORDARO_ISTENCENT", true);
        HbApi.getInstance().login(activity);
        // Idling runs the posted fragment transaction, so that the chooser can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment chooser = activity.getFragmentManager().findFragmentByTag("logindialog");
        assertTrue(chooser instanceof ChooseLoginTypeActivity);
        // RUtils.addRInfo resolves the id name to the resource id that the chooser's button
        // carries.
        chooser.getView().findViewById(RUtils.addRInfo("id", button)).performClick();
        // Idling again lets the work posted by the click run before the caller checks any result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatAndQqLogInOneAccountPerOpenId() {
        installWeChat(activity);
        choose("tordaro_imgbtn_wx");
        weChatApproves(activity, "alice-1");
        waitFor(() -> authUser != null);
        assertEquals("wechat_o_alice", authUser.getUsername());
        String uid = authUser.getUserID();
        // Cleared so that the next wait sees only the second login, not the first.
        authUser = null;
        choose("tordaro_imgbtn_wx");
        weChatApproves(activity, "alice-2");
        waitFor(() -> authUser != null);
        // A second WeChat approval still maps to the same user id, which shows one account per
        // open id.
        assertEquals(uid, authUser.getUserID());

        authUser = null;
        // Logging QQ out first means the QQ button has to start an activity for result, which the
        // next line checks.
        Tencent.createInstance("", app).logout(app);
        choose("tordaro_imgbtn_qq");
        assertEquals(11101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The reply uses the same request code, 11101, and openid Q42, which reaches the game as
        // the username qq_Q42.
        HbApi.getInstance().onActivityResult(11101, Activity.RESULT_OK,
                new Intent().putExtra("openid", "Q42").putExtra("access_token", "T1"));
        waitFor(() -> authUser != null);
        assertEquals("qq_Q42", authUser.getUsername());
    }

    @Test
    public void missingAppIdsShowTheirToasts() {
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // An empty WeChat id and a QQ id of "0" are both treated as missing, and each button then
        // shows its own toast.
        meta.putString("TORDARO_WXAPPID", "");
        meta.putString("TORDARO_QQAPPID", "0");
        choose("tordaro_imgbtn_wx");
        assertEquals("缺少微信appid", ShadowToast.getTextOfLatestToast());
        choose("tordaro_imgbtn_qq");
        assertEquals("缺少QQappid", ShadowToast.getTextOfLatestToast());
    }
}
