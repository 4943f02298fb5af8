package com.zennolio.thirdlogin;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.tordaro.HbTestBase;
import com.tordaro.sdk.HbApi;
import com.xx.standin.XxThirdLoginActions;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.thirdlogin.activity.XxWXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** WeChat and QQ on the Xx login screen, on the channel path: HbApi.login → Xx screen → OauthApi → Xx server → the game. */
@RunWith(RobolectricTestRunner.class)
public class OauthApiTest extends HbTestBase {

    @Override
    protected int channel() {
        return 2;
    }

    @Before
    public void openXxLogin() {
        // The handlers are installed before login starts below, so the server can answer the first
        // third-party request.
        XxThirdLoginActions.install(server);
        Tencent.createInstance("", app).logout(app); // the QQ stand-in keeps its session in a static
        // Login starts only after init has posted its success line to results.
        waitFor(() -> results.contains("1:init xinxin success"));
        HbApi.getInstance().login(activity);
    }

    @After
    public void closeXx() {
        // The loading dialog is reached through a static call and the floating view through its
        // shared instance. Both are cleared here so that neither is left over for the next test.
        XxLoadingDialog.cancelDialogForLoading();
        FloatView.getInstance().onDestroyFloatView();
    }

    private void click(String id) {
        // Idling first lets the login dialog attach its views. Idling after the click runs
        // whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("logindialog")).getView()
                .findViewById(XxUtils.addRInfo("id", id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registering a package named com.tencent.mm with the shadow package manager makes WeChat
     * count as installed. Without this, the not-installed toast appears instead.
     */
    public static void installWeChat(Activity game) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(weChat);
    }

    /** The WeChat app takes the SDK's SendAuth request and approves it; its reply opens <package>.wxapi.WXEntryActivity. */
    public static void weChatApproves(Activity game, String code) {
        Intent request = shadowOf(game).getNextStartedActivity();
        // The SDK's request must be an intent to the WeChat package, and its extras carry the
        // SendAuth request that is read back below.
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The state is copied from the request, so the reply answers that request.
        resp.state = req.state;
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = game.getPackageName();
        reply.targetClassName = game.getPackageName() + ".wxapi.WXEntryActivity";
        reply.bundle = new Bundle();
        resp.toBundle(reply.bundle);
        reply.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The reply is sent from a context that reports the WeChat package name, so it comes from
        // com.tencent.mm rather than the game.
        MMessageActV2.send(new ContextWrapper(game.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, reply);
        Intent delivered = shadowOf(game.getApplication()).getNextStartedActivity();
        // The delivered intent resolves to an entry whose targetActivity is XxWXEntryActivity. The
        // game's WXEntryActivity name is therefore an alias for the SDK's entry class.
        assertEquals(XxWXEntryActivity.class.getName(),
                game.getPackageManager().resolveActivity(delivered, 0).activityInfo.targetActivity);
        // Building the entry activity with the delivered intent hands the auth code to the SDK.
        Robolectric.buildActivity(XxWXEntryActivity.class, delivered).setup();
    }

    @Test
    public void weChatLoginReachesTheGame() {
        installWeChat(activity);
        click("xinxin_btn_wx_login");
        weChatApproves(activity, "alice-7f3a");
        waitFor(() -> authUser != null);
        // The code that WeChat returned must reach the server unchanged, as third_login's code
        // parameter.
        assertEquals("alice-7f3a", server.lastRequest("third_login").param("code"));
        // With the code alice-7f3a, the test expects the server account xwechat_o_alice, and the
        // username is xx_ plus that account's uid.
        assertEquals("xx_" + server.accounts.get("xwechat_o_alice").uid, authUser.getUsername());
    }

    @Test
    public void weChatNotInstalledShowsItsToast() {
        click("xinxin_btn_wx_login");
        assertEquals("请安装微信客户端!", ShadowToast.getTextOfLatestToast());
        // When WeChat is missing, only the toast appears and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void qqLoginReachesTheGameAndAQqErrorShowsItsToast() {
        click("xinxin_btn_qq_login");
        ShadowActivity.IntentForResult qqApp = shadowOf(activity).getNextStartedActivityForResult();
        // 11101 is the stub Tencent's REQUEST_LOGIN.
        assertEquals(11101, qqApp.requestCode);
        // The error_code and error_msg extras become a UiError passed to onError. The toast shows
        // UiError's text inside brackets, with errorDetail null.
        HbApi.getInstance().onActivityResult(11101, Activity.RESULT_OK,
                new Intent().putExtra("error_code", 100044).putExtra("error_msg", "签名错误"));
        assertEquals("QQ onError() called with: uiError = [errorCode: 100044, errorMsg: 签名错误, errorDetail: null]",
                ShadowToast.getTextOfLatestToast());

        click("xinxin_btn_qq_login");
        assertEquals(11101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The openid and access_token extras make the stub report a completed login. With openid
        // Q5501, the expected account is xqq_Q5501.
        HbApi.getInstance().onActivityResult(11101, Activity.RESULT_OK,
                new Intent().putExtra("openid", "Q5501").putExtra("access_token", "T1"));
        waitFor(() -> authUser != null);
        assertEquals("xx_" + server.accounts.get("xqq_Q5501").uid, authUser.getUsername());
    }
}
