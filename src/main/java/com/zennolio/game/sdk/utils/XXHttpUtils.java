/*
 * Reads values from the application's manifest meta-data. A missing package, or a manifest with no
 * meta-data, gives an empty Bundle, so lookups return false or 0.
 */
package com.zennolio.game.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中的 meta-data
 */
public class XXHttpUtils {

    private static Bundle metaData(Context context) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return bundle == null ? new Bundle() : bundle;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static boolean getBooleanFromMateData(Context context, String key) {
        // getBoolean also returns false when the key holds a value that is not a boolean.
        return metaData(context).getBoolean(key, false);
    }

    public static int getIntFromMateData(Context context, String key) {
        return metaData(context).getInt(key, 0);
    }
}
