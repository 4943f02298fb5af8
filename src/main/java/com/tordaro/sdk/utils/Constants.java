/*
 * Two permission lists held as manifest permission strings; both fields are public static and not
 * final, so any code can replace them.
 */
package com.tordaro.sdk.utils;

import android.Manifest;

public class Constants {
    /** 游戏运行需要的权限 */
    public static String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** 保存账号需要的存储权限 */
    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
