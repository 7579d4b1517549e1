/*
 * Binds four views of the column detail layout into ColumnDetailActivity's fields by id and clears
 * them again on unbind. Every lookup is required, so a missing id or the wrong view class throws
 * during construction. unbind works only once, because it nulls the target that marks the binding
 * as live.
 */
package com.talvotia.teacher.Module.Column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.SharePopupView;
import com.talvotia.teacher.WVJB.WVJBWebView;

public class ColumnDetailActivity_ViewBinding implements Unbinder {
  private ColumnDetailActivity target;

  @UiThread
  public ColumnDetailActivity_ViewBinding(ColumnDetailActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnDetailActivity_ViewBinding(ColumnDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WVJBWebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LottieAnimationView.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.loading_container, "field 'loadingContainer'", LinearLayout.class);
    target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'sharePopupView'", SharePopupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingView = null;
    target.loadingContainer = null;
    target.sharePopupView = null;
  }
}
