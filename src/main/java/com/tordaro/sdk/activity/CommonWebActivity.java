/*
 * Full-screen web page host. The layout and the WebView are looked up by name through RUtils, and
 * the page comes from the launching intent. Back steps through the page history before closing the
 * activity.
 */
package com.tordaro.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordaro.sdk.utils.RUtils;

/**
 * 打开 intent 中 "url" 的网页，页内链接仍在本页打开
 */
public class CommonWebActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RUtils.addRInfo("layout", "tordaro_activity_common_webview"));
        webView = findViewById(RUtils.addRInfo("id", "tordaro_webview_notice"));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds in-page history; only when no earlier page remains does it close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
