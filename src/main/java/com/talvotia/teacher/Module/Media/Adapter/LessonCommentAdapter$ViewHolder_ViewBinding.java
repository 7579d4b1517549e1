/*
 * Connects a LessonCommentAdapter.ViewHolder to the views of one comment row. It looks up the
 * avatar, content, name, time and reply container by id and stores them in the holder's fields.
 * Clicks on the comment container are routed to the holder's onReply. unbind reverses both steps
 * and may run only once per binding.
 */
package com.talvotia.teacher.Module.Media.Adapter;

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

public class LessonCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private LessonCommentAdapter.ViewHolder target;

  private View commentContainerView;

  @UiThread
  public LessonCommentAdapter$ViewHolder_ViewBinding(final LessonCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a row layout missing one of these ids fails here and not later
    // in config.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.comment_avatar, "field 'avatarView'", AvatarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'content'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'time'", TextView.class);
    target.replayContainer = Utils.findRequiredViewAsType(source, R.id.replay_container, "field 'replayContainer'", LinearLayout.class);
    // The comment container has no field in the holder, so its view is kept here only so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.comment_container, "method 'onReply'");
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
    // A second unbind call fails here instead of nulling the fields again.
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
