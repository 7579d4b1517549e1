/*
 * Builds a lesson panel in one of two forms: configTeacher inflates a teacher layout that shows an
 * intro and one row per article title, and configStudent inflates a student layout with one row
 * per class showing how many students finished the homework. Only the student rows are clickable,
 * and they report through the listener given to setListener.
 */
package com.talvotia.teacher.Module.Lesson.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.teacher.Model.Entry.Article;
import com.talvotia.teacher.Model.Entry.HomeworkCompleteInfo;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;

import java.util.ArrayList;

public class LessonGroupView extends FrameLayout {

    /**
     * Read when a watch button is clicked, not when rows are built, so it may be set before or
     * after configStudent; while null, clicks do nothing.
     */
    private OnItemClickListener listener;

    public LessonGroupView(@NonNull Context context) {
        super(context);
    }

    public LessonGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call inflates the teacher layout into this view and then looks up its parts by id. A
     * null or empty intro hides the whole intro block instead of showing a blank line.
     */
    public void configTeacher(String intro, ArrayList<Article> articles) {

        inflate(getContext(), R.layout.view_lesson_group_teacher, this);

        TextView lessonIntro = findViewById(R.id.lesson_intro);
        LinearLayout lessonIntroContainer = findViewById(R.id.lesson_intro_container);

        if (TextUtils.isEmpty(intro))
            lessonIntroContainer.setVisibility(View.GONE);
        else
            lessonIntro.setText(intro);

            /* 加载视频文章 */
        LinearLayout lessonArticle = findViewById(R.id.lesson_article);

        // With no articles the article list is hidden; otherwise each article becomes its own row.
        if (articles == null || articles.size() == 0)
            lessonArticle.setVisibility(View.GONE);
        else {

            for (int i = 0; i < articles.size(); i++) {

                Article article = articles.get(i);

                // Inflating with a null root returns the row itself, unattached, so it has no
                // layout params from a parent and gets them below.
                RelativeLayout articleView = (RelativeLayout) inflate(getContext(),
                        R.layout.item_lesson_article, null);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The first row sits 12dp below the list header and each later row 16dp below the
                // previous one; three articles give top margins of 12, 16 and 16 dp.
                if (i == 0)
                    params.topMargin = DensityUtils.dp2px(getContext(), 12);
                else
                    params.topMargin = DensityUtils.dp2px(getContext(), 16);

                articleView.setLayoutParams(params);

                TextView articleTitle = articleView.findViewById(R.id.article_title);
                articleTitle.setText(article.title);

                lessonArticle.addView(articleView);
            }
        }
    }

    public void configStudent(ArrayList<HomeworkCompleteInfo> completeInfos) {

        // Null or empty input returns before inflating, so this view stays empty.
        if (completeInfos == null || completeInfos.size() == 0)
            return;

        inflate(getContext(), R.layout.view_lesson_group_student, this);

        LinearLayout homeworkContainer = findViewById(R.id.homework_container);

        for (int i = 0; i < completeInfos.size(); i++) {

            final HomeworkCompleteInfo completeInfo = completeInfos.get(i);

            LinearLayout itemView = (LinearLayout) inflate(getContext(),
                    R.layout.item_student_homework_complete, null);

            TextView className = itemView.findViewById(R.id.class_name);
            className.setText("精选作业(" + completeInfo.className + ")");

            TextView completeNum = itemView.findViewById(R.id.complete_num);
            // Reads as completed over class size: 12 and 30 give "12/30" before the suffix.
            completeNum.setText(completeInfo.completeNumber + "/" + completeInfo.classMateNumber + "位学生已完成");

            TextView classWatch = itemView.findViewById(R.id.class_watch);
            // The click hands this row's class id and grade to the listener; completeInfo is
            // final, so each row's listener keeps its own entry.
            classWatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && completeInfo != null)
                        listener.onClickStudentItem(completeInfo.classId, completeInfo.grade);
                }
            });

            homeworkContainer.addView(itemView);
        }
    }

    public interface OnItemClickListener {
        void onClickStudentItem(int classId, int grade);
    }
}
