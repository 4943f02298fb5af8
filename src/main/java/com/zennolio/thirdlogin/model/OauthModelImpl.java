/*
 * Exchanges a WeChat authorization code for tokens over HTTPS and reports the result through a
 * WXTokenCallback. getWXToken fills the URL template and starts a new thread that runs access, so
 * the callback fires on that background thread, not on the caller's. access sends a GET, reads the
 * body into a string, parses it as a WXResp, and chooses onSuccess or onFailure by whether errmsg
 * is present.
 */
package com.zennolio.thirdlogin.model;

import android.util.Log;

import com.zennolio.thirdlogin.pojo.WXResp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class OauthModelImpl implements OauthModel {
    // 拉取access_token时候的地址
    private String authorizationWXFormat = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    // 刷新access_token时候的地址
    private String refreshTokenWXFormat = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s";

    @Override
    public void getWXToken(final String appId, final String appKey, final String authRespCode, final WXTokenCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                access(String.format(authorizationWXFormat, appId, appKey, authRespCode), callback, authRespCode);
            }
        }).start();
    }

    @Override
    public void getWXToken(String appId, String userName, WXTokenCallback callback) {

    }

    private void access(String oauthUrl, WXTokenCallback callback, String authRespCode) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        boolean delivered = false;
        try {
            connection = (HttpURLConnection) new URL(oauthUrl).openConnection();
            connection.setDoOutput(false);
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            // A non-200 status is reported as a small JSON string, for example {"http_code":500},
            // and the body is not read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                callback.onFailure(new JSONObject().put("http_code", responseCode).toString());
                return;
            }
            final int ONE_K = 1024;
            // The limit is 10 * 1024 = 10240 bytes, and an unknown length reported as -1 passes. A
            // body at or over the limit is only logged, and neither callback runs.
            if (connection.getContentLength() >= 10 * ONE_K) {
                Log.e("OauthApi", "The data size of http response is more than 10m\n");
                return;
            }
            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // available() only sizes the builder's first buffer, and the loop still reads to the
            // end of the stream.
            StringBuilder respBuilder = new StringBuilder(inputStream.available());
            String line;
            while ((line = reader.readLine()) != null) {
                respBuilder.append(line).append("\n");
            }

            // JSONObject throws on a body that is not a JSON object, and the catch below turns
            // that into onFailure.
            WXResp resp = new WXResp(new JSONObject(respBuilder.toString()));
            // An error reply can arrive with status 200 and carry errcode and errmsg, so the
            // presence of errmsg decides failure, and the raw body is passed on.
            if (resp.getErrMsg() != null) {
                callback.onFailure(respBuilder.toString());
            } else {
                // 微信OpenId authRespCode accessToken refreshToken
                delivered = true;
                callback.onSuccess(resp.getOpenId(), authRespCode, resp.getAccessToken(), resp.getRefreshToken());
            }
        } catch (Throwable throwable) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            // Any throwable lands here, including JSON parse errors. One thrown by onSuccess
            // itself does not also trigger onFailure. getMessage() may be null.
            if (!delivered) {
                callback.onFailure(throwable.getMessage());
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
