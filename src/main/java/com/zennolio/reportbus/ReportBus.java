/*
 * All network work runs on one worker thread, so events go out one at a time in the order
 * submitted. init sets the application, logging, session flag and driver, and must run before
 * onBus or onLine. Without a trace URL the driver stays null and both become no-ops. oaid, uid,
 * uname, game params and extra params are read when each form is built on the worker, so changing
 * them affects only later sends.
 */
package com.zennolio.reportbus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zennolio.reportbus.async.observer.IReportObserver;
import com.zennolio.reportbus.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The report bus: POSTs each event (form field "action", its params as JSON in "data", the game
 * params, oaid, uid, uname and the extra params) to the trace URL, and while online polls the
 * heartbeat URL with the same params every session time. Replies go to the observers on the main
 * thread: trace replies to onDataArrived, heartbeat replies to onHeartArrived. Events sent before
 * init are dropped.
 */
public final class ReportBus {

    /** Init result: onSuccess() when the bus is ready, onFailure(reason) when it is not. */
    public interface InitCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    /**
     * One thread carries both event sends and heartbeats, so each request, which can take up to 10
     * s to connect plus 10 s to read, delays whatever is queued behind it.
     */
    private static final ScheduledExecutorService WORKER = Executors.newSingleThreadScheduledExecutor();
    /**
     * Copy-on-write, so observers can be added while the main-thread loop in deliver is iterating.
     */
    private static final List<IReportObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Concurrent map: set from any thread, read on the worker. Its entries go into the form last
     * and overwrite earlier keys with the same name.
     */
    private static final Map<String, String> extraParams = new ConcurrentHashMap<>();
    /**
     * A plain list touched only inside tasks on the single worker thread, so it needs no lock.
     * Each event stays here until a send succeeds.
     */
    private static final List<Map<String, String>> unsent = new ArrayList<>();
    private static volatile BusDriver driver;
    private static volatile IGameParam gameParam;
    private static volatile String oaid = "";
    private static volatile String uid = "";
    private static volatile String uname = "";
    private static volatile boolean skipSession;
    /**
     * Heartbeat period in milliseconds, 60 s by default. It is read only when onLine schedules the
     * heartbeat.
     */
    private static volatile long sessionTime = 60 * 1000;
    /**
     * Read and written only inside the synchronized onLine, offLine and setSessionTime, so the
     * class lock guards it.
     */
    private static ScheduledFuture<?> heart;

    public static void init(Context context, BusDriver busDriver, InitCallback callback) {
        // Stops any running heartbeat and removes old observers, so a re-init starts clean and
        // observers must be added after init.
        offLine();
        observers.clear();
        Inspector.getInspector().setApplication(context);
        Logger.setDebug(busDriver.debug);
        // Set before the URL check, so the session flag applies even when init fails.
        skipSession = busDriver.skipSession;
        if (busDriver.urlConfig == null || isEmpty(busDriver.urlConfig.getTraceUrl())) {
            // A missing config or trace URL clears any earlier driver, so events after a failed
            // re-init are dropped.
            driver = null;
            callback.onFailure("ReportBus: no trace url");
            return;
        }
        driver = busDriver;
        callback.onSuccess();
    }

    public static void setGameParam(IGameParam param) {
        gameParam = param;
    }

    public static void setOaid(String id) {
        // Null becomes "", so the form always carries an oaid field.
        oaid = id == null ? "" : id;
    }

    public static void addBusObserver(IReportObserver observer) {
        observers.add(observer);
    }

    public static void setUserUniqueId(String userId, String userName) {
        uid = userId == null ? "" : userId;
        // Both fields map null to "", so a logout can clear them by passing nulls.
        uname = userName == null ? "" : userName;
    }

    public static void setExtraParam(String key, String value) {
        extraParams.put(key, value);
    }

    public static void onBus(String action) {
        onBus(action, null);
    }

    public static void onBus(final String action, final JSONObject params) {
        // Reads the driver once, so a queued task keeps the config that was current when it was
        // submitted, even if init runs again before it executes.
        final BusDriver d = driver;
        if (d == null) {
            return;
        }
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> form = params();
                // action is put after the game and extra params and overwrites any of them with
                // the same name. data is added only when params is non-null.
                form.put("action", action);
                if (params != null) {
                    form.put("data", params.toString());
                }
                if (!d.skipMemoryCache) {
                    // The new event is queued first, then every queued event is sent in order and
                    // removed on success; failed ones wait for the next onBus call. Iterating over
                    // a copy allows removal during the loop. If a and b failed earlier and the
                    // network is back when c arrives, all three go out; if not, all three stay.
                    unsent.add(form);
                    for (Map<String, String> event : new ArrayList<>(unsent)) {
                        if (deliver(d.urlConfig.getTraceUrl(), event, false)) {
                            unsent.remove(event);
                        }
                    }
                } else {
                    // Sent once only; if the send fails, the event is lost.
                    deliver(d.urlConfig.getTraceUrl(), form, false);
                }
            }
        });
    }

    /** The screens' view and click events: sent like onBus. */
    public static void onIntervalBus(String action, JSONObject params) {
        onBus(action, params);
    }

    /** Starts the heartbeat unless sessions are skipped. */
    public static synchronized void onLine() {
        final BusDriver d = driver;
        // Returns early without a driver, when sessions are skipped, when a heartbeat is already
        // running, or when there is no heart URL, so repeated calls start at most one heartbeat.
        if (d == null || skipSession || heart != null || isEmpty(d.urlConfig.getHeartUrl())) {
            return;
        }
        // An initial delay of 0 sends the first heartbeat at once. The fixed delay counts from the
        // end of each send, so a 60 s period with a 10 s request means 70 s between starts.
        heart = WORKER.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // A failed heartbeat is not retried. The next run builds a fresh form.
                deliver(d.urlConfig.getHeartUrl(), params(), true);
            }
        }, 0, sessionTime, TimeUnit.MILLISECONDS);
    }

    public static synchronized void offLine() {
        if (heart != null) {
            // cancel(false) lets a heartbeat already in flight finish. Clearing the field allows
            // onLine to schedule again.
            heart.cancel(false);
            heart = null;
        }
    }

    public static void skipSession(boolean skip) {
        skipSession = skip;
        if (skip) {
            // Passing true stops the heartbeat now. Passing false does not restart it, so onLine
            // must be called again.
            offLine();
        }
    }

    public static synchronized void setSessionTime(long time) {
        sessionTime = time;
        // Only a running heartbeat is restarted with the new period, and it sends again at once
        // because the initial delay is 0.
        if (heart != null) {
            offLine();
            onLine();
        }
    }

    private static Map<String, String> params() {
        Map<String, String> form = new LinkedHashMap<>();
        if (gameParam != null) {
            // Game params go in first, then oaid, uid and uname, then extras, and each later put
            // replaces an earlier entry with the same key.
            form.putAll(gameParam.getGameParams());
        }
        form.put("oaid", oaid);
        form.put("uid", uid);
        form.put("uname", uname);
        form.putAll(extraParams);
        return form;
    }

    /** POSTs the form and hands the reply to the observers; false when it could not be sent. */
    private static boolean deliver(String url, Map<String, String> form, final boolean heartbeat) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, and a null value is sent as an empty
                // field. For example, action login with data {"a":1} becomes
                // action=login&data=%7B%22a%22%3A1%7D.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 counts as a failure, so a queued event stays queued and
            // the body is not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.i("ReportBus " + url + " http " + conn.getResponseCode());
                return false;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Collects the whole body, stopping once read returns 0 or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            final String result = reply.toString("UTF-8");
            Logger.i("ReportBus " + url + " <- " + result);
            // Each reply is posted to the main thread as one task. The heartbeat flag decides
            // which observer callback receives it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (IReportObserver observer : observers) {
                        if (heartbeat) {
                            observer.onHeartArrived(result);
                        } else {
                            observer.onDataArrived(result);
                        }
                    }
                }
            });
            // True means the server answered 200, whatever the body contains.
            return true;
        } catch (Exception e) {
            // Any I/O or encoding exception is logged and reported as not sent, which keeps a
            // queued event for a later retry.
            Logger.i("ReportBus " + url + " failed: " + e);
            return false;
        } finally {
            if (conn != null) {
                // disconnect runs in finally, so the connection is released on every path,
                // including early returns.
                conn.disconnect();
            }
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
