/*
 * Connects a ForgetNextFragment to its layout. Taps on next call onComplete and taps on back call
 * back(). Two inputs are assigned to editPassword and editConfirm. A missing or mistyped id throws
 * IllegalStateException at bind time. unbind clears fields and listeners and may run once.
 */
package com.talvotia.teacher.Module.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ForgetNextFragment_ViewBinding implements Unbinder {
    private ForgetNextFragment target;

    private View viewNext;
    private View viewBack;

    @UiThread
    public ForgetNextFragment_ViewBinding(ForgetNextFragment target, View source) {
        this.target = target;

        View view;
        // Fetched untyped so one object can fill the next field through castView and also take the
        // click listener.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onComplete'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComplete();
            }
        });
        // editPassword is filled from the view whose id is edit_number. It must be an EditText, or
        // binding throws.
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editPassword'", EditText.class);
        target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'editConfirm'", EditText.class);
        // Back has no field, so only the view is kept for unbind to detach.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetNextFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the rest makes any repeated unbind throw.
        this.target = null;

        target.next = null;
        target.editPassword = null;
        target.editConfirm = null;

        // The listeners captured the constructor's target, so they are removed here. Otherwise the
        // views could still call onComplete or back after unbinding.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
