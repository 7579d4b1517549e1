/*
 * Shows video comments in a recycler list. Each row shows an avatar, name, formatted time and
 * text, plus a nested list of replies. Normal rows get a ViewHolder that binds its child views
 * through ButterKnife and fills them in config. Footer rows use the same class without binding,
 * and headers get a plain holder. Taps on a row go through onReply to the listener set by
 * setListener, which receives that row's comment.
 */
package com.talvotia.teacher.Module.Media.Adapter;

import android.text.SpannableString;
import android.text.Spanned;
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
     * Optional; when null, taps on rows do nothing.
     */
    private ItemClickListener listener;

    /**
     * Left empty because row content is filled in bindNormal.
     */
    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, VideoComment data, int position) {

    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_lesson_comment;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        // true asks the holder to bind the comment views; footers pass false and skip the lookup.
        return new ViewHolder(view, true);
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, VideoComment videoComment, int position) {
        // The cast holds because newViewHolder creates every normal holder as a ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.config(videoComment);
    }

    @Override
    public UltimateRecyclerviewViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public UltimateRecyclerviewViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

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
         * The comment last passed to config; it is null until then, and onReply hands it to the
         * listener as it is.
         */
        VideoComment comment;

        public ViewHolder(View itemView, boolean normal) {
            super(itemView);

            // Skipping the binding leaves every view field null, so config is meant only for
            // holders built with true.
            if (normal)
                ButterKnife.bind(this, itemView);
        }

        public void config(VideoComment videoComment) {
            if (videoComment == null) {
                return;
            }
            this.comment = videoComment;
            avatarView.config(videoComment.avatar);
            content.setText(videoComment.content);
            name.setText(videoComment.name);
            time.setText(Formatter.formatCommentTime(videoComment.time));
            ArrayList<VideoComment> replyComments = videoComment.replies;

            // A null or empty reply list hides the container, so a recycled row shows no replies
            // left over from the comment it showed before.
            if (replyComments == null || replyComments.size() == 0) {
                replayContainer.setVisibility(View.GONE);
            } else {

                replayContainer.setVisibility(View.VISIBLE);
                // Holders are reused, so without this clear each binding would append its replies
                // after the previous ones.
                replayContainer.removeAllViews();
                for (VideoComment comment : replyComments) {
                    SpannableString spannableString = new SpannableString(comment.name + "：" + comment.content);
                    // The full-width separator is one character, so the first span covers the name
                    // plus the separator. For name "Li" and content "ok", the text "Li：ok" has
                    // length 5, the first color spans [0,3) and the second spans [3,5).
                    spannableString.setSpan(new ForegroundColorSpan(0xff8d9499), 0, comment.name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(0xff2f3133), comment.name.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView textView = new TextView(getContext());
                    textView.setTextSize(14.0f);
                    // A bottom padding of 5dp, converted to pixels for the screen density, spaces
                    // the reply lines apart.
                    textView.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 5.0f));
                    textView.setText(spannableString);
                    replayContainer.addView(textView);
                }
            }
        }

        @OnClick(R.id.comment_container)
        void onReply() {
            if (listener != null) {
                listener.onClick(comment);
            }
        }
    }
}
