/*
 * Wraps android.util.Log behind an on/off switch with a default tag. Output is on until init runs;
 * init then leaves it on only when the app has FLAG_DEBUGGABLE.
 */
package com.tordaro.sdk.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * SDK日志，tag为"tordaro"；init后只在可调试的包里输出
 */
public class Log {
    private static final String TAG = "tordaro";
    /**
     * True before init, so messages logged before init still print.
     */
    private static boolean enable = true;

    public static void init(Context context) {
        enable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enable) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enable) {
            android.util.Log.e(tag, msg);
        }
    }
}
