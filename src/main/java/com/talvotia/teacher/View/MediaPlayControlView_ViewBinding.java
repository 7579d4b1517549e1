/*
 * Connects a MediaPlayControlView to the child views of its layout and routes their clicks to its
 * handler methods. The constructor looks up each id under a root view and stores the view in the
 * matching target field. For the eight clickable views it also keeps the view here and attaches a
 * listener that calls one target method. unbind reverses this: it nulls every field the
 * constructor set, detaches the eight listeners and drops the kept views, and it may run only once
 * per binding.
 */
package com.talvotia.teacher.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class MediaPlayControlView_ViewBinding implements Unbinder {
    /**
     * The bound view; it is null once unbind has run, which is how a repeated unbind is detected.
     */
    private MediaPlayControlView target;

    /**
     * Clickable views are kept apart from the target's fields so that unbind can still reach them
     * to remove their listeners after those fields are nulled.
     */
    private View backView;
    private View mediaQualityView;
    private View mediaStartView;
    private View fullScreenView;
    private View videoStandardView;
    private View videoHighView;
    private View prepareIconView;
    private View mediaRestartView;

    /**
     * Uses the target itself as the root view in which every id is looked up.
     */
    @UiThread
    public MediaPlayControlView_ViewBinding(MediaPlayControlView target) {
        this(target, target);
    }

    /**
     * Each lookup searches source, and a missing id or a view of the wrong class makes the lookup
     * throw, with the quoted field and method names in the message. The layout must therefore
     * contain every id listed here.
     */
    @UiThread
    public MediaPlayControlView_ViewBinding(final MediaPlayControlView target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.media_surface_view, "field 'surfaceView'", SurfaceView.class);
        // Clickable views take two steps: findRequiredView returns the plain View for the
        // listener, then castView checks and casts it for the typed field.
        View view = Utils.findRequiredView(source, R.id.media_back, "field 'back' and method 'onBack'");
        target.back = Utils.castView(view, R.id.media_back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap does not call onBack twice; the same holds for each handler below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // Clicking the quality label calls onChooseClarity; the two choices under qualityContainer
        // are wired separately to onStandard and onHigh further down.
        view = Utils.findRequiredView(source, R.id.media_quality, "field 'mediaQuality' and method 'onChooseClarity'");
        target.mediaQuality = Utils.castView(view, R.id.media_quality, "field 'mediaQuality'", TextView.class);
        mediaQualityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseClarity();
            }
        });
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.media_title_container, "field 'titleContainer'", LinearLayout.class);
        // Tapping mediaStart calls onChangePlayStatus, and the choice between playing and pausing
        // is left to the target.
        view = Utils.findRequiredView(source, R.id.media_start, "field 'mediaStart' and method 'onChangePlayStatus'");
        target.mediaStart = Utils.castView(view, R.id.media_start, "field 'mediaStart'", ImageView.class);
        mediaStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePlayStatus();
            }
        });
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.media_seek_bar, "field 'seekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.media_full_screen, "field 'fullScreen' and method 'onChangeOrientation'");
        target.fullScreen = Utils.castView(view, R.id.media_full_screen, "field 'fullScreen'", ImageView.class);
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeOrientation();
            }
        });
        target.playControlContainer = Utils.findRequiredViewAsType(source, R.id.media_play_control_container, "field 'playControlContainer'", LinearLayout.class);
        target.currentTime = Utils.findRequiredViewAsType(source, R.id.media_current_time, "field 'currentTime'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.media_total_time, "field 'totalTime'", TextView.class);
        target.qualityContainer = Utils.findRequiredViewAsType(source, R.id.media_quality_container, "field 'qualityContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.video_standard, "field 'videoStandard' and method 'onStandard'");
        target.videoStandard = Utils.castView(view, R.id.video_standard, "field 'videoStandard'", TextView.class);
        videoStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStandard();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_high, "field 'videoHigh' and method 'onHigh'");
        target.videoHigh = Utils.castView(view, R.id.video_high, "field 'videoHigh'", TextView.class);
        videoHighView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHigh();
            }
        });

        target.mediaCover = Utils.findRequiredViewAsType(source, R.id.media_cover, "field 'mediaCover'", ImageView.class);
        target.coverContainer = Utils.findRequiredViewAsType(source, R.id.media_cover_container, "field 'coverContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.media_prepare_icon, "field 'prepareIcon' and method 'onPrepare'");
        target.prepareIcon = Utils.castView(view, R.id.media_prepare_icon, "field 'prepareIcon'", ImageView.class);
        prepareIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrepare();
            }
        });
        view = Utils.findRequiredView(source, R.id.media_restart, "field 'mediaRestart' and method 'onReStart'");
        target.mediaRestart = Utils.castView(view, R.id.media_restart, "field 'mediaRestart'", TextView.class);
        mediaRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReStart();
            }
        });
        // mediaName is looked up under the full_title id, not under an id named after the field.
        target.mediaName = Utils.findRequiredViewAsType(source, R.id.full_title, "field 'mediaName'", TextView.class);
    }

    /**
     * After this every bound field of the target is null, so target code that reads them must run
     * before unbind or check for null.
     */
    @Override
    @CallSuper
    public void unbind() {
        MediaPlayControlView target = this.target;
        // A second call finds target already cleared and throws rather than touching the nulled
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that any later call takes the throwing path above.
        this.target = null;

        target.surfaceView = null;
        target.back = null;
        target.mediaQuality = null;
        target.titleContainer = null;
        target.mediaStart = null;
        target.seekBar = null;
        target.fullScreen = null;
        target.playControlContainer = null;
        target.currentTime = null;
        target.totalTime = null;
        target.qualityContainer = null;
        target.videoStandard = null;
        target.videoHigh = null;
        target.mediaCover = null;
        target.coverContainer = null;
        target.prepareIcon = null;
        target.mediaRestart = null;
        target.mediaName = null;

        // Removing each listener drops the anonymous listener objects, which hold the target
        // captured in the constructor.
        backView.setOnClickListener(null);
        backView = null;
        mediaQualityView.setOnClickListener(null);
        mediaQualityView = null;
        mediaStartView.setOnClickListener(null);
        mediaStartView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        videoStandardView.setOnClickListener(null);
        videoStandardView = null;
        videoHighView.setOnClickListener(null);
        videoHighView = null;
        prepareIconView.setOnClickListener(null);
        prepareIconView = null;
        mediaRestartView.setOnClickListener(null);
        mediaRestartView = null;
    }
}
