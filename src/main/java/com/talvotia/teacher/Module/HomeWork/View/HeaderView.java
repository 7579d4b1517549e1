/*
 * Header for the homework detail list. It inflates view_homework_header into itself and shows the
 * average score, the average time and the start and end times. It also feeds a PieView with one
 * slice per level group. config fills everything from a HomeworkDoDetail and the groups, and a tap
 * on homework_rate is forwarded to the registered HomeworkRateListener.
 */
package com.talvotia.teacher.Module.HomeWork.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.teacher.Model.Entry.HomeWorkUser;
import com.talvotia.teacher.Model.Entry.HomeworkDoDetail;
import com.talvotia.teacher.Model.Entry.PieData;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.Formatter;

import java.util.ArrayList;

public class HeaderView extends FrameLayout {
    @BindView(R.id.pie_view)
    PieView pieView;
    @BindView(R.id.avg_score)
    TextView avgScore;
    @BindView(R.id.avg_use_time)
    TextView avgUseTime;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.end_time)
    TextView endTime;
    private HomeworkRateListener listener;

    /**
     * Callback for taps on the homework_rate view; only one listener is held, and setListener
     * replaces it.
     */
    public interface HomeworkRateListener {
        void onClickRate();
    }

    public void setListener(HomeworkRateListener listener) {
        this.listener = listener;
    }

    public HeaderView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks the fields up among its children.
        inflate(context, R.layout.view_homework_header, this);
        ButterKnife.bind(this);
    }

    public void config(HomeworkDoDetail homeworkDoDetail, ArrayList<HomeWorkUser> homeWorkUsers,int grade) {
        // A null detail leaves the whole header, pie included, untouched.
        if (homeworkDoDetail != null) {
            avgScore.setText(Formatter.formatScoreLevel(homeworkDoDetail.avgScore,grade));
            avgUseTime.setText(Formatter.formatUseTime(homeworkDoDetail.avgUseTime));
            // -1 marks a missing time, which hides that text view instead of formatting it.
            if (homeworkDoDetail.createTime == -1) {
                createTime.setVisibility(GONE);
            } else {
                createTime.setText(Formatter.formatHomeWorkStartTime(homeworkDoDetail.createTime));
            }
            if (homeworkDoDetail.deadline == -1) {
                endTime.setVisibility(GONE);
            } else {
                endTime.setText(Formatter.formatHomeWorkEndTime(homeworkDoDetail.deadline));
            }
            ArrayList<PieData> pieData = new ArrayList<>();
            int sumValue = 0;
            if (homeWorkUsers != null && homeWorkUsers.size() > 0) {
                for (HomeWorkUser user : homeWorkUsers) {
                    PieData data = new PieData();
                    // Each slice's value is the group's head count. Its name and colour come from
                    // the level name, with the colour from the same formatScoreColor call the list
                    // rows use.
                    data.value = user.users.size();
                    data.name = user.levelName;
                    data.color = Formatter.formatScoreColor(user.levelName);
                    sumValue += user.users.size();
                    pieData.add(data);
                }
            }
            // The pie gets data only when some group has students, because PieView divides every
            // value by the total. When all groups are empty, the pie keeps whatever data it had
            // before.
            if (sumValue != 0) {
                pieView.setData(pieData);
            }
        }
    }

    @OnClick(R.id.homework_rate)
    void onRate() {
        if (listener != null) {
            listener.onClickRate();
        }
    }

}
