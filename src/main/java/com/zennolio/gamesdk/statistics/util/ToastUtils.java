/*
 * Shows the text as a short toast, so it must be called from a thread that has a Looper, normally
 * the main thread.
 */
package com.zennolio.gamesdk.statistics.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void toastShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
