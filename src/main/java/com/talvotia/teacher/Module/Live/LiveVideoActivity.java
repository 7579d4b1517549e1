/*
 * Shows one live session: it plays the stream in an AliVcMediaPlayer, fills the header from the
 * session entry, joins the session's chat room and keeps the online-user count updated from
 * EventBus. onCreate binds views, registers for events and builds the player before the view
 * model's enterObservable delivers the entry that starts playback. The player control view reports
 * surface, orientation, comment and clarity events back through SurfacePlayViewListener, and the
 * share popup reports the chosen platform. onDestroy releases the player, leaves the chat room and
 * unregisters from EventBus, undoing what onCreate set up.
 */
package com.talvotia.teacher.Module.Live;

import android.arch.lifecycle.Lifecycle;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.Model.API.RongIMAPI;
import com.talvotia.teacher.Model.API.ShareAPI;
import com.talvotia.teacher.Model.Entry.LiveOnLineUser;
import com.talvotia.teacher.Module.Live.View.LiveGroupView;
import com.talvotia.teacher.Module.Live.View.LivePlayControlView;
import com.talvotia.teacher.Module.Live.ViewModel.LiveVideoViewModel;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.Util.Formatter;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.SharePopupView;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for both the player control view and the share popup, so those views call
 * back into the interface methods below.
 */
public class LiveVideoActivity extends BaseActivity implements LivePlayControlView.SurfacePlayViewListener, SharePopupView.LiveSharePopupViewListener {
    private static final String TAG = LiveVideoActivity.class.getSimpleName();
    @BindView(R.id.surface_play_view)
    LivePlayControlView livePlayControlView;
    @BindView(R.id.live_group_view)
    LiveGroupView liveGroupView;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_avatar)
    AvatarView teacherAvatar;
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.full_title)
    TextView fullTitle;
    @BindView(R.id.share_popup_view)
    SharePopupView sharePopupView;
    @BindView(R.id.live_online_user)
    TextView onlineUser;

    /**
     * Created once in initVodPlayer and released in onDestroy; every use below checks it for null
     * first.
     */
    private AliVcMediaPlayer mPlayer;
    /**
     * Holds the session id taken from the intent and the entry (liveEnter) that onShareTo later
     * shares.
     */
    private LiveVideoViewModel videoViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        // Views must be bound before any field below is touched, since every following call uses a
        // bound view.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it onLineUser never receives counts.
        EventBus.getDefault().register(this);
        livePlayControlView.setListener(this);
        sharePopupView.setListener(this);
        // init is called before the player is built on the control view's surfaceView in
        // initVodPlayer.
        livePlayControlView.init();
        initVodPlayer();
        // A missing "id" extra yields 0, which is still passed on to the view model.
        int liveId = getIntent().getIntExtra("id", 0);
        videoViewModel = new LiveVideoViewModel(liveId);
        // A load still running at destroy ends there, so a late reply neither starts the destroyed
        // player nor joins a room that is never quit.
        videoViewModel.enterObservable.compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(x -> {
            if (x != null) {
                // Playback starts only when the entry carries a non-empty play URL; the header,
                // group view and chat room are set up either way.
                if (!TextUtils.isEmpty(x.playUrl)) {
                    if (mPlayer != null) {
                        mPlayer.prepareAndPlay(x.playUrl);
                    }
                }
                teacherName.setText(x.teacherName);
                teacherAvatar.config(x.teacherAvatar);
                liveTitle.setText(x.title);
                fullTitle.setText(x.title);
                liveGroupView.config(x);
                // The chat room id is the entry's chatroomId turned into a string; success and
                // failure are only logged.
                RongIMClient.getInstance().joinChatRoom("" + x.chatroomId, 5, new RongIMClient.OperationCallback() {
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
        RongIMAPI.connectIfNeeded();
    }

    /**
     * Builds the player on the control view's SurfaceView and attaches listeners that only log;
     * the drawing surface itself arrives later through onSurfaceCreated.
     */
    private void initVodPlayer() {
        mPlayer = new AliVcMediaPlayer(this, livePlayControlView.surfaceView);
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                Log.e(TAG, "prepare");
            }
        });
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, s + i);
            }
        });
        mPlayer.setInfoListener(new MediaPlayer.MediaPlayerInfoListener() {
            @Override
            public void onInfo(int i, int i1) {

            }
        });
        mPlayer.enableNativeLog();

    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly. The count arrives as
     * a string, and Integer.parseInt throws NumberFormatException if it is not a whole number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineUser(LiveOnLineUser onLine){
        onlineUser.setText(Formatter.formatPlayNum(Integer.parseInt(onLine.onlineUser)));
    }


    @Override
    protected void onDestroy() {
        // The player is stopped before it is destroyed, and both happen before super.onDestroy.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        // The room joined is the session's chat room, known once the session has loaded.
        RongIMClient.getInstance().quitChatRoom(videoViewModel.liveEnter == null ? "" : "" + videoViewModel.liveEnter.chatroomId, new RongIMClient.OperationCallback() {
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
        // Unregistered near the end, mirroring registration in onCreate, so no later event reaches
        // the torn-down views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        if (mPlayer != null) {
            mPlayer.setVideoSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public void onSurfaceChanged() {
        if (mPlayer != null) {
            mPlayer.setSurfaceChanged();
        }
    }

    /**
     * Switches between a fullscreen landscape layout and the portrait layout with the title bar.
     * Both branches cast the control view's layout params to LinearLayout.LayoutParams, so its
     * parent must be a LinearLayout.
     */
    @Override
    public void onChangeOrientation(boolean isLand) {
        if (isLand) {

            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) livePlayControlView.getLayoutParams();
            // Landscape: with the title hidden, the player takes the parent's full height.
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            livePlayControlView.setLayoutParams(params);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) livePlayControlView.getLayoutParams();
            // Portrait restores a fixed player height of 201 dp, converted to pixels by
            // DensityUtils.
            params.height = DensityUtils.dp2px(getApplicationContext(), 201);
            livePlayControlView.setLayoutParams(params);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public void onSendComment(String comment) {
        if (liveGroupView != null) {
            liveGroupView.onSendComment(comment);
        }
    }

    @Override
    public void onChangeClarity(int clarity) {
        ToastUtils.showToast("" + clarity);
    }

    @OnClick(R.id.share_icon)
    void onShare() {
        sharePopupView.show();
    }

    @OnClick(R.id.live_back)
    void onBack() {
        finish();
    }

    /**
     * Back is consumed while in landscape; only in portrait does it finish the activity, and super
     * is never called.
     */
    @Override
    public void onBackPressed() {
        if (!livePlayControlView.getIsLand()) {
            finish();
        }
    }

    @Override
    public void onShareTo(String platform) {
        // Shares the entry held by the view model; a failure shows its message in a toast.
        ShareAPI.shareTo(platform, videoViewModel.liveEnter)
                .subscribe(x -> {

                }, e -> ToastUtils.showToast(e.getMessage()));
    }
}
