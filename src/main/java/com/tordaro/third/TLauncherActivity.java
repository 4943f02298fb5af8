/*
 * Created with the launcher Activity, it passes that activity's creation to XxAPI and registers
 * HbSdk callbacks that pass later new intents and resume events on to XxAPI.
 */
package com.tordaro.third;

import android.app.Activity;
import android.content.Intent;

import com.tordaro.HbSdk;
import com.tordaro.LauncherActivityCallback;
import com.zennolio.gamesdk.XxAPI;

/**
 * 启动Activity的渠道绑定：HbSdk.onLauncherCreate 按类名创建，把启动Activity的事件交给XxAPI
 */
public class TLauncherActivity {

    public TLauncherActivity(Activity activity) {
        XxAPI.getInstance().onLauncherCreate(activity);
        HbSdk.getInstance().setLauncherActivityCallbacks(new LauncherActivityCallback() {
            @Override
            public void onNewIntent(Intent intent) {
                XxAPI.getInstance().onNewIntent(intent);
            }

            @Override
            public void onResume(Activity activity) {
                XxAPI.getInstance().onResume();
            }
        });
    }
}
