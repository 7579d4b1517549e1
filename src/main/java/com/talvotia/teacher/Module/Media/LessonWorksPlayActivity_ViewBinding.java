/*
 * Connects LessonWorksPlayActivity to its layout. The constructor looks up each required view in
 * the source view, stores it in the activity's fields, and attaches debounced click listeners: two
 * views call onComment and the back view calls onBack. unbind reverses this once, clearing the
 * activity's view fields and the stored click views; a second call throws IllegalStateException.
 */
package com.talvotia.teacher.Module.Media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.Module.Media.View.LessonCommentView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.MediaPlayControlView;

public class LessonWorksPlayActivity_ViewBinding implements Unbinder {
    private LessonWorksPlayActivity target;

    /**
     * The click views are kept so unbind can detach their listeners.
     */
    private View view2131296533;
    private View view2131296534;
    private View view2131296322;

    @UiThread
    public LessonWorksPlayActivity_ViewBinding(LessonWorksPlayActivity target) {
        // Without a given source view, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LessonWorksPlayActivity_ViewBinding(LessonWorksPlayActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails the lookup; the quoted text names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
        target.lessonCommentView = Utils.findRequiredViewAsType(source, R.id.lesson_comment_view, "field 'lessonCommentView'", LessonCommentView.class);
        target.controlView = Utils.findRequiredViewAsType(source, R.id.media_control_view, "field 'controlView'", MediaPlayControlView.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lesson_comment, "method 'onComment'");
        view2131296533 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the composer
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComment();
            }
        });

        view = Utils.findRequiredView(source, R.id.lesson_comment_item, "method 'onComment'");
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComment();
            }
        });

        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonWorksPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first so that a repeated call fails the check above.
        this.target = null;

        // After this, activity callbacks that read these fields see null, which is why loadData
        // and onComment check recyclerView and commentNum.
        target.recyclerView = null;
        target.lessonCommentView = null;
        target.controlView = null;
        target.titleContainer = null;
        target.commentNum = null;

        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
