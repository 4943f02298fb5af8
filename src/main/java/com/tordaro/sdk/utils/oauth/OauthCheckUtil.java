/*
 * Starts WeChat or QQ authorization through OauthApi and turns the result into an OauthResp for
 * LoginControl.ThirdLogin, using the current HbSdk activity. Each login method initializes
 * OauthApi with the app id it receives plus the stored id for the other platform. Both share one
 * callback, which asks OauthApi which login type finished to build the matching response.
 */
package com.tordaro.sdk.utils.oauth;

import com.tordaro.HbSdk;
import com.tordaro.OauthResp;
import com.tordaro.sdk.LoginControl;
import com.tordaro.sdk.net.status.BaseInfo;
import com.zennolio.thirdlogin.OauthAPICallback;
import com.zennolio.thirdlogin.OauthApi;
import com.zennolio.thirdlogin.pojo.AuthRespBean;

/**
 * 微信/QQ 授权登录（经 OauthApi），授权结果交给 LoginControl.ThirdLogin：
 * QQ 交 openid，微信交授权码（wxRespCode）
 */
public class OauthCheckUtil {
    private static OauthCheckUtil mInstance;

    public static OauthCheckUtil getInstance() {
        if (mInstance == null) {
            mInstance = new OauthCheckUtil();
        }
        return mInstance;
    }

    private final OauthAPICallback callback = new OauthAPICallback() {
        @Override
        public void onOauthCallback(AuthRespBean resp) {
            int type = OauthApi.getInstance().getLoginType();
            // QQ results carry the openid and the access token; any other type goes to the second
            // constructor with the response code and the access token.
            LoginControl.getInstance().ThirdLogin(HbSdk.getInstance().getActivity(), type == OauthApi.RenderOauth.QQ
                    ? new OauthResp(resp.getOpenId(), resp.getAccessToken(), type)
                    : new OauthResp(null, resp.getWxRespCode(), resp.getAccessToken(), null, type));
        }
    };

    public void loginWithWXByRespCode(String wxAppId) {
        OauthApi.initialize(HbSdk.getInstance().getActivity(), wxAppId, BaseInfo.gQQAppId);
        OauthApi.getInstance().loginWithWXByRespCode(callback);
    }

    public void loginWithQQ(String qqAppId) {
        OauthApi.initialize(HbSdk.getInstance().getActivity(), BaseInfo.gWXAppId, qqAppId);
        OauthApi.getInstance().loginWithQQ(callback);
    }
}
