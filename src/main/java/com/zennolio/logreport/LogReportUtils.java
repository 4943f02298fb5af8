/*
 * Every method forwards to the current reporter. onCreateReport creates a fresh BusReporter before
 * starting it, so any earlier reporter is dropped. onIntervalReport always passes null params, and
 * no method here reaches the reporter's resume or order callbacks.
 */
package com.zennolio.logreport;

import android.content.Context;
import android.os.Bundle;

import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.logreport.impl.AbstractReporter;

import org.json.JSONObject;

/**
 * Hands the SDK's report calls to the reporter (BusReporter). onCreateReport starts it, with the
 * game's Activity (the heartbeat opens dialogs on it); calls before that go nowhere.
 */
public class LogReportUtils {
    private static final LogReportUtils INSTANCE = new LogReportUtils();
    /**
     * A reporter exists from the start, so calls made before onCreateReport go to an unstarted
     * reporter instead of failing on null.
     */
    private AbstractReporter reporter = new BusReporter();

    public static LogReportUtils getDefault() {
        return INSTANCE;
    }

    public void onCreateReport(Context activity, Bundle savedInstanceState) {
        // Replaced on every call, so calling this twice starts a second reporter and the first one
        // gets no further events.
        reporter = new BusReporter();
        reporter.onCreateReport(activity, savedInstanceState);
    }

    public void onLoginReport(LoginReturn loginReturn) {
        reporter.onLoginReport(loginReturn);
    }

    /** Every logout stops the heartbeat. */
    public void onLogoutResult() {
        reporter.onLogoutResult();
    }

    public void onRegisterSuccReport(LoginReturn loginReturn) {
        reporter.onRegisterSuccReport(loginReturn);
    }

    public void onRegisterErrorReport(int ret, String msg) {
        reporter.onRegisterErrorReport(ret, msg);
    }

    public void onSimulatePayReport(String deviceId, boolean isPay) {
        reporter.onSimulatePayReport(deviceId, isPay);
    }

    /** Server switches such as ReportAction.SDK_SESSION_SWITCH, or an event with params. */
    public void onReport(String action, JSONObject params) {
        reporter.onReport(action, params);
    }

    public void onIntervalReport(String action) {
        // Interval events always carry null params through this path.
        reporter.onIntervalReport(action, null);
    }
}
