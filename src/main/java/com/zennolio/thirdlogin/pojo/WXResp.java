/*
 * Holds the fields of WeChat's OAuth token JSON reply, reads them once in the constructor and
 * exposes them through getters. A key missing from the reply leaves its string field null and
 * expiresIn 0. Callers therefore tell success from error by which fields are set, and the token
 * model checks errMsg.
 */
package com.zennolio.thirdlogin.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 微信登录服务器返回的json数据
 */
public class WXResp {
    // 接口调用凭证
    private String accessToken;
    // access_token 接口调用凭证超时时间，单位（秒）
    private int expiresIn;
    // 用户刷新access_token
    private String refreshToken;
    // 授权用户唯一标识
    private String openId;
    // 用户授权的作用域，使用逗号（,）分隔
    private String scope;
    // 当且仅当该网站应用已获得该用户的userinfo授权时，才会出现该字段。
    // 用户统一标识 针对一个微信开放平台帐号下的应用，同一用户的 unionid 是唯一的。
    private String unionId;
    // 错误码
    private String errCode;
    // 错误信息
    private String errMsg;

    /**
     * getInt throws JSONException if expires_in is present but not numeric. getString turns a
     * numeric value, such as errcode, into its text.
     */
    public WXResp(JSONObject data) throws JSONException {
        this.accessToken = getString(data, "access_token");
        this.expiresIn = getInt(data, "expires_in");
        this.refreshToken = getString(data, "refresh_token");
        this.openId = getString(data, "openid");
        this.scope = getString(data, "scope");
        this.unionId = getString(data, "unionid");
        this.errCode = getString(data, "errcode");
        this.errMsg = getString(data, "errmsg");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns null instead of throwing when the key is absent, which is how an error reply leaves
     * the token fields empty.
     */
    private String getString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getString(key);
        }
        return null;
    }

    /**
     * 0 marks an absent expires_in, so it cannot be told apart from a reply that sent 0.
     */
    private int getInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getInt(key);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "WXResp{" +
                "accessToken='" + accessToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", refreshToken='" + refreshToken + '\'' +
                ", openId='" + openId + '\'' +
                ", scope='" + scope + '\'' +
                ", unionId='" + unionId + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
