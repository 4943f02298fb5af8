/*
 * Looks up resource ids by type and name in the app's own package, and reads saved strings through
 * SPUtils; the one-context overload needs ContextHolder.init to have run.
 */
package com.tordaro.sdk.utils;

import android.content.Context;

/**
 * 按名称查找资源id；保存的账号信息按key读取
 */
public class RUtils {

    public static int addRInfo(String type, String name) {
        return addRInfo(ContextHolder.getContext(), type, name);
    }

    public static int addRInfo(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource matches.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 读取保存的字符串，没有时返回""
     */
    public static String getStringKeyForValue(Context context, String key) {
        return (String) SPUtils.get(context, key, "");
    }
}
