/*
 * Binds the parent_container LinearLayout into a ChosenHomeworkItemView's parentContainer field,
 * and clears that field on unbind(), which may run only once.
 */
package com.talvotia.teacher.Module.Lesson.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ChosenHomeworkItemView_ViewBinding implements Unbinder {
  private ChosenHomeworkItemView target;

  @UiThread
  public ChosenHomeworkItemView_ViewBinding(ChosenHomeworkItemView target) {
    // With one argument the view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public ChosenHomeworkItemView_ViewBinding(ChosenHomeworkItemView target, View source) {
    this.target = target;

    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'parentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosenHomeworkItemView target = this.target;
    // Throws on a repeated unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
  }
}
