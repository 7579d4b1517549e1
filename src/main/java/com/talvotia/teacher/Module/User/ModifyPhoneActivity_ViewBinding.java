/*
 * Binds a ModifyPhoneActivity to its layout. It stores the header, tip, phone and code inputs and
 * the captcha web view on the activity. Clicks on back, send_verify_code and submit all go to the
 * one onClick(View), which must tell them apart by the clicked view. The constructor runs on the
 * UI thread and must finish before the activity uses any of those fields. unbind() detaches the
 * three listeners, nulls every field and may be called only once.
 */
package com.talvotia.teacher.Module.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    /**
     * unbind() nulls the activity's fields first, so these separate references are how it can
     * still reach the three clicked views and remove their listeners.
     */
    private View viewBack;
    private View viewSubmit;
    private View viewSendVerifyCode;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View, so one reference can be cast into the field and
        // also receive the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onClick can switch on its id to tell back,
                // send_verify_code and submit apart.
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.verify_code = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verify_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_verify_code, "field 'send_verify_code' and method 'onClick'");
        target.send_verify_code = Utils.castView(view, R.id.send_verify_code, "field 'send_verify_code'", TextView.class);
        viewSendVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The captcha web view gets no listener from this binding; it is only stored.
        target.captchaWebview = Utils.findRequiredViewAsType(source, R.id.captcha_webview, "field 'captchaWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before any other work makes a second unbind fail at the null check
        // above.
        this.target = null;

        target.back = null;
        target.title = null;
        target.tv_tip = null;
        target.phone = null;
        target.verify_code = null;
        target.send_verify_code = null;
        target.submit = null;
        target.captchaWebview = null;

        // Each anonymous listener captured the activity through the constructor parameter, so
        // removing it stops these views from keeping the activity reachable after unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewSendVerifyCode.setOnClickListener(null);
        viewSendVerifyCode = null;
    }
}
