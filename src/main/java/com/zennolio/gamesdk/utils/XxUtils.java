/*
 * Looks up resource ids by type and name in the host app's package, and provides helpers for
 * screen size, full-screen detection and dp-to-px conversion.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zennolio.game.sdk.XXSDK;

/**
 * 按名称取资源 id 与屏幕工具
 */
public class XxUtils {

    public static int addRInfo(String type, String name) {
        // Uses the SDK's application as the context, so getApplication must already return one.
        return addRInfo(XXSDK.getInstance().getApplication(), type, name);
    }

    public static int addRInfo(Context context, String type, String name) {
        // Returns 0 when no resource matches, and callers receive 0 as an invalid id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 全面屏：屏幕长边与短边之比不小于 1.97
     */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        float max = Math.max(dm.widthPixels, dm.heightPixels);
        float min = Math.min(dm.widthPixels, dm.heightPixels);
        // A 1080x2340 screen gives 2340/1080 ≈ 2.17, so it counts; 1080x1920 gives about 1.78, so
        // it does not. The min > 0 check avoids dividing by zero.
        return min > 0 && max / min >= 1.97f;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 is 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
