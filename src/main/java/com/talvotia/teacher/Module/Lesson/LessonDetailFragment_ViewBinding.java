/*
 * Connects LessonDetailFragment's annotated views and click handlers to views found under the root
 * view passed in, and reverses this in unbind. Where a view is both a field and a click target,
 * one lookup serves both: it is cast into the field and its listener is set. Nine views get
 * listeners and are kept in fields so unbind can detach them. Both lesson_comment and
 * lesson_comment_item go to onComment, which receives the tapped view. unbind may run once; a
 * second call throws.
 */
package com.talvotia.teacher.Module.Lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.Module.Media.View.LessonCommentView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.MediaPlayControlView;
import com.talvotia.teacher.View.SharePopupView;

public class LessonDetailFragment_ViewBinding implements Unbinder {
  private LessonDetailFragment target;

  private View view2131296585;

  private View view2131296608;

  private View view2131296583;

  private View view2131296541;

  private View view2131296322;

  private View view2131296601;

  private View view2131296543;

  private View view2131296533;

  private View view2131296534;

  /**
   * There is no constructor without a root, so the caller must pass the fragment's inflated view.
   */
  @UiThread
  public LessonDetailFragment_ViewBinding(final LessonDetailFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so the layout must contain each of these ids or construction
    // throws.
    target.controlView = Utils.findRequiredViewAsType(source, R.id.media_control_view, "field 'controlView'", MediaPlayControlView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.mediaName = Utils.findRequiredViewAsType(source, R.id.media_name, "field 'mediaName'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
    target.mediaSelector = Utils.findRequiredViewAsType(source, R.id.media_selector, "field 'mediaSelector'", LinearLayout.class);
    // The message names both the field and the method, so an error for a missing id points to both
    // uses.
    view = Utils.findRequiredView(source, R.id.media_first, "field 'mediaFirst' and method 'onTapFirstMedia'");
    // castView checks the already-found view against the field type instead of searching again.
    target.mediaFirst = Utils.castView(view, R.id.media_first, "field 'mediaFirst'", TextView.class);
    // Kept only so unbind can clear this listener later.
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapFirstMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.media_try, "field 'mediaTry' and method 'onTapTryMedia'");
    target.mediaTry = Utils.castView(view, R.id.media_try, "field 'mediaTry'", TextView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapTryMedia();
      }
    });
    target.noLessonImageTip = Utils.findRequiredViewAsType(source, R.id.no_lesson_image_tip, "field 'noLessonImageTip'", LinearLayout.class);
    target.downContainer = Utils.findRequiredViewAsType(source, R.id.media_down_container, "field 'downContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.media_down, "field 'mediaDown' and method 'onDownloadMedia'");
    target.mediaDown = Utils.castView(view, R.id.media_down, "field 'mediaDown'", TextView.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadMedia();
      }
    });
    // Plain fields without click handlers need only the single typed lookup.
    target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.share_popup, "field 'sharePopupView'", SharePopupView.class);
    view = Utils.findRequiredView(source, R.id.lesson_student, "field 'lessonStudent' and method 'go2Student'");
    target.lessonStudent = Utils.castView(view, R.id.lesson_student, "field 'lessonStudent'", TextView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Student();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", LessonCommentView.class);
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'likeImage'", ImageView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
    target.noLessonTip = Utils.findRequiredViewAsType(source, R.id.no_lesson_tip, "field 'noLessonTip'", TextView.class);
    // Handlers without a field still need their views kept, for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.media_share, "method 'onShare'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "method 'like'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // onComment takes the tapped view, so one handler serves this view and lesson_comment_item,
    // and can tell them apart.
    view = Utils.findRequiredView(source, R.id.lesson_comment, "method 'onComment'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment(p0);
      }
    });
    // A second view with the same handler; unbind keeps and clears it on its own.
    view = Utils.findRequiredView(source, R.id.lesson_comment_item, "method 'onComment'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailFragment target = this.target;
    // target is nulled first, so a repeated unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that may outlive it.
    target.controlView = null;
    target.lessonName = null;
    target.mediaName = null;
    target.titleContainer = null;
    target.mediaSelector = null;
    target.mediaFirst = null;
    target.mediaTry = null;
    target.noLessonImageTip = null;
    target.downContainer = null;
    target.mediaDown = null;
    target.sharePopupView = null;
    target.lessonStudent = null;
    target.recyclerView = null;
    target.commentView = null;
    target.likeImage = null;
    target.commentNum = null;
    target.likeNum = null;
    target.commentContainer = null;
    target.noLessonTip = null;

    // Each listener is detached before its view reference is dropped, so the view no longer holds
    // the fragment.
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296534.setOnClickListener(null);
    // After this, a repeated unbind throws at the target check.
    view2131296534 = null;
  }
}
