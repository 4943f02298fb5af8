/*
 * Single hook through which a finished authorisation delivers its AuthRespBean.
 */
package com.zennolio.thirdlogin;

import com.zennolio.thirdlogin.pojo.AuthRespBean;

public interface OauthAPICallback {
    void onOauthCallback(AuthRespBean oauthResp);
}
