/*
 * Splits failed replies further before Callback's own handling. The two extra hooks only log or do
 * nothing unless overridden.
 */
package com.zennolio.gamesdk.net.http;

import com.google.gson.JsonObject;
import com.zennolio.gamesdk.utils.LogUtil;

/**
 * 在 Callback 之上区分两种失败：带防沉迷字段(is_sm_pop)的回 onErrorBySm，
 * 需要弹窗提示(tip == 1)的回 onFailWithTip
 */
public abstract class CallBackAdapter<T> extends Callback<T> {

    public CallBackAdapter(Class<T> clazz) {
        super(clazz);
    }

    public void onErrorBySm(T t) {
    }

    public void onFailWithTip(int code, String msg) {
        LogUtil.e("onFailWithTip " + code + ": " + msg);
    }

    @Override
    void onResult(int ret, String msg, JsonObject json) {
        // These checks run in order and only when ret is not 1: first is_sm_pop, whose reply is
        // parsed into T, then tip 1. Anything else falls through, including network failures with
        // an empty object.
        if (ret != 1 && json.has("is_sm_pop")) {
            onErrorBySm(parse(json));
        } else if (ret != 1 && json.has("tip") && json.get("tip").getAsInt() == 1) {
            onFailWithTip(ret, msg);
        } else {
            super.onResult(ret, msg, json);
        }
    }
}
