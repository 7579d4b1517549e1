/*
 * Asks a newly registered user for a display name and sends it, with the stored token, through
 * AccountAPI.updateUser, then moves on to ChooseSchoolFragment. While this screen is shown, a
 * "setInfo" flag in the "config" preferences stays true to mark an unfinished profile. The flag
 * goes back to false only when the update observable emits. Back presses are consumed so this step
 * cannot be skipped.
 */
package com.talvotia.teacher.Module.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

public class SetNameFragment extends BaseNativeFragment {
    public static SetNameFragment newInstance() {

        Bundle args = new Bundle();

        SetNameFragment fragment = new SetNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.edit_name)
    EditText name;
    @BindView(R.id.next)
    TextView next;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_set_name;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // A name made only of spaces trims to empty and keeps next disabled.
                if(editable.toString().trim().length() <= 0) {
                    next.setBackgroundResource(R.drawable.shape_login_login_unenable);
                    next.setClickable(false);
                } else {
                    next.setBackgroundResource(R.drawable.shape_login_login);
                    next.setClickable(true);
                }
            }
        });

        //标记用户资料尚未设置完成
        SharedPreferences preferences
            = _mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Set on every view creation, so rebuilding the view marks the profile as incomplete again
        // until a name is saved.
        editor.putBoolean("setInfo", true);
        editor.apply();
        showSoftInput(name);
    }

    @OnClick(R.id.next)
    void onNext() {
        // A blank name does nothing here: no request is sent and the keyboard stays open.
        if(name.getText().toString().trim().length() > 0) {
            SharedPreferences preferences
                = _mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
            // The token written by the login or register screen, or an empty string if none was
            // stored, is sent as it is.
            String token = preferences.getString("token", "");
            AccountAPI
                .updateUser(token, "name", name.getText().toString().trim())
                .subscribe(x -> {
                    //设置完成后把标记清除
                    SharedPreferences.Editor editor = preferences.edit();
                    // Cleared on any emitted response, before moving on to school selection.
                    editor.putBoolean("setInfo", false);
                    editor.apply();
                    start(ChooseSchoolFragment.newInstance());
                }, e -> {
                    ToastUtils.showToast(e.getMessage());
                });
            hideSoftInput();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so the user cannot go back to
        // registration from here.
        return true;
    }
}
