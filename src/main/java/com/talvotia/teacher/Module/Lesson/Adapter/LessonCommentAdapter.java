/*
 * Lists lesson comments, each row with the author's avatar, name, text, formatted time and a block
 * of its replies. The base adapter creates holders through newViewHolder, newFooterHolder and
 * newHeaderHolder and passes each comment to bindNormal, which calls ViewHolder.config. A tap on a
 * comment row reaches onReply, which passes that row's comment to the ItemClickListener set
 * through setListener.
 */
package com.talvotia.teacher.Module.Lesson.Adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Model.Entry.VideoComment;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.Util.Formatter;
import com.talvotia.teacher.View.AvatarView;

import java.util.ArrayList;

public class LessonCommentAdapter extends BaseGridLayoutAdapter<VideoComment, UltimateRecyclerviewViewHolder> {
    /**
     * May stay null. onReply then ignores taps.
     */
    private ItemClickListener listener;

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_lesson_comment;
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, VideoComment data, int position) {
        ((ViewHolder) holder).config(data);
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, VideoComment data, int position) {

    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        // Normal rows bind their views, so config can fill them.
        return new ViewHolder(view, true);
    }

    /**
     * A footer holder must never reach config or onReply, as its bound fields are null.
     */
    @Override
    public UltimateRecyclerviewViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public UltimateRecyclerviewViewHolder newHeaderHolder(View view) {
        // Header rows are plain holders with nothing bound.
        return new UltimateRecyclerviewViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the VideoComment whose row was tapped.
     */
    public interface ItemClickListener {
        void onClick(VideoComment comment);
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.comment_avatar)
        AvatarView avatarView;
        @BindView(R.id.comment_content)
        TextView content;
        @BindView(R.id.comment_name)
        TextView name;
        @BindView(R.id.comment_time)
        TextView time;
        @BindView(R.id.replay_container)
        LinearLayout replayContainer;

        /**
         * Comment last passed to config. onReply hands it on, so it is null if config never ran
         * with one.
         */
        VideoComment comment;

        public ViewHolder(View itemView, boolean isNormal) {
            super(itemView);
            // Binding is skipped for footers, whose layout need not contain the comment views.
            if(isNormal) ButterKnife.bind(this, itemView);
        }

        public void config(VideoComment videoComment) {
            if(videoComment != null) {
                comment = videoComment;
                avatarView.config(videoComment.avatar);
                content.setText(videoComment.content);
                name.setText(videoComment.name);
                time.setText(Formatter.formatCommentTime(videoComment.time));
                ArrayList<VideoComment> comments = videoComment.replies;
                // A null or empty reply list hides the container.
                if(comments == null || comments.size() == 0){
                    replayContainer.setVisibility(View.GONE);
                } else {
                    replayContainer.setVisibility(View.VISIBLE);
                    // A recycled holder may still hold reply views from its last comment, so they
                    // are cleared before new ones are added.
                    replayContainer.removeAllViews();
                    for (VideoComment c : comments) {
                        // Each reply reads as its author's name, a full-width colon, then the
                        // text.
                        SpannableString spannableString = new SpannableString(c.name + "：" + c.content);
                        // The first span covers the name plus the colon, the second covers the
                        // rest. For name "Amy" and content "hi" the string is 6 characters long:
                        // characters 0 to 4 get the grey color and 4 to 6 the dark one.
                        spannableString.setSpan(new ForegroundColorSpan(0xff8d9499), 0, c.name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(0xff2f3133), c.name.length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView textView = new TextView(getContext());
                        // setTextSize(float) takes scaled pixels (sp), so this is 14sp.
                        textView.setTextSize(14);
                        // 5dp of space below each reply line.
                        textView.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 5f));
                        textView.setText(spannableString);
                        replayContainer.addView(textView);
                    }
                }
            }
        }

        @OnClick(R.id.comment_container)
        void onReply() {
            if(listener != null) {
                listener.onClick(comment);
            }
        }
    }
}
