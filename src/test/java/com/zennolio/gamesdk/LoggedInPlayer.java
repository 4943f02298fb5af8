/*
 * Sets up a fixture for Xx SDK tests. It starts StandInServer with the Xx login, pay and report
 * actions, builds a plain Activity, writes the Xx meta-data and initialises XxAPI with a
 * dynamic-proxy callback that records every call. The constructor waits for init and then for the
 * float ball, and clears results so that each test sees only its own calls. Callers must call
 * close to cancel the loading dialog, destroy the ball and stop the server.
 */
package com.zennolio.gamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.xx.sdk.TestUtil;
import com.xx.standin.StandInServer;
import com.xx.standin.XxActions;
import com.xx.standin.XxPayActions;
import com.xx.standin.XxReportActions;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A game activity with the Xx SDK initialised for a skin and "player1" logged in (float ball shown). */
public class LoggedInPlayer {
    public final StandInServer server;
    public final Activity activity;
    /** Every XxSDKCallBack call after login, e.g. "onPayResult:11". */
    public final List<String> results = new ArrayList<>();

    /**
     * The logo is written into XINXIN_LOGO before initSDK reads the bundle.
     */
    public LoggedInPlayer(String logo) throws Exception {
        server = StandInServer.start();
        XxActions.install(server);
        XxPayActions.install(server);
        XxReportActions.install(server);
        server.addAccount("player1", "secret1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bundle is changed in place; GET_META_DATA is the flag that makes metaData filled in.
        Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        meta.putString("XINXIN_APPID", "2001");
        meta.putString("XINXIN_LOGO", logo);
        // Every callback method goes to the one handler, which records the method name and first
        // argument, for example onInitResult:1.
        XxAPI.getInstance().initSDK(activity, meta, (XxSDKCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{XxSDKCallBack.class}, (proxy, method, args) -> results.add(method.getName() + ":" + args[0])));
        // The first recorded call of any kind ends the wait.
        TestUtil.waitFor(() -> !results.isEmpty());
        LoginControl.getInstance().login(activity, "player1", "secret1");
        // The ball showing marks that the login has finished.
        TestUtil.waitFor(() -> FloatView.getInstance().isShowing());
        results.clear();
    }

    public String token() {
        return com.zennolio.game.sdk.XXSDK.getInstance().getUser().getToken();
    }

    /** The dialog shown under a tag, or null. */
    public DialogFragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    public static <T extends View> T view(View root, String id) {
        return root.findViewById(XxUtils.addRInfo("id", id));
    }

    public static void click(View root, String id) {
        view(root, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The UI singletons are cleared before the server stops.
     */
    public void close() {
        XxLoadingDialog.cancelDialogForLoading();
        FloatView.getInstance().onDestroyFloatView();
        server.stop();
    }
}
