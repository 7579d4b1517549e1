/*
 * Binds MainFragment's views. It finds the required recycler and shadow views in the source
 * layout, stores them in the fragment's fields and routes clicks on the shadow to
 * dismissPopupWindow; unbind reverses all of this.
 */
package com.talvotia.teacher.Module.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View shadowView;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", UltimateRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shadow, "field 'shadow' and method 'dismissPopupWindow'");
    target.shadow = view;
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPopupWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRecommend = null;
    target.shadow = null;

    shadowView.setOnClickListener(null);
    shadowView = null;
  }
}
