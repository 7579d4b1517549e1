/*
 * Connects a RegisterFragment to its layout. Taps on send call onSend, taps on next call onNext,
 * and taps on back call onBack. The number, word and confirm inputs and the captcha WebView are
 * assigned to fields. A missing or mistyped id throws IllegalStateException at bind time. unbind
 * clears five fields' worth of views plus three listeners, and may run only once.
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

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    private View viewBack;
    private View viewSend;
    private View viewNext;

    @UiThread
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        View view;
        // Send is both a field and a click source, so it is fetched untyped, cast into send, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSend'");
        target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSend();
            }
        });
        // Same pattern as send: next is cast into its field and its tap calls onNext.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNext'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        // These four views are only looked up and cast. The three inputs must be EditText and the
        // captcha view a WebView, or binding throws.
        target.number = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'number'", EditText.class);
        target.word = Utils.findRequiredViewAsType(source, R.id.edit_word, "field 'word'", EditText.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'confirm'", EditText.class);
        target.captchaWebview = Utils.findRequiredViewAsType(source, R.id.captcha_webview, "field 'captchaWebview'", WebView.class);
        // Back fills no field, so only its view is kept for unbind to detach.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before anything else makes a repeated unbind throw rather than
        // touch nulled views.
        this.target = null;

        target.send = null;
        target.next = null;
        target.number = null;
        target.word = null;
        target.confirm = null;
        target.captchaWebview = null;

        // The listeners captured the constructor's target, so each is detached. Without this, the
        // buttons could keep the fragment reachable and call onBack, onSend or onNext after
        // unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
