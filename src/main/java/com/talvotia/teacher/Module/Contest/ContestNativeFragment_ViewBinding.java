/*
 * Wires the contest fragment to its layout. The constructor finds the list, the count label and
 * the refresh layout by id and stores them in the fragment's fields, then attaches click handlers
 * on both see-all views that call seeAllWork. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once.
 */
package com.talvotia.teacher.Module.Contest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ContestNativeFragment_ViewBinding implements Unbinder {
  private ContestNativeFragment target;

  private View view2131296721;

  private View view2131296720;

  @UiThread
  public ContestNativeFragment_ViewBinding(final ContestNativeFragment target, View source) {
    this.target = target;

    View view;
    target.worksRv = Utils.findRequiredViewAsType(source, R.id.worksRv, "field 'worksRv'", RecyclerView.class);
    target.worksNum = Utils.findRequiredViewAsType(source, R.id.worksNum, "field 'worksNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.see_all_button, "method 'seeAllWork'");
    view2131296721 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // processed, so a quick double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllWork(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all, "method 'seeAllWork'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllWork(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestNativeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.worksRv = null;
    target.worksNum = null;
    target.refreshLayout = null;

    // Listeners are cleared before the view references are dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
