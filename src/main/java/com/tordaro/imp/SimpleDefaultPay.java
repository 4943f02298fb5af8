/*
 * Fallback PayInterface that answers false to every method query and turns any pay request into an
 * error log naming the product, with no payment made.
 */
package com.tordaro.imp;

import com.tordaro.PayInterface;
import com.tordaro.PayParams;
import com.tordaro.sdk.log.Log;

/**
 * 没有渠道支付插件时使用：不支持支付
 */
public class SimpleDefaultPay implements PayInterface {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void pay(PayParams params) {
        // params must be non-null, because its product name is read for the log line.
        Log.e("no pay plugin, pay ignored: " + params.getProductName());
    }
}
