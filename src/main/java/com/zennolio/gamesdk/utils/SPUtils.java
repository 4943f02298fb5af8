/*
 * Reads and writes one private preferences file. Booleans are stored as booleans and every other
 * value as its string form. Reads follow the same split: get treats any non-Boolean default as a
 * String, and getObj parses a stored JSON string into the given class.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SPUtils {
    private static final String FILE_NAME = "xinxin_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers become strings here, so 5 is stored as "5" and must be read back as a
            // string. A null value is stored as "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultObject);
        }
        // The default must be a String or null here, because it is cast to String before the
        // lookup.
        return sp(context).getString(key, (String) defaultObject);
    }

    /**
     * 以 JSON 保存的对象
     */
    public static Object getObj(Context context, String key, Object defaultObject, Class<?> clazz) {
        String json = sp(context).getString(key, null);
        // The default comes back only when the key is missing. A stored value is always parsed
        // with clazz, even if it was written as a plain string.
        return json == null ? defaultObject : JsonUtils.fromJson(json, clazz);
    }
}
