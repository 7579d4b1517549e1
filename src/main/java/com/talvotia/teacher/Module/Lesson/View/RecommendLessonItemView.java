/*
 * Shows recommended lessons inside the item_recommend_parent container. The constructor inflates
 * the container layout and binds it, and add appends one fixed-height row per lesson with a 1dp
 * divider between rows. Tapping a row posts a LessonDetailFragment for that lesson on the default
 * EventBus for whatever subscribes to it.
 */
package com.talvotia.teacher.Module.Lesson.View;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.Module.Lesson.LessonDetailFragment;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.View.RoundCornerForm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RecommendLessonItemView extends FrameLayout {

    @BindView(R.id.item_recommend_parent)
    LinearLayout recommendParent;

    public RecommendLessonItemView(Context context) {
        this(context, null);
    }

    public RecommendLessonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors lead here, so the layout is always inflated and recommendParent
     * bound before add can use it.
     */
    public RecommendLessonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_course_recommend_lesson, this);
        ButterKnife.bind(this);
    }

    public void add(ArrayList<Lesson> lessons) {

        // Null or empty input adds nothing.
        if (lessons == null || lessons.size() == 0) return;

        final int N = lessons.size();
        for (int i = 0; i < N; i++) {
            final Lesson lesson = lessons.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_coures_recommend_lesson_item, null);
            // Each row is full width and 105dp tall; the row is inflated without a parent, so
            // these params are the ones it is laid out with.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 105));
            view.setLayoutParams(params);
            TextView lessonName = view.findViewById(R.id.lesson_name);
            TextView lessonKnowledge = view.findViewById(R.id.lesson_knowledge);
            ImageView lessonImage = view.findViewById(R.id.lesson_image);
            // The placeholder drawable shows while the image loads and also when loading fails;
            // RoundCornerForm is applied to the loaded image.
            Picasso.with(getContext()).load(lesson.image).transform(new RoundCornerForm()).placeholder(R.drawable.teacher_occupancychart_4_3).error(R.drawable.teacher_occupancychart_4_3).into(lessonImage);
            lessonName.setText(lesson.name);
            // A knowledge value that is the literal text "null" is shown as blank.
            lessonKnowledge.setText(TextUtils.equals("null", lesson.knowledge) ? "" : lesson.knowledge);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lesson id goes in as a string, with "student" as the second argument.
                    EventBus.getDefault().post(LessonDetailFragment.newInstance("" + lesson.id, "student"));
                }
            });
            recommendParent.addView(view);
            // A divider follows every row except the last, so three lessons give two dividers.
            if (i < N - 1) addCutView(); /* 增加分割线 */
        }
    }

    /**
     * Appends a full-width 1dp grey line to the container.
     */
    private void addCutView() {

        View cutView = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 1));
        cutView.setBackgroundColor(Color.parseColor("#FFE5E6E5"));
        cutView.setLayoutParams(params);
        recommendParent.addView(cutView);
    }
}
