/*
 * Panel that lists shared classes, one row each with a share action, and stays hidden until it has
 * something to list. show rebuilds the rows from the given list with 1 dp dividers between them. A
 * tap on a row's share action hands that class's id and code to the listener. close hides the
 * panel and stores a false showClass flag in the config preferences.
 */
package com.talvotia.teacher.View;

import android.content.Context;
import android.content.SharedPreferences;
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
import butterknife.OnClick;

import com.talvotia.teacher.Model.Entry.SharedClass;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;

import java.util.ArrayList;

public class SharedClassesView extends FrameLayout {

    @BindView(R.id.item_container)
    LinearLayout itemContainer;

    private SharedClassesListener listener;

    public SharedClassesView(@NonNull Context context) {
        this(context, null);
    }

    public SharedClassesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedClassesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_shared_classes, this);
        ButterKnife.bind(this);

        // Hidden from the start; only a show with a non-empty list makes it visible.
        this.setVisibility(View.GONE);
    }

    public void show(ArrayList<SharedClass> sharedClasses) {
        // A null or empty list returns at once, leaving visibility and any rows from an earlier
        // call as they were.
        if (sharedClasses == null || sharedClasses.size() == 0) {
            return;
        }

        setVisibility(View.VISIBLE);
        // Rows from an earlier show go, so each class is listed once.
        itemContainer.removeAllViews();
        final int N = sharedClasses.size();
        for (int i = 0; i < N; i++) {
            final SharedClass sharedClass = sharedClasses.get(i);
            // Each row is inflated without a parent and given a fixed 56 dp height, converted to
            // pixels for this screen.
            View view = inflate(getContext(), R.layout.item_shared_classes, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 56));
            view.setLayoutParams(params);

            TextView classInfo = view.findViewById(R.id.class_info);
            TextView classShare = view.findViewById(R.id.class_share);

            // The row text joins the class name, a fixed label and the class code.
            classInfo.setText(sharedClass.className + "编号为：" + sharedClass.classCode);
            classShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is read at click time, so one set after show still receives the
                    // taps, and each row's listener holds its own sharedClass.
                    if (listener != null) {
                        listener.share(sharedClass.classId, sharedClass.classCode);
                    }
                }
            });

            itemContainer.addView(view);
            // Dividers go only between rows: for 3 classes the container gets row, divider, row,
            // divider, row, which is 5 children.
            if (i < N - 1) {
                addCutView();
            }
        }
    }

    private void addCutView() {
        View view = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 1));
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        itemContainer.addView(view);
    }

    public void setListener(SharedClassesListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.close)
    void close() {
        this.setVisibility(View.GONE);

        // apply writes the flag to the config preferences asynchronously, and close itself does
        // not remove the rows.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("showClass", false);
        editor.apply();
    }

    public interface SharedClassesListener {
        void share(int classId, String classCode);
    }

}
