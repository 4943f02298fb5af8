/*
 * Loads the page at the fragment's tag into a web view, so callers show it with a URL as its tag.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 登录前查看用户协议，协议地址即弹框的tag
 */
public class NoticeBeforeLoginDialog extends BaseDialogFragment {

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_notice_beforelogin";
    }

    @Override
    public void initView(View view) {
        WebView webView = (WebView) view.findViewById(XxUtils.addRInfo("id", "xinxin_wv_notice"));
        // Setting a client keeps link navigation inside this web view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getTag());
    }
}
