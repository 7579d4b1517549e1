/*
 * Connects a column row holder to its child views and later releases them. The constructor looks
 * up each view by id in the row and stores it in the matching holder field, and unbind clears
 * those fields again. Each lookup throws, naming the field, if the id is missing or the view has
 * another type, so the layout and the field types must stay in step.
 */
package com.talvotia.teacher.Module.Column.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ColumnAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  private ColumnAdapter.ColumnViewHolder target;

  @UiThread
  public ColumnAdapter$ColumnViewHolder_ViewBinding(ColumnAdapter.ColumnViewHolder target,
      View source) {
    this.target = target;

    target.columnCover = Utils.findRequiredViewAsType(source, R.id.column_cover, "field 'columnCover'", ImageView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.columnIntroduce = Utils.findRequiredViewAsType(source, R.id.column_introduce, "field 'columnIntroduce'", TextView.class);
    target.columnSubscribeNum = Utils.findRequiredViewAsType(source, R.id.column_subscribe_num, "field 'columnSubscribeNum'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.imageIsDaka = Utils.findRequiredViewAsType(source, R.id.image_is_daka, "field 'imageIsDaka'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnAdapter.ColumnViewHolder target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnCover = null;
    target.columnTitle = null;
    target.columnIntroduce = null;
    target.columnSubscribeNum = null;
    target.rlContainer = null;
    target.imageIsDaka = null;
  }
}
