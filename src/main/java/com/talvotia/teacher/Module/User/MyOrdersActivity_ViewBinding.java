/*
 * Binds the back image, the title text and the UltimateRecyclerView list of a MyOrdersActivity
 * from its source view, and nulls them in unbind(), which throws if the binding was already
 * cleared. No listeners are set here.
 */
package com.talvotia.teacher.Module.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The list must be declared in the layout as an UltimateRecyclerView, or the typed lookup
    // throws when the activity binds.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.list = null;
  }
}
