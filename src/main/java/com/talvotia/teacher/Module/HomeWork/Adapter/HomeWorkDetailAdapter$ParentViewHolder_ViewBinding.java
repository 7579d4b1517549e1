/*
 * Connects a ParentViewHolder's fields to views inside its item layout, and clears them again in
 * unbind. The constructor looks each view up by id in source, and findRequiredViewAsType fails
 * when a view is missing or has the wrong type.
 */
package com.talvotia.teacher.Module.HomeWork.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class HomeWorkDetailAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private HomeWorkDetailAdapter.ParentViewHolder target;

  @UiThread
  public HomeWorkDetailAdapter$ParentViewHolder_ViewBinding(
      HomeWorkDetailAdapter.ParentViewHolder target, View source) {
    this.target = target;

    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'parentContainer'", LinearLayout.class);
    target.userContainer = Utils.findRequiredViewAsType(source, R.id.user_container, "field 'userContainer'", LinearLayout.class);
    target.userNum = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'userNum'", TextView.class);
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkDetailAdapter.ParentViewHolder target = this.target;
    // unbind may run only once: the target reference is cleared first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views.
    target.parentContainer = null;
    target.userContainer = null;
    target.userNum = null;
    target.itemView = null;
    target.levelName = null;
  }
}
