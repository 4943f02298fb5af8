/*
 * Receives the launcher activity's new intents and its resume.
 */
package com.tordaro;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏启动Activity的生命周期
 */
public interface LauncherActivityCallback {
    void onNewIntent(Intent intent);

    void onResume(Activity activity);
}
