/*
 * Wraps the extra string in a JSON object under the key "extra" and sends it through ReportBus
 * with the point as the event name. A JSONException from put is ignored, so nothing is sent in
 * that case.
 */
package com.zennolio.logreport;

import com.zennolio.reportbus.ReportBus;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracking points (埋点): sent to the trace URL as an event named after the point. */
public class PointUtils {

    public static void getBurialPonit(String event, String extra) {
        try {
            ReportBus.onBus(event, new JSONObject().put("extra", extra));
        } catch (JSONException ignored) {
        }
    }
}
