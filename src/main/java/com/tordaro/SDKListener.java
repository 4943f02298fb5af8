/*
 * The game's two result channels: a numeric flag with a message, and a logged-in user.
 */
package com.tordaro;

import com.tordaro.sdk.model.SDKUser;

/**
 * SDK通知游戏：onResult（1初始化成功，2初始化失败，8注销，10支付成功，11支付失败，33支付取消，34退出）与登录结果
 */
public interface SDKListener {
    void onResult(int flag, String msg);

    void onAuthResult(SDKUser user, boolean isShowDialog);
}
