/*
 * Base for fragments hosted by MainActivity. It keeps the host activity and defers one-time view
 * setup until the fragment is first visible. It also forwards stack navigation to the host and
 * wraps the soft keyboard. onActivityCreated and onHiddenChanged both lead into lazyInit, whose
 * flag makes onLazyInitView run once per instance.
 */
package com.talvotia.teacher.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talvotia.teacher.MainActivity;

/**
 * A fragment of the host's stack: start puts a fragment on top, pop takes the top one off.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity _mActivity;
    protected final LifecycleProvider provider = new LifecycleProvider(this);
    private boolean lazyInit;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that isn't a FragmentActivity fails here with ClassCastException.
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so that a fragment first shown later still gets this saved state.
        savedState = savedInstanceState;
        if (!isHidden()) lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) lazyInit();
    }

    /**
     * The flag is never reset, so a recreated view doesn't run onLazyInitView again for the same
     * instance.
     */
    private void lazyInit() {
        if (!lazyInit) {
            lazyInit = true;
            onLazyInitView(savedState);
        }
    }

    /**
     * Runs once, when the fragment is first shown.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Returns true when the fragment has handled Back itself.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Navigation works only inside MainActivity; any other host throws ClassCastException on the
     * first start, pop or popTo.
     */
    private MainActivity host() {
        return (MainActivity) _mActivity;
    }

    public void start(BaseFragment fragment) {
        host().start(fragment);
    }

    public void startWithPop(BaseFragment fragment) {
        host().startWithPop(fragment);
    }

    public void pop() {
        host().pop();
    }

    public void popTo(Class<?> target, boolean includeTarget, Runnable afterPop) {
        host().popTo(target, includeTarget, afterPop);
    }

    protected void showSoftInput(View view) {
        view.requestFocus();
        // Posted to the view's queue so that it runs after requestFocus, on a later turn of the
        // main loop.
        view.post(() -> inputMethod().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }

    protected void hideSoftInput() {
        View view = _mActivity.getCurrentFocus();
        // With nothing focused there is no window token, so the call is skipped.
        if (view != null) inputMethod().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private InputMethodManager inputMethod() {
        return (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
