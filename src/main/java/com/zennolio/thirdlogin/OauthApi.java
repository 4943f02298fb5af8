/*
 * Declares the third-party login API for the WeChat and QQ flows and keeps one process-wide
 * instance of it. initialize builds an OauthApiImpl and stores it in a static field, replacing any
 * earlier one. getInstance returns that field, so it gives null until initialize has run.
 */
package com.zennolio.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennolio.thirdlogin.pojo.AuthRespBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class OauthApi {
    private static OauthApi oauthApi;

    /**
     * Marks int values that must be one of the login type constants below. CLASS retention keeps
     * the annotation out of runtime reflection.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface RenderOauth {
        int WX = 0x100;
        int WX2 = 0x101;
        int QQ = 0x102;
    }

    @RenderOauth
    public abstract int getLoginType();

    public abstract void setLoginType(@RenderOauth int loginType);

    public abstract String getWXAppId();

    public abstract String getWXAppKey();

    public abstract String getQQAppId();

    public abstract void loginWithWXByRespCode(OauthAPICallback oauthAPICallback);

    public abstract void sendReqToWx(Activity activity,OauthAPICallback reqToWxListern);

    public abstract void onWXResp(Bundle bundle, AuthRespBean oauthResp);

    public abstract void loginWithQQ(OauthAPICallback oauthAPICallback);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    protected OauthApi() {
    }

    public static void initialize(Activity context,String wxAppId,String qqAppId) {
        oauthApi = new OauthApiImpl(context,wxAppId,qqAppId);
    }

    public static OauthApi getInstance() {
        return oauthApi;
    }

    public abstract OauthAPICallback oauthCallback();
}
