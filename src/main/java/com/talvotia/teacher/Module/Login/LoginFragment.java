/*
 * Shows the phone-and-password sign-in form and keeps the login button's look and clickability in
 * step with the two inputs. A click sends both trimmed values through AccountAPI.login. A reply
 * with error code 0 has its data.token saved under "token" in the private "config" preferences,
 * which the other login screens read back, and then a ChangeFragmentEvent is posted on the default
 * EventBus. Taps on register or on forgotten password push their own fragments.
 */
package com.talvotia.teacher.Module.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.ChangeFragmentEvent;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.CommonUtils;
import com.talvotia.teacher.Util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Login screen: enables the login button only for a valid mobile number and a password of at least
 * 6 characters, then stores the returned token and shows the main screen.
 */
public class LoginFragment extends BaseNativeFragment {
    /**
     * Creates the fragment with an empty argument Bundle, and no arguments are read back here.
     */
    public static LoginFragment newInstance() {

        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.edit_number)
    EditText number;
    @BindView(R.id.edit_word)
    EditText word;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //监听输入内容变化
        Observable
            .combineLatest(RxTextView.textChanges(number), RxTextView.textChanges(word), (account, password) -> {
                // Runs once both fields have emitted, since textChanges emits the current text on
                // subscribe, and again on every change. The password is trimmed first, so "
                // abc123 " counts as 6 characters and passes, while "abc12" fails.
                return CommonUtils.isMobileNO(account.toString().trim()) && password.toString().trim().length() >= 6;
            })
            .distinctUntilChanged()
            .subscribe(x -> {
                // Because of distinctUntilChanged, only real switches between valid and invalid
                // reach this point, so the background is not reset on every keystroke.
                if (x) {
                    login.setBackgroundResource(R.drawable.shape_login_login);
                    login.setClickable(true);
                } else {
                    login.setBackgroundResource(R.drawable.shape_login_login_unenable);
                    login.setClickable(false);
                }
            });

        showSoftInput(number);
    }

    @OnClick(R.id.register)
    void onRegister() {
        start(RegisterFragment.newInstance());
    }

    /**
     * 登录
     */
    @OnClick(R.id.login)
    void login() {
        AccountAPI.login(number.getText().toString().trim(), word.getText().toString().trim())
            .subscribe(x -> {
                // A missing error_code reads as 0 and is taken as success. Code 1000 only shows
                // the server's msgs text, and any other code changes nothing visible.
                int errorCode = x.optInt("error_code", 0);
                if(errorCode==1000) {
                    ToastUtils.showToast(x.optString("msgs", ""));
                }
                if(errorCode==0) {
                    ToastUtils.showToast("登录成功");
                    SharedPreferences preferences
                        = _mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stores data.token, or an empty string when data has no token, as the session
                    // token that SetNameFragment reads later.
                    editor.putString("token", x.optJSONObject("data").optString("token", ""));
                    editor.apply();
                    // Signed in: the host shows the main screen.
                    EventBus.getDefault().post(new ChangeFragmentEvent());
                }

            }, e -> {
                // A failed request shows only the exception message as a toast, and the button
                // stays as it was.
                ToastUtils.showToast(e.getMessage());

            });

    }

    @OnClick(R.id.forget)
    void forgetWord() {
        start(ForgetFragment.newInstance());
    }
}
