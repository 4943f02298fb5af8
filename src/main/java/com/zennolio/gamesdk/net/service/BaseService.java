/*
 * Keeps the server base URL in static fields set by init and builds the trace and heartbeat URLs
 * from it on every call. init must run before any getter: until then BASE_URL is null, and
 * concatenating it gives a URL that begins with "null".
 */
package com.zennolio.gamesdk.net.service;

/**
 * 服务器地址：初始化时由 meta-data XX_BASE_URL 设置
 */
public class BaseService {
    public static String BASE_URL;
    public static String USER_AGREEMENTURL;
    private static BaseService instance;

    public static BaseService getInstance() {
        if (instance == null) {
            instance = new BaseService();
        }
        return instance;
    }

    public static void init(String baseUrl) {
        BASE_URL = baseUrl;
        // The agreement URL is fixed when init runs, so calling init again with a new base
        // rebuilds it.
        USER_AGREEMENTURL = baseUrl + "/web/agreement";
    }

    public String EVENT_TRACE() {
        return BASE_URL + "/trace";
    }

    public String EVENT_HEART() {
        return BASE_URL + "/heart";
    }
}
