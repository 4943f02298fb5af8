/*
 * Logs info messages under one fixed tag, and drops them unless the shared debug switch is on.
 */
package com.zennolio.reportbus.util;

import android.util.Log;

public final class Logger {
    /**
     * Volatile, so a switch flipped on one thread is seen by logging on any other thread.
     */
    private static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void i(String msg) {
        if (debug) {
            Log.i("ReportBus", msg);
        }
    }
}
