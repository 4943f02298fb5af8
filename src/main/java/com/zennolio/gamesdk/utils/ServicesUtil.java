/*
 * Sends a logout request to the base URL with the current user's token and id, shows a progress
 * dialog while it runs, and passes the outcome to the callback.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.callback.UnLoginServiceCallback;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;

public class ServicesUtil {

    /**
     * 服务器登出当前会话
     */
    public static void unLogin(Context context, final UnLoginServiceCallback callback) {
        // The token and user id are read when the request is built, so a user must still be set at
        // that point.
        XxHttpUtils.getInstance().postBASE_URL().addDo("logout")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("uid", XXSDK.getInstance().getUser().getUserID())
                .isShowprogressDia(true, context, "正在退出...")
                .build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onNext(BaseData baseData) {
                // Fires for any successful reply, and the BaseData body is ignored.
                callback.onNext();
            }

            @Override
            protected void onError(int ret, String msg) {
                // Passes the server's error code and message through unchanged, so the caller
                // decides how to show them.
                callback.onError(ret, msg);
            }
        });
    }
}
