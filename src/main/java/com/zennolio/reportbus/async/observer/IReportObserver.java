/*
 * Splits server replies into data results and heartbeat results, each passed as a string.
 */
package com.zennolio.reportbus.async.observer;

/** Receives the server's replies, on the main thread. */
public interface IReportObserver {
    void onDataArrived(String result);

    void onHeartArrived(String result);
}
