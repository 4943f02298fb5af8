/*
 * Single callback fired after a password change succeeds.
 */
package com.tordaro.sdk.dialog.callback;

public interface ChangePsdCallBack {
    void changePsdSucceed();
}
