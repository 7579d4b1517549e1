/*
 * Forwards each scroll change of the ScrollView to one optional listener and passes only the new
 * vertical offset.
 */
package com.talvotia.teacher.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener where it has scrolled to.
 */
public class ObservableScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Only one listener at a time: setting another replaces it, and null stops the callbacks.
     */
    private OnScrollListener listener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the ScrollView finishes its own handling before the listener
        // reacts. Horizontal offsets and old positions are not passed on.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScroll(t);
    }
}
