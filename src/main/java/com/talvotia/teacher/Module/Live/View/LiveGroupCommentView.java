/*
 * Shows a scrolling list of live comments and a text box for sending new ones. push appends an
 * incoming comment and trims the list, the adapter draws each LiveComment with avatar, name and
 * text, and the send button hands non-empty input to the LiveGroupCommentViewListener. Following
 * the newest comment is switched off while the user scrolls and restored five seconds after
 * scrolling stops, by the enableScroll runnable.
 */
package com.talvotia.teacher.Module.Live.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.teacher.Model.Entry.LiveComment;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;

import java.util.ArrayList;

public class LiveGroupCommentView extends FrameLayout {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.comment_input)
    EditText commentInput;

    /**
     * Set by the owner; while it is null, sent text is neither delivered nor cleared from the
     * input.
     */
    private LiveGroupCommentViewListener listener;
    /**
     * Backing list for the adapter; push is the only method that changes it, and it always
     * notifies the adapter afterwards.
     */
    private ArrayList<LiveComment> items = new ArrayList<>();
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids shift when old comments are trimmed.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered, and its ViewHolder is
            // stored as the tag so later reuse skips the findViewById calls.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_live_comment, null);
                final ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            LiveComment item = items.get(position);
            viewHolder.avatarView.config(item.avatar);
            // The name is followed by a full-width colon before the comment text.
            viewHolder.nameView.setText(item.name + "：");
            viewHolder.textView.setText(item.comment);

            return convertView;
        }
    };

    public LiveGroupCommentView(@NonNull Context context) {
        this(context, null);
    }

    public LiveGroupCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(LiveGroupCommentViewListener listener) {
        this.listener = listener;
    }

    public LiveGroupCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_live_group_comment, this);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // When scrolling stops, following the newest line resumes after 5000 ms unless
                    // the user scrolls again first.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 空闲状态
                        //5秒后滚动最后一行
                        listView.postDelayed(enableScroll, 5000);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 手指触摸滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 惯性滑动
                        // Any pending restore is cancelled first, so one queued by an earlier idle
                        // state cannot re-enable following mid-scroll.
                        listView.removeCallbacks(enableScroll);
                        // 停止自动滚动到最后一行
                        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Null comments are ignored. Once the list passes 200 entries, removeAll drops every element
     * equal to one of the first 100; with distinct comments the 201st push leaves 101.
     */
    public void push(LiveComment content) {
        if (content != null) {
            items.add(content);
            if (items.size() > 200) {
                items.removeAll(items.subList(0, 100));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.send_comment)
    void onSendComment(){
        String content = commentInput.getText().toString();
        // Input is cleared only after it has been handed to a listener.
        if (!TextUtils.isEmpty(content) && listener != null) {
            listener.onSendComment(content);
            commentInput.setText("");
        }
    }

    /**
     * Posted from the idle scroll state; notifyDataSetChanged after switching to always-scroll
     * transcript mode makes the list jump to its last row at once.
     */
    private final Runnable enableScroll = new Runnable() {
        @Override
        public void run() {
            // 恢复滚动到最后一行
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Caches the three child views of one comment row.
     */
    static class ViewHolder {
        AvatarView avatarView;
        TextView textView;
        TextView nameView;

        public ViewHolder(View itemView) {
            avatarView = itemView.findViewById(R.id.content_avatar);
            textView = itemView.findViewById(R.id.content_text);
            nameView = itemView.findViewById(R.id.content_name);
        }
    }

    public interface LiveGroupCommentViewListener{
        void onSendComment(String comment);
    }
}
