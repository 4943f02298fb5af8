/*
 * isSupportMethod answers false for every name, so callers treat every method as unsupported until
 * a subclass overrides it. Each other method is an empty body, so a call does nothing unless
 * overridden.
 */
package com.tordaro;

/**
 * 用户插件的基类：默认什么都不做，渠道插件只重写需要的方法
 */
public abstract class UserAdapter implements UserInterface {

    @Override
    public void exit() {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String customParams) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void postGiftCode(String giftCode) {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void startGameCenter(String authKey) {
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
    }

    @Override
    public void switchLogin() {
    }
}
