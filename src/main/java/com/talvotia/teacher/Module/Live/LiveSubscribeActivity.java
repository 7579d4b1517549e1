/*
 * Shows a scheduled live session and lets the user book or cancel it. onCreate reads the live id
 * from the intent, subscribes to the view model's enter data, fills the screen from it and joins
 * the session's RongIM chat room, which onDestroy quits. The booking button switches between its
 * booked and unbooked look after each successful API call, keeping liveEnter.subscription in step
 * so the next tap makes the opposite call.
 */
package com.talvotia.teacher.Module.Live;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.API.LiveAPI;
import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.Model.API.RongIMAPI;
import com.talvotia.teacher.Model.API.ShareAPI;
import com.talvotia.teacher.Module.Live.View.LiveGroupView;
import com.talvotia.teacher.Module.Live.ViewModel.LiveVideoViewModel;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.Formatter;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.SharePopupView;

import io.rong.imlib.RongIMClient;

public class LiveSubscribeActivity extends BaseActivity implements SharePopupView.LiveSharePopupViewListener {

    private static final String TAG = LiveSubscribeActivity.class.getSimpleName();

    @BindView(R.id.live_cover)
    ImageView liveCover;
    @BindView(R.id.live_group_view)
    LiveGroupView liveGroupView;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_avatar)
    AvatarView teacherAvatar;
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.live_subscribe)
    TextView liveSubscribe;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.live_subscribe_num)
    TextView subscribeNum;
    @BindView(R.id.share_popup_view)
    SharePopupView sharePopupView;

    private LiveVideoViewModel videoViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_subscribe);
        ButterKnife.bind(this);
        sharePopupView.setListener(this);

        // Without extras the id stays 0 and is still handed to the view model.
        int liveId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) liveId = bundle.getInt("id");

        videoViewModel = new LiveVideoViewModel(liveId);
        // Only a non-null result fills the screen and joins the chat room, named by its id as a
        // string. A failed load shows its message and leaves the screen unfilled. A load still
        // running at destroy ends there, so no room is joined that is never quit.
        videoViewModel.enterObservable.compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(x -> {
            if (x != null) {
                config(x);
                RongIMClient.getInstance().joinChatRoom(x.chatroomId + "", 5, new RongIMClient.OperationCallback() {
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
     * Fills every view from the enter data. Booked means the cancel-style background, blue text
     * and "已预约"; unbooked means the send-button background, white text and "预约直播". onSubscribe
     * sets these same two looks, so a change to one must be made in both places.
     */
    private void config(LiveAPI.LiveEnter enter) {
        Picasso.with(getApplicationContext()).load(enter.image).into(liveCover);

        liveSubscribe.setBackgroundResource(enter.subscription ? R.drawable.shape_live_subcribe_cancle :
                R.drawable.shape_comment_send_button);

        liveSubscribe.setText(enter.subscription ? "已预约" : "预约直播");
        liveSubscribe.setTextColor(enter.subscription ? Color.parseColor("#35A7FF") : Color.WHITE);
        liveTime.setText(Formatter.formatLiveTime(enter.startTime, enter.expireTime));
        teacherName.setText(enter.teacherName);
        teacherAvatar.config(enter.teacherAvatar);
        subscribeNum.setText(Formatter.formatPlayNum(enter.subscriptionNum) + "人已预约");
        liveTitle.setText(enter.title);
        liveGroupView.config(enter);
    }

    @OnClick(R.id.live_back)
    void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Quits the chat room only if enter data arrived, since the join happened only then; the
        // group view is torn down before super.onDestroy.
        if (videoViewModel.liveEnter != null) {
            RongIMClient.getInstance().quitChatRoom(videoViewModel.liveEnter.chatroomId + "", new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "quit room success");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "quit room error" + errorCode);
                }
            });
        }

        liveGroupView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.live_subscribe)
    void onSubscribe() {
        // live info not loaded yet
        if (videoViewModel.liveEnter == null) return;
        // The current flag picks which call runs. Button look and flag change only in the success
        // callback, so a failed call leaves both as they were and shows the error message as a
        // toast.
        if (!videoViewModel.liveEnter.subscription)
            LiveAPI.liveSubscribe(videoViewModel.liveId).subscribe(x -> {
                liveSubscribe.setBackgroundResource(R.drawable.shape_live_subcribe_cancle);
                liveSubscribe.setText("已预约");
                liveSubscribe.setTextColor(Color.parseColor("#35A7FF"));
                ToastUtils.showToast("已预约");
                videoViewModel.liveEnter.subscription = true;
            }, e -> ToastUtils.showToast(e.getMessage()));
        else LiveAPI.liveSubscribeCancel(videoViewModel.liveId).subscribe(x -> {
            liveSubscribe.setBackgroundResource(R.drawable.shape_comment_send_button);
            liveSubscribe.setText("预约直播");
            liveSubscribe.setTextColor(Color.WHITE);
            ToastUtils.showToast("已取消预约");
            videoViewModel.liveEnter.subscription = false;
        }, e -> ToastUtils.showToast(e.getMessage()));
    }

    @OnClick(R.id.share_icon)
    void onShare() {
        sharePopupView.show();
    }

    @Override
    public void onShareTo(String platform) {
        // Success needs no action; failures are shown as a toast with the error message.
        ShareAPI.shareTo(platform, videoViewModel.liveEnter).subscribe(x -> {
        }, e -> ToastUtils.showToast(e.getMessage()));
    }
}
