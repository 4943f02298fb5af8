/*
 * Holds the one user backend for the app. init(activity) asks PluginFactory for plugin type 1,
 * passing the activity, and uses SimpleDefaultUser when nothing comes back. Every other method
 * forwards a single call to that backend. Until init has run, they return without doing anything,
 * and isSupport returns false.
 */
package com.tordaro.plugin;

import android.app.Activity;

import com.tordaro.PluginFactory;
import com.tordaro.UserExtraData;
import com.tordaro.UserInterface;
import com.tordaro.imp.SimpleDefaultUser;
import com.tordaro.sdk.log.Log;

public class UserPlugin {

    private static UserPlugin instance;

    private UserInterface userInterface;

    private UserPlugin() {

    }

    /**
     * The instance is created lazily on the first call and reused after that, so the backend
     * chosen by init is shared by every caller.
     */
    public static UserPlugin getInstance() {
        if (instance == null) {
            instance = new UserPlugin();
        }
        return instance;
    }


    public void exit() {
        if (userInterface == null)
            return;
        userInterface.exit();
    }

    public void init(final Activity activity) {
        // 1: user plugin type
        userInterface = (UserInterface) PluginFactory.getInstance().initPlugin(1, activity);
        // A null result from the factory is replaced here. After init, the null checks in the
        // other methods only matter for calls made before init.
        if (userInterface == null) {
            userInterface = new SimpleDefaultUser();
        }

    }

    public boolean isSupport(String method) {
        if (userInterface == null)
            return false;
        return userInterface.isSupportMethod(method);
    }

    public void login() {
        if (userInterface == null)
            return;
        Log.i("t login now");
        userInterface.login();
    }

    public void login(String customParams) {
        if (userInterface == null)
            return;
        userInterface.loginCustom(customParams);
    }

    public void logout() {
        if (userInterface == null)
            return;
        userInterface.logout();
    }

    public void postGiftCode(String giftCode) {
        if (userInterface == null)
            return;
        userInterface.postGiftCode(giftCode);
    }

    public void showAccountCenter() {
        if (userInterface == null)
            return;
        userInterface.showAccountCenter();
    }

    public void startGameCenter(String authKey) {
        if (userInterface == null)
            return;
        userInterface.startGameCenter(authKey);
    }

    public void submitExtraData(final UserExtraData data) {
        if (userInterface == null)
            return;
        userInterface.submitExtraData(data);
    }

    public void switchLogin() {
        if (userInterface == null)
            return;
        userInterface.switchLogin();
    }
}
