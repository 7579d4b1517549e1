/*
 * Wires the views of a ColumnArticleActivity layout into that activity's fields and sends clicks
 * on seven of them to its single onViewClicked method. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For clickable views it also keeps the view
 * in a private field, so unbind can later remove the listener. It must run after the layout is
 * set, since every lookup is required. unbind is the matching teardown and can run only once,
 * because it clears the target reference that marks the binding as live.
 */
package com.talvotia.teacher.Module.Column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.ObservableScrollView;
import com.talvotia.teacher.View.SharePopupView;
import com.talvotia.teacher.WVJB.WVJBWebView;

public class ColumnArticleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null while the binding is live and set to null by unbind,
   * which is how a second unbind is detected.
   */
  private ColumnArticleActivity target;

  /**
   * Holds the back icon view only so unbind can remove its click listener; the other six fields
   * ending in View play the same role.
   */
  private View backIconView;

  private View subscribeButtonView;

  private View articleCoverView;

  private View collectionView;

  private View shareView;

  private View flSubscribeBgView;

  private View toolBarAvatarView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  @UiThread
  public ColumnArticleActivity_ViewBinding(ColumnArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id or a view of the wrong class makes the failing
   * call throw with the field named in its message, and binding stops part way.
   */
  @UiThread
  public ColumnArticleActivity_ViewBinding(final ColumnArticleActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are bound in three steps: find the plain View, cast it into the target
    // field, then keep the uncast reference for unbind.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    backIconView = view;
    // Each listener passes the clicked view to the same onViewClicked, so the activity must tell
    // the sources apart by view id. The debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton' and method 'onViewClicked'");
    target.subscribeButton = Utils.castView(view, R.id.subscribe_button, "field 'subscribeButton'", TextView.class);
    subscribeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference is kept here.
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", FrameLayout.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_cover, "field 'articleCover' and method 'onViewClicked'");
    target.articleCover = Utils.castView(view, R.id.article_cover, "field 'articleCover'", AvatarView.class);
    articleCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'readNum'", TextView.class);
    target.subscribeNum = Utils.findRequiredViewAsType(source, R.id.subscribe_num, "field 'subscribeNum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WVJBWebView.class);
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LottieAnimationView.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.loading_container, "field 'loadingContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_subscribe_bg, "field 'flSubscribeBg' and method 'onViewClicked'");
    target.flSubscribeBg = Utils.castView(view, R.id.fl_subscribe_bg, "field 'flSubscribeBg'", FrameLayout.class);
    flSubscribeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.sharePopView = Utils.findRequiredViewAsType(source, R.id.sharePopView, "field 'sharePopView'", SharePopupView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.toolBar_avatar, "field 'toolBarAvatar' and method 'onViewClicked'");
    target.toolBarAvatar = Utils.castView(view, R.id.toolBar_avatar, "field 'toolBarAvatar'", AvatarView.class);
    toolBarAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
  }

  /**
   * Clears every bound field on the activity and detaches the seven click listeners, so the
   * activity and its views no longer reach each other through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColumnArticleActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.subscribeButton = null;
    target.titleContainer = null;
    target.articleTitle = null;
    target.articleCover = null;
    target.authorName = null;
    target.readNum = null;
    target.subscribeNum = null;
    target.webView = null;
    target.collection = null;
    target.share = null;
    target.loadingView = null;
    target.loadingContainer = null;
    target.flSubscribeBg = null;
    target.ivCollection = null;
    target.sharePopView = null;
    target.scrollView = null;
    target.toolBarAvatar = null;
    target.toolBarTitle = null;
    target.tvCollection = null;

    // Each listener is set to null before its stored view is dropped, because those anonymous
    // listeners capture the target activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;
    articleCoverView.setOnClickListener(null);
    articleCoverView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    flSubscribeBgView.setOnClickListener(null);
    flSubscribeBgView = null;
    toolBarAvatarView.setOnClickListener(null);
    toolBarAvatarView = null;
  }
}
