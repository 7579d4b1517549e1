/*
 * Connects a SetNameFragment to its layout. The constructor looks up the name input and the next
 * view in the source tree, stores both on the fragment, and sends clicks on next to onNext().
 * unbind() undoes this and may run only once for each binding.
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

public class SetNameFragment_ViewBinding implements Unbinder {
    private SetNameFragment target;

    /**
     * The fragment's next field is nulled before the listener is removed, so this copy is how
     * unbind() still reaches the view that holds the listener.
     */
    private View viewNext;

    @UiThread
    public SetNameFragment_ViewBinding(SetNameFragment target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'name'", EditText.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both uses so a missing id is reported against each.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNext'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNameFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.next = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
