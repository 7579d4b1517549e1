/*
 * Fills a NotFoundDialog's submit, name_school and exit fields from the views in source, failing
 * on any missing or mistyped view. unbind empties those fields and may be called only once.
 */
package com.talvotia.teacher.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class NotFoundDialog_ViewBinding implements Unbinder {
    private NotFoundDialog target;

    @UiThread
    public NotFoundDialog_ViewBinding(NotFoundDialog target, View source) {
        this.target = target;

        // name_school must be an EditText and the other two must be TextViews, or the lookup
        // throws.
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.name_school = Utils.findRequiredViewAsType(source, R.id.name_school, "field 'name_school'", EditText.class);
        target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotFoundDialog target = this.target;
        // target is cleared before the fields, so an unbind after the first one fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog keeps no views, and using these fields would throw a
        // NullPointerException.
        target.submit = null;
        target.name_school = null;
        target.exit = null;
    }
}
