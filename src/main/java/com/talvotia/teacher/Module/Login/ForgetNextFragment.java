/*
 * Runs the second step of a password reset. It reads the phone number and verified code from its
 * arguments, collects a new password twice and sends both to resetPassword. The next button is
 * clickable only while both fields, trimmed, are non-empty and equal. On success it goes back to
 * LoginFragment through popTo, passing a runnable that starts a fresh LoginFragment with
 * startWithPop.
 */
package com.talvotia.teacher.Module.Login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

import rx.Observable;

public class ForgetNextFragment extends BaseNativeFragment {
    @BindView(R.id.next)
    TextView next;
    /**
     * In this layout the edit_number view holds the new password.
     */
    @BindView(R.id.edit_number)
    EditText editPassword;
    @BindView(R.id.edit_confirm)
    EditText editConfirm;
    /**
     * Both come from newInstance. They are empty when a key is missing, and stay null when there
     * are no arguments.
     */
    private String number;
    private String code;

    public static ForgetNextFragment newInstance(String number, String code) {
        Bundle args = new Bundle();
        args.putString("number", number);
        args.putString("code", code);
        ForgetNextFragment fragment = new ForgetNextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_next;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            number = bundle.getString("number", "");
            code = bundle.getString("code", "");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Observable.combineLatest(
                RxTextView.textChanges(editPassword),
                RxTextView.textChanges(editConfirm),
                (password, confirm) -> {
                    // For example, "abc " and "abc" count as equal after trimming, while two empty
                    // fields do not.
                    if (TextUtils.equals(password.toString().trim(), confirm.toString().trim())
                            && !TextUtils.isEmpty(password.toString().trim())
                            && !TextUtils.isEmpty(confirm.toString().trim())) {
                        return true;
                    }
                    return false;
                }
        ).distinctUntilChanged()
                .subscribe(result -> {
                    if (result) {
                        next.setBackgroundResource(R.drawable.shape_login_login);
                        next.setClickable(true);
                    } else {
                        next.setBackgroundResource(R.drawable.shape_login_login_unenable);
                        next.setClickable(false);
                    }

                });
        showSoftInput(editPassword);
    }

    @OnClick(R.id.next)
    void onComplete() {
        // The trimmed password matches what the button check compared. The code string from
        // ForgetFragment is parsed back to an int here.
        AccountAPI.resetPassword(number, editPassword.getText().toString().trim(), Integer.parseInt(code))
                .subscribe(data -> {
                    // A missing error_code counts as 0, which is success. Any other value shows
                    // the server's msgs text and stays on this screen.
                    int errorCode = data.optInt("error_code", 0);
                    if (errorCode != 0) {
                        ToastUtils.showToast(data.optString("msgs"));
                    } else {
                        ToastUtils.showToast("重置成功");
                        popTo(LoginFragment.class, false, () -> startWithPop(LoginFragment.newInstance()));

                    }
                }, error -> ToastUtils.showToast(error.getMessage()));
    }

    @OnClick(R.id.back)
    void back() {
        // Back pops only this step, returning to the code entry with its fields still filled.
        pop();
    }
}
