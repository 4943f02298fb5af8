/*
 * Immutable holder of init parameters, built in XxAPI.initSDK and passed to ControlCenter.
 */
package com.zennolio.gamesdk.base;

import android.content.Context;

/**
 * 初始化参数
 */
public class XxAppInfo {
    private final String appId;
    private final String appKey;
    /**
     * Holds the Activity passed to initSDK, so that activity stays referenced as long as this
     * object lives.
     */
    private final Context ctx;
    private final String channelId;
    private final boolean ysdk;
    /**
     * initSDK always passes a fixed value here.
     */
    private final int floatViewPosition;

    public XxAppInfo(String appId, String appKey, Context ctx, String channelId, boolean ysdk, int floatViewPosition) {
        this.appId = appId;
        this.appKey = appKey;
        this.ctx = ctx;
        this.channelId = channelId;
        this.ysdk = ysdk;
        this.floatViewPosition = floatViewPosition;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Context getCtx() {
        return ctx;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isYsdk() {
        return ysdk;
    }

    public int getFloatViewPosition() {
        return floatViewPosition;
    }
}
