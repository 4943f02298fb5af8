/*
 * Callbacks fired by SwiAccountLoadingPop for its two outcomes.
 */
package com.tordaro.sdk.dialog.callback;

public interface SwiAccountCallBack {
    /** 切换账号 */
    void swiAccount();

    /** 等待结束，自动登录 */
    void timeOutLogin();
}
