/*
 * Gives LogReportAdapter empty bodies for init and for the register, login, order, pay and resume
 * reports. An instance therefore accepts each of these calls and reports nothing.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.content.Context;

import com.tordaro.PayParams;
import com.tordaro.logreport.LogReportAdapter;
import com.tordaro.sdk.model.LoginReturn;

public class LogReportSDK extends LogReportAdapter {
    /**
     * Each override below, like this one, leaves its body empty, so the contexts, params and
     * results passed in are ignored.
     */
    @Override
    public void initLogReport(Context mContext) {

    }

    /**
     * 注册页面展示log上报
     */
    @Override
    public void onRegisterReport(Activity mContext, String type) {

    }

    /**
     * 注册失败log 上报
     *
     * @param error
     */
    @Override
    public void onRegisterErrorReport(int error, String msg) {

    }

    /**
     * 登录log上报
     *
     * @param loginReturn
     */
    @Override
    public void onLoginReport(LoginReturn loginReturn) {

    }

    /**
     * 支付地址获取log 上报
     */
    @Override
    public void onGetOrderReport(PayParams payParams) {

    }

    /**
     * 支付时上报
     *
     * @param payParams
     * @param type
     */
    @Override
    public void onPayReport(PayParams payParams, String type, boolean isOpen) {

    }

    @Override
    public void onResumeReport(Activity activity) {

    }
}
