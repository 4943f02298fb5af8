/*
 * Defines the events a reporter receives. Create, login, logout, resume, generic, interval and
 * order events must be implemented. Register success, register error and simulated pay do nothing
 * by default, so subclasses override only the ones they report.
 */
package com.zennolio.logreport.impl;

import android.content.Context;
import android.os.Bundle;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.gamesdk.net.model.LoginReturn;

import org.json.JSONObject;

/** A report sink that LogReportUtils feeds; the register and simulated-pay events are optional. */
public abstract class AbstractReporter {

    public abstract void onCreateReport(Context context, Bundle savedInstanceState);

    public abstract void onLoginReport(LoginReturn loginReturn);

    public abstract void onLogoutResult();

    public abstract void onResumeReport();

    public abstract void onReport(String action, JSONObject paramsJsObj);

    /**
     * When called through LogReportUtils, paramsJsObj is always null.
     */
    public abstract void onIntervalReport(String action, JSONObject paramsJsObj);

    public abstract void onOrderReport(XXPayParams xxPayParams);

    public void onRegisterSuccReport(LoginReturn loginReturn) {
    }

    public void onRegisterErrorReport(int ret, String msg) {
    }

    public void onSimulatePayReport(String deviceId, boolean isPay) {
    }
}
