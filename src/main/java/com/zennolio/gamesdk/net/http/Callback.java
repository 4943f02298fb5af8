/*
 * Base for request callbacks. XxHttpUtils calls onResult on the main thread, which parses the
 * reply or passes the error on.
 */
package com.zennolio.gamesdk.net.http;

import com.google.gson.JsonObject;
import com.zennolio.gamesdk.utils.JsonUtils;

/**
 * 请求回调：ret == 1 解析为 T 交给 onNext，否则 onError(ret, msg)
 */
public abstract class Callback<T> {
    private final Class<T> clazz;

    public Callback(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected abstract void onNext(T t);

    protected abstract void onError(int ret, String msg);

    T parse(JsonObject json) {
        // The whole reply object, ret and msg included, is converted to the target class.
        return JsonUtils.fromJson(json.toString(), clazz);
    }

    void onResult(int ret, String msg, JsonObject json) {
        if (ret == 1) {
            onNext(parse(json));
        } else {
            onError(ret, msg);
        }
    }
}
