/*
 * Sends form-encoded POST requests and delivers parsed JSON replies. A call chain starts with
 * postBASE_URL, adds parameters with addDo and addParams, and may show a loading dialog. It ends
 * with execute, which runs post on a new thread. The thread hands ret, msg and the JSON object to
 * the callback through a main-thread handler, which closes the loading dialog first.
 */
package com.zennolio.gamesdk.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST 表单(do = 接口名)到服务器，后台线程请求，主线程回调。
 * 返回 JSON：ret == 1 为成功，否则带 msg 走失败。
 */
public class XxHttpUtils {
    /**
     * Created lazily on the first getInstance call and shared by all requests.
     */
    private static XxHttpUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static XxHttpUtils getInstance() {
        if (instance == null) {
            instance = new XxHttpUtils();
        }
        return instance;
    }

    public Builder postBASE_URL() {
        return new Builder(BaseService.BASE_URL);
    }

    public class Builder {
        private final String url;
        /**
         * Insertion order is kept, so the body lists fields in addParams order. Re-adding a key
         * replaces its value in place.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        Builder(String url) {
            this.url = url;
        }

        public Builder addDo(String action) {
            return addParams("do", action);
        }

        public Builder addParams(String key, String value) {
            // Null values become empty strings, so URL encoding never sees null.
            params.put(key, value == null ? "" : value);
            return this;
        }

        public Builder isShowprogressDia(boolean show, Context context) {
            return isShowprogressDia(show, context, "加载中...");
        }

        /**
         * The dialog appears immediately, before execute is called. It is cancelled only when a
         * reply or error is delivered.
         */
        public Builder isShowprogressDia(boolean show, Context context, String msg) {
            if (show) {
                XxLoadingDialog.showDialogForLoading(context, msg, false);
            }
            return this;
        }

        public Builder build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            // Each execute call runs on a new thread of its own.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int ret;
                    String msg;
                    JsonObject json = null;
                    try {
                        json = JsonParser.parseString(post(url, params)).getAsJsonObject();
                        ret = json.get("ret").getAsInt();
                        msg = json.has("msg") ? json.get("msg").getAsString() : "";
                    } catch (Exception e) {
                        // Network errors, HTTP error statuses, non-JSON text and a missing ret all
                        // land here. Each becomes ret -1 with a generic message.
                        LogUtil.e("request " + params.get("do") + " failed: " + e);
                        ret = -1;
                        msg = "网络异常，请稍后重试";
                    }
                    final int fRet = ret;
                    final String fMsg = msg;
                    // An empty object replaces a missing reply, so callback code can call has()
                    // without a null check.
                    final JsonObject fJson = json == null ? new JsonObject() : json;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            XxLoadingDialog.cancelDialogForLoading();
                            callback.onResult(fRet, fMsg, fJson);
                        }
                    });
                }
            }).start();
        }
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are URL-encoded as UTF-8: do=coupon_list plus a phpsessid of "a b"
            // gives do=coupon_list&phpsessid=a+b.
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each wait up to 10 seconds before throwing.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4 KB at a time until the stream reports its end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        conn.disconnect();
        return bytes.toString("UTF-8");
    }
}
