/*
 * Fills the three @BindView fields of UserProfileActivity and turns its @OnClick list into four
 * debounced listeners, each forwarding the clicked view to onClick(View). The back view and the
 * three container rows are not fields on the activity, so the only references to them are kept
 * here. unbind() needs them to detach the listeners after nulling the three fields.
 */
package com.talvotia.teacher.Module.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;

public class UserProfileActivity_ViewBinding implements Unbinder {
    private UserProfileActivity target;

    private View viewBack;
    private View viewAvatarContainer;
    private View viewNicknameContainer;
    private View viewSchoolContainer;

    @UiThread
    public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
        this.target = target;

        View view;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        // The description names only the method, because back is bound just for its click and no
        // activity field receives it. A missing id still fails with this text.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_container, "method 'onClick'");
        viewAvatarContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nickname_container, "method 'onClick'");
        viewNicknameContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The school row's click, like the others, reaches the shared onClick, which starts
        // ChooseSchoolActivity for it.
        view = Utils.findRequiredView(source, R.id.school_container, "method 'onClick'");
        viewSchoolContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared first, so a second unbind throws instead of nulling the fields
        // again.
        this.target = null;

        target.avatar = null;
        target.nickname = null;
        target.school = null;

        // Each listener holds the activity through the captured constructor parameter, so removing
        // all four is what frees the activity from these views.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAvatarContainer.setOnClickListener(null);
        viewAvatarContainer = null;
        viewNicknameContainer.setOnClickListener(null);
        viewNicknameContainer = null;
        viewSchoolContainer.setOnClickListener(null);
        viewSchoolContainer = null;
    }
}
