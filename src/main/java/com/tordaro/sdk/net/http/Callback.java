/*
 * Parses each response twice with Gson: into Envelope for ret and msg, and into the caller's
 * class. Success needs both ret 1 and a non-null parsed result. Any other outcome calls
 * onErrorJavaBean (only if the result parsed), then onErrorData with the URL and raw JSON, then
 * onError with a null status.
 */
package com.tordaro.sdk.net.http;

import com.google.gson.Gson;

/**
 * 请求结果回调：服务器返回ret为1时onNext，否则（含网络、解析失败）onErrorData后onError
 */
public abstract class Callback<T> {
    private final Class<T> clazz;

    public Callback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * status：请求标识，没有时为null
     */
    protected abstract void onError(int code, String msg, String status);

    /**
     * status：请求地址，data：服务器原始返回（网络失败时为null）
     */
    public abstract void onErrorData(int code, String msg, String status, String data);

    protected abstract void onNext(T result);

    /**
     * ret不为1但返回能解析成T时先调用
     */
    protected void onErrorJavaBean(T result) {
    }

    /**
     * 在主线程由HttpUtils调用；json为null表示网络失败
     */
    public void onResponse(String url, String json) {
        // Starts with ret -1, so a network failure (null json) reports code -1.
        Envelope envelope = new Envelope();
        T result = null;
        if (json == null) {
            envelope.msg = "网络连接失败，请检查网络";
        } else {
            try {
                Gson gson = new Gson();
                // Gson keeps the field initializer when the key is absent, so JSON without ret
                // ends as -1 and is an error.
                envelope = gson.fromJson(json, Envelope.class);
                result = gson.fromJson(json, clazz);
            } catch (Exception e) {
                // An exception from either parse gives ret -2, which can never equal 1, so onNext
                // is skipped.
                envelope.ret = -2;
                envelope.msg = "数据解析失败";
            }
        }
        // Example: {"ret":0,"msg":"x"} parses into a non-null result but ret is 0, so
        // onErrorJavaBean runs and then both error methods get 0 and "x".
        if (envelope.ret == 1 && result != null) {
            onNext(result);
            return;
        }
        if (result != null) {
            onErrorJavaBean(result);
        }
        onErrorData(envelope.ret, envelope.msg, url, json);
        onError(envelope.ret, envelope.msg, null);
    }

    private static class Envelope {
        int ret = -1;
        String msg;
    }
}
