/*
 * Connects DownloadManagerActivity's annotated view fields and click handlers to views found under
 * a root view, and undoes this in unbind. Each required lookup throws if its id is absent from the
 * layout. The four view fields keep the clicked views only so unbind can detach their listeners.
 */
package com.talvotia.teacher.Module.Lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.R;

public class DownloadManagerActivity_ViewBinding implements Unbinder {
  private DownloadManagerActivity target;

  private View view2131296418;

  private View view2131296352;

  private View view2131296419;

  private View view2131296322;

  @UiThread
  public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadManagerActivity_ViewBinding(final DownloadManagerActivity target, View source) {
    this.target = target;

    View view;
    // Fails fast if the id is missing or the view is not of the field's type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
    target.deleteNum = Utils.findRequiredViewAsType(source, R.id.delete_num, "field 'deleteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    view2131296418 = view;
    // Taps go through a debouncing listener before reaching the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_all, "method 'chooseAll'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'deleteAll'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManagerActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.deleteLayout = null;
    target.deleteNum = null;

    // Listeners are removed so the views no longer hold references to the activity.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
