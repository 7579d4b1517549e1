/*
 * Shows the header for one contest entry: title, play count, author name and school, vote count,
 * lesson description, a vote button and a tip for entries with no comments. config fills all of
 * these from a VideoContest and keeps that object. onVote sends a vote for the stored object and,
 * on success, updates it and runs config again to redraw. hideNoComment lets callers remove the
 * tip once comments exist.
 */
package com.talvotia.teacher.Module.Media.View;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.teacher.Model.API.VideoContestAPI;
import com.talvotia.teacher.Model.Entry.VideoContest;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.Formatter;
import com.talvotia.teacher.Util.ToastUtils;

public class LessonHeaderView extends FrameLayout {

    @BindView(R.id.work_name)
    TextView workName;
    @BindView(R.id.work_watch_num)
    TextView watchNum;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_school)
    TextView userSchool;
    @BindView(R.id.work_vote_num)
    TextView voteNum;
    @BindView(R.id.vote_container)
    LinearLayout voteContainer;
    @BindView(R.id.vote_heart)
    ImageView voteHeart;
    @BindView(R.id.vote_text)
    TextView voteText;
    @BindView(R.id.work_intro)
    TextView intro;
    @BindView(R.id.comment_tip)
    ImageView commentTip;

    /**
     * Set by config and read by onVote, so the vote button expects config to have run first.
     */
    private VideoContest contest;

    public LessonHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public LessonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lesson_works_header, this);
        // Fields are bound once here; config only writes into them.
        ButterKnife.bind(this);
    }

    public void config(VideoContest contest) {
        // A null contest leaves both the header and the stored contest as they were.
        if (contest == null) {
            return;
        }
        this.contest = contest;
        workName.setText(contest.name);
        watchNum.setText(Formatter.formatPlay(contest.playNum));
        userName.setText(contest.user.name);
        userSchool.setText(contest.user.schoolName);
        voteNum.setText(contest.voteNum + "票");
        intro.setText(Formatter.formatLessonName(contest.grade, contest.semester, contest.unitName));
        // All four vote widgets switch together on voted, so re-running config after a vote flips
        // the button to its voted look.
        voteContainer.setBackgroundResource(contest.voted ? R.drawable.shape_lesson_vote : R.drawable.shape_lesson_no_vote);
        voteHeart.setBackgroundResource(contest.voted ? R.mipmap.icon_lesson_voted : R.mipmap.icon_lesson_no_voted);
        voteText.setText(contest.voted ? "已投票" : "投TA一票");
        voteText.setTextColor(Color.parseColor(contest.voted ? "#364146" : "#FFFFFF"));

        // config only ever makes the tip visible; a later count above zero does not hide it, which
        // is left to hideNoComment.
        if (contest.commentNum == 0) {
            commentTip.setVisibility(VISIBLE);
        }
    }


    @OnClick(R.id.vote_container)
    void onVote() {
        // An entry already marked voted gets only a message and no request.
        if (!contest.voted)
            VideoContestAPI.vote(contest.id).subscribe(x -> {
                // A null result changes nothing and shows no message.
                if (x != null) {
                    // error_code 1000 is the only failure case handled: the server's msg is shown
                    // and nothing changes locally. A missing code reads as 0 and counts as
                    // success.
                    if (x.optInt("error_code", 0) == 1000) {
                        ToastUtils.showToast(x.optString("msg"));
                    } else {
                        // Success is applied locally instead of reloading. voted is set and the
                        // count raised, so 12 becomes 13, then config redraws the header from the
                        // same object.
                        contest.voted = true;
                        contest.voteNum++;
                        config(contest);
                        ToastUtils.showToast("投票成功");
                    }
                }
            }, e -> ToastUtils.showToast(e.getMessage()));
        else
            ToastUtils.showToast("已投票");
    }

    public void hideNoComment(){
        // The null check covers calls made after unbind has cleared the fields.
        if (commentTip != null){
            commentTip.setVisibility(View.GONE);
        }
    }
}
