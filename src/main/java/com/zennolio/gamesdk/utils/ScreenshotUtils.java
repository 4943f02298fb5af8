/*
 * Saves a bitmap to the gallery through MediaStore under a title with a timestamp, and logs the
 * URI it returns, which is null if the insert fails.
 */
package com.zennolio.gamesdk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 把注册后的账号密码截图存入相册
 */
public class ScreenshotUtils {

    public static void saveImageToGallery(Activity activity, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "xinxin_account_" + System.currentTimeMillis(), "账号信息");
        LogUtil.i("saveImageToGallery: " + uri);
    }
}
