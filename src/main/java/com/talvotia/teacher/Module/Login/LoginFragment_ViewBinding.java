/*
 * Connects a LoginFragment to its layout. Taps on the login label call login(), register calls
 * onRegister, and forget calls forgetWord. The number and word inputs are assigned to fields. A
 * missing or mistyped id throws IllegalStateException while binding. unbind clears fields and
 * listeners and may run once.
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

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    private View viewLogin;
    private View viewRegister;
    private View viewForget;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        View view;
        // The login view is both a field and a click source, so it is fetched untyped, cast into
        // the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // number takes edit_number and word takes edit_word. Both must be EditText views, or
        // binding stops here.
        target.number = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'number'", EditText.class);
        target.word = Utils.findRequiredViewAsType(source, R.id.edit_word, "field 'word'", EditText.class);
        // Register and forget fill no fields, so only their views are kept so unbind can detach
        // their listeners.
        view = Utils.findRequiredView(source, R.id.register, "method 'onRegister'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.forget, "method 'forgetWord'");
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetWord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This.target is cleared first, so a second unbind throws on the check above.
        this.target = null;

        target.login = null;
        target.number = null;
        target.word = null;

        // Each listener holds the constructor's target, so all three are removed. Otherwise the
        // views could keep the fragment reachable and still trigger login, register or forgetWord.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForget.setOnClickListener(null);
        viewForget = null;
    }
}
