/*
 * Single shared holder for the application. setApplication is package-private, so only reportbus
 * code sets it, and volatile makes a new value visible across threads.
 */
package com.zennolio.reportbus;

import android.app.Application;
import android.content.Context;

/** Holds the application ReportBus.init was given. */
public final class Inspector {
    private static final Inspector INSPECTOR = new Inspector();
    private volatile Application application;

    public static Inspector getInspector() {
        return INSPECTOR;
    }

    public Application getApplication() {
        return application;
    }

    void setApplication(Context context) {
        // Keeps the application context, not the one passed in, so an Activity given to init is
        // not retained.
        application = (Application) context.getApplicationContext();
    }
}
