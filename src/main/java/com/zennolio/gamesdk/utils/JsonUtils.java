/*
 * Wraps one shared Gson instance that parses JSON into a given class and turns objects back into
 * JSON.
 */
package com.zennolio.gamesdk.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
