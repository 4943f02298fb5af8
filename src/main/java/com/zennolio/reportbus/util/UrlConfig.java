/*
 * Holds an immutable pair of endpoints, one for sending events and one for the heartbeat, and is
 * built only through the static factory. Values pass through unchecked, so a null or empty string
 * is stored as given.
 */
package com.zennolio.reportbus.util;

/** Where ReportBus sends events (trace) and polls the heartbeat (heart). */
public final class UrlConfig {
    private final String traceUrl;
    private final String heartUrl;

    private UrlConfig(String traceUrl, String heartUrl) {
        this.traceUrl = traceUrl;
        this.heartUrl = heartUrl;
    }

    public static UrlConfig createUriConfig(String traceUrl, String heartUrl) {
        return new UrlConfig(traceUrl, heartUrl);
    }

    public String getTraceUrl() {
        return traceUrl;
    }

    public String getHeartUrl() {
        return heartUrl;
    }
}
