/*
 * Carries the open id and access token of a finished authorisation. Only the four-argument
 * constructor sets the response code; otherwise it stays null.
 */
package com.zennolio.thirdlogin.pojo;

/** What a WeChat or QQ authorisation hands to OauthAPICallback. */
public class AuthRespBean {
    private String openId;
    private String accessToken;
    private String wxRespCode;

    public AuthRespBean(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public AuthRespBean(String openId, String accessToken, String refreshToken, String wxRespCode) {
        // Delegates to the two-argument constructor, so both paths set the id and token the same
        // way.
        this(openId, accessToken);
        this.wxRespCode = wxRespCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getWxRespCode() {
        return wxRespCode;
    }
}
