/*
 * Mutable holder for the WX app id and key and the QQ app id; every field starts null.
 */
package com.zennolio.thirdlogin.pojo;

public class OauthConfig {
    private String wxAppId;
    private String wxAppKey;
    private String qqAppId;

    public String getWXAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWXAppKey() {
        return wxAppKey;
    }

    public String getQQAppId() {
        return qqAppId;
    }

    public void setQQAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }
}
