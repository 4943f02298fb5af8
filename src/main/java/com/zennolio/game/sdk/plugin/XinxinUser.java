/*
 * Singleton whose logout only reports CODE_LOGOUT_SUCCESS through XXSDK, which destroys the float
 * view and tells the game.
 */
package com.zennolio.game.sdk.plugin;

import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.XXSDK;

/**
 * 非自有账号体系的用户插件
 */
public class XinxinUser {
    private static XinxinUser instance;

    public static XinxinUser getInstance() {
        if (instance == null) {
            instance = new XinxinUser();
        }
        return instance;
    }

    public void logout() {
        XXSDK.getInstance().onResult(XXCode.CODE_LOGOUT_SUCCESS, "logout success");
    }
}
