/*
 * Declares two WX token lookups, one by auth code with app key and one by user name, both
 * answering through WXTokenCallback.
 */
package com.zennolio.thirdlogin.model;

public interface OauthModel {
    void getWXToken(String appId, String appKey, String authRespCode, WXTokenCallback callback);

    void getWXToken(String appId, String userName, WXTokenCallback callback);

    interface WXTokenCallback {
        void onSuccess(String openId, String wxRespCode, String access_token, String refresh_token);

        void onFailure(String errMsg);
    }
}
