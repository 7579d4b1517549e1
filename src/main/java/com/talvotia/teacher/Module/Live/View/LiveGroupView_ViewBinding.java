/*
 * Connects LiveGroupView's layout children to its fields and its two tab titles to their click
 * handlers; unbind undoes both. ButterKnife.bind in LiveGroupView's constructor creates this
 * object, with the view itself as the place to search. Every lookup is required, so a missing id
 * makes binding fail at once.
 */
package com.talvotia.teacher.Module.Live.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class LiveGroupView_ViewBinding implements Unbinder {
    private LiveGroupView target;

    private View view2131296819;
    private View view2131296817;

    @UiThread
    public LiveGroupView_ViewBinding(LiveGroupView target) {
        // The view is its own source because its layout was inflated into itself.
        this(target, target);
    }

    @UiThread
    public LiveGroupView_ViewBinding(final LiveGroupView target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_intro, "field 'titleIntro' and method 'onClickIntro'");
        target.titleIntro = Utils.castView(view, R.id.title_intro, "field 'titleIntro'", TextView.class);
        // The title view is kept so that unbind can detach the listener set here.
        view2131296819 = view;
        // The debouncing listener drops rapid repeat taps before they reach onClickIntro.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickIntro();
            }
        });
        target.introIndicate = Utils.findRequiredView(source, R.id.intro_indicate, "field 'introIndicate'");
        view = Utils.findRequiredView(source, R.id.title_comment, "field 'titleComment' and method 'onClickComment'");
        target.titleComment = Utils.castView(view, R.id.title_comment, "field 'titleComment'", TextView.class);
        view2131296817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickComment();
            }
        });
        target.commentIndicate = Utils.findRequiredView(source, R.id.comment_indicate, "field 'commentIndicate'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGroupView target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.titleIntro = null;
        target.introIndicate = null;
        target.titleComment = null;
        target.commentIndicate = null;

        // Clearing the click listeners stops taps on a still-attached layout from calling back
        // into the target.
        view2131296819.setOnClickListener(null);
        view2131296819 = null;
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
    }
}
