/*
 * Static helpers that read manifest meta-data through PluginFactory, the device's ANDROID_ID, and
 * the network state. getAgentId and getSiteId pass the meta-data value to
 * FileManagerUtils.getLocal as its fallback.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.tordaro.PluginFactory;

public class CommonUtils {

    /**
     * 渠道支持的方法，逗号分隔（meta-data TORDARO_CONTROLTYPE）
     */
    public static String getControlType(Activity activity) {
        return getStringFromMateData(activity, "TORDARO_CONTROLTYPE");
    }

    public static String getDeviceParams(Context context) {
        // Settings.Secure.ANDROID_ID for this device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 广告位：首次取meta-data TORDARO_AGENTID（默认"0"）并保存到本地，之后读本地
     */
    public static String getAgentId(Context context) {
        // The meta-data is read on every call, even when a local value exists, because it is
        // evaluated as an argument.
        return FileManagerUtils.getLocal(context, FileManagerUtils.AGENT_ID, getStringFromMateData(context, "TORDARO_AGENTID"));
    }

    /**
     * 渠道位：同getAgentId，meta-data TORDARO_SITEID
     */
    public static String getSiteId(Context context) {
        return FileManagerUtils.getLocal(context, FileManagerUtils.SITE_ID, getStringFromMateData(context, "TORDARO_SITEID"));
    }

    public static int getIntFromMateData(Context context, String key) {
        // A missing or non-int entry gives 0.
        return PluginFactory.getInstance().getMetaData(context).getInt(key, 0);
    }

    /**
     * 没有该项时返回""
     */
    public static String getStringFromMateData(Context context, String key) {
        Object value = PluginFactory.getInstance().getMetaData(context).get(key);
        // String.valueOf turns numeric meta-data into text: an int 123 becomes "123".
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean getBooleanFromMateData(Context context, String key) {
        // A missing or non-boolean entry gives false.
        return PluginFactory.getInstance().getMetaData(context).getBoolean(key, false);
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager or no active network both lead to false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
