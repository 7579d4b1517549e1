package com.talvotia.teacher.WVJB;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Puts the bridge script into every page that loads; subclasses that override onPageFinished
 * call super to keep the bridge.
 */
public class WVJBWebViewClient extends WebViewClient {
    private final WVJBWebView webView;

    public WVJBWebViewClient(WVJBWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl(WVJBWebView.BRIDGE_SCRIPT);
    }
}
