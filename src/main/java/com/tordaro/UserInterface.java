/*
 * The user-side plugin contract: login variants, logout, exit, account and game centers, gift
 * codes, role reports, and a support check by method name.
 */
package com.tordaro;

/**
 * 用户插件
 */
public interface UserInterface {
    void exit();

    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customParams);

    void logout();

    void postGiftCode(String giftCode);

    void showAccountCenter();

    void startGameCenter(String authKey);

    void submitExtraData(UserExtraData extraData);

    void switchLogin();
}
