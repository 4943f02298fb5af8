/*
 * Single hook that VerificationDialog calls after the slider reaches its maximum.
 */
package com.zennolio.verify.listener;

/**
 * 滑动验证通过后继续注册或登录
 */
public interface VerifyAfterListern {
    void onVerifySuccess();
}
