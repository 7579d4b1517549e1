/*
 * Base activity that fixes the startup order. It inflates the layout, registers with the stack
 * manager, binds views, reads the stored token, then calls `initView` before `initData`.
 * Subclasses supply the layout id and both hooks, and can use bound views and `mToken` in either.
 */
package com.talvotia.teacher.Module.User;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvotia.teacher.Util.ActivityStackManager;

public abstract class AbstractActivity extends FragmentActivity {

    protected String mToken;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActivityStackManager.getInstance().addActivity(this);
        bind = ButterKnife.bind(this);
        // Becomes an empty string when no token has been saved.
        mToken = getSharedPreferences("config", MODE_PRIVATE).getString("token", "");
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view binding made in `onCreate`.
        bind.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();
}
