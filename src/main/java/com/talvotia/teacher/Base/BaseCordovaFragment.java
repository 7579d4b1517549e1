package com.talvotia.teacher.Base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A local web page (getHtmlUri()) in a web view; once the page has loaded, exJs() runs in it.
 * Cordova itself isn't used: no version of it fits this support library.
 */
public abstract class BaseCordovaFragment extends BaseFragment {
    protected WebView webView;

    protected abstract String getHtmlUri();

    protected abstract String exJs();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(_mActivity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.equals(getHtmlUri())) view.loadUrl(exJs());
            }
        });
        webView.loadUrl(getHtmlUri());
        return webView;
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
