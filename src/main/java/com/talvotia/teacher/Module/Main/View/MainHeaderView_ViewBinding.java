/*
 * Binds MainHeaderView's banner, tab layout, lesson list, grade label and game container fields
 * and sends clicks on the grade button to chooseGrade. unbind reverses this once, and a second
 * call throws IllegalStateException.
 */
package com.talvotia.teacher.Module.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.R;
import com.youth.banner.Banner;

public class MainHeaderView_ViewBinding implements Unbinder {
  private MainHeaderView target;

  private View view2131296567;

  @UiThread
  public MainHeaderView_ViewBinding(MainHeaderView target) {
    // The view is its own source, because its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public MainHeaderView_ViewBinding(final MainHeaderView target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerLesson = Utils.findRequiredViewAsType(source, R.id.recycler_lesson, "field 'recyclerLesson'", UltimateRecyclerView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeName'", TextView.class);
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.game_container, "field 'gameContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'chooseGrade'");
    // The grade button has no field in the target, so it is kept here for unbind to remove its
    // listener.
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGrade(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHeaderView target = this.target;
    // The target is nulled before the fields are cleared, which marks the binding as cleared for
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.recyclerLesson = null;
    target.gradeName = null;
    target.gameContainer = null;

    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
