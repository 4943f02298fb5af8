/*
 * Shows one button per entry in JOBS, and a click calls the matching HbApi method through run;
 * every outcome is printed with a "[game]" prefix. onCreate builds the buttons first and then
 * calls initSDK with a callback whose two methods print each result code and each login. Every
 * lifecycle, activity-result, permission, saved-state, configuration and focus callback is then
 * forwarded to HbApi with the same arguments.
 */
package com.xx.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordaro.PayParams;
import com.tordaro.SDKCallBack;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.model.SDKUser;

/**
 * The game's activity: starts the SDK, has one button per SDK job and prints every result.
 */
public class GameActivity extends Activity {
    /**
     * Each entry is both a button label and a case label in run. A string with no matching case
     * falls to the default branch and calls exit, so a new job needs its own case.
     */
    private static final String[] JOBS = {"login", "accountCenter", "pay", "submitExtendData", "showFloatView",
            "hideFloatView", "authentication", "bindPhone", "logout", "exit"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (final String job : JOBS) {
            Button button = new Button(this);
            button.setText(job);
            // The lambda captures this iteration's job, so each button keeps its own string.
            button.setOnClickListener(v -> run(job));
            buttons.addView(button);
        }
        setContentView(buttons);
        // From here on the callback receives every result. onResult prints the flag codes listed
        // in SDKListener, and onAuthResult prints the user's id, name and session id.
        HbApi.getInstance().initSDK(this, savedInstanceState, new SDKCallBack() {
            @Override
            public void onResult(int flag, String msg) {
                print("onResult(" + flag + ", " + msg + ")");
            }

            @Override
            public void onAuthResult(SDKUser user, boolean isShowDialog) {
                print("onAuthResult(uid " + user.getUserID() + ", " + user.getUsername() + ", session "
                        + user.getSessionId() + ", " + isShowDialog + ")");
            }
        });
    }

    private static void print(String callback) {
        System.out.println("[game] " + callback);
    }

    private void run(String job) {
        HbApi api = HbApi.getInstance();
        switch (job) {
            case "login": api.login(this); break;
            case "accountCenter": api.accountCenter(this); break;
            // The parameters are rebuilt on every click, so each press sends a new order id.
            case "pay": api.pay(this, payParams()); break;
            case "submitExtendData": api.submitExtendData(this, roleData()); break;
            case "showFloatView": api.showFloatView(); break;
            case "hideFloatView": api.hideFloatView(); break;
            // authentication and bindPhone take only a success action, here a print.
            case "authentication": api.authentication(this, () -> print("authenticationSucceed")); break;
            case "bindPhone": api.bindPhone(this, () -> print("bindPhoneSucceed")); break;
            case "logout": api.logout(this); break;
            default: api.exit(this);
        }
    }

    /**
     * Fills the fields that ConnectSDK.sdkPay sends, except buyNum, which stays 0. Since price is
     * in cents, 600 means 6.00 for 60 coins. The order id is "game-" plus the current
     * milliseconds, so two presses within the same millisecond would share an id.
     */
    private static PayParams payParams() {
        PayParams p = new PayParams();
        p.setProductId("gem60");
        p.setProductName("60钻石");
        p.setPrice(600);
        p.setCoinNum(60);
        p.setOrderID("game-" + System.currentTimeMillis());
        p.setServerId("1");
        p.setServerName("一区");
        p.setRoleId("1001");
        p.setRoleName("勇者");
        p.setRoleLevel(10);
        return p;
    }

    /**
     * Uses dataType 3 and the same server and role as payParams. ConnectSDK.reportBe sends
     * dataType, the server id and the role's id, name and level; serverName is not among them, and
     * every unset field stays 0 or null.
     */
    private static UserExtraData roleData() {
        UserExtraData d = new UserExtraData();
        d.setDataType(3);
        d.setServerID("1");
        d.setServerName("一区");
        d.setRoleID("1001");
        d.setRoleName("勇者");
        d.setRoleLevel(10);
        return d;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This and each override below hand their framework callback to HbApi with the same
        // arguments.
        HbApi.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HbApi.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HbApi.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HbApi.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        HbApi.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HbApi.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HbApi.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HbApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HbApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        HbApi.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HbApi.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        HbApi.getInstance().onWindowFocusChanged(hasFocus);
    }
}
