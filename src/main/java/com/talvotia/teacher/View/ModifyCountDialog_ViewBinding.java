/*
 * Connects a ModifyCountDialog to its layout. The constructor finds the content, line, cancel and
 * confirm views in source and stores them in the dialog's fields; unbind clears those fields again
 * and works only once.
 */
package com.talvotia.teacher.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ModifyCountDialog_ViewBinding implements Unbinder {
    private ModifyCountDialog target;

    @UiThread
    public ModifyCountDialog_ViewBinding(ModifyCountDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type. The
        // quoted field name only labels that error.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyCountDialog target = this.target;
        // A second unbind throws instead of passing silently. Nulling target first is what marks
        // this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references stops the dialog from holding its views after unbinding.
        target.content = null;
        target.line = null;
        target.cancel = null;
        target.confirm = null;
    }
}
