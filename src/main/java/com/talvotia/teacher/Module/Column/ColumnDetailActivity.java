/*
 * Shows one column's detail page as a web page inside a bridged WebView and answers the page's
 * requests through named native handlers. onCreate builds the page address from the column id in
 * the launching Intent. initView then sets up the loading animation, web settings, page-load
 * client, handlers and share popup before loading the page. The readyForApp handler fills shared
 * fields (column_url, column_title, column_intro, share_id) that the share listener later reads,
 * so a share uses whatever the page last sent. Network work is bound to the activity's destroy
 * event, and onDestroy tears the WebView down.
 */
package com.talvotia.teacher.Module.Column;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.Model.API.HomeWorkAPI;
import com.talvotia.teacher.Model.API.ShareAPI;
import com.talvotia.teacher.Model.Entry.RefreshCountEvent;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.SharePopupView;
import com.talvotia.teacher.WVJB.Logger;
import com.talvotia.teacher.WVJB.WVJBWebView;
import com.talvotia.teacher.WVJB.WVJBWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ColumnDetailActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WVJBWebView webView;
    @BindView(R.id.loading_view)
    LottieAnimationView loadingView;
    @BindView(R.id.loading_container)
    LinearLayout loadingContainer;
    /**
     * Page address, set once in onCreate from the column id.
     */
    private String url;

    /**
     * Share details supplied by the page through readyForApp; they stay null or zero until that
     * handler runs.
     */
    private String column_url;
    private String column_title;
    private String column_intro;
    private int share_id;
    @BindView(R.id.share_view)
    SharePopupView sharePopupView;

    /**
     * Passes the column id under the "id" extra that onCreate reads back.
     */
    public static void goColumnDetail(Context context, int cid) {
        Intent intent = new Intent(context, ColumnDetailActivity.class);
        intent.putExtra("id", cid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_detail);
        ButterKnife.bind(this);

        // If the extra is missing, the default -1 is appended to the address as it is.
        int id = getIntent().getIntExtra("id", -1);
        url = "https://cdn.teacher-app.example/teacherMicro/index.html#/teacher/famous/" + id;

        initView();
    }

    private void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);


        loadingView.setAnimation("loading.json");
        loadingView.loop(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new CustomWebViewClient(webView));
        // Handlers are registered before loadUrl so they exist by the time the page starts calling
        // them.
        registerMethod();
        webView.loadUrl(url);

        // The popup gives the chosen share target's name. It is sent with the title, intro, column
        // address and a share address built from share_id, and both the result and any error are
        // ignored.
        sharePopupView.setListener(new SharePopupView.LiveSharePopupViewListener() {
            @Override
            public void onShareTo(String name) {
                String postUrl = "https://v2.teacher-app.example/special_column/" + share_id + "/share";
                ShareAPI.shareTo(name, column_title, column_intro, postUrl, column_url)
                        .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .subscribe(o -> {
                        }, throwable -> {
                        });

            }
        });

        //友盟统计
        MobclickAgent.onEvent(this, "xsj_open_column");
    }

    /**
     * 注册方法，用于和H5通信
     */
    private void registerMethod() {

        webView.registerHandler("readyForFetch", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // The expected payload is a "type" string and a "data" object. That object holds
                // the request "url" and an optional "data" object of parameters, which defaults to
                // empty.
                JSONObject originData = ((JSONObject) data).optJSONObject("data");
                String type = ((JSONObject) data).optString("type");
                String url = originData.optString("url");
                JSONObject params = originData.optJSONObject("data");
                if (params == null) {
                    params = new JSONObject();
                }
                // Sends the page's request through the app's API layer and returns the result to
                // the page through callback. Errors are only logged, so the page gets no reply on
                // failure.
                HomeWorkAPI.getData(url, params)
                        .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .subscribe(o -> {
                            if (callback != null) {
                                callback.callback(o);
                            }

                            // After a fetch of type fetchSpecialSubscribe, other screens are told
                            // through the event bus to refresh their counts.
                            if ("fetchSpecialSubscribe".equals(type)) {
                                EventBus.getDefault().post(new RefreshCountEvent());
                            }
                        }, throwable -> {
                            Logger.e(throwable.getMessage());
                        });

            }
        });

        webView.registerHandler("readyForJump", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Opens the native article screen for the article_id in the payload's data object;
                // a missing id gives 0.
                int article_id = ((JSONObject) data).optJSONObject("data").optInt("article_id");

                Intent i = new Intent(ColumnDetailActivity.this, ColumnArticleActivity.class);
                i.putExtra("article_id", article_id);
                startActivity(i);
            }
        });

        webView.registerHandler("readyForPrepare", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
            }
        });
        webView.registerHandler("readyForBack", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Lets the page act as the back button, with the same effect as pressing it.
                onBackPressed();
            }
        });
        webView.registerHandler("readyForApp", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {


                // Stores the share fields from the payload before showing the popup, so the popup
                // listener reads these values.
                JSONObject shareData = ((JSONObject) data).optJSONObject("data");
                column_url = shareData.optString("column_url");
                column_title = shareData.optString("column_title");
                column_intro = shareData.optString("column_intro");
                share_id = shareData.optInt("id");
                sharePopupView.show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Setting webView to null after destroy means a second call skips teardown. The cache is
        // cleared before destroy.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Drives the loading overlay from page-load events: it is shown and animating when a page
     * starts, and paused and hidden when it finishes.
     */
    class CustomWebViewClient extends WVJBWebViewClient {

        public CustomWebViewClient(WVJBWebView wvjbWebView) {
            super(wvjbWebView);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            loadingContainer.setVisibility(View.VISIBLE);
            loadingView.playAnimation();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            loadingView.pauseAnimation();
            loadingContainer.setVisibility(View.GONE);
        }
    }
}
