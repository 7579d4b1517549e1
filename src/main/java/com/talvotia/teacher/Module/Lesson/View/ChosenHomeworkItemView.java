/*
 * Builds a vertical list with one row per class showing its homework results: class avatar, class
 * name, how many students have finished, and a view button. configStudent inflates and fills each
 * row into the bound parent container, with thin dividers between rows. A tap on a row's view
 * button reports that class's classId and grade to the OnItemClickListener, if one is set. The
 * constructor inflates the layout and binds parentContainer before any other call.
 */
package com.talvotia.teacher.Module.Lesson.View;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.teacher.Model.Entry.HomeworkCompleteInfo;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.View.AvatarView;

import java.util.ArrayList;

public class ChosenHomeworkItemView extends FrameLayout {
    @BindView(R.id.parent_container)
    LinearLayout parentContainer;

    /**
     * Read at tap time, so a listener set after configStudent still gets clicks.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onClickStudentItem(int classId, int grade);
    }

    public ChosenHomeworkItemView(@NonNull Context context) {
        this(context, null);
    }

    public ChosenHomeworkItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChosenHomeworkItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this attaches the layout, which must contain parent_container for the
        // bind below.
        inflate(context, R.layout.view_course_chosen_homework, this);
        ButterKnife.bind(this);
    }

    /**
     * Appends rows and never clears earlier ones, so a second call adds a second set.
     */
    public void configStudent(ArrayList<HomeworkCompleteInfo> infos) {
        // A null or empty list adds nothing.
        if (infos != null && infos.size() != 0) {
            final int N = infos.size();
            for (int i = 0; i < N; i++) {
                final HomeworkCompleteInfo completeInfo = infos.get(i);
                // Inflated with no parent, so the row gets its layout params here: full width and
                // 69dp high.
                LinearLayout view = (LinearLayout) inflate(getContext(), R.layout.item_student_homework_complete, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(getContext(), 69));
                view.setLayoutParams(params);
                TextView className = view.findViewById(R.id.class_name);
                className.setText("精选作业(" + completeInfo.className + ")");
                TextView completeNum = view.findViewById(R.id.complete_num);
                // Shows completed over total, such as 12/30, followed by a fixed suffix.
                completeNum.setText(completeInfo.completeNumber + "/" + completeInfo.classMateNumber + "位学生已完成");
                TextView classWatch = view.findViewById(R.id.class_watch);
                // completeInfo is a per-row final local, so each button reports its own class.
                classWatch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null && completeInfo != null){
                            listener.onClickStudentItem(completeInfo.classId, completeInfo.grade);
                        }
                    }
                });
                AvatarView avatarView = view.findViewById(R.id.class_avatar);
                avatarView.config(completeInfo.classImage);
                parentContainer.addView(view);
                // Dividers go only between rows. For three rows the order is row, divider, row,
                // divider, row.
                if (i < N - 1) {
                    addCutView();
                }
            }
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A 1dp full-width divider in a fixed light color.
     */
    private void addCutView(){
        View cutView = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 1));
        cutView.setBackgroundColor(Color.parseColor("#FFE5E6E5"));
        cutView.setLayoutParams(params);
        parentContainer.addView(cutView);
    }
}
