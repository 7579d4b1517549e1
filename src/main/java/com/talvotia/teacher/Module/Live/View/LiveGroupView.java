/*
 * Shows a live session's intro and comment pages in a ViewPager under two tab titles, and passes
 * chat traffic between the chat layer and those pages. Chatroom messages arrive on a background
 * EventBus thread in onMessage. There they are parsed into LiveEvent objects and reposted.
 * onComment then handles them on the main thread: it feeds comments to the comment page and
 * reposts online-user data for other subscribers. Sending runs the other way: the comment page
 * calls onSendComment, which wraps the text with the current user's details as JSON and sends it
 * to the chatroom named by the LiveEnter from config. On success it pushes the same JSON into the
 * local list.
 */
package com.talvotia.teacher.Module.Live.View;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.teacher.Model.API.LiveAPI;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.LiveComment;
import com.talvotia.teacher.Model.Entry.LiveEvent;
import com.talvotia.teacher.Model.Entry.LiveOnLineUser;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Two-page panel (intro, comments) that also relays chatroom messages through EventBus; it
 * registers itself in the constructor, so onDestroy must be called or it stays subscribed.
 */
public class LiveGroupView extends FrameLayout implements LiveGroupCommentView.LiveGroupCommentViewListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.title_intro)
    TextView titleIntro;
    @BindView(R.id.intro_indicate)
    View introIndicate;

    @BindView(R.id.title_comment)
    TextView titleComment;
    @BindView(R.id.comment_indicate)
    View commentIndicate;

    /**
     * Both pages are built in code rather than bound, and the pager reuses the same two instances
     * for the life of this view.
     */
    private LiveGroupIntroView introView;
    private LiveGroupCommentView commentView;

    /**
     * Set by config; onSendComment reads its chatroomId, so config must run before a comment is
     * sent.
     */
    private LiveAPI.LiveEnter liveEnter;

    public LiveGroupView(@NonNull Context context) {
        this(context, null);
    }

    public LiveGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LiveGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, which looks up the bound views among the
        // children just added.
        inflate(context, R.layout.view_live_group, this);
        ButterKnife.bind(this);

        introView = new LiveGroupIntroView(context);
        commentView = new LiveGroupCommentView(context);
        // This view receives the comment page's send requests through onSendComment until
        // onDestroy clears the listener.
        commentView.setListener(this);
        // init needs both pages to exist, since it places them in the pager's fixed list.
        init();

        EventBus.getDefault().register(this);
    }


    /**
     * Runs on an EventBus background thread, so only parsing happens here. The parsed LiveEvent is
     * reposted for onComment, which runs on the main thread and may touch views; every Message
     * posted on the bus is read as a text message whose body LiveEvent.parse turns into an event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessage(Message message) {
        TextMessage textMessage = (TextMessage) message.getContent();
        LiveEvent event = LiveEvent.parse(textMessage.getContent());
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(LiveEvent event) {
        // A null event is ignored, and types other than the two cases below fall through the
        // switch with no effect.
        if (event != null) {
            switch (event.type) {
                case "comment":
                    // A "comment" event is read as a CommentEvent whose content LiveComment.parse
                    // turns into a comment, which is appended to the comment page.
                    LiveEvent.CommentEvent commentEvent = (LiveEvent.CommentEvent) event;
                    LiveComment comment = LiveComment.parse(commentEvent.content);
                    commentView.push(comment);
                    break;
                case "OnlineUser":
                    LiveEvent.OnlineEvent onlineEvent = (LiveEvent.OnlineEvent) event;
                    LiveOnLineUser onLineUser = LiveOnLineUser.parse(onlineEvent.content);
                    // Online-user data is not shown here; it is reposted as a LiveOnLineUser for
                    // whichever subscriber displays it.
                    EventBus.getDefault().post(onLineUser);
                    break;
            }
        }
    }

    public void config(LiveAPI.LiveEnter enter) {
        this.liveEnter = enter;
        // Only the intro page is configured from the entry; the comment page fills through push
        // calls.
        introView.config(enter.intro);
    }

    private void init() {
        final List<View> viewList = new ArrayList<>();
        viewList.add(introView);
        viewList.add(commentView);

        // The adapter hands out the prebuilt page views instead of creating them. An identity
        // comparison in isViewFromObject is therefore enough, and each page keeps its state when
        // removed and re-added.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The view is attached to the pager and also returned as the page key that
                // isViewFromObject compares against.
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewList.get(position));
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the intro page and 1 the comment page. The selected title turns
                // blue and shows its indicator, while the other title turns grey and hides its
                // indicator.
                if (position == 0) {
                    titleIntro.setTextColor(Color.parseColor("#35A7FF"));
                    introIndicate.setVisibility(VISIBLE);
                    titleComment.setTextColor(Color.parseColor("#4D4D4D"));
                    commentIndicate.setVisibility(INVISIBLE);
                } else if (position == 1) {
                    titleComment.setTextColor(Color.parseColor("#35A7FF"));
                    commentIndicate.setVisibility(VISIBLE);
                    titleIntro.setTextColor(Color.parseColor("#4D4D4D"));
                    introIndicate.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.title_intro)
    void onClickIntro() {
        // Clicking the tab that is already selected does nothing. Otherwise the styling is set
        // here as well, the same styling onPageSelected applies when the page changes.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            titleIntro.setTextColor(Color.parseColor("#35A7FF"));
            introIndicate.setVisibility(VISIBLE);
            titleComment.setTextColor(Color.parseColor("#4D4D4D"));
            commentIndicate.setVisibility(INVISIBLE);
        }
    }

    @OnClick(R.id.title_comment)
    void onClickComment() {
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
            titleComment.setTextColor(Color.parseColor("#35A7FF"));
            commentIndicate.setVisibility(VISIBLE);
            titleIntro.setTextColor(Color.parseColor("#4D4D4D"));
            introIndicate.setVisibility(INVISIBLE);
        }
    }

    /**
     * The owner must call this, because nothing else undoes the constructor's EventBus
     * registration. It also drops this view as the comment page's listener.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (commentView != null) {
            commentView.setListener(null);
        }
    }

    @Override
    public void onSendComment(String content) {
        final String messageContent = getSendContent(content);
        TextMessage textMessage = new TextMessage(messageContent);
        // The numeric chatroom id is turned into a string by concatenation because the message
        // target id is a string.
        Message message = Message.obtain(liveEnter.chatroomId + "", Conversation.ConversationType.CHATROOM, textMessage);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // The comment is added locally only on success, so a failed send leaves the list
                // unchanged.
                Log.e("LiveGroupView", "send success");
                ToastUtils.showToast("发送成功");
                sendLocalMessage(messageContent);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void sendLocalMessage(String content) {
        // The sent JSON goes through the same LiveComment.parse as incoming comments, so local and
        // remote entries are built alike.
        LiveComment comment = LiveComment.parse(content);
        commentView.push(comment);
    }

    private String getSendContent(String comment) {
        User user = Account.user();
        JSONObject json = new JSONObject();
        try {
            // The "type" value matches the "comment" case handled in onComment; the sender fields
            // come from Account.user().
            json.put("type", "comment");
            json.put("senderId", user.id);
            json.put("senderName", user.name);
            json.put("senderAvatar", user.avatar);
            json.put("content", comment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
