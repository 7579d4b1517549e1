package com.talvotia.teacher.WVJB;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvotia.teacher.Base.BaseActivity;

import org.json.JSONObject;

/**
 * Shows the bridged page of the extra "url". The page gets the extra "data" (JSON text) from the
 * handler readyForData, and leaves through readyForBack.
 */
public class WVJBActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WVJBWebView webView = new WVJBWebView(this);
        setContentView(webView);
        String data = getIntent().getStringExtra("data");
        webView.registerHandler("readyForData", (request, callback) -> {
            if (callback != null) {
                try {
                    callback.callback(data == null ? new JSONObject() : new JSONObject(data));
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        });
        webView.registerHandler("readyForBack", (request, callback) -> finish());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
