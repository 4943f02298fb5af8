/*
 * Singleton for connection-level choices: whether the SDK's own account system is in use, a flag
 * for the login box's first page, and a local logout.
 */
package com.zennolio.game.sdk.connect;

import android.app.Activity;

import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 渠道连接：是否自有账号体系、登录框起始页、本地登出
 */
public class XxConnectSDK {
    private static XxConnectSDK instance;
    /** "1"：登录框直接显示账号登录 */
    public String mLoginPlatformFlag = "0";

    public static XxConnectSDK getInstance() {
        if (instance == null) {
            instance = new XxConnectSDK();
        }
        return instance;
    }

    /**
     * 自有账号（非应用宝 YSDK 登录）
     */
    public boolean isXinxin() {
        return !XxBaseInfo.isYsdk;
    }

    /**
     * 服务器会话已失效（如注销账号）时的本地登出
     */
    public void sdkLogout(Activity activity) {
        // Reports CODE_LOGOUT_SUCCESS through XXSDK without contacting the server; the activity
        // argument is not read.
        XXSDK.getInstance().onResult(XXCode.CODE_LOGOUT_SUCCESS, "logout success");
    }
}
