/*
 * Lazily created singleton that forwards init, login and retention reports to one fixed
 * LogReportSDK adapter. The remaining report calls only write log lines and never reach the
 * adapter.
 */
package com.tordaro.logreport;

import android.app.Activity;
import android.content.Context;

import com.tordaro.UserExtraData;
import com.tordaro.sdk.LogReportSDK;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.LoginReturn;

/**
 * 日志上报入口：转给使用中的LogReportAdapter（LogReportSDK），没有对应方法的只记日志
 */
public class LogReportUtils {
    private static LogReportUtils instance;
    /**
     * The backend is chosen at construction and never replaced, so every forwarded report goes to
     * this one LogReportSDK.
     */
    private final LogReportAdapter adapter = new LogReportSDK();

    public static LogReportUtils getDefault() {
        // Created on the first call and then reused for as long as the class stays loaded.
        if (instance == null) {
            instance = new LogReportUtils();
        }
        return instance;
    }

    public void initLogReport(Context context) {
        adapter.initLogReport(context);
    }

    public void onLoginReport(LoginReturn loginReturn) {
        adapter.onLoginReport(loginReturn);
    }

    /**
     * 登录后留存：activity可能为null
     */
    public void onRetainReport(Activity activity) {
        // Retention is reported through the adapter's resume hook, and the activity is passed
        // through unchanged even when null.
        adapter.onResumeReport(activity);
    }

    public void submitExtendData(Activity activity, UserExtraData data) {
        // data must be non-null, because its type and role name go into the log line.
        Log.i("report extend data, type " + data.getDataType() + ", role " + data.getRoleName());
    }

    public void onErrReport(int type, String msg, String url, String json) {
        Log.e("report error " + type + ": " + msg + " url: " + url + " data: " + json);
    }

    public void onReportInterval(String actionId) {
        Log.i("report action " + actionId);
    }
}
