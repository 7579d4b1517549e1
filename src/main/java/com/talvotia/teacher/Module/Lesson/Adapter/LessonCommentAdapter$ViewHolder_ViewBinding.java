/*
 * Binds a comment row's avatar, content, name, time and reply container into a
 * LessonCommentAdapter.ViewHolder, and keeps the tap target so unbind can detach it. The
 * constructor does every lookup. unbind() nulls those fields and removes the listener, and it may
 * be called only once.
 */
package com.talvotia.teacher.Module.Lesson.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;

/**
 * Binds comment row views and routes taps on the comment container to onReply.
 */
public class LessonCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonCommentAdapter.ViewHolder target;

  /**
   * The comment container is a click target but has no field on the holder, so this reference is
   * the only way to reach it again.
   */
  private View commentContainerView;

  @UiThread
  public LessonCommentAdapter$ViewHolder_ViewBinding(final LessonCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.comment_avatar, "field 'avatarView'", AvatarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'content'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'time'", TextView.class);
    target.replayContainer = Utils.findRequiredViewAsType(source, R.id.replay_container, "field 'replayContainer'", LinearLayout.class);
    // A missing comment_container view fails at bind time, not on the first tap.
    View view = Utils.findRequiredView(source, R.id.comment_container, "method 'onReply'");
    commentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonCommentAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. After clearing, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.content = null;
    target.name = null;
    target.time = null;
    target.replayContainer = null;

    commentContainerView.setOnClickListener(null);
    commentContainerView = null;
  }
}
