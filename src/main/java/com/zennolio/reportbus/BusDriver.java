/*
 * Immutable settings built through Builder. ReportBus reads the package-private fields directly.
 * Every flag defaults to false and urlConfig defaults to null, which ReportBus.init treats as a
 * failure.
 */
package com.zennolio.reportbus;

import com.zennolio.reportbus.util.UrlConfig;

/** ReportBus settings: debug logging, whether unsent events are kept in memory, sessions, URLs. */
public final class BusDriver {
    final boolean debug;
    /**
     * When true, onBus sends each event once and drops it on failure instead of queueing it for
     * retry.
     */
    final boolean skipMemoryCache;
    /**
     * Copied into ReportBus at init. True keeps onLine from starting the heartbeat.
     */
    final boolean skipSession;
    /**
     * Must supply a trace URL or init fails. The heart URL is optional and, when empty, only
     * disables the heartbeat.
     */
    final UrlConfig urlConfig;

    private BusDriver(Builder builder) {
        debug = builder.debug;
        skipMemoryCache = builder.skipMemoryCache;
        skipSession = builder.skipSession;
        urlConfig = builder.urlConfig;
    }

    public static class Builder {
        private boolean debug;
        private boolean skipMemoryCache;
        private boolean skipSession;
        private UrlConfig urlConfig;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder skipMemoryCache(boolean skip) {
            this.skipMemoryCache = skip;
            return this;
        }

        public Builder setSkipSession(boolean skip) {
            this.skipSession = skip;
            return this;
        }

        public Builder setUrlConfig(UrlConfig urlConfig) {
            this.urlConfig = urlConfig;
            return this;
        }

        public BusDriver build() {
            // Copies the builder's values once, so changing the builder afterwards does not affect
            // a driver already built.
            return new BusDriver(this);
        }
    }
}
