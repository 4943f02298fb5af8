/*
 * Implementers receive one of two calls: one for switching account, one for a timed-out login.
 */
package com.zennolio.gamesdk.dialog.callback;

/**
 * 自动登录提示框：切换账号 / 倒计时结束自动登录
 */
public interface SwiAccountCallBack {

    void swiAccount();

    void timeOutLogin();
}
