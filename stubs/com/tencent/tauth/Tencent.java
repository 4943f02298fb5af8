// Stand-in for the QQ Connect SDK's entry (com.tencent.tauth.Tencent), which no registry serves.
// QQ's sign-in service is not rebuilt: login() asks the QQ app for authorisation with request
// code 11101, as the real SDK does, and onActivityResultData() turns the QQ app's reply
// (extras "openid", "access_token", or "error_code"/"error_msg") into the listener's callbacks.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "com.tencent.qq.action.LOGIN";

    private static String sessionOpenId;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Here every call builds a new instance and the context is ignored, unlike the real SDK, which
     * keeps one shared instance. Only the session open id is static, so logout on any instance
     * clears it.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return sessionOpenId != null;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("appid", appId).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void logout(Context context) {
        sessionOpenId = null;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        if (data.hasExtra("error_code")) {
            listener.onError(new UiError(data.getIntExtra("error_code", -1), data.getStringExtra("error_msg"), null));
            return true;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", data.getStringExtra("openid"));
            response.put("access_token", data.getStringExtra("access_token"));
            sessionOpenId = data.getStringExtra("openid");
            listener.onComplete(response);
        } catch (Exception e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return true;
    }
}
