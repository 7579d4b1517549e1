/*
 * Connects RecommendLessonItemView to its container: ButterKnife.bind(this) in that view finds
 * this class by name, the constructor looks up item_recommend_parent in the source view and stores
 * it in the view's field, and unbind clears it.
 */
package com.talvotia.teacher.Module.Lesson.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class RecommendLessonItemView_ViewBinding implements Unbinder {
  private RecommendLessonItemView target;

  @UiThread
  public RecommendLessonItemView_ViewBinding(RecommendLessonItemView target) {
    this(target, target);
  }

  @UiThread
  public RecommendLessonItemView_ViewBinding(RecommendLessonItemView target, View source) {
    this.target = target;

    target.recommendParent = Utils.findRequiredViewAsType(source, R.id.item_recommend_parent, "field 'recommendParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendLessonItemView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendParent = null;
  }
}
