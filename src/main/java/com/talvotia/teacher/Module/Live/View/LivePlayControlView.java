/*
 * Overlay for the live video surface that lets the user toggle full screen, send a comment and
 * choose between two clarity levels. Each choice is reported to a SurfacePlayViewListener supplied
 * by the host. Taps on the overlay show or hide controls, at most once every 1.5 s: portrait
 * toggles only the full-screen button, and landscape toggles the title and comment bars. The host
 * must call init to hook the surface callbacks, since the constructor only inflates and binds.
 */
package com.talvotia.teacher.Module.Live.View;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talvotia.teacher.R;

public class LivePlayControlView extends FrameLayout {
    /**
     * Callbacks to the host: the surface methods relay SurfaceHolder events, and the rest report
     * user choices.
     */
    public interface SurfacePlayViewListener {
        void onSurfaceCreated(SurfaceHolder holder);

        void onSurfaceChanged();

        void onSendComment(String comment);

        void onChangeClarity(int clarity);

        void onChangeOrientation(boolean isLand);
    }

    @BindView(R.id.live_surface_view)
    public SurfaceView surfaceView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.comment_input)
    EditText commentInput;
    @BindView(R.id.comment_send)
    Button commentSend;
    @BindView(R.id.full_screen)
    ImageView fullScreen;

    @BindView(R.id.live_clarity_layout)
    LinearLayout liveClarityLayout;
    @BindView(R.id.video_standard)
    TextView videoStandard;
    @BindView(R.id.video_high)
    TextView videoHigh;
    @BindView(R.id.video_clarity)
    TextView videoClarityView;


    private SurfacePlayViewListener listener;

    /**
     * True in landscape. It changes only in onChangeOrientation, after which the host is told the
     * new value.
     */
    private boolean isLand = false;
    /**
     * 1 means high and 0 standard. It starts at 1, so choosing high does nothing until standard
     * has been picked.
     */
    private int videoClarity = 1;

    public boolean getIsLand() {
        return isLand;
    }

    public void setListener(SurfacePlayViewListener listener) {
        this.listener = listener;
    }

    public LivePlayControlView(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LivePlayControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_live_surface_play, this);
        ButterKnife.bind(this);
    }

    /**
     * Kept separate from the constructor, and until it runs the host hears nothing about the
     * surface. The listener is read each time a callback fires, so it may be set before or after
     * this call.
     */
    public void init() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                // Keeps the display awake while the surface exists.
                holder.setKeepScreenOn(true);

                if (listener != null) {
                    listener.onSurfaceCreated(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (listener != null) {
                    listener.onSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    /**
     * Time of the last accepted tap, starting at construction, so taps in the first 1.5 s are
     * ignored too. Example: a tap accepted at 0 ms blocks one at 1000 ms and allows one at 1600
     * ms.
     */
    private long last = System.currentTimeMillis();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long current = System.currentTimeMillis();
            if (current - last >= 1500) {
                last = current;
                if (!isLand) {
                    fullScreen.setVisibility(fullScreen.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
                } else {
                    // titleLayout's visibility stands for the whole landscape overlay.
                    if (titleLayout.getVisibility() == INVISIBLE) {
                        showViews();
                    } else {
                        dismissViews();
                    }
                }
            }

        }
        // The down event is not consumed, so this view gets no further events of the gesture.
        return false;
    }

    private void showViews() {
        titleLayout.setVisibility(VISIBLE);
        editLayout.setVisibility(VISIBLE);
    }

    private void dismissViews() {
        // Hiding also closes the clarity menu, but showing does not reopen it.
        liveClarityLayout.setVisibility(INVISIBLE);
        titleLayout.setVisibility(INVISIBLE);
        editLayout.setVisibility(INVISIBLE);
    }

    @OnClick({R.id.exit_full_screen, R.id.full_screen})
    void onChangeOrientation() {
        // Without a listener the flag is left unchanged, so isLand always matches what the host
        // was last told.
        if (listener != null) {
            isLand = !isLand;
            if (isLand) {
                titleLayout.setVisibility(VISIBLE);
                editLayout.setVisibility(VISIBLE);
                fullScreen.setVisibility(INVISIBLE);
            } else {
                titleLayout.setVisibility(INVISIBLE);
                editLayout.setVisibility(INVISIBLE);
                fullScreen.setVisibility(VISIBLE);
            }
            listener.onChangeOrientation(isLand);
        }
    }

    @OnClick(R.id.comment_send)
    void onSendComment() {
        String comment = commentInput.getText().toString();
        if (!TextUtils.isEmpty(comment) && listener != null) {
            listener.onSendComment(comment);
            // The input is cleared only after the text was handed off; empty input, or no
            // listener, leaves it as typed.
            commentInput.setText("");
        }
    }

    @OnClick(R.id.video_clarity)
    void onChooseClarity() {
        if (liveClarityLayout.getVisibility() == INVISIBLE) {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .onStart(animator -> {
                        // The menu becomes visible as the fade-in starts, so the animation can be
                        // seen.
                        liveClarityLayout.setVisibility(VISIBLE);
                    })
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(liveClarityLayout);
        } else {
            YoYo.with(Techniques.FadeOut)
                    .duration(500)
                    .onEnd(animator -> {
                        // On fade-out the menu stays visible until the animation ends.
                        liveClarityLayout.setVisibility(INVISIBLE);
                    })
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(liveClarityLayout);
        }
    }

    @OnClick(R.id.video_standard)
    void onStandard() {
        // Choosing the current level again, or having no listener, is ignored. The label and
        // highlight change only together with the listener call.
        if (videoClarity != 0 && listener != null) {
            listener.onChangeClarity(0);
            videoClarityView.setText("标清");
            videoStandard.setTextColor(Color.parseColor("#35A7FF"));
            videoHigh.setTextColor(Color.WHITE);
            videoClarity = 0;
        }
    }

    @OnClick(R.id.video_high)
    void onHigh() {
        if (videoClarity != 1 && listener != null) {
            listener.onChangeClarity(1);
            videoClarityView.setText("高清");
            videoHigh.setTextColor(Color.parseColor("#35A7FF"));
            videoStandard.setTextColor(Color.WHITE);
            videoClarity = 1;
        }
    }
}
