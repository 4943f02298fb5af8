package com.tordaro.sdk.model;

/**
 * 只有ret/msg的返回
 */
public class GetVerificationCodeResult {
}
