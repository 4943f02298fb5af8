/*
 * Reads promotion ids from the app's manifest meta-data and checks network connectivity.
 */
package com.zennolio.gamesdk.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * 推广渠道参数（meta-data XINXIN_AGENTID / XINXIN_SITEID）与网络状态
 */
public class CommonFunctionUtils {

    /**
     * Returns an empty string when the app has no meta-data, the key is missing or the package
     * lookup fails. Any other value is converted to text.
     */
    private static String getMetaString(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || meta.get(key) == null ? "" : String.valueOf(meta.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAgentId(Context context) {
        return getMetaString(context, "XINXIN_AGENTID");
    }

    public static String getSiteId(Context context) {
        return getMetaString(context, "XINXIN_SITEID");
    }

    public static boolean isNetWorkAvailable(Context context) {
        // With no active network this returns false, so offline reads as unavailable.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
