/*
 * Wires the seven grade TextViews of a ChooseGradePopupWindow to its fields and sends a click on
 * any of them to its onChooseGrade method, then undoes both in unbind. The constructor looks each
 * view up in the source layout, casts it into the matching target field, keeps the view in a
 * private field of its own, and attaches a debouncing click listener. unbind may run only once: it
 * clears the target fields and detaches every listener through the kept views, and a second call
 * throws IllegalStateException.
 */
package com.talvotia.teacher.Module.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ChooseGradePopupWindow_ViewBinding implements Unbinder {
  private ChooseGradePopupWindow target;

  /**
   * Each of these fields keeps one bound view so unbind can still remove its click listener after
   * the target's own grade fields have been nulled.
   */
  private View view2131296484;

  private View view2131296483;

  private View view2131296482;

  private View view2131296490;

  private View view2131296489;

  private View view2131296487;

  private View view2131296485;

  @UiThread
  public ChooseGradePopupWindow_ViewBinding(final ChooseGradePopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field and method named in its message when the id is absent
    // from source, so binding stops at the first grade view the layout lacks.
    view = Utils.findRequiredView(source, R.id.grade_14, "field 'grade_14' and method 'onChooseGrade'");
    target.grade_14 = Utils.castView(view, R.id.grade_14, "field 'grade_14'", TextView.class);
    view2131296484 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap does not choose twice; all seven listeners pass the tapped view so onChooseGrade
    // can tell the grades apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_12, "field 'grade_12' and method 'onChooseGrade'");
    target.grade_12 = Utils.castView(view, R.id.grade_12, "field 'grade_12'", TextView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_10, "field 'grade_10' and method 'onChooseGrade'");
    target.grade_10 = Utils.castView(view, R.id.grade_10, "field 'grade_10'", TextView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_8, "field 'grade_8' and method 'onChooseGrade'");
    target.grade_8 = Utils.castView(view, R.id.grade_8, "field 'grade_8'", TextView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_6, "field 'grade_6' and method 'onChooseGrade'");
    target.grade_6 = Utils.castView(view, R.id.grade_6, "field 'grade_6'", TextView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_4, "field 'grade_4' and method 'onChooseGrade'");
    target.grade_4 = Utils.castView(view, R.id.grade_4, "field 'grade_4'", TextView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_2, "field 'grade_2' and method 'onChooseGrade'");
    target.grade_2 = Utils.castView(view, R.id.grade_2, "field 'grade_2'", TextView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGrade(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGradePopupWindow target = this.target;
    // The target reference doubles as the bound flag: it is nulled before cleanup, so a second
    // unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grade_14 = null;
    target.grade_12 = null;
    target.grade_10 = null;
    target.grade_8 = null;
    target.grade_6 = null;
    target.grade_4 = null;
    target.grade_2 = null;

    // Listeners are removed through the kept views because the target's grade fields were nulled
    // just above.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
