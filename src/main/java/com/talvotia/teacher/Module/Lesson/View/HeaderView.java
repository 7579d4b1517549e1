/*
 * Builds the top of the lesson page: a container that takes optional sections, a no-comments tip
 * and a comment title. initChildViews fills the container. Each non-empty list becomes its own
 * section, and each section starts with a 10dp spacer. The header listens to the homework section
 * and forwards a tapped class's grade and classId to its own HeaderListener. The show and hide
 * methods toggle the comment views, and they do nothing when those fields are null.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.teacher.Model.Entry.HomeworkCompleteInfo;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class HeaderView extends FrameLayout implements ChosenHomeworkItemView.OnItemClickListener {
    @BindView(R.id.parent_container)
    LinearLayout containerView;
    @BindView(R.id.comment_tip)
    ImageView commentTip;
    @BindView(R.id.comment_title)
    TextView commentTitle;

    /**
     * May stay null. Homework taps are then dropped in onClickStudentItem.
     */
    private HeaderListener headerListener;

    public interface HeaderListener{
        /**
         * Takes grade first and classId second. This is the reverse of onClickStudentItem's order.
         */
        void onClickChosenHomeWork(int grade, int classId);
    }

    public HeaderView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_course_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Adds the classes' homework results, then the recommended courses. Each call appends again.
     */
    public void initChildViews(ArrayList<HomeworkCompleteInfo> homeworkCompleteInfos, ArrayList<Lesson> recommendCourses) {
        // A null or empty list adds neither the spacer nor the section.
        if (homeworkCompleteInfos != null && homeworkCompleteInfos.size() > 0) {
            addCutView();
            ChosenHomeworkItemView homeworkView = new ChosenHomeworkItemView(getContext());
            homeworkView.configStudent(homeworkCompleteInfos);
            // The header itself receives the section's row taps and relays them.
            homeworkView.setListener(this);
            containerView.addView(homeworkView);
        }
        if(recommendCourses != null && recommendCourses.size() > 0){
            addCutView();
            RecommendLessonItemView itemView = new RecommendLessonItemView(getContext());
            itemView.add(recommendCourses);
            containerView.addView(itemView);
        }
    }

    /**
     * The null checks cover calls made after the view fields have been cleared.
     */
    public void showNoComment(){
        if(commentTip != null) {
            commentTip.setVisibility(VISIBLE);
        }
    }

    public void hideNoComment() {
        if(commentTip != null){
            commentTip.setVisibility(GONE);
        }
    }

    public void hideTitle() {
        if(commentTitle != null) {
            commentTitle.setVisibility(GONE);
        }
    }

    private void addCutView(){
        View cutView = new View(getContext());
        // A 10dp full-width spacer in a fixed light color, set apart from the 1dp dividers inside
        // the homework section.
        ViewGroup.LayoutParams params = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 10));
        cutView.setBackgroundColor(Color.parseColor("#FFF4F8FA"));
        cutView.setLayoutParams(params);
        containerView.addView(cutView);
    }

    /**
     * Swaps the arguments into HeaderListener's order. For classId 5 and grade 3 it calls
     * onClickChosenHomeWork(3, 5).
     */
    @Override
    public void onClickStudentItem(int classId, int grade) {
        if(headerListener != null){
            headerListener.onClickChosenHomeWork(grade, classId);
        }
    }

    public void setHeaderListener(HeaderListener listener) {
        this.headerListener = listener;
    }
}
