/*
 * Connects a ForgetFragment to its layout. Taps on next call onNext, taps on confirm call
 * onSendVerify, and taps on back call back(). The number and confirm inputs and the captcha
 * WebView are assigned to fields. Lookups throw IllegalStateException on a missing or mistyped id.
 * unbind clears fields and listeners once.
 */
package com.talvotia.teacher.Module.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ForgetFragment_ViewBinding implements Unbinder {
    private ForgetFragment target;

    private View viewNext;
    private View viewConfirm;
    private View viewBack;

    @UiThread
    public ForgetFragment_ViewBinding(ForgetFragment target, View source) {
        this.target = target;

        View view;
        // The view is kept untyped, so it can both fill the typed next field and receive the
        // listener.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNext'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        // The confirm field is the clickable label wired to onSendVerify. The edit_confirm input
        // is a separate field, editConfirm, bound further down.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onSendVerify'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendVerify();
            }
        });
        target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
        target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'editConfirm'", EditText.class);
        // The captcha view must be a WebView, or the cast throws here.
        target.captchaWebview = Utils.findRequiredViewAsType(source, R.id.captcha_webview, "field 'captchaWebview'", WebView.class);
        // Back fills no field, so only the view reference is kept for unbind to detach.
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
        ForgetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first makes a second call fail on the check above.
        this.target = null;

        target.next = null;
        target.confirm = null;
        target.editNumber = null;
        target.editConfirm = null;
        target.captchaWebview = null;

        // Each listener captured the constructor's target, so removing it stops the views from
        // keeping the fragment reachable or calling next, verify or back after unbinding.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
