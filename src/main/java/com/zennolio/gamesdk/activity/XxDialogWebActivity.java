/*
 * Shows the same web page in a window sized to 90% by 80% of the screen. startAct passes only a
 * URL, so no page event is reported.
 */
package com.zennolio.gamesdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 弹窗样式的网页（红包活动）
 */
public class XxDialogWebActivity extends XxCommonWebActivity {

    public static void startAct(Context context, String url) {
        context.startActivity(new Intent(context, XxDialogWebActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // This runs after the parent has set the content. Example: on a 1080x1920 screen the
        // window becomes 972x1536.
        getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.8));
    }
}
