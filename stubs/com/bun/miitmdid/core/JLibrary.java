// Stand-in for the OAID library (MSA mdid SDK), which no registry serves: the device-id service
// it loads exists only on phones. InitEntry is the one member the SDK calls; it keeps the context.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;

    public static void InitEntry(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
