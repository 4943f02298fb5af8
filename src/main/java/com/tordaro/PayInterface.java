/*
 * A payment plugin: reports which named methods it supports and starts a payment.
 */
package com.tordaro;

/**
 * 支付插件
 */
public interface PayInterface {
    boolean isSupportMethod(String methodName);

    void pay(PayParams params);
}
