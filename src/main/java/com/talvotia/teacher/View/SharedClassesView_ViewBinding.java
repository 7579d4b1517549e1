/*
 * Connects a SharedClassesView to its layout: item_container goes into itemContainer, and a click
 * on the close view calls the target's close method. unbind clears the field, removes that
 * listener and may run only once.
 */
package com.talvotia.teacher.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class SharedClassesView_ViewBinding implements Unbinder {
    private SharedClassesView target;

    /**
     * Kept only so that unbind can remove the click listener, because the target has no field for
     * this view.
     */
    private View viewClose;

    @UiThread
    public SharedClassesView_ViewBinding(SharedClassesView target, View source) {
        this.target = target;

        View view;
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        viewClose = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap calls close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharedClassesView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemContainer = null;

        // The listener holds the target, so removing it stops a later click from calling close on
        // an unbound view.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
