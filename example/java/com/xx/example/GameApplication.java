/*
 * Forwards both application start hooks to HbSdk, each after the framework's own step, so the SDK
 * gets this Application and its base context before any activity is created.
 */
package com.xx.example;

import android.app.Application;
import android.content.Context;

import com.tordaro.HbSdk;

/**
 * The game's Application: hands its start to the SDK.
 */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HbSdk.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HbSdk.getInstance().onAppCreate(this);
    }
}
