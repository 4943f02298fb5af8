/*
 * Detects a display cutout from the activity's root window insets and reads the status bar height
 * from the system dimension resource.
 */
package com.zennolio.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏
 */
public class NotchUtils {

    public static boolean hasNotch(Context context) {
        // Cutout data needs API 28 and an Activity's window, so any other context, or an older
        // device, counts as having no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return false;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null before the decor view is attached, so calling this too early
        // returns false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension resource cannot be found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
