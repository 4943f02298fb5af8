/*
 * Implemented by the game; XXSDK calls it with init, login, logout, exit and pay results, using
 * codes from XXCode.
 */
package com.zennolio.game.sdk;

import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.net.model.ExtensionBean;

/**
 * 游戏接收 SDK 结果的回调
 */
public interface XxSDKCallBack {

    void onInitResult(int code);

    void onLoginResult(XxUser xxUser);

    void onExtension(ExtensionBean extensionBean);

    void onLogoutResult(int code);

    void onExitResult(boolean isExit);

    void onPayResult(int resultCode);
}
