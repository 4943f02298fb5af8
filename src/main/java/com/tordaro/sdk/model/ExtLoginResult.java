/*
 * Gson model of the extLogin response: result code ret, server message msg, and the SDKUser in
 * info.
 */
package com.tordaro.sdk.model;

/**
 * 渠道登录换取SDK用户（extLogin）的返回
 */
public class ExtLoginResult {
    private int ret;
    private String msg;
    private SDKUser info;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public SDKUser getInfo() {
        return info;
    }
}
