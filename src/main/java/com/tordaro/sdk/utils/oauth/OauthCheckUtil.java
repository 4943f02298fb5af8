package com.tordaro.sdk.utils.oauth;

import com.tordaro.sdk.log.Log;

/**
 * 微信/QQ 授权登录。占位：授权登录尚未接入，调用只记录日志
 */
public class OauthCheckUtil {
    private static OauthCheckUtil mInstance;

    public static OauthCheckUtil getInstance() {
        if (mInstance == null) {
            mInstance = new OauthCheckUtil();
        }
        return mInstance;
    }

    public void loginWithWXByRespCode(String wxAppId) {
        Log.i("wechat login not joined yet, appid " + wxAppId);
    }

    public void loginWithQQ(String qqAppId) {
        Log.i("qq login not joined yet, appid " + qqAppId);
    }
}
