/*
 * Builds and sends one form-encoded POST per instance: callers chain a URL, addDo and addParams,
 * an optional loading dialog, then build and execute. Parameters keep insertion order and are
 * URL-encoded in request. execute shows the dialog on the calling thread, runs request on a shared
 * thread pool, then posts to the main looper to close the dialog and pass the URL and body to the
 * Callback. build must come before execute for the session id to be added.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tordaro.HbSdk;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.net.http.Callback;
import com.tordaro.sdk.net.service.BaseService;
import com.tordaro.sdk.widget.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求构建：表单POST到服务器，"do"为接口名；登录后自动带上会话phpsessid。
 * 请求在后台线程执行，结果回到主线程交给Callback。
 */
public class HttpUtils {
    /**
     * Shared by all builders; a cached pool starts a new thread when none is idle, so one slow
     * request does not hold up another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;
    private Activity dialogActivity;
    private String dialogText;

    /**
     * 每次返回新的构建器
     */
    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils postBASE_URL() {
        return url(BaseService.getURL_LOGIN());
    }

    public HttpUtils postTHIRD_LOGIN_URL() {
        return url(BaseService.getURL_LOGIN() + "/third");
    }

    public HttpUtils post() {
        return this;
    }

    public HttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public HttpUtils addDo(String action) {
        return addParams("do", action);
    }

    public HttpUtils addParams(String key, String value) {
        // Null becomes "" so URLEncoder never sees null; a repeated key replaces the value but
        // keeps its first position.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public HttpUtils isShowprogressDia(Activity activity, boolean show) {
        return isShowprogressDia(activity, show, "请稍候...");
    }

    public HttpUtils isShowprogressDia(Activity activity, boolean show, String text) {
        // Passing false clears the activity, and execute checks only that field, so no dialog is
        // shown or cancelled.
        dialogActivity = show ? activity : null;
        dialogText = text;
        return this;
    }

    public HttpUtils build() {
        // A phpsessid the caller already added is kept; with no logged-in user the request goes
        // out without one.
        if (!params.containsKey("phpsessid") && HbSdk.getInstance().getUser() != null) {
            addParams("phpsessid", HbSdk.getInstance().getUser().getSessionId());
        }
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        if (dialogActivity != null) {
            LoadingDialog.showDialogForLoading(dialogActivity, dialogText, false);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // A failure of any kind is logged and leaves body null, so the callback still
                    // runs and receives null.
                    body = request();
                } catch (Exception e) {
                    Log.e("request " + url + " failed: " + e);
                }
                final String json = body;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogActivity != null) {
                            LoadingDialog.cancelDialogForLoading();
                        }
                        callback.onResponse(url, json);
                    }
                });
            }
        });
    }

    private String request() throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Joins the encoded pairs, e.g. do=login and uname "a b" give do=login&uname=a+b.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are 10 s to connect and 15 s to read; exceeding either throws and ends in a
        // null body.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // For an HTTP error status getInputStream throws, which also ends in a null body.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        conn.disconnect();
        return bytes.toString("UTF-8");
    }
}
