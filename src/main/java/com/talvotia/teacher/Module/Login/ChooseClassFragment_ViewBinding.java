/*
 * Connects ChooseClassFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches click listeners that call onChooseGrade,
 * onCreateClass or onBack. unbind reverses all of this. It may run only once per binding, since it
 * clears target and a second call throws.
 */
package com.talvotia.teacher.Module.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ChooseClassFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null in unbind, and that null is how a repeat unbind
     * is detected.
     */
    private ChooseClassFragment target;

    /**
     * Views that received click listeners are kept here so unbind can detach their listeners.
     * Entries are kept only for views with listeners; the pager and the two containers have none.
     */
    private View view2131296481;
    private View view2131296485;
    private View view2131296486;
    private View view2131296487;
    private View view2131296488;
    private View view2131296489;
    private View view2131296409;
    private View view2131296322;

    @UiThread
    public ChooseClassFragment_ViewBinding(ChooseClassFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, with the quoted field description in its message, if the
        // layout lacks the id or the view has a different type.
        target.classViewPager = Utils.findRequiredViewAsType(source, R.id.class_view_pager, "field 'classViewPager'", ViewPager.class);
        target.gradeContainer = Utils.findRequiredViewAsType(source, R.id.grade_container, "field 'gradeContainer'", LinearLayout.class);
        target.choosedContainer = Utils.findRequiredViewAsType(source, R.id.choosed_container, "field 'choosedContainer'", LinearLayout.class);
        View view;
        // Each grade tab is both a field and a click source. The clicked view is passed on, so
        // onChooseGrade can tell the tabs apart by id.
        view = Utils.findRequiredView(source, R.id.grade_1, "field 'grade1' and method 'onChooseGrade'");
        target.grade1 = Utils.castView(view, R.id.grade_1, "field 'grade1'", TextView.class);
        view2131296481 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. A quick
        // double tap therefore reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseGrade(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_2, "field 'grade2' and method 'onChooseGrade'");
        target.grade2 = Utils.castView(view, R.id.grade_2, "field 'grade2'", TextView.class);
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseGrade(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_3, "field 'grade3' and method 'onChooseGrade'");
        target.grade3 = Utils.castView(view, R.id.grade_3, "field 'grade3'", TextView.class);
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseGrade(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_4, "field 'grade4' and method 'onChooseGrade'");
        target.grade4 = Utils.castView(view, R.id.grade_4, "field 'grade4'", TextView.class);
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseGrade(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_5, "field 'grade5' and method 'onChooseGrade'");
        target.grade5 = Utils.castView(view, R.id.grade_5, "field 'grade5'", TextView.class);
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseGrade(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_6, "field 'grade6' and method 'onChooseGrade'");
        target.grade6 = Utils.castView(view, R.id.grade_6, "field 'grade6'", TextView.class);
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseGrade(p0);
            }
        });
        // create_class and back are looked up only to attach listeners; the fragment has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.create_class, "method 'onCreateClass'");
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateClass();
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

    /**
     * Clears the fragment's view fields and removes every listener set in the constructor. After
     * that, the views hold no callback into the fragment and the fragment holds no views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChooseClassFragment target = this.target;
        // Guards against a second unbind, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classViewPager = null;
        target.gradeContainer = null;
        target.choosedContainer = null;
        target.grade1 = null;
        target.grade2 = null;
        target.grade3 = null;
        target.grade4 = null;
        target.grade5 = null;
        target.grade6 = null;

        // Each stored view has its listener removed before the reference is dropped. Otherwise the
        // view would keep calling into the fragment.
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296488.setOnClickListener(null);
        view2131296488 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
