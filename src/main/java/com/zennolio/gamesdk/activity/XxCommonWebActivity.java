/*
 * Full-screen web page with JavaScript enabled, opened on the URL in the "url" extra. Links stay
 * inside the WebView, and Back walks the page history before closing the activity.
 */
package com.zennolio.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;

/**
 * 通用网页：打开 extra "url"，有 "action" 时上报该页面事件
 */
public class XxCommonWebActivity extends Activity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name through XxUtils.addRInfo.
        setContentView(XxUtils.addRInfo(this, "layout", "xinxin_activity_web"));
        findViewById(XxUtils.addRInfo(this, "id", "xinxin_tv_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(XxUtils.addRInfo(this, "id", "xinxin_webview"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The optional "action" extra is reported before the page starts loading.
        String action = getIntent().getStringExtra("action");
        if (!TextUtils.isEmpty(action)) {
            LogReportUtils.getDefault().onIntervalReport(action);
        }
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history, and only when there is none does the activity
        // close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
