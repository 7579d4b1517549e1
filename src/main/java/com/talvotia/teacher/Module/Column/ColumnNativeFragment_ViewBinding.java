/*
 * Binds the column list view into ColumnNativeFragment's rvColumn field from the given root view
 * and clears it on unbind. A missing id or the wrong class throws during construction, and a
 * second unbind throws because target is already null.
 */
package com.talvotia.teacher.Module.Column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.R;

public class ColumnNativeFragment_ViewBinding implements Unbinder {
  private ColumnNativeFragment target;

  @UiThread
  public ColumnNativeFragment_ViewBinding(ColumnNativeFragment target, View source) {
    this.target = target;

    target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnNativeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColumn = null;
  }
}
