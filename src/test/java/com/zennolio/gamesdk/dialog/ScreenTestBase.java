package com.zennolio.gamesdk.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xx.sdk.TestUtil;
import com.xx.standin.StandInServer;
import com.xx.standin.XxAccountActions;
import com.xx.standin.XxActions;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.net.model.ExtensionBean;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Start of the screen tests: the stand-in server, a game activity with XxAPI initialised, the game's callbacks. */
public abstract class ScreenTestBase implements XxSDKCallBack {
    protected StandInServer server;
    protected Activity activity;
    protected FragmentManager fm;
    /**
     * Set by onLoginResult; tests wait for it to become non-null after a login.
     */
    protected XxUser user;
    /**
     * Ordered record of callbacks, kept as strings. It already holds "init" when start returns.
     */
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        XxActions.install(server);
        XxAccountActions.install(server);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fm = activity.getFragmentManager();
        // initSDK receives this same bundle, so the app id has to be put in before that call.
        Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        meta.putString("XINXIN_APPID", "2001");
        XxAPI.getInstance().initSDK(activity, meta, this);
        TestUtil.waitFor(() -> calls.contains("init"));
    }

    @After
    public void stop() {
        // Cancels any loading dialog and destroys the float view before stopping the server, so
        // the next test starts without either.
        XxLoadingDialog.cancelDialogForLoading();
        FloatView.getInstance().onDestroyFloatView();
        server.stop();
    }

    public void onInitResult(int code) { calls.add("init"); }
    public void onLoginResult(XxUser xxUser) { user = xxUser; }
    public void onExtension(ExtensionBean extensionBean) { }
    /**
     * The code is appended to the word, giving values like "logout8" that tests wait on.
     */
    public void onLogoutResult(int code) { calls.add("logout" + code); }
    public void onExitResult(boolean isExit) { calls.add("exit"); }
    public void onPayResult(int resultCode) { }

    /** The view of the dialog under this tag while it shows, else null. */
    protected View shown(String tag) {
        // Idling the main looper first runs pending show and dismiss work, so a dialog dismissed a
        // moment ago reads as null here.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        // Returns null in three cases: no fragment under the tag, a fragment with no dialog, or a
        // dialog that is no longer showing.
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getView();
    }

    protected static <V extends View> V find(View root, String id) {
        // The id is resolved from its name through XxUtils.addRInfo, because the tests name views
        // by their resource names.
        return root.findViewById(XxUtils.addRInfo("id", id));
    }

    protected static String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    protected static void type(View root, String id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    protected static void click(View root, String id) {
        find(root, id).performClick();
        // Idles after the click so dialogs, toasts and callbacks posted by the click handler have
        // run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
