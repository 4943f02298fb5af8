/*
 * Static, mutable, unsynchronized state that the whole SDK shares.
 */
package com.tordaro.sdk.net.status;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.tordaro.sdk.model.LoginReturn;

/**
 * 全局状态：应用参数、当前Activity与登录会话
 */
public class BaseInfo {
    public static Context gContext;
    public static String gAppId;
    public static String gAppKey;
    public static String gChannelId;
    public static String gWXAppId;
    public static String gQQAppId;
    /**
     * Set by LoginDialog only after a login response that carries info.
     */
    public static LoginReturn gSessionObj;
    /**
     * Read by FloatView.showFloatView; false keeps the ball from appearing.
     */
    public static boolean isShowFloatView = true;
    public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
}
