/*
 * Checks whether the app holds each permission listed in Constants and builds a prompt naming the
 * missing ones. The two check methods stop at the first permission not granted.
 * getNeedPermissionMsg walks the whole list again and turns each missing permission into a label
 * through selectPermissionMsg.
 */
package com.tordaro.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckNeedPermissionStateUtils {

    /**
     * Returns true as soon as any entry in Constants.PERMISSIONS is not granted. It returns false
     * only when every entry is granted, which includes an empty array.
     */
    public static boolean checkNeedPermissionState(Activity activity) {

        for( int i = 0; i < Constants.PERMISSIONS.length; i++) {
            int result = ContextCompat.checkSelfPermission(activity, Constants.PERMISSIONS[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same early-exit scan over Constants.STORAGE_PERMISSIONS, but it takes a plain Context so it
     * can run without an Activity.
     */
    public static boolean checkNeedStoragePermissionState(Context context) {

        for( int i = 0; i < Constants.STORAGE_PERMISSIONS.length; i++) {
            int result = ContextCompat.checkSelfPermission(context, Constants.STORAGE_PERMISSIONS[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static String getNeedPermissionMsg(Activity activity) {
        String msg = "当前游戏缺少以下必要权限:";

        for( int i = 0; i < Constants.PERMISSIONS.length; i++) {
            int result = ContextCompat.checkSelfPermission(activity, Constants.PERMISSIONS[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Each missing permission adds one line. A permission that selectPermissionMsg
                // does not know adds an empty line.
                msg += "\n" + selectPermissionMsg(Constants.PERMISSIONS[i]);
            }
        }

        msg += "\n请您允许所需要的权限才能正常游戏，请点击【确定】按钮进行权限授权";

        return msg;
    }

    public static String selectPermissionMsg(String permission) {
        String msg = "";
        // Permissions outside these five cases fall through and return the empty string.
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                msg = "获取手机信息权限";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                msg = "读取储存卡权限";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                msg = "写入储存卡权限";
                break;
            case Manifest.permission.SEND_SMS:
                msg = "发送手机短信权限";
                break;
            case Manifest.permission.READ_SMS:
                msg = "读取手机短信权限";
                break;
        }
        return msg;
    }
}
