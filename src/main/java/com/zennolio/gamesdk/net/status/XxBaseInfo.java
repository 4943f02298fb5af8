/*
 * Global SDK state held in public static fields that any code can read or replace: app id, key,
 * channel, OAID, context, the current login reply, and layout flags. Apart from the logo field's
 * initial value, nothing in this class assigns them.
 */
package com.zennolio.gamesdk.net.status;

import android.content.Context;

import com.xx.sdk.BuildConfig;
import com.zennolio.gamesdk.net.model.LoginReturn;

/**
 * SDK 全局状态
 */
public class XxBaseInfo {
    public static String gAppId;
    public static String gAppKey;
    public static String gChannelId;
    public static String gOAId;
    public static Context gContext;
    public static LoginReturn gSessionObj;
    public static boolean isYsdk;
    public static int gFloatViewPosition;
    public static int screenOrientation;
    public static int gAgreementChecked;
    /** 皮肤标识：初始化时取 meta-data XINXIN_LOGO */
    public static String gXinxinLogo = BuildConfig.FLAVOR_NAME;
    public static String MIXED_SDK_URL;
}
