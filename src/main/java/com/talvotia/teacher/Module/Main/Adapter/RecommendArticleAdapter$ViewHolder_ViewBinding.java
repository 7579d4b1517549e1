/*
 * Connects a RecommendArticleAdapter.ViewHolder to its item view. The constructor finds the
 * avatar, column title, title, intro, read count, creation time and article image views by id, and
 * assigns each to the holder's matching field. It then attaches a debounced click listener to the
 * parent container that calls the holder's onTapArticle. unbind clears those fields and the
 * listener only once; calling it a second time throws IllegalStateException.
 */
package com.talvotia.teacher.Module.Main.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;

public class RecommendArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendArticleAdapter.ViewHolder target;

  /**
   * The container has no field in the holder, so it is kept here only so that unbind can detach
   * its listener.
   */
  private View parentContainerView;

  @UiThread
  public RecommendArticleAdapter$ViewHolder_ViewBinding(final RecommendArticleAdapter.ViewHolder target,
                                                         View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has a different type, and
    // the error names the field.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", AvatarView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.play_num, "field 'playNum'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.articleImage = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'articleImage'", ImageView.class);
    // Only the click handler is bound to this view, so the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.parent_container, "method 'onTapArticle'");
    parentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapArticle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above instead of calling into detached
    // views.
    this.target = null;

    target.avatarView = null;
    target.columnTitle = null;
    target.title = null;
    target.intro = null;
    target.playNum = null;
    target.createTime = null;
    target.articleImage = null;

    parentContainerView.setOnClickListener(null);
    parentContainerView = null;
  }
}
