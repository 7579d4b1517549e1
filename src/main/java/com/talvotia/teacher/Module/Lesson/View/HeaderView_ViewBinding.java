/*
 * Binds HeaderView's container, no-comments tip and comment title from its own inflated layout.
 * unbind() nulls all of them, so HeaderView's null-checking show and hide methods then do nothing.
 * A second unbind throws instead of clearing again.
 */
package com.talvotia.teacher.Module.Lesson.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  @UiThread
  public HeaderView_ViewBinding(HeaderView target) {
    // The header is searched for its own children.
    this(target, target);
  }

  @UiThread
  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    // Every view here is required, so a layout missing any of these ids fails at construction.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'containerView'", LinearLayout.class);
    target.commentTip = Utils.findRequiredViewAsType(source, R.id.comment_tip, "field 'commentTip'", ImageView.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderView target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.commentTip = null;
    target.commentTitle = null;
  }
}
