/*
 * Looks up the web_view child of the source view as a GamePlayWebView and stores it in the
 * fragment's webView field. A missing id, or a view of another class, fails during construction
 * rather than on first use. unbind() clears the field and throws if it is called a second time.
 */
package com.talvotia.teacher.Module.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.Module.Main.View.GamePlayWebView;
import com.talvotia.teacher.R;

public class GamePlayFragment_ViewBinding implements Unbinder {
    private GamePlayFragment target;

    @UiThread
    public GamePlayFragment_ViewBinding(GamePlayFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", GamePlayWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GamePlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
