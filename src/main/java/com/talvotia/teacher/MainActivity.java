package com.talvotia.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.Base.BaseFragment;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.ChangeFragmentEvent;
import com.talvotia.teacher.Module.Column.ColumnNativeFragment;
import com.talvotia.teacher.Module.Contest.ContestNativeFragment;
import com.talvotia.teacher.Module.Login.LoginFragment;
import com.talvotia.teacher.Module.Main.MainFragment;
import com.talvotia.teacher.Module.User.UserFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. It shows the login screen to nobody signed in, else the main screen: the tab roots,
 * one shown at a time above the tab bar. Fragments started from either stack up above them.
 */
public class MainActivity extends BaseActivity {
    private final ArrayList<BaseFragment> stack = new ArrayList<>();
    private BaseFragment[] tabs;
    private int current;

    private BaseFragment[] roots() {
        return new BaseFragment[]{MainFragment.newInstance(), ColumnNativeFragment.newInstance(), ContestNativeFragment.newInstance(), UserFragment.newInstance()};
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewGroup tabBar = findViewById(R.id.tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(v -> select(index));
        }
        EventBus.getDefault().register(this);
        if (Account.isLogin()) {
            showMain(0);
        } else {
            start(LoginFragment.newInstance());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fragments posted on EventBus are started on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void start(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!stack.isEmpty()) transaction.hide(top());
        transaction.add(R.id.container, fragment).commitNow();
        stack.add(fragment);
        update();
    }

    /**
     * Starts the fragment in place of the top one; with none, in place of the main screen.
     */
    public void startWithPop(BaseFragment fragment) {
        BaseFragment previous = stack.isEmpty() ? null : top();
        start(fragment);
        if (previous != null) {
            remove(previous);
        } else if (tabs != null) {
            for (BaseFragment tab : tabs) {
                getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            }
            tabs = null;
        }
    }

    public void pop() {
        if (!stack.isEmpty()) remove(top());
        if (stack.isEmpty() && tabs == null) finish();
    }

    /**
     * Pops down to the newest fragment of the target class (all of the stack when none is there,
     * as for a tab root), then runs afterPop.
     */
    public void popTo(Class<?> target, boolean includeTarget, Runnable afterPop) {
        while (!stack.isEmpty() && !target.isInstance(top())) remove(top());
        if (includeTarget && !stack.isEmpty()) remove(top());
        if (afterPop != null) afterPop.run();
    }

    /**
     * Selects a tab; when the main screen isn't shown yet (just signed in), it replaces the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFragment(ChangeFragmentEvent event) {
        if (tabs == null) {
            while (!stack.isEmpty()) remove(top());
        }
        showMain(event.getIndex());
    }

    private void showMain(int index) {
        if (tabs == null) {
            tabs = roots();
            for (BaseFragment tab : tabs) {
                getSupportFragmentManager().beginTransaction().add(R.id.tab_container, tab).hide(tab).commitNow();
            }
        }
        select(index);
        update();
    }

    private void select(int index) {
        current = index;
        ViewGroup tabBar = findViewById(R.id.tab_bar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabBar.getChildAt(i).setSelected(i == index);
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNow();
    }

    private BaseFragment top() {
        return stack.get(stack.size() - 1);
    }

    private void remove(BaseFragment fragment) {
        stack.remove(fragment);
        getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        if (!stack.isEmpty() && top().isHidden()) {
            getSupportFragmentManager().beginTransaction().show(top()).commitNow();
        }
        update();
    }

    private void update() {
        findViewById(R.id.main_layout).setVisibility(stack.isEmpty() && tabs != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Back goes to the top fragment first, then pops it; on the main screen, to the shown tab.
     */
    @Override
    public void onBackPressed() {
        if (!stack.isEmpty()) {
            if (!top().onBackPressedSupport()) pop();
        } else if (tabs == null || !tabs[current].onBackPressedSupport()) {
            super.onBackPressed();
        }
    }
}
