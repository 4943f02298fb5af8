/*
 * Opens the web activity on a page address with two query parameters added: the method name, and a
 * force flag of 1 or 0.
 */
package com.zennolio.skin.redpacket.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;

/**
 * 融合SDK网页：url 加上方法名（绑定手机、客服中心、实名认证，空为用户中心）
 */
public class XxWebActivity_redpacket extends XxCommonWebActivity {

    public static void startAct(Context context, String url, String method) {
        startAct(context, url, method, false);
    }

    /**
     * @param isForce 强制绑定或实名，由网页决定能否跳过
     */
    public static void startAct(Context context, String url, String method, boolean isForce) {
        // Parameters are appended after any the address already has. For example, page?a=1 with
        // bindPhone and force true becomes page?a=1&method=bindPhone&force=1.
        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("method", method)
                .appendQueryParameter("force", isForce ? "1" : "0").build();
        context.startActivity(new Intent(context, XxWebActivity_redpacket.class).putExtra("url", uri.toString()));
    }
}
