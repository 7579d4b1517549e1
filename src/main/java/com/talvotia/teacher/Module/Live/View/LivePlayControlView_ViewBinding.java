/*
 * Binds LivePlayControlView's layout children to its fields and attaches click handlers for
 * sending, orientation and the clarity controls; unbind clears them again. Each clickable view is
 * also kept in a field of this class so unbind can remove its listener. All lookups are required,
 * so a layout lacking any of these ids fails at bind time.
 */
package com.talvotia.teacher.Module.Live.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class LivePlayControlView_ViewBinding implements Unbinder {
    private LivePlayControlView target;

    private View view2131296387;
    private View view2131296473;
    private View view2131296867;
    private View view2131296863;
    private View view2131296861;
    private View view2131296448;

    @UiThread
    public LivePlayControlView_ViewBinding(LivePlayControlView target) {
        // LivePlayControlView inflates its layout into itself, so it serves as both target and
        // search root.
        this(target, target);
    }

    @UiThread
    public LivePlayControlView_ViewBinding(final LivePlayControlView target, View source) {
        this.target = target;

        // The target's fields are assigned directly, which works because they are not private and
        // this class shares the target's package.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'surfaceView'", SurfaceView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
        target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
        View view;
        // The send button is looked up once and used both as a field and as the click source.
        view = Utils.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'onSendComment'");
        target.commentSend = Utils.castView(view, R.id.comment_send, "field 'commentSend'", Button.class);
        view2131296387 = view;
        // Debouncing ignores taps that follow one another too closely, so one press reaches
        // onSendComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSendComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.full_screen, "field 'fullScreen' and method 'onChangeOrientation'");
        target.fullScreen = Utils.castView(view, R.id.full_screen, "field 'fullScreen'", ImageView.class);
        view2131296473 = view;
        // full_screen and exit_full_screen both lead to onChangeOrientation, which flips the
        // orientation state rather than setting a fixed one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangeOrientation();
            }
        });
        // The clarity menu is bound as a field only; its two options get their own click bindings
        // below.
        target.liveClarityLayout = Utils.findRequiredViewAsType(source, R.id.live_clarity_layout, "field 'liveClarityLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.video_standard, "field 'videoStandard' and method 'onStandard'");
        target.videoStandard = Utils.castView(view, R.id.video_standard, "field 'videoStandard'", TextView.class);
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStandard();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_high, "field 'videoHigh' and method 'onHigh'");
        target.videoHigh = Utils.castView(view, R.id.video_high, "field 'videoHigh'", TextView.class);
        view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHigh();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_clarity, "field 'videoClarityView' and method 'onChooseClarity'");
        // The clarity label is both the text that onStandard and onHigh update and the tap target
        // that opens or closes the menu.
        target.videoClarityView = Utils.castView(view, R.id.video_clarity, "field 'videoClarityView'", TextView.class);
        view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChooseClarity();
            }
        });
        // exit_full_screen is bound only for its click and has no field; it shares
        // onChangeOrientation with full_screen.
        view = Utils.findRequiredView(source, R.id.exit_full_screen, "method 'onChangeOrientation'");
        // Stored here so that unbind can later remove the listener set on the next line.
        view2131296448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangeOrientation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayControlView target = this.target;
        // Calling unbind twice throws, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the target must not use these fields again.
        target.surfaceView = null;
        target.titleLayout = null;
        target.editLayout = null;
        target.commentInput = null;
        target.commentSend = null;
        target.fullScreen = null;
        target.liveClarityLayout = null;
        target.videoStandard = null;
        target.videoHigh = null;
        target.videoClarityView = null;

        // Removing each stored listener ends every link from the layout back to the target.
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131296863.setOnClickListener(null);
        view2131296863 = null;
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131296448.setOnClickListener(null);
        view2131296448 = null;
    }
}
