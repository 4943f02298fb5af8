/*
 * Static helpers for reading an assets .properties file and for checking the network.
 */
package com.tordaro;

import android.content.Context;

import com.tordaro.sdk.utils.CommonUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

    /**
     * 读assets下的properties文件；没有该文件时返回null
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetFileName) {
        try {
            InputStream in = context.getAssets().open(assetFileName);
            Properties props = new Properties();
            props.load(in);
            in.close();
            Map<String, String> map = new HashMap<>();
            // Only string keys are copied, into a new HashMap that the caller may change freely.
            for (String key : props.stringPropertyNames()) {
                map.put(key, props.getProperty(key));
            }
            return map;
        } catch (Exception e) {
            // A read or parse failure also returns null after printing the trace, so callers must
            // check for null.
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without calling CommonUtils.
        return context != null && CommonUtils.isNetWorkAvailable(context);
    }
}
