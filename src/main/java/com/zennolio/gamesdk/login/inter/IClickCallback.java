/*
 * One callback per target page; the caller chooses which page to open.
 */
package com.zennolio.gamesdk.login.inter;

/**
 * 登录框内切换注册、手机登录、账号登录页
 */
public interface IClickCallback {

    void onClickRegister();

    void onClickPhoneLogin();

    void onClickAcountLogin();
}
