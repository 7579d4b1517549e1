/*
 * Plays a recorded lesson video. onCreate binds the views, builds the VOD player and passes the
 * "id" extra to a MediaPlayViewModel; its enter observable supplies the video id and play auth
 * that start async preparation, fills the teacher and title views and joins a RongIM chat room.
 * MediaPlayControlView drives the player through the listener callbacks below (surface, seek,
 * quality, play/pause, orientation), and player events feed back into it. A one-second Handler
 * loop pushes position, buffer and duration into the control view. isCompleted, shared by the
 * completion and first-frame callbacks, decides whether play means resume or replay.
 */
package com.talvotia.teacher.Module.Media;

import android.arch.lifecycle.Lifecycle;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.Model.API.RongIMAPI;
import com.talvotia.teacher.Model.API.ShareAPI;
import com.talvotia.teacher.Module.Live.View.LiveGroupView;
import com.talvotia.teacher.Module.Media.ViewModel.MediaPlayViewModel;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.MediaPlayControlView;
import com.talvotia.teacher.View.SharePopupView;

import io.rong.imlib.RongIMClient;

/**
 * 视频
 */
public class MediaPlayActivity extends BaseActivity implements MediaPlayControlView.MediaPlayControlListener, SharePopupView.LiveSharePopupViewListener {

    private static final String TAG = MediaPlayActivity.class.getSimpleName();

    /**
     * Created in initVodPlayer before any control-view listener is set; the callbacks below read
     * it, most behind a null check.
     */
    private AliyunVodPlayer mPlayer;

    /**
     * 视频播放完成标志位
     */
    private boolean isCompleted = false;

    /**
     * 视频UVM
     */
    private MediaPlayViewModel videoViewModel;

    /**
     * 视频播放控制器
     */
    @BindView(R.id.surface_play_view)
    MediaPlayControlView controlView;

    /**
     * 课程组
     */
    @BindView(R.id.live_group_view)
    LiveGroupView liveGroupView;

    /**
     * 教师名称
     */
    @BindView(R.id.teacher_name)
    TextView teacherName;

    /**
     * 教师头像
     */
    @BindView(R.id.teacher_avatar)
    AvatarView teacherAvatar;

    /**
     * 课程标题
     */
    @BindView(R.id.media_title)
    TextView mediaTitle;

    /**
     * Hidden in landscape and shown again in portrait by onChangeOrientation.
     */
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Opened by the share button; the platform chosen in it comes back through onShareTo.
     */
    @BindView(R.id.share_popup_view)
    SharePopupView sharePopupView;

    /**
     * Every message refreshes progress, and showMediaProgressInfo re-posts message 0 one second
     * later, so once started the refresh repeats every second until stopUpdateTimer removes the
     * pending message.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showMediaProgressInfo();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_play);
        // Binding must come before any use of the annotated view fields, which are null until
        // then.
        ButterKnife.bind(this);
        // The player is built before the control view gets its listener, so callbacks from the
        // control view find mPlayer already set.
        initVodPlayer();
        controlView.setListener(this);
        sharePopupView.setListener(this);

        controlView.init();

        // A missing "id" extra yields 0, which is still passed to the view model.
        int liveId = getIntent().getIntExtra("id", 0);

        videoViewModel = new MediaPlayViewModel(liveId);

        // Null emissions are skipped; an error from the stream is shown as a toast with its
        // message. A load still running at destroy ends there, so a late reply neither prepares
        // the released player nor joins a room that is never quit.
        videoViewModel.enterObservable.compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(x -> {
            if (x != null) {
                AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                aliyunPlayAuthBuilder.setVid(x.enter.aliyun_video_id);
                aliyunPlayAuthBuilder.setPlayAuth(x.playAuth);
                // Starting quality string; onChangeQuality later switches between this and "FD".
                aliyunPlayAuthBuilder.setQuality("LD");
                AliyunPlayAuth mPlayAuth = aliyunPlayAuthBuilder.build();
                // This only prepares the video; playback is started elsewhere by start, from
                // onPrepare or onResume.
                mPlayer.prepareAsync(mPlayAuth);
                teacherName.setText(x.enter.teacherName);
                teacherAvatar.config(x.enter.teacherAvatar);
                mediaTitle.setText(x.enter.title);
                controlView.config(x.enter);
                liveGroupView.config(x.enter);

                // The chat room id is passed in string form; success and failure are only logged.
                RongIMClient.getInstance().joinChatRoom("" + x.enter.chatroomId, 5, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "join room success");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e(TAG, "join room error:" + errorCode);
                    }
                });
            }

        }, e -> ToastUtils.showToast(e.getMessage()));

        // Called after subscribing; whether a connection is made is decided inside RongIMAPI.
        RongIMAPI.connectIfNeeded();
    }


    /**
     * Sets up a playback cache directory under external storage and wires player events to the
     * control view and the progress loop; it only registers listeners and loads no media.
     */
    private void initVodPlayer() {
        mPlayer = new AliyunVodPlayer(this);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video_cache";
        mPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);//设置播放缓存

        mPlayer.setOnPreparedListener(() -> Log.e(TAG, "on prepare"));

        mPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                Log.e(TAG, i + i1 + s);
            }
        });

        // Runs when playback of a prepared or replayed video actually begins; clearing isCompleted
        // here lets the next play/pause toggle resume or pause instead of replaying, and the
        // progress call starts the one-second loop.
        mPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                Log.e(TAG, "first frame");
                isCompleted = false;
                controlView.setIsStart(true);
                showMediaProgressInfo();
            }
        });

        mPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String s) {
                ToastUtils.showToast("切换成功");
                showMediaProgressInfo();
            }

            @Override
            public void onChangeQualityFail(int i, String s) {
                ToastUtils.showToast("切换失败");
            }
        });

        // Order matters: showMediaProgressInfo draws the final position but also re-posts the
        // timer, so stopUpdateTimer must come after it or the loop would keep running.
        mPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isCompleted = true;
                controlView.mediaCompleted();
                controlView.setIsStart(false);
                showMediaProgressInfo();
                stopUpdateTimer();
            }
        });

        // onSeekTo pauses before seeking; this resumes playback and restarts the progress loop, so
        // a seek always leaves the video playing even if it was paused before.
        mPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Log.e(TAG, "seek success" + mPlayer.getCurrentPosition());
                mPlayer.start();
                showMediaProgressInfo();
            }
        });

        mPlayer.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {

            }
        });

        mPlayer.enableNativeLog();
    }


    /**
     * The player needs the surface holder to render; the null check covers a surface that appears
     * before the player exists.
     */
    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        Log.e(TAG, "surface created");

        if (mPlayer != null) {
            mPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void onSurfaceChanged() {
        Log.e(TAG, "surface changed");
        if (mPlayer != null) {
            mPlayer.surfaceChanged();
        }
    }


    /**
     * Reads position, buffered position and duration from the player, narrowing position and
     * duration to int, and hands them to the control view; it then restarts the timer, which is
     * how the loop keeps itself going.
     */
    private void showMediaProgressInfo() {
        int curPosition = (int) mPlayer.getCurrentPosition();
        int cachePosition = mPlayer.getBufferingPosition();
        int duration = (int) mPlayer.getDuration();
        controlView.updateProgress(curPosition, cachePosition, duration);

        startUpdateTimer();
    }

    /**
     * 开始更新进度
     */
    private void startUpdateTimer() {
        // Removing first keeps at most one tick pending: two calls 300 ms apart leave a single
        // update 1000 ms after the second.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 停止更新进度
     */
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * The loop is stopped so no stale position is drawn during the seek; onSeekComplete restarts
     * both playback and the loop.
     */
    @Override
    public void onSeekTo(int progress) {
        if (mPlayer != null) {
            stopUpdateTimer();
            mPlayer.pause();
            Log.e(TAG, "progress :" + progress);
            mPlayer.seekTo(progress);
        }
    }

    /**
     * Quality 0 selects "FD" and every other value selects "LD"; success or failure is reported to
     * the OnChangeQualityListener.
     */
    @Override
    public void onChangeQuality(int quality) {
        if (quality == 0) {
            mPlayer.changeQuality("FD");
        } else {
            mPlayer.changeQuality("LD");
        }
    }

    /**
     * After completion any toggle replays, whatever isPlaying says; isCompleted is only cleared
     * once the first frame of the replay arrives.
     */
    @Override
    public void onChangePlayStatus(boolean isPlaying) {
        if (mPlayer != null) {
            if (isCompleted) {
                mPlayer.replay();
            } else {
                if (isPlaying) {
                    mPlayer.start();
                    startUpdateTimer();
                } else {
                    mPlayer.pause();
                    stopUpdateTimer();
                }
            }
        }
    }

    @Override
    public void onRePlay() {
        if (mPlayer != null) {
            mPlayer.replay();
        }
    }

    /**
     * Called by the control view; starts playback of the prepared video.
     */
    @Override
    public void onPrepare() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    /**
     * Landscape hides the title bar, stretches the control view to fill its parent, requests
     * landscape and goes fullscreen; portrait reverses each step with a fixed 201 dp height. The
     * cast requires the control view to sit in a LinearLayout.
     */
    @Override
    public void onChangeOrientation(boolean isLand) {
        if (isLand) {
            //横屏
            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) controlView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            controlView.setLayoutParams(params);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //竖屏
            titleLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) controlView.getLayoutParams();
            params.height = DensityUtils.dp2px(getApplicationContext(), 201);
            controlView.setLayoutParams(params);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The on-screen back button always finishes, unlike onBackPressed in landscape.
     */
    @OnClick(R.id.live_back)
    void onBack() {
        finish();
    }

    /**
     * In landscape the back key is consumed and nothing happens; only portrait finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (!controlView.getIsLand()) {
            finish();
        }
    }

    /**
     * Stops and releases the player, leaves the chat room, shuts down the group view, then cancels
     * and drops the progress handler before calling super.
     */
    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }

        // The room joined is the session's chat room, known once the session has loaded.
        RongIMClient.getInstance().quitChatRoom(videoViewModel.mediaEnter.enter == null ? "" : "" + videoViewModel.mediaEnter.enter.chatroomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "quit room success");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "quit room error" + errorCode);
            }
        });

        liveGroupView.onDestroy();

        stopUpdateTimer();
        progressUpdateTimer = null;
        super.onDestroy();
    }

    /**
     * Starts the player on every return to the foreground; onStop pauses it, so leaving and coming
     * back continues playback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @OnClick(R.id.media_share)
    void onShare() {
        sharePopupView.show();
    }

    /**
     * Does nothing until the view model has mediaEnter; a successful share is ignored and an error
     * is shown as a toast.
     */
    @Override
    public void onShareTo(String platform) {
        if (videoViewModel != null) {
            if (videoViewModel.mediaEnter != null) {
                ShareAPI.shareTo(platform, videoViewModel.mediaEnter.enter)
                        .subscribe(x -> {

                        }, e -> ToastUtils.showToast(e.getMessage()));
            }

        }
    }
}
