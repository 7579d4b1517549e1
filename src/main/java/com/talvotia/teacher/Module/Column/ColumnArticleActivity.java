/*
 * Screen for one article. It binds its views, starts a looping loading animation, requests the
 * article detail and adds a read at once. When the detail arrives, show fills the header and loads
 * the article's url into the bridge web view, whose page-finished callback hides the loading view.
 * Click handlers act only once the article is stored, and they update local state and redraw only
 * after the server confirms.
 */
package com.talvotia.teacher.Module.Column;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.Model.API.ColumnAPI;
import com.talvotia.teacher.Model.API.ShareAPI;
import com.talvotia.teacher.Model.Entry.ArticleDetailBean;
import com.talvotia.teacher.Model.Entry.RefreshCountEvent;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.ObservableScrollView;
import com.talvotia.teacher.View.SharePopupView;
import com.talvotia.teacher.WVJB.WVJBWebView;
import com.talvotia.teacher.WVJB.WVJBWebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * One article (extra "article_id"): its column, author, read and subscription counts and its page.
 * Opening it adds a read; the reader can subscribe to the column, collect the article and share it.
 * The toolbar shows the column once the title has scrolled away.
 */
public class ColumnArticleActivity extends BaseActivity {
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.subscribe_button)
    TextView subscribeButton;
    @BindView(R.id.title_container)
    FrameLayout titleContainer;
    @BindView(R.id.article_title)
    TextView articleTitle;
    @BindView(R.id.article_cover)
    AvatarView articleCover;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.read_num)
    TextView readNum;
    @BindView(R.id.subscribe_num)
    TextView subscribeNum;
    @BindView(R.id.web_view)
    WVJBWebView webView;
    @BindView(R.id.collection)
    LinearLayout collection;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.loading_view)
    LottieAnimationView loadingView;
    @BindView(R.id.loading_container)
    LinearLayout loadingContainer;
    @BindView(R.id.fl_subscribe_bg)
    FrameLayout flSubscribeBg;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.sharePopView)
    SharePopupView sharePopView;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.toolBar_avatar)
    AvatarView toolBarAvatar;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.tv_collection)
    TextView tvCollection;

    /**
     * Null until the detail request succeeds; each handler that reads it checks for null first.
     */
    private ArticleDetailBean article;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_article);
        ButterKnife.bind(this);
        // A missing extra gives 0, which is still sent to both requests.
        int articleId = getIntent().getIntExtra("article_id", 0);

        loadingView.setAnimation("loading.json");
        loadingView.loop(true);
        loadingView.playAnimation();
        // super runs first, so the parent client's page-finished work still happens before the
        // loading view is hidden.
        webView.setWebViewClient(new WVJBWebViewClient(webView) {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.pauseAnimation();
                loadingContainer.setVisibility(View.GONE);
            }
        });
        scrollView.setOnScrollListener(scrollY -> {
            // The toolbar shows the column once the screen has scrolled past the title block; for
            // example, scrollY 300 with the block ending at 250. INVISIBLE keeps the toolbar's
            // layout unchanged.
            int visible = scrollY > titleContainer.getBottom() ? View.VISIBLE : View.INVISIBLE;
            toolBarAvatar.setVisibility(visible);
            toolBarTitle.setVisibility(visible);
        });
        sharePopView.setListener(name -> {
            // Sharing does nothing before the article has loaded, and its result and errors are
            // ignored.
            if (article != null) {
                ShareAPI.shareTo(name, article.getTitle(), article.getIntroduction(), article.getUrl(), article.getImage())
                        .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .subscribe(x -> { }, e -> { });
            }
        });

        // Bound to ON_DESTROY, so the stream ends when the screen is destroyed; a failure shows
        // its message as a toast.
        ColumnAPI.getArticleDetail(articleId)
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(this::show, e -> ToastUtils.showToast(e.getMessage()));
        // Not bound to the lifecycle and independent of the detail request; any outcome is
        // ignored.
        ColumnAPI.addReadNum(articleId).subscribe(x -> { }, e -> { });
    }

    private void show(ArticleDetailBean article) {
        // Stored first, because showSubscription and showCollection read the field.
        this.article = article;
        articleTitle.setText(article.getTitle());
        articleCover.config(article.getSpecialColumnAvatar());
        toolBarAvatar.config(article.getSpecialColumnAvatar());
        toolBarTitle.setText(article.getSpecialColumnTitle());
        // The author line shows the column title, not the teacher name.
        authorName.setText(article.getSpecialColumnTitle());
        // For example, playNum 12 reads "12阅读".
        readNum.setText(String.format("%d阅读", article.getPlayNum()));
        showSubscription();
        showCollection();
        webView.loadUrl(article.getUrl());
    }

    private void showSubscription() {
        subscribeNum.setText(String.format("%d人订阅", article.getSubscription_number()));
        // Button text and background selection are set together from the same flag.
        subscribeButton.setText(article.isSubscription() ? "已订阅" : "订阅");
        flSubscribeBg.setSelected(article.isSubscription());
    }

    private void showCollection() {
        tvCollection.setText(article.isCollection() ? "已收藏" : "收藏");
        ivCollection.setSelected(article.isCollection());
    }

    /**
     * Seven views share one handler. The cover and the toolbar avatar both open the column, and
     * the subscribe button and its background both toggle the subscription.
     */
    @OnClick({R.id.back_icon, R.id.subscribe_button, R.id.article_cover, R.id.collection, R.id.share, R.id.fl_subscribe_bg, R.id.toolBar_avatar})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.article_cover:
            case R.id.toolBar_avatar:
                if (article != null) ColumnDetailActivity.goColumnDetail(this, article.getSpecialColumnId());
                break;
            case R.id.subscribe_button:
            case R.id.fl_subscribe_bg:
                if (article == null) break;
                // The target state is fixed before the request and applied as is when the server
                // answers true; false or an error leaves the article unchanged.
                boolean subscribe = !article.isSubscription();
                ColumnAPI.updateSubscribe(article.getSpecialColumnId(), article.getTeacherId(), subscribe)
                        .subscribe(ok -> {
                            if (ok) {
                                article.setSubscription(subscribe);
                                // The count moves by one locally without reloading the detail; for
                                // example, 10 subscribers become 11 on subscribe or 9 on
                                // unsubscribe.
                                article.setSubscription_number(article.getSubscription_number() + (subscribe ? 1 : -1));
                                showSubscription();
                                // Tells EventBus subscribers elsewhere that the counts have
                                // changed.
                                EventBus.getDefault().post(new RefreshCountEvent());
                            }
                        }, e -> ToastUtils.showToast(e.getMessage()));
                break;
            case R.id.collection:
                if (article == null) break;
                // Same pattern as subscribing: the collected flag flips only on a true reply.
                boolean collect = !article.isCollection();
                ColumnAPI.updateCollection(article.getId(), collect)
                        .subscribe(ok -> {
                            if (ok) {
                                article.setCollection(collect);
                                showCollection();
                                EventBus.getDefault().post(new RefreshCountEvent());
                            }
                        }, e -> ToastUtils.showToast(e.getMessage()));
                break;
            case R.id.share:
                sharePopView.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
