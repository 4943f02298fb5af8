/*
 * One method per payment outcome, each taking the numeric status and two text fields from the
 * result.
 */
package com.tordaro.alipay;

/**
 * 支付宝支付结果；errorCode为支付宝的resultStatus
 */
public interface AlipayResultCallBack {
    void paySuccess(int errorCode, String result, String result1);

    void payFail(int errorCode, String result, String resultinfo);

    void payCancel(int errorCode, String result, String resultInfo);
}
