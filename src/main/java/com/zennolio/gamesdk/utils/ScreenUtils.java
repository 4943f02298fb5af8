/*
 * Returns the orientation constant of the current configuration, which changes as the device
 * rotates.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Configuration.ORIENTATION_PORTRAIT(1) / ORIENTATION_LANDSCAPE(2)
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
