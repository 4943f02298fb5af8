/*
 * Abstract contract a reporting backend fills in, with one hook for each account, order and
 * lifecycle moment the SDK reports. LogReportUtils forwards to a LogReportSDK instance of it, and
 * implementations decide what is sent.
 */
package com.tordaro.logreport;

import android.app.Activity;
import android.content.Context;

import com.tordaro.PayParams;
import com.tordaro.sdk.model.LoginReturn;

/**
 * 一种日志上报的实现，由LogReportUtils调用
 */
public abstract class LogReportAdapter {

    public abstract void initLogReport(Context mContext);

    public abstract void onRegisterReport(Activity mContext, String type);

    public abstract void onRegisterErrorReport(int error, String msg);

    public abstract void onLoginReport(LoginReturn loginReturn);

    public abstract void onGetOrderReport(PayParams payParams);

    public abstract void onPayReport(PayParams payParams, String type, boolean isOpen);

    public abstract void onResumeReport(Activity activity);
}
