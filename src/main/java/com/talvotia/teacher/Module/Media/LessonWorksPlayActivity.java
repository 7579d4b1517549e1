/*
 * Plays a contest video through an AliyunVodPlayer while listing its comments in a recycler with a
 * header view. onCreate builds the player before the view model, because the view model's video
 * observable calls prepareAsync once the video record arrives. The MediaPlayControlView then
 * drives play, pause, seek, quality and orientation through listener callbacks. Player callbacks
 * and a one-second Handler loop push position, buffer and duration into the control view, and the
 * isCompleted flag makes the next play toggle replay instead of resume. Comments and replies post
 * through VideoContestAPI and are inserted into the view model's list, which the adapter renders.
 */
package com.talvotia.teacher.Module.Media;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.talvotia.teacher.Model.API.VideoContestAPI;
import com.talvotia.teacher.Model.Entry.VideoComment;
import com.talvotia.teacher.Model.Entry.VideoContest;
import com.talvotia.teacher.Module.Media.Adapter.LessonCommentAdapter;
import com.talvotia.teacher.Module.Media.View.LessonCommentView;
import com.talvotia.teacher.Module.Media.View.LessonHeaderView;
import com.talvotia.teacher.Module.Media.ViewModel.LessonWorksViewModel;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.MediaPlayControlView;

public class LessonWorksPlayActivity extends AppCompatActivity implements MediaPlayControlView.MediaPlayControlListener, LessonCommentView.LessonCommentViewListener,LessonCommentAdapter.ItemClickListener{
    private static final String TAG = LessonWorksPlayActivity.class.getSimpleName();
    @BindView(R.id.recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.lesson_comment_view)
    LessonCommentView lessonCommentView;
    @BindView(R.id.media_control_view)
    MediaPlayControlView controlView;
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.comment_num)
    TextView commentNum;

    private LessonHeaderView headerView;
    private LessonCommentAdapter adapter;
    private LessonWorksViewModel viewModel;
    private AliyunVodPlayer mPlayer;

    private VideoContest videoContest;

    /**
     * Set by the completion callback and cleared at first frame; onChangePlayStatus reads it to
     * choose replay over start or pause.
     */
    private boolean isCompleted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_works_play);
        ButterKnife.bind(this);
        // The player must exist before initView subscribes to the video observable, since that
        // subscription calls mPlayer.prepareAsync.
        initVodPlayer();
        // A missing extra gives id 0, which is passed to the view model unchanged.
        int id = getIntent().getIntExtra("id",0);
        viewModel = new LessonWorksViewModel(id);

        controlView.setListener(this);
        lessonCommentView.setListener(this);

        controlView.init();
        initView();
        MobclickAgent.onEvent(this,"xsj_open_contest_course_detail");

    }

    private void initView() {
        adapter = new LessonCommentAdapter();
        // One span column with a one-column grid manager makes the grid a plain vertical list.
        adapter.setSpanColumns(1);
        adapter.setListener(this);

        headerView = new LessonHeaderView(this);
        recyclerView.setNormalHeader(headerView);

        recyclerView.setLayoutManager(new BasicGridLayoutManager(this,1,adapter));

        recyclerView.setHasFixedSize(true);
        recyclerView.setSaveEnabled(true);

        recyclerView.setDefaultOnRefreshListener(() -> loadData(true));
        recyclerView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> loadData(false));
        recyclerView.setLoadMoreView(R.layout.view_loadmore_footer);
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a comment page reports more data, at which point loadData
        // re-enables it.
        recyclerView.disableLoadmore();

        // The pull gesture is disabled, so refreshing happens only through loadData(true) calls
        // such as the one at the end of this method.
        recyclerView.mSwipeRefreshLayout.setEnabled(false);

        viewModel.videoObservable.subscribe(
                x -> {
                    if(x!=null){
                        videoContest = x;
                        headerView.config(x);
                        // Counts of 1000 and above show as 999+; for example, 57 shows "57" while
                        // 1200 shows "999+". onComment repeats the same rule after each post.
                        commentNum.setText(x.commentNum<1000?(x.commentNum+""):"999+");
                        controlView.config(x.image,x.name);
                        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                        aliyunPlayAuthBuilder.setVid(x.aliyunVodId);
                        aliyunPlayAuthBuilder.setPlayAuth(x.playAuth);
                        // Playback is prepared at LD quality; onChangeQuality later switches
                        // between FD and LD.
                        aliyunPlayAuthBuilder.setQuality("LD");
                        AliyunPlayAuth mPlayAuth = aliyunPlayAuthBuilder.build();
                        // prepareAsync only prepares the stream; start() is called from onPrepare
                        // and onResume.
                        mPlayer.prepareAsync(mPlayAuth);
                    }
                },e->{ ToastUtils.showToast(e.getMessage()); }
        );
        loadData(true);
    }
    /**
     * With isRefresh true the list reloads from the start and scrolls to the top; with false the
     * next page is appended. The boolean emitted by loadCommentList decides whether load-more
     * stays enabled, and the adapter always receives the whole viewModel.comments list.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh && recyclerView != null) {
            recyclerView.setRefreshing(true);
            // The swipe layout is disabled again after setRefreshing so the pull gesture stays
            // off.
            recyclerView.mSwipeRefreshLayout.setEnabled(false);
        }
        viewModel.loadCommentList(isRefresh).subscribe(
                x -> {
                    // recyclerView is null after the binding's unbind, so the asynchronous result
                    // is dropped in that case.
                    if (recyclerView != null) {
                        if (x) recyclerView.reenableLoadmore();
                        else recyclerView.disableLoadmore();
                        if (isRefresh) recyclerView.getLayoutManager().scrollToPosition(0);
                        adapter.reload(viewModel.comments);
                    }
                }, e -> {
                    // On failure, load-more is re-enabled so scrolling to the end retries the
                    // load.
                    if (recyclerView != null) recyclerView.reenableLoadmore();
                    ToastUtils.showToast(e.getMessage());
                }
        );
    }


    private void initVodPlayer() {
        mPlayer = new AliyunVodPlayer(this);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video_cache";

        // Played video is cached under video_cache on external storage; the numeric limits are
        // passed to the SDK as given.
        mPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);

        mPlayer.setOnPreparedListener(() -> Log.e(TAG, "on prepare"));

        mPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int errorEvent, String msg) {
                Log.e(TAG, errorCode + errorEvent + msg);
            }
        });

        mPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                Log.e(TAG, "first frame");
                // A new first frame clears the completed state, and showMediaProgressInfo starts
                // the one-second progress loop.
                isCompleted = false;
                controlView.setIsStart(true);
                showMediaProgressInfo();
            }
        });

        mPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {

            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                ToastUtils.showToast("切换成功");
                showMediaProgressInfo();
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                ToastUtils.showToast("切换失败");
            }
        });

        mPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The timer is stopped after the final progress update, because
                // showMediaProgressInfo reschedules itself and the loop would otherwise keep
                // running.
                isCompleted = true;
                controlView.mediaCompleted();
                controlView.setIsStart(false);
                showMediaProgressInfo();
                stopUpdateTimer();
            }
        });

        mPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Log.e(TAG, "seek success" + mPlayer.getCurrentPosition());
                // onSeekTo paused playback before seeking, so playback resumes here.
                mPlayer.start();
                // Progress is refreshed, which restarts the timer, only when the player landed
                // within 10000 of the requested target. For example, requesting 30000 and landing
                // at 35000 refreshes, but landing at 45000 does not.
                if (Math.abs(mPlayer.getCurrentPosition() - progress) < 10000)
                    showMediaProgressInfo();
            }
        });

        mPlayer.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {

            }
        });

        mPlayer.enableNativeLog();

    }

    /**
     * Each message refreshes the progress, and showMediaProgressInfo queues the next message. This
     * forms a one-second loop that runs until stopUpdateTimer removes message 0 or the handler is
     * nulled.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showMediaProgressInfo();
        }
    };

    /**
     * Positions are cast to int before they reach the control view. Every call reschedules the
     * timer, so any callback that calls this also starts or continues the loop.
     */
    private void showMediaProgressInfo() {
        int current = (int) mPlayer.getCurrentPosition();
        int cache = mPlayer.getBufferingPosition();
        int duration = (int) mPlayer.getDuration();
        controlView.updateProgress(current, cache, duration);
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        if (progressUpdateTimer != null) {
            // Removing any pending message 0 first keeps at most one update queued, however often
            // this is called.
            progressUpdateTimer.removeMessages(0);
            progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void stopUpdateTimer() {
        if (progressUpdateTimer != null) {
            progressUpdateTimer.removeMessages(0);
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        Log.e(TAG,"surface created");
        if (mPlayer != null)
            mPlayer.setDisplay(holder);
    }

    @Override
    public void onSurfaceChanged() {
        Log.e(TAG,"surface changed");
        if (mPlayer != null)
            mPlayer.surfaceChanged();
    }


    @Override
    public void onChangeQuality(int quality) {
        if (quality == 0){
            // Quality 0 selects FD; any other quality selects LD.
            mPlayer.changeQuality("FD");
        }else{
            mPlayer.changeQuality("LD");
        }
    }

    /**
     * Holds the last requested seek target, which onSeekComplete compares against the actual
     * position.
     */
    private int progress;

    @Override
    public void onSeekTo(int seekTime) {
        if (mPlayer != null) {
            progress = seekTime;
            // The timer stops and playback pauses before the seek, so no intermediate positions
            // are shown; onSeekComplete restarts both.
            stopUpdateTimer();
            mPlayer.pause();
            Log.e(TAG, "progress :" + seekTime);
            mPlayer.seekTo(seekTime);
        }
    }

    @Override
    public void onChangePlayStatus(boolean isPlay) {
        if (mPlayer != null) {
            // After completion, any toggle replays, whether isPlay is true or false.
            if (isCompleted) {
                mPlayer.replay();
            } else {
                if (isPlay) {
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
    public void onChangeOrientation(boolean isLand) {
        if (isLand) {
            titleContainer.setVisibility(View.GONE);
            // The cast requires controlView's parent to be a LinearLayout. In landscape, the
            // player fills the parent and the title bar is hidden.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)controlView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            controlView.setLayoutParams(params);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        } else {
            titleContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)controlView.getLayoutParams();
            // Portrait restores a fixed 201dp player height, converted to pixels for the current
            // screen density.
            params.height = DensityUtils.dp2px(getApplicationContext(),201);
            controlView.setLayoutParams(params);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onRePlay() {
        if (mPlayer != null){
            mPlayer.replay();
        }
    }

    @Override
    public void onPrepare() {
        if (mPlayer != null)
            mPlayer.start();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        // stopUpdateTimer runs before the handler is nulled, since both timer helpers do nothing
        // once it is null.
        stopUpdateTimer();
        progressUpdateTimer = null;
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            // Playback restarts every time the activity resumes, including the first resume after
            // onCreate.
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

    @Override
    public void dismiss() {
        hideSoftInput();
    }

    /**
     * A null comment posts a top-level comment, and a non-null one posts a reply to that comment.
     * Both raise the shared comment count, which is shown with the 999+ cap.
     */
    @Override
    public void onComment(VideoComment comment,String content) {
        if(comment == null){
            VideoContestAPI.videoComment(viewModel.id,content).subscribe(x->{
                ToastUtils.showToast("评论成功");
                lessonCommentView.dismiss();
                // The new comment goes to index 0, matching notifyItemInserted(0).
                viewModel.comments.add(0,x);
                // The record may not have arrived yet; the new comment is then only listed.
                if(videoContest!=null) videoContest.commentNum++;
                if(commentNum!=null && videoContest!=null){
                    commentNum.setText(videoContest.commentNum<1000?(videoContest.commentNum+""):"999+");
                }
                adapter.notifyItemInserted(0);
                if(headerView!=null) headerView.hideNoComment();
            },e->{ ToastUtils.showToast("评论失败"); });
        }else{
            VideoContestAPI.commentReply(comment.id,content).subscribe(x->{
                ToastUtils.showToast("回复成功");
                lessonCommentView.dismiss();
                // Finds the parent comment by id in the loaded list and prepends the reply; if the
                // parent isn't loaded, the reply is only counted.
                for(int i = 0;i<viewModel.comments.size();i++){
                    VideoComment c = viewModel.comments.get(i);
                    if(comment.id == c.id){
                        c.replies.add(0,x);
                        break;
                    }
                }
                // The whole list is redrawn because the reply changes an item's content rather
                // than item positions.
                adapter.notifyDataSetChanged();
                if(videoContest!=null) videoContest.commentNum++;
                if(commentNum!=null && videoContest!=null){
                    commentNum.setText(videoContest.commentNum<1000?(videoContest.commentNum+""):"999+");
                }
            },e->{ ToastUtils.showToast("回复失败"); });
        }
    }

    @OnClick({R.id.lesson_comment, R.id.lesson_comment_item})
    void onComment() {
        // Passing null leads to a top-level comment in onComment; onClick passes the tapped
        // comment instead, for a reply.
        lessonCommentView.show(null);
    }

    private void hideSoftInput(){
        InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(im != null) {
            // The decor view's window token hides the keyboard regardless of which view has focus.
            im.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(VideoComment comment) {
        lessonCommentView.show(comment);
    }
    @OnClick(R.id.back)
    void onBack(){
        finish();
    }
}
