/*
 * Compares the device manufacturer with one fixed maker name, ignoring case.
 */
package com.zennolio.gamesdk.utils;

import android.os.Build;

public class Rom {

    public static boolean isOnePlus() {
        return "OnePlus".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
