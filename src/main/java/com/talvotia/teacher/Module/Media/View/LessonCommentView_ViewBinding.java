/*
 * Connects a LessonCommentView to its layout. It looks up the backdrop, popup container, input
 * field and send label by id and stores them in the view's fields. It attaches click handlers that
 * call dismiss for the backdrop, sendComment for the send label and cancelComment for the cancel
 * button. unbind nulls those fields, detaches all three listeners, and may run only once.
 */
package com.talvotia.teacher.Module.Media.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class LessonCommentView_ViewBinding implements Unbinder {
  private LessonCommentView target;

  /**
   * Each of the three clickable views is kept so unbind can detach its listener.
   */
  private View popupDimmedView;

  private View sendCommentView;

  private View cancelCommentView;

  @UiThread
  public LessonCommentView_ViewBinding(LessonCommentView target) {
    // The view acts as its own source because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public LessonCommentView_ViewBinding(final LessonCommentView target, View source) {
    this.target = target;

    View view;
    // The backdrop is looked up once and used both for the field and for the dismiss click
    // handler.
    view = Utils.findRequiredView(source, R.id.popup_dimmed, "field 'dimmedView' and method 'dismiss'");
    target.dimmedView = view;
    popupDimmedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.popupContainer = Utils.findRequiredViewAsType(source, R.id.popup_container, "field 'popupContainer'", FrameLayout.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_comment, "field 'sendComment' and method 'sendComment'");
    // The send view is checked to be a TextView before it is stored in the field.
    target.sendComment = Utils.castView(view, R.id.send_comment, "field 'sendComment'", TextView.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    // The cancel button has no field in the view; it is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_comment, "method 'cancelComment'");
    cancelCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonCommentView target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dimmedView = null;
    target.popupContainer = null;
    target.editComment = null;
    target.sendComment = null;

    popupDimmedView.setOnClickListener(null);
    popupDimmedView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    cancelCommentView.setOnClickListener(null);
    cancelCommentView = null;
  }
}
