/*
 * Connects a LessonHeaderView to its layout. Each named child view is looked up by id and stored
 * in the matching field, and the vote container is also wired to onVote through a debouncing click
 * listener. unbind nulls every field, detaches that listener and may run only once. After unbind,
 * hideNoComment in the view sees a null tip and does nothing.
 */
package com.talvotia.teacher.Module.Media.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class LessonHeaderView_ViewBinding implements Unbinder {
  private LessonHeaderView target;

  /**
   * Kept only so unbind can detach the click listener from the vote container.
   */
  private View voteContainerView;

  @UiThread
  public LessonHeaderView_ViewBinding(LessonHeaderView target) {
    // The header is its own source because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public LessonHeaderView_ViewBinding(final LessonHeaderView target, View source) {
    this.target = target;

    View view;
    target.workName = Utils.findRequiredViewAsType(source, R.id.work_name, "field 'workName'", TextView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, R.id.work_watch_num, "field 'watchNum'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'userSchool'", TextView.class);
    target.voteNum = Utils.findRequiredViewAsType(source, R.id.work_vote_num, "field 'voteNum'", TextView.class);
    // The vote container is looked up once as a plain view for the listener, then cast to
    // LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.vote_container, "field 'voteContainer' and method 'onVote'");
    target.voteContainer = Utils.castView(view, R.id.vote_container, "field 'voteContainer'", LinearLayout.class);
    voteContainerView = view;
    // The debouncing listener ignores taps that follow each other too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVote();
      }
    });
    target.voteHeart = Utils.findRequiredViewAsType(source, R.id.vote_heart, "field 'voteHeart'", ImageView.class);
    target.voteText = Utils.findRequiredViewAsType(source, R.id.vote_text, "field 'voteText'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.work_intro, "field 'intro'", TextView.class);
    // Every lookup here is required, so a layout missing any of these ids fails when the binding
    // is built and not later in config.
    target.commentTip = Utils.findRequiredViewAsType(source, R.id.comment_tip, "field 'commentTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonHeaderView target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workName = null;
    target.watchNum = null;
    target.userName = null;
    target.userSchool = null;
    target.voteNum = null;
    target.voteContainer = null;
    target.voteHeart = null;
    target.voteText = null;
    target.intro = null;
    target.commentTip = null;

    voteContainerView.setOnClickListener(null);
    voteContainerView = null;
  }
}
