/*
 * Polls a condition while idling Robolectric's main looper, and fails with an AssertionError once
 * 10 seconds have passed.
 */
package com.xx.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: HTTP replies arrive on a worker thread first. */
public final class TestUtil {
    private TestUtil() {
    }

    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 000 ms from now; each round idles, checks and then sleeps 20 ms, so
        // the condition is checked at most about 500 times.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first lets work posted from worker threads since the last round run before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so waitFor needs no throws clause.
                throw new RuntimeException(e);
            }
        }
    }
}
