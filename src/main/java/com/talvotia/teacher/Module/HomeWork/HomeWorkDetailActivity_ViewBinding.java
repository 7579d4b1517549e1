/*
 * Wires the homework detail screen to its views. The constructor looks up the list, the name
 * label, the empty placeholder and the share popup by id into the activity's fields, and attaches
 * click handlers for back and invite. unbind reverses all of it, exactly once. A missing id or a
 * view of the wrong type makes the constructor throw, naming the field or method involved.
 */
package com.talvotia.teacher.Module.HomeWork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;
import com.talvotia.teacher.View.SharePopupView;

public class HomeWorkDetailActivity_ViewBinding implements Unbinder {
  private HomeWorkDetailActivity target;

  private View view2131296322;

  private View view2131296516;

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target) {
    // For an activity, lookups start at the window's decor view, so every view in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(final HomeWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.homeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'homeworkName'", TextView.class);
    target.noStudentContainer = Utils.findRequiredViewAsType(source, R.id.no_student_container, "field 'noStudentContainer'", FrameLayout.class);
    target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.share_popup_view, "field 'sharePopupView'", SharePopupView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131296322 = view;
    // Debounced, so a repeat tap that arrives before the first tap is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_student, "method 'onInviteStudent'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteStudent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkDetailActivity target = this.target;
    // Guards against a second unbind; target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeworkName = null;
    target.noStudentContainer = null;
    target.sharePopupView = null;

    // Clearing the listeners drops their references to the activity before the view fields are
    // released.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
