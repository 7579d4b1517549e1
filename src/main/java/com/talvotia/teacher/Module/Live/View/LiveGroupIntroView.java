/*
 * Displays a live session's introduction text in a single TextView inflated from
 * view_live_group_intro; config replaces that text.
 */
package com.talvotia.teacher.Module.Live.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.teacher.R;

public class LiveGroupIntroView extends FrameLayout{
    @BindView(R.id.live_intro)
    TextView liveIntro;

    public LiveGroupIntroView(@NonNull Context context) {
        this(context,null);
    }

    public LiveGroupIntroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * All constructors end here, inflating the layout into this FrameLayout and binding liveIntro
     * before config can be called.
     */
    public LiveGroupIntroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_live_group_intro,this);
        ButterKnife.bind(this);
    }

    public void config(String content){
        liveIntro.setText(content);
    }

}
