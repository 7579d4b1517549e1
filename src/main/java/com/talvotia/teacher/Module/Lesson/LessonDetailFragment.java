/*
 * Shows one lesson: it loads the lesson through MediaViewModel, plays one of its media items with
 * the Aliyun VOD player, lists and posts comments, toggles the like state, and downloads the
 * current media. The lesson observable drives setup: when a lesson arrives, its first media
 * becomes currentMedia, the control view is configured and the first page of comments is
 * requested. Player events and user actions from MediaPlayControlView share the fields
 * currentMedia, isCompleted and progress. A Handler loop re-reads the player position about every
 * 1.15 s to move the progress bar and to pause at the media's rule stop times. Download events are
 * posted on EventBus, and finished downloads are recorded in Realm.
 */
package com.talvotia.teacher.Module.Lesson;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.LessonAPI;
import com.talvotia.teacher.Model.API.ShareAPI;
import com.talvotia.teacher.Model.Entry.DownLoadInfo;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.Model.Entry.Media;
import com.talvotia.teacher.Model.Entry.VideoComment;
import com.talvotia.teacher.Module.HomeWork.HomeWorkDetailActivity;
import com.talvotia.teacher.Module.Lesson.Adapter.LessonCommentAdapter;
import com.talvotia.teacher.Module.Lesson.View.HeaderView;
import com.talvotia.teacher.Module.Lesson.ViewModel.MediaViewModel;
import com.talvotia.teacher.Module.Media.View.LessonCommentView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.MediaPlayControlView;
import com.talvotia.teacher.View.SharePopupView;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情页面
 */
public class LessonDetailFragment extends BaseNativeFragment implements MediaPlayControlView.MediaPlayControlListener, SharePopupView.LiveSharePopupViewListener, LessonCommentAdapter.ItemClickListener, LessonCommentView.LessonCommentViewListener, HeaderView.HeaderListener {

    /**
     * Log tag used by every Log call in this fragment.
     */
    private final static String TAG = LessonDetailFragment.class.getSimpleName();

    @BindView(R.id.media_control_view)
    MediaPlayControlView controlView;

    @BindView(R.id.share_popup)
    SharePopupView sharePopupView;

    @BindView(R.id.comment_view)
    LessonCommentView commentView;

    @BindView(R.id.lesson_name)
    TextView lessonName;

    @BindView(R.id.media_name)
    TextView mediaName;

    @BindView(R.id.comment_num)
    TextView commentNum;

    @BindView(R.id.like_num)
    TextView likeNum;

    @BindView(R.id.like_image)
    ImageView likeImage;

    @BindView(R.id.media_first)
    TextView mediaFirst;

    @BindView(R.id.media_try)
    TextView mediaTry;

    @BindView(R.id.media_down)
    TextView mediaDown;

    @BindView(R.id.lesson_student)
    TextView lessonStudent;

    @BindView(R.id.no_lesson_tip)
    TextView noLessonTip;

    @BindView(R.id.no_lesson_image_tip)
    LinearLayout noLessonImageTip;

    @BindView(R.id.title_container)
    RelativeLayout titleContainer;

    @BindView(R.id.recycler_view)
    UltimateRecyclerView recyclerView;

    @BindView(R.id.comment_container)
    LinearLayout commentContainer;

    @BindView(R.id.media_down_container)
    LinearLayout downContainer;

    @BindView(R.id.media_selector)
    LinearLayout mediaSelector;
    /**
     * Reloaded with the view model's full comment list after each page load, and told about direct
     * inserts when a new comment is posted.
     */
    private LessonCommentAdapter commentAdapter;

    /**
     * Created in initVodPlayer during onViewCreated, and stopped and released in onDestroyView.
     */
    private AliyunVodPlayer vodPlayer;
    private MediaViewModel viewModel;
    /**
     * Set by the lesson subscription and null until the first lesson arrives, which is why like()
     * checks it.
     */
    private Lesson lesson;
    /**
     * The media that prepareMedia, the progress loop, downloads and sharing act on. It starts as
     * mediaList[0] and is switched by the two selector tabs.
     */
    private Media currentMedia;
    /**
     * Target position in milliseconds from the last onSeekTo; onSeekComplete compares the landed
     * position against it.
     */
    private int progress;
    /**
     * True from playback completion until the next first frame. While it is true, the play toggle
     * calls replay() instead of start().
     */
    private boolean isCompleted = false;
    /**
     * Lesson id from the arguments, passed to the view model and reused by go2Student.
     */
    private String id = "";
    /**
     * Tracks which selector tab is active: true means mediaList[0], false means mediaList[1].
     */
    private boolean isFirstMedia = true;
    private HeaderView headerView;

    /**
     * onViewCreated reads both arguments back. A type of "student" hides the student and download
     * buttons.
     */
    public static LessonDetailFragment newInstance(String id, String type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        LessonDetailFragment fragment = new LessonDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 播放进度刷新 Handler
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showMediaProgressInfo();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records an analytics event each time this view is created.
        MobclickAgent.onEvent(getContext(), "xsj_open_course_detail");
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        String type = bundle.getString("type");
        viewModel = new MediaViewModel(id, type);
        // Student mode hides the student-list link and the download button. Playback and comments
        // stay available.
        if ("student".equals(type)) {
            lessonStudent.setVisibility(View.GONE);
            mediaDown.setVisibility(View.GONE);
        }
        // Builds the player and attaches all its listeners. Media is prepared later, when the
        // control view calls onPrepare or after an auth refresh.
        initVodPlayer();
        controlView.setListener(this);
        controlView.init();
        sharePopupView.setListener(this);
        commentView.setListener(this);
        commentAdapter = new LessonCommentAdapter();
        commentAdapter.setListener(this);

        headerView = new HeaderView(_mActivity);
        headerView.setHeaderListener(this);
        // The header sits above the comment rows and shows completion info, recommended lessons
        // and the no-comment hint.
        recyclerView.setNormalHeader(headerView);

        // A grid with a span of 1 lays the comments out as a single column.
        recyclerView.setLayoutManager(new BasicGridLayoutManager(getActivity(), 1, commentAdapter));
        recyclerView.setHasFixedSize(true);
        recyclerView.setSaveEnabled(true);
        // Refresh reloads the first page and load-more appends the next one. Load-more starts
        // disabled and is only turned on when a page result allows it.
        recyclerView.setDefaultOnRefreshListener(() -> loadData(true));
        recyclerView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> loadData(false));
        recyclerView.setLoadMoreView(R.layout.view_loadmore_footer);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.disableLoadmore();
        // The pull gesture is disabled, so a refresh only happens when loadData(true) calls it.
        recyclerView.mSwipeRefreshLayout.setEnabled(false);


        // Runs for each lesson emission and ignores nulls. Errors show the message as a toast.
        viewModel.observable.subscribe(lesson -> {
            if (lesson != null) {
                this.lesson = lesson;
                lessonName.setText(lesson.name);
                refreshLikeNum(lesson.likeNum, lesson.like);
                /// 如果没有课节
                if (lesson.mediaList.size() == 0) {
                    //// 封面
                    controlView.setVisibility(View.GONE);
                    // With no media there is nothing to play, so the player area and download row
                    // are hidden and a placeholder tip is shown instead.
                    noLessonImageTip.setVisibility(View.VISIBLE);
                    noLessonTip.setVisibility(View.VISIBLE);
                    downContainer.setVisibility(View.GONE);
                    headerView.hideTitle();
                }
                // The selector tabs appear only with two or more media. The tab handlers use only
                // indices 0 and 1.
                if (lesson.mediaList.size() > 1) {
                    mediaSelector.setVisibility(View.VISIBLE);
                }
                // For example, a mediaList of 3 shows the selector, makes item 0 current, shows
                // the comment count and download state for it, and configures the control view.
                // Playback waits for the control view to call onPrepare.
                if (lesson.mediaList.size() > 0) {
                    currentMedia = lesson.mediaList.get(0);
                    commentContainer.setVisibility(View.VISIBLE);
                    initView(lesson);
                    refreshMediaUI();
                    controlView.config(currentMedia);
                }
                // The header is filled in every case, including a lesson with no media.
                headerView.initChildViews(lesson.completeInfos, lesson.recommendLessons);
                // Comments are fetched only when the lesson has media, so a lesson with no media
                // never loads a comment list.
                if (lesson.mediaList.size() > 0) {
                    loadData(true);
                }
            }
        }, e -> {
            ToastUtils.showToast(e.getMessage());
        });
    }

    /**
     * Asks the view model for the first page (refresh) or the next page, then hands the adapter
     * the view model's whole accumulated comment list. A true result re-enables load-more and a
     * false one disables it.
     */
    private void loadData(boolean refresh) {
        // The null checks stop UI updates when the views are no longer bound by the time a result
        // arrives.
        if (refresh && recyclerView != null) {
            recyclerView.setRefreshing(true);
            recyclerView.mSwipeRefreshLayout.setEnabled(false);
        }
        viewModel.loadCommentList(refresh).subscribe(x -> {
            if (recyclerView != null) {
                if (x) {
                    recyclerView.reenableLoadmore();
                } else {
                    recyclerView.disableLoadmore();
                }
                if (refresh) {
                    // After a refresh the list jumps back to the top so the new first page is
                    // visible.
                    recyclerView.getLayoutManager().scrollToPosition(0);
                }
                commentAdapter.reload(viewModel.comments);
            }
        }, e -> {
            if (recyclerView != null) {
                // On failure load-more is turned back on, so scrolling to the end can retry.
                recyclerView.reenableLoadmore();
            }
            ToastUtils.showToast(e.getMessage());
        });
    }

    /**
     * 准备播放视频
     */
    private void prepareMedia(Media media) {
        // Builds a play auth from the media's video id and stored playAuth at "LD" quality and
        // prepares it asynchronously. The prepared listener then starts playback, so preparing
        // also starts playing. A null media does nothing.
        if (media != null) {
            AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setVid(media.aliyunVideoId);
            aliyunPlayAuthBuilder.setPlayAuth(media.playAuth);
            aliyunPlayAuthBuilder.setQuality("LD");
            AliyunPlayAuth mPlayAuth = aliyunPlayAuthBuilder.build();
            vodPlayer.prepareAsync(mPlayAuth);
        }
    }

    private void initView(Lesson lesson) {
        if (lesson != null) {
            // Shows the lesson's knowledge text as the media title.
            mediaName.setText(lesson.knowledge);
            /**
             * 如果评论数目为0，展示暂无评论
             */
            if (lesson.commentNum == 0 && headerView != null) {
                headerView.showNoComment();
            }
            // Caps the shown count at three digits: 999 shows "999", and 1000 or more shows
            // "999+".
            commentNum.setText(lesson.commentNum < 1000 ? lesson.commentNum + "" : "999+");
        }
    }

    /**
     * An empty savePath means not downloaded, the same test onDownloadMedia uses to decide whether
     * to start a download.
     */
    private void refreshMediaUI() {
        if (currentMedia != null && mediaDown != null) {
            if (TextUtils.isEmpty(currentMedia.savePath)) {
                /// 未下载
                mediaDown.setText("下载");
                mediaDown.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_media_download, 0, 0, 0);
            } else {
                mediaDown.setText("已下载");
                mediaDown.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_media_downloaded, 0, 0, 0);
            }
        }
    }

    private void initVodPlayer() {
        vodPlayer = new AliyunVodPlayer(_mActivity);
        // The playback cache goes in a video_cache folder under external storage.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video_cache";
        vodPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);
        // Playback starts as soon as preparation finishes.
        vodPlayer.setOnPreparedListener(() -> {
            Log.e(TAG, "on prepare");
            vodPlayer.start();
        });
        vodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int code, int extra, String s1) {
                Log.e(TAG, code + extra + s1);
                // For these two error codes a new play auth is requested for the current media and
                // stored on it before preparing again; other codes are only logged, and a failed
                // auth request shows its message.
                if (code == 4002 || code == 4017) {
                    // The new auth is stored on currentMedia, so later retries and the download
                    // auth callback read the refreshed value.
                    viewModel.getMediaAuth(currentMedia.aliyunVideoId).subscribe(x -> {
                        currentMedia.playAuth = x;
                        prepareMedia(currentMedia);
                    }, e -> {
                        ToastUtils.showToast(e.getMessage());
                    });
                }
            }
        });
        // 首帧开始渲染
        vodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // 输出日志
                Log.e(TAG, "first frame");
                // The first rendered frame clears the completed state, marks the control view as
                // started and begins the progress loop.
                isCompleted = false;
                controlView.setIsStart(true);
                showMediaProgressInfo();
            }
        });
        // 清晰度切换
        vodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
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
        // 播放完成
        vodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Setting isCompleted makes the next play tap in onChangePlayStatus call replay().
                isCompleted = true;
                controlView.setIsStart(false);
                controlView.mediaCompleted();
                // Marks the media complete on the in-memory object only.
                currentMedia.complete = true;
                // 更新控制器进度条
                showMediaProgressInfo();
                // 关闭进度刷新定时器
                stopUpdateTimer();
            }
        });

        // seeK to 结束
        vodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Log.e(TAG, "seek success" + vodPlayer.getCurrentPosition());
                // onSeekTo paused the player, so playback is resumed here.
                vodPlayer.start();
                controlView.setIsPlaying(true);
                // The progress loop restarts only if the player landed within 10 s of the
                // requested spot. For example, a request of 30000 that lands at 32500 gives a
                // distance of 2500 and restarts the loop. A landing at 45000 gives 15000, so the
                // loop stopped by onSeekTo stays stopped.
                long distance = Math.abs(vodPlayer.getCurrentPosition() - progress);
                if (distance < 10000) {
                    showMediaProgressInfo();
                }
            }
        });
        vodPlayer.enableNativeLog();
    }

    private void showMediaProgressInfo() {
        // Player reads and view updates run on the UI thread, because Handler ticks and player
        // callbacks can arrive from other threads.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int position = (int) vodPlayer.getCurrentPosition();
                Log.e(TAG, "position" + position);
                int cachePosition = vodPlayer.getBufferingPosition();
                int duration = (int) vodPlayer.getDuration();
                if (controlView != null) {
                    controlView.updateProgress(position, cachePosition, duration);
                }

                // rule holds stop times in whole seconds. Integer division turns the position into
                // seconds: with rule [30] and a position of 30400, 30400/1000 = 30 matches, so the
                // player and control view pause and the loop ends without rescheduling.
                JSONArray rule = currentMedia.rule;
                if (rule != null && rule.length() > 0) {
                    for (int index = 0; index < rule.length(); index++) {
                        int stopTime = rule.optInt(index);
                        if (stopTime == (position / 1000)) {
                            vodPlayer.pause();
                            controlView.pause();
                            stopUpdateTimer();
                            return;
                        }
                    }
                }
                // Rescheduling here keeps the loop alive. It is skipped only when a rule stop time
                // returns early.
                startUpdateTimer();
            }
        });
    }

    /**
     * 开启刷新定时器
     */
    private void startUpdateTimer() {
        // Removing any pending tick before posting keeps at most one tick queued, even though
        // several callbacks start the timer. The null check matters after onDestroyView clears the
        // handler.
        if (progressUpdateTimer != null) {
            progressUpdateTimer.removeMessages(0);
            progressUpdateTimer.sendEmptyMessageDelayed(0, 1150);
        }
    }

    /**
     * 关闭刷新定时器
     */
    private void stopUpdateTimer() {
        if (progressUpdateTimer != null) {
            progressUpdateTimer.removeMessages(0);
        }
    }

    @Override
    public void onPrepare() {
        // The control view requests preparation, which autoplays currentMedia through the prepared
        // listener.
        prepareMedia(currentMedia);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        Log.e(TAG, "surface created");
        if (vodPlayer != null) {
            // The player draws into the control view's surface once it exists.
            vodPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void onSurfaceChanged() {
        Log.e(TAG, "surface changed");
        if (vodPlayer != null) {
            vodPlayer.surfaceChanged();
        }
    }

    @Override
    public void onChangeQuality(int type) {
        // Type 0 asks for "FD" and any other value for "LD". The quality-change listener reports
        // the outcome.
        if (type == 0) {
            vodPlayer.changeQuality("FD");
        } else {
            vodPlayer.changeQuality("LD");
        }
    }

    @Override
    public void onSeekTo(int progress) {
        if (vodPlayer != null) {
            // Stores the target, stops the progress loop and pauses before seeking. onSeekComplete
            // resumes playback and decides whether to restart the loop.
            this.progress = progress;
            stopUpdateTimer();
            vodPlayer.pause();
            Log.e(TAG, "progress :" + progress);
            vodPlayer.seekTo(progress);
        }
    }

    @Override
    public void onChangePlayStatus(boolean isPlaying) {
        if (vodPlayer != null) {
            // After completion any toggle replays from the start. Otherwise the timer follows the
            // playing state.
            if (isCompleted) {
                vodPlayer.replay();
            } else {
                if (isPlaying) {
                    vodPlayer.start();
                    startUpdateTimer();
                } else {
                    vodPlayer.pause();
                    stopUpdateTimer();
                }
            }
        }
    }

    @Override
    public void onChangeOrientation(boolean isLand) {
        // Landscape hides the title bar, lets the player fill its parent, locks the activity to
        // landscape and goes fullscreen. Portrait reverses each of these steps.
        if (isLand) {
            titleContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) controlView.getLayoutParams();
            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            controlView.setLayoutParams(params2);
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) controlView.getLayoutParams();
            // In portrait the player is given a fixed height of 201 dp.
            params.height = DensityUtils.dp2px(_mActivity, 201);
            controlView.setLayoutParams(params);
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onRePlay() {
        if (vodPlayer != null) {
            vodPlayer.replay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vodPlayer != null) {
            // Playback resumes whenever the fragment resumes, and onStop pauses it.
            vodPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops and releases the player, then cancels pending ticks. Nulling the handler makes
        // later startUpdateTimer and stopUpdateTimer calls do nothing.
        if (vodPlayer != null) {
            vodPlayer.stop();
            vodPlayer.release();
        }
        stopUpdateTimer();
        progressUpdateTimer = null;
        super.onDestroyView();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        // Pops this fragment off the stack.
        pop();
    }

    /**
     * 切换到 第一个课节
     */
    @OnClick(R.id.media_first)
    void onTapFirstMedia() {
        // Tapping the active first tab while it is playing only shows a toast. Otherwise the first
        // media becomes current, the player is stopped and the control view is reconfigured.
        // Playback restarts only through the control view's onPrepare.
        if (isFirstMedia && vodPlayer.isPlaying()) {
            ToastUtils.showToast("正在播放");
        } else {
            currentMedia = lesson.mediaList.get(0);
            refreshMediaUI();
            if (vodPlayer.isPlaying()) {
                vodPlayer.stop();
            }
            controlView.config(currentMedia);
            // Swaps the two tabs' colors and backgrounds so the first tab looks selected.
            mediaTry.setTextColor(Color.parseColor("#FF35A7FF"));
            mediaTry.setBackgroundResource(R.drawable.shape_media_try);
            mediaFirst.setTextColor(Color.parseColor("#FFFFFF"));
            mediaFirst.setBackgroundResource(R.drawable.shape_first_media);
            isFirstMedia = true;
        }
    }

    /**
     * 切换到 第二个课节
     */
    @OnClick(R.id.media_try)
    void onTapTryMedia() {
        // Switches to mediaList[1] only when the first tab is active. Tapping the active second
        // tab while playing shows a toast, and while not playing does nothing.
        if (isFirstMedia) {
            currentMedia = lesson.mediaList.get(1);
            refreshMediaUI();
            if (vodPlayer.isPlaying()) {
                vodPlayer.stop();
            }
            controlView.config(currentMedia);
            mediaTry.setTextColor(Color.parseColor("#FFFFFF"));
            mediaTry.setBackgroundResource(R.drawable.shape_first_media);
            mediaFirst.setTextColor(Color.parseColor("#FF35A7FF"));
            mediaFirst.setBackgroundResource(R.drawable.shape_media_try);
            isFirstMedia = false;
        } else if (vodPlayer.isPlaying()) {
            ToastUtils.showToast("正在播放");
        }
    }

    /**
     * 下载视频
     */
    @OnClick(R.id.media_down)
    void onDownloadMedia() {
        /// 检测是否下载
        if (!TextUtils.isEmpty(currentMedia.savePath)) {
            // A media with a savePath is already downloaded, so no new download starts.
            ToastUtils.showToast("已下载");
        } else {
            // Write-storage permission is requested on each download attempt. Granting it starts
            // the download, refusing it shows a toast, and request errors are ignored.
            RxPermissions permissions = new RxPermissions(_mActivity);
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    /// 申请权限之后，开启下载
                    startDownloadMedia();
                } else {
                    ToastUtils.showToast("需要读写存储权限");
                }
            }, e -> {

            });
        }
    }

    private void startDownloadMedia() {
        // Uses the download manager instance for this activity and replaces its auth callback and
        // info listener on each call.
        AliyunDownloadManager downloadManager = AliyunDownloadManager.getInstance(_mActivity);

        // 通过vid和playauth下载
        AliyunPlayAuth.AliyunPlayAuthBuilder authBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        authBuilder.setVid(currentMedia.aliyunVideoId);
        authBuilder.setPlayAuth(currentMedia.playAuth);

        // 准备下载
        downloadManager.prepareDownloadMedia(authBuilder.build());

        // 刷新 playAuth 时使用当前视频的 playAuth
        downloadManager.setRefreshAuthCallBack(new AliyunRefreshPlayAuthCallback() {
            @Override
            public AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title, boolean encript) {
                // Reads currentMedia.playAuth when the manager asks for it, not when the download
                // began. If that auth is empty the callback returns null.
                String playAuth = currentMedia.playAuth;
                AliyunPlayAuth rsp = null;
                if (!TextUtils.isEmpty(playAuth)) {
                    AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                    builder.setVid(vid);
                    builder.setPlayAuth(playAuth);
                    builder.setFormat(format);
                    builder.setQuality(quality);
                    builder.setTitle(title);
                    rsp = builder.build();
                }
                return rsp;
            }
        });
        // 设置监听回调
        downloadManager.setDownloadInfoListener(new AliyunDownloadInfoListener() {
            @Override
            public void onPrepared(List<AliyunDownloadMediaInfo> list) {
                Log.e(TAG, "prepare");
                // Only the first prepared entry is used. It is saved under test_save on external
                // storage, named after the media with an .mp4 suffix, then queued and started.
                AliyunDownloadMediaInfo info = list.get(0);
                Log.e(TAG, "info:" + info.getSavePath());
                info.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/" + currentMedia.name + ".mp4");
                info.setTitle(currentMedia.name);
                // 开始下载
                downloadManager.addDownloadMedia(info);
                // Adds the item to the manager's list before starting it.
                downloadManager.startDownloadMedia(info);
                // 通知
                EventBus.getDefault().post(info);
            }

            @Override
            public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                // 开始下载
                Log.e(TAG, "onStart");
                // Start, progress, completion and wait events are all posted on EventBus so other
                // screens can follow the download.
                EventBus.getDefault().post(aliyunDownloadMediaInfo);
            }

            @Override
            public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
                // 更新下载进度
                Log.e(TAG, "progress" + i);
                // The button shows the downloading label only when the progress belongs to the
                // media now selected.
                if (currentMedia != null && mediaDown != null && aliyunDownloadMediaInfo.getVid().equals(currentMedia.aliyunVideoId)) {
                    mediaDown.setText("下载中");
                }
                EventBus.getDefault().post(aliyunDownloadMediaInfo);
            }

            @Override
            public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                // 停止下载
                Log.e(TAG, "onStop");
            }

            @Override
            public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                // 下载完成
                Log.e(TAG, "onCompletion");

                // When the finished video is the current media, its savePath is stored, so the
                // button shows downloaded and later taps show the already-downloaded toast.
                if (currentMedia.aliyunVideoId.equals(aliyunDownloadMediaInfo.getVid())) {
                    currentMedia.savePath = aliyunDownloadMediaInfo.getSavePath();
                    refreshMediaUI();
                }

                EventBus.getDefault().post(aliyunDownloadMediaInfo);

                // Records the download in Realm by building a JSON object and calling
                // createOrUpdateObjectFromJson inside a transaction. savePath is included only
                // when the status is Complete.
                Realm realm = Realm.getDefaultInstance();
                JSONObject json = new JSONObject();
                try {
                    json.put("vid", aliyunDownloadMediaInfo.getVid());
                    json.put("cover", aliyunDownloadMediaInfo.getCoverUrl());
                    json.put("size", aliyunDownloadMediaInfo.getSize());
                    json.put("progress", aliyunDownloadMediaInfo.getProgress());
                    json.put("name", aliyunDownloadMediaInfo.getTitle());

                    if (aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        json.put("savePath", aliyunDownloadMediaInfo.getSavePath());
                    }
                    realm.beginTransaction();
                    realm.createOrUpdateObjectFromJson(DownLoadInfo.class, json);
                    realm.commitTransaction();
                    realm.close();
                } catch (JSONException e1) {
                    // A JSON failure is only printed and nothing is written to Realm.
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i, String s, String s1) {
                // Download errors are only logged and not shown to the user.
                Log.e(TAG, i + s + s1);
            }

            @Override
            public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                Log.e(TAG, "onWait");
                EventBus.getDefault().post(aliyunDownloadMediaInfo);
            }

            @Override
            public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
                // 更新m3u8进度
            }
        });
    }

    @OnClick(R.id.share)
    void onShare() {
        // Opens the share popup, which calls back into onShareTo with the chosen platform.
        sharePopupView.show();
    }

    @Override
    public void onShareTo(String platform) {
        // contentId 这个字段应该是lesson
        ShareAPI.shareTo(platform, lesson.id, currentMedia).subscribe(x -> {
        }, e -> ToastUtils.showToast("share error"));
    }

    @Override
    protected int getLayoutResource() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.activity_course_detail;
    }

    @Override
    public void onClick(VideoComment comment) {
        // Tapping a comment opens the input for a reply to that comment.
        commentView.show(comment);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard when the comment input closes.
        hideSoftInput();
    }

    @Override
    public void onComment(VideoComment comment, String content) {
        if (!TextUtils.isEmpty(content)) {
            if (comment == null) {
                LessonAPI.videoComment(viewModel.id, content).subscribe(x -> {
                    if (x != null) {
                        ToastUtils.showToast("评论成功");
                        commentView.dismiss();
                        // The new comment is put at the top of the shared list and the adapter is
                        // told about that one row, keeping the list in step with the server order.
                        viewModel.comments.add(0, x);
                        commentAdapter.notifyItemInserted(0);
                        // Raises the local count by one and re-applies the 999+ cap, then hides
                        // the no-comment hint.
                        lesson.commentNum += 1;
                        if (commentNum != null) {
                            commentNum.setText(lesson.commentNum < 1000 ? lesson.commentNum + "" : "999+");
                        }
                        if (headerView != null) {
                            headerView.hideNoComment();
                        }
                    } else {
                        ToastUtils.showToast("评论失败");
                    }
                }, e -> {
                    ToastUtils.showToast(e.getMessage());
                });
            } else {
                LessonAPI.commentReply(comment.id, content).subscribe(x -> {
                    if (x != null) {
                        ToastUtils.showToast("回复成功");
                        commentView.dismiss();
                        // Finds the parent by id and puts the reply first in its replies. The
                        // whole list is then refreshed because the row position is not tracked.
                        for (int index = 0; index < viewModel.comments.size(); index++) {
                            VideoComment videoComment = viewModel.comments.get(index);
                            if (comment.id == videoComment.id) {
                                videoComment.replies.add(0, x);
                                break;
                            }
                        }
                        commentAdapter.notifyDataSetChanged();
                        // Replies also raise the lesson's comment count.
                        lesson.commentNum += 1;
                        if (commentNum != null) {
                            commentNum.setText(lesson.commentNum < 1000 ? lesson.commentNum + "" : "999+");
                        }
                    } else {
                        ToastUtils.showToast("回复失败");
                    }
                }, e -> {
                    ToastUtils.showToast(e.getMessage());
                });
            }
        }
    }

    @OnClick(R.id.like)
    void like() {
        // Toggles the like on the server. The local count and flag change only after the request
        // succeeds, and failures are silent.
        if (lesson != null) {
            if (lesson.like) {
                LessonAPI.lessonLike(lesson.id, false).subscribe(x -> {
                    lesson.likeNum = lesson.likeNum - 1;
                    lesson.like = false;
                    refreshLikeNum(lesson.likeNum, false);
                }, e -> {
                });
            } else {
                LessonAPI.lessonLike(lesson.id, true).subscribe(x -> {
                    lesson.likeNum = lesson.likeNum + 1;
                    lesson.like = true;
                    refreshLikeNum(lesson.likeNum, true);
                }, e -> {

                });
            }
        }
    }

    @OnClick({R.id.comment_container, R.id.comment_image})
    void onComment(View view) {
        // Tapping the comment bar or icon opens the input for a new top-level comment.
        commentView.show(null);
    }

    /**
     * Updates the count with the same 999+ cap and shows the liked or unliked icon. Does nothing
     * if the count view is not bound.
     */
    private void refreshLikeNum(int likeNum, boolean like) {
        if (this.likeNum != null) {
            this.likeNum.setText(likeNum < 1000 ? likeNum + "" : "999+");
            if (likeImage != null) {
                likeImage.setBackgroundResource(like ? R.mipmap.icon_lesson_like_num : R.mipmap.icon_lesson_unlike);
            }
        }
    }

    @OnClick(R.id.lesson_student)
    void go2Student() {
        // Posts a new student-mode fragment for the same lesson on EventBus for a subscriber to
        // open.
        EventBus.getDefault().post(LessonDetailFragment.newInstance(id, "student"));
    }

    @Override
    public void onClickChosenHomeWork(int grade, int classId) {
        // Opens the homework detail for the chosen grade and class within this lesson.
        Intent intent = new Intent(_mActivity, HomeWorkDetailActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("grade", grade);
        intent.putExtra("lessonId", lesson.id);
        startActivity(intent);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back-press result is the control view's landscape flag, so the outcome depends only
        // on the current orientation.
        return controlView.getIsLand();
    }
}
