/*
 * Holds one static Context, set by init, so helpers without a Context can reach one; it stays null
 * until init runs.
 */
package com.tordaro.sdk.utils;

import android.content.Context;

/**
 * 保存Application，供无Context的工具方法使用
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
