/*
 * Hosts a SurfaceView under a control overlay and turns taps into MediaPlayControlListener calls;
 * the player itself is driven from outside through the listener. After construction, a caller sets
 * the listener and calls init to hook up the surface and seek bar. The caller then feeds state
 * back through updateProgress, pause, mediaCompleted, setIsStart and setIsPlaying. isPlaying
 * decides which icon the start button shows and what a tap asks for, and isLand keeps the
 * full-screen icon and the title bar in step. The two places that show the controls, pause and a
 * touch, cancel hideControls and post it again, so only one hide delay is pending.
 */
package com.talvotia.teacher.View;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.API.LiveAPI;
import com.talvotia.teacher.Model.Entry.Media;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.Formatter;

/**
 * A video overlay with play, seek, quality and orientation controls. The controls auto-hide via
 * hideControls, and actions go to listener.
 */
public class MediaPlayControlView extends FrameLayout {

    @BindView(R.id.video_standard)
    TextView videoStandard;
    @BindView(R.id.video_high)
    TextView videoHigh;
    @BindView(R.id.media_total_time)
    TextView totalTime;
    @BindView(R.id.media_surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.media_full_screen)
    ImageView fullScreen;
    @BindView(R.id.media_restart)
    TextView mediaRestart;
    @BindView(R.id.media_prepare_icon)
    ImageView prepareIcon;
    @BindView(R.id.media_current_time)
    TextView currentTime;
    @BindView(R.id.media_start)
    ImageView mediaStart;
    @BindView(R.id.media_quality)
    TextView mediaQuality;
    @BindView(R.id.full_title)
    TextView mediaName;
    @BindView(R.id.media_seek_bar)
    SeekBar seekBar;
    @BindView(R.id.media_cover)
    ImageView mediaCover;
    @BindView(R.id.media_cover_container)
    FrameLayout coverContainer;
    @BindView(R.id.media_back)
    ImageView back;
    @BindView(R.id.media_play_control_container)
    LinearLayout playControlContainer;
    @BindView(R.id.media_quality_container)
    LinearLayout qualityContainer;
    @BindView(R.id.media_title_container)
    LinearLayout titleContainer;


    /**
     * Taps on play, prepare, full-screen, quality options and restart only act when this listener
     * is set.
     */
    private MediaPlayControlListener listener;
    /**
     * true means playback is running, so the start button shows the pause icon. It is flipped by
     * taps and set by callers through setIsPlaying.
     */
    private boolean isPlaying = false;
    /**
     * Until setIsStart sets this to true, onTouchEvent consumes every touch without showing the
     * controls.
     */
    private boolean isStart = false;
    private boolean isLand = false;
    /**
     * 0 means standard and 1 means high quality, matching the index passed to onChangeQuality.
     */
    private int videoClarity = 1; // 默认高清

    public MediaPlayControlView(@NonNull Context context) {
        this(context, null);
    }

    public MediaPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_media_surface_play, this);
        ButterKnife.bind(this);
        // The title and control bars start hidden. They appear when pause is called, or on a touch
        // once isStart is true.
        titleContainer.setVisibility(INVISIBLE);
        playControlContainer.setVisibility(INVISIBLE);
    }

    public void setListener(MediaPlayControlListener listener) {
        this.listener = listener;
    }

    public boolean getIsLand() {
        return isLand;
    }

    /**
     * The icon and the title follow isLand, as a tap on the full-screen button sets them.
     */
    public void setIsLand(boolean isLand) {
        this.isLand = isLand;
        fullScreen.setBackgroundResource(isLand ? R.mipmap.icon_media_exit_full_screen : R.mipmap.icon_media_full_screen);
        titleContainer.setVisibility(isLand ? VISIBLE : INVISIBLE);
    }

    public void config(LiveAPI.LiveEnter liveEnter) {
        if (liveEnter != null) {
            if (!TextUtils.isEmpty(liveEnter.image)) {
                Picasso.with(getContext()).load(liveEnter.image)
                        .placeholder(R.mipmap.icon_main_default_article)
                        .into(mediaCover);
            }
            mediaName.setText(liveEnter.title);
        }
    }

    public void config(String coverUrl, String name) {
        if (!TextUtils.isEmpty(coverUrl)) {
            Picasso.with(getContext()).load(coverUrl)
                    .placeholder(R.mipmap.icon_main_default_article)
                    .into(mediaCover);
        }
        mediaName.setText(name);
    }

    public void pause() {
        // Shows the controls and resets their hide timer to 6 s. Removing the pending callback
        // first stops an older delay from hiding them early.
        playControlContainer.setVisibility(VISIBLE);
        playControlContainer.removeCallbacks(hideControls);
        isPlaying = false;
        mediaStart.setBackgroundResource(R.mipmap.icon_media_start);
        playControlContainer.postDelayed(hideControls, 6000);
    }

    public void config(Media media) {
        if (media != null) {
            Picasso
                    .with(getContext())
                    .load(TextUtils.isEmpty(media.image) ? null : media.image)
                    .placeholder(R.drawable.teacher_occupancychart_4_3)
                    .error(R.drawable.teacher_occupancychart_4_3)
                    .into(mediaCover);
            mediaName.setText(media.name);
            // Both icons are hidden first so that exactly one is visible afterwards: restart for
            // completed media, prepare otherwise.
            mediaRestart.setVisibility(INVISIBLE);
            prepareIcon.setVisibility(INVISIBLE);
            if (media.complete) {
                mediaRestart.setVisibility(VISIBLE);
            } else {
                prepareIcon.setVisibility(VISIBLE);
            }
            coverContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the view to its end state: the start icon, the restart button over the cover, and
     * the title bar again in landscape.
     */
    public void mediaCompleted() {
        isPlaying = false;
        mediaStart.setBackgroundResource(R.mipmap.icon_media_start);
        prepareIcon.setVisibility(GONE);
        mediaRestart.setVisibility(VISIBLE);
        coverContainer.setVisibility(VISIBLE);
        if (isLand) {
            titleContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Call this once, after setListener. Each call adds another surface callback and posts another
     * hide, and the first auto-hide is scheduled after 5 s.
     */
    public void init() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                // Keeps the screen awake while this surface is shown.
                holder.setKeepScreenOn(true);
                if (listener != null) {
                    listener.onSurfaceCreated(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (listener != null)
                    listener.onSurfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the finger lifts, not on every progress change. The progress is in
            // the same units that updateProgress passes, and the view marks playback as running
            // after the seek.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSeekTo(seekBar.getProgress());
                    mediaStart.setBackgroundResource(R.mipmap.icon_media_pause);
                    isPlaying = true;
                }
            }
        });
        playControlContainer.postDelayed(hideControls, 5000);
    }

    public void setIsStart(boolean start) {
        isStart = start;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * The cover is hidden even with no listener. With a listener, isPlaying is flipped and the new
     * value passed on, so the icon always shows the action the next tap will take.
     */
    @OnClick(R.id.media_start)
    void onChangePlayStatus() {
        coverContainer.setVisibility(GONE);
        if (listener != null) {
            if (isPlaying) {
                mediaStart.setBackgroundResource(R.mipmap.icon_media_start);
            } else {
                mediaStart.setBackgroundResource(R.mipmap.icon_media_pause);
            }
            isPlaying = !isPlaying;
            listener.onChangePlayStatus(isPlaying);
        }
    }

    /**
     * Starts the first playback: hides the cover, asks the listener to prepare, and marks the view
     * as playing.
     */
    @OnClick(R.id.media_prepare_icon)
    void onPrepare() {
        if (listener != null) {
            coverContainer.setVisibility(GONE);
            listener.onPrepare();
            mediaStart.setBackgroundResource(R.mipmap.icon_media_pause);
            isPlaying = true;
        }
    }

    /**
     * Flips isLand and updates the icon and the title before telling the listener the new value.
     */
    @OnClick(R.id.media_full_screen)
    void onChangeOrientation() {
        if (listener != null) {
            isLand = !isLand;
            if (isLand) {
                fullScreen.setBackgroundResource(R.mipmap.icon_media_exit_full_screen);
                titleContainer.setVisibility(VISIBLE);
            } else {
                fullScreen.setBackgroundResource(R.mipmap.icon_media_full_screen);
                titleContainer.setVisibility(INVISIBLE);
            }
            listener.onChangeOrientation(isLand);
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this runnable exists before
     * init or pause posts it.
     */
    private Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            playControlContainer.setVisibility(INVISIBLE);
            titleContainer.setVisibility(INVISIBLE);
            qualityContainer.setVisibility(INVISIBLE);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isStart) {
            return true;
        }
        // A down event toggles the controls. Visible controls hide at once; hidden ones show with
        // a 6 s hide timer, and the title shows only in landscape. Returning false means the rest
        // of that gesture is not delivered to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            playControlContainer.removeCallbacks(hideControls);
            Log.e("ControlView", "action down");
            if (playControlContainer.getVisibility() == VISIBLE) {
                playControlContainer.setVisibility(INVISIBLE);
                titleContainer.setVisibility(INVISIBLE);
                qualityContainer.setVisibility(INVISIBLE);
            } else {
                titleContainer.setVisibility(isLand ? VISIBLE : INVISIBLE);
                playControlContainer.setVisibility(VISIBLE);
                playControlContainer.postDelayed(hideControls, 6000);
            }
        }
        return false;
    }

    public void updateProgress(int currentPosition, int bufferPosition, int duration) {
        // Positions go through Formatter.formatTime, so they are read as milliseconds.
        currentTime.setText(Formatter.formatTime(currentPosition));
        totalTime.setText(Formatter.formatTime(duration));

        // The max is set before the progress because SeekBar clamps progress to its current max; a
        // longer new duration would otherwise cut the position short.
        seekBar.setMax(duration);
        seekBar.setSecondaryProgress(bufferPosition);
        seekBar.setProgress(currentPosition);
    }

    @OnClick(R.id.media_quality)
    void onChooseClarity() {
        // Fades the quality bar over 500 ms. It becomes visible when the fade-in starts and
        // invisible only when the fade-out ends, so it stays visible through both animations.
        if (qualityContainer.getVisibility() == INVISIBLE) {
            YoYo.with(Techniques.FadeIn).duration(500)
                    .onStart(x -> qualityContainer.setVisibility(VISIBLE))
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(qualityContainer);
        } else {
            YoYo.with(Techniques.FadeOut).duration(500)
                    .onEnd(x -> qualityContainer.setVisibility(INVISIBLE))
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(qualityContainer);
        }
    }

    @OnClick(R.id.video_standard)
    void onStandard() {
        // Does nothing if standard is already chosen or no listener is set. Otherwise it reports
        // index 0, updates the label and highlights the standard option.
        if (videoClarity != 0 && listener != null) {
            listener.onChangeQuality(0);
            mediaQuality.setText("标清");
            videoStandard.setTextColor(Color.parseColor("#35A7FF"));
            videoHigh.setTextColor(Color.WHITE);
            videoClarity = 0;
        }
    }

    @OnClick(R.id.video_high)
    void onHigh() {
        // Mirrors onStandard for index 1.
        if (videoClarity != 1 && listener != null) {
            listener.onChangeQuality(1);
            mediaQuality.setText("高清");
            videoHigh.setTextColor(Color.parseColor("#35A7FF"));
            videoStandard.setTextColor(Color.WHITE);
            videoClarity = 1;
        }
    }

    @OnClick(R.id.media_restart)
    void onReStart() {
        // Replays finished media: hides the cover and marks the view as playing before asking the
        // listener to replay.
        if (listener != null) {
            coverContainer.setVisibility(GONE);
            mediaStart.setBackgroundResource(R.mipmap.icon_media_pause);
            isPlaying = true;
            listener.onRePlay();
        }
    }

    @OnClick(R.id.media_back)
    void onBack() {
        // Toggles orientation exactly as the full-screen button does.
        this.onChangeOrientation();
    }


    /**
     * Callbacks through which the view hands user actions and surface events to the code that owns
     * the player.
     */
    public interface MediaPlayControlListener {
        void onChangePlayStatus(boolean isPlaying);

        void onChangeQuality(int index);

        void onChangeOrientation(boolean isLand);

        void onSeekTo(int progress);

        void onSurfaceChanged();

        void onSurfaceCreated(SurfaceHolder surfaceHolder);

        void onPrepare();

        void onRePlay();
    }
}
