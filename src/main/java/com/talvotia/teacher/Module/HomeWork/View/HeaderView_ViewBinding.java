/*
 * Wires a HeaderView's fields to views in its own hierarchy and routes clicks on homework_rate to
 * onRate; unbind undoes both. The clicked view is kept in homeworkRateView so that unbind can
 * detach the listener.
 */
package com.talvotia.teacher.Module.HomeWork.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  private View homeworkRateView;

  @UiThread
  public HeaderView_ViewBinding(HeaderView target) {
    // HeaderView inflates its layout into itself, so the view is both the target and the root
    // searched for ids.
    this(target, target);
  }

  @UiThread
  public HeaderView_ViewBinding(final HeaderView target, View source) {
    this.target = target;

    View view;
    target.pieView = Utils.findRequiredViewAsType(source, R.id.pie_view, "field 'pieView'", PieView.class);
    target.avgScore = Utils.findRequiredViewAsType(source, R.id.avg_score, "field 'avgScore'", TextView.class);
    target.avgUseTime = Utils.findRequiredViewAsType(source, R.id.avg_use_time, "field 'avgUseTime'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homework_rate, "method 'onRate'");
    homeworkRateView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap reaches onRate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderView target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieView = null;
    target.avgScore = null;
    target.avgUseTime = null;
    target.createTime = null;
    target.endTime = null;

    // Detaching the listener means a later click cannot reach a released target.
    homeworkRateView.setOnClickListener(null);
    homeworkRateView = null;
  }
}
