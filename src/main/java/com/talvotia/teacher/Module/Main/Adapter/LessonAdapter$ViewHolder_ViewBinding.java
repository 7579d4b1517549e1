/*
 * Connects a LessonAdapter.ViewHolder to its item view. The constructor finds the lesson name and
 * lesson image views in the source view, assigns them to the holder's fields, and sends debounced
 * taps on the image to the holder's onTapLesson. unbind undoes this only once, clearing the fields
 * and detaching the click listener; a second call throws.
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

public class LessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonAdapter.ViewHolder target;

  /**
   * Keeps the image view that holds the click listener, so unbind can remove the listener from it.
   */
  private View view2131296536;

  @UiThread
  public LessonAdapter$ViewHolder_ViewBinding(final LessonAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lesson_image, "field 'lessonImage' and method 'onTapLesson'");
    target.lessonImage = Utils.castView(view, R.id.lesson_image, "field 'lessonImage'", ImageView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapLesson();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the null check above.
    this.target = null;

    target.lessonName = null;
    target.lessonImage = null;

    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
