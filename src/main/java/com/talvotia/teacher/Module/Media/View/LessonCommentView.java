/*
 * A bottom popup for writing a comment or a reply, laid over the screen with a dimmed backdrop.
 * show records the comment being replied to, or null for a new comment, then resets the input and
 * attaches the text watcher. It then animates the popup and backdrop in and opens the keyboard.
 * dismiss detaches the watcher, animates both out and hides the whole view when the slide ends.
 * Sending hands the trimmed text and the stored comment to the listener, which also hears each
 * dismissal from a visible state.
 */
package com.talvotia.teacher.Module.Media.View;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talvotia.teacher.Model.Entry.VideoComment;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

public class LessonCommentView extends FrameLayout {

    @BindView(R.id.popup_dimmed)
    View dimmedView;
    @BindView(R.id.popup_container)
    FrameLayout popupContainer;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.send_comment)
    TextView sendComment;
    /**
     * Optional; without it, send does nothing and dismissals are not reported.
     */
    private LessonCommentViewListener listener;
    /**
     * The target of a reply, or null for a top-level comment; it is passed back unchanged in
     * onComment.
     */
    private VideoComment comment;

    public LessonCommentView(@NonNull Context context) {
        this(context, null);
    }

    public LessonCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(LessonCommentViewListener listener) {
        this.listener = listener;
    }

    public LessonCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lesson_comment, this);
        ButterKnife.bind(this);
        // Hidden until show, so adding the view to a layout does not display the popup.
        setVisibility(INVISIBLE);
    }

    public void show(VideoComment comment) {
        this.comment = comment;
        // Text is cleared before the watcher is added, so the clear itself does not fire it and
        // the send label is reset to grey here.
        editComment.setText("");
        sendComment.setTextColor(Color.parseColor("#2F3133"));
        // Focus is taken before the keyboard is requested at the end of this method, so typing
        // goes into this field.
        editComment.setFocusable(true);
        editComment.setFocusableInTouchMode(true);
        editComment.requestFocus();
        editComment.addTextChangedListener(watcher);
        // The hint names the commenter when replying and falls back to a general prompt otherwise.
        if (comment != null) {
            editComment.setHint("回复：" + comment.name);
        } else {
            editComment.setHint("有何高见，说来看看");
        }

        setVisibility(View.VISIBLE);
        // The backdrop is made invisible first and shown only when its fade-in starts, so it does
        // not appear at full opacity before the animation.
        dimmedView.setVisibility(INVISIBLE);
        // The slide-in takes 450 ms and the fade-in 250 ms, and both start together, so the
        // backdrop has finished fading before the popup settles.
        YoYo
                .with(Techniques.SlideInUp)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(450L)
                .onStart(animator -> {
                    popupContainer.setVisibility(VISIBLE);
                })
                .playOn(popupContainer);
        YoYo
                .with(Techniques.FadeIn)
                .duration(250L)
                .onStart(animator -> {
                    dimmedView.setVisibility(View.VISIBLE);
                })
                .playOn(dimmedView);

        showSoftInput();
    }


    /**
     * Added in show and removed in dismiss, so the send label's color follows the text only while
     * the popup is open.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace does not count. "  " trims to length 0 and keeps the dark color, while "
            // a" switches the label to blue.
            sendComment.setTextColor(Color.parseColor(s.toString().trim().length() > 0 ? "#35A7FF" : "#2F3133"));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) editComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard state, and showSoftInput then asks for it to be
            // shown for the comment field.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.showSoftInput(editComment, 0);
        }
    }

    @OnClick(R.id.popup_dimmed)
    public void dismiss() {
        // The watcher is removed even when the view is already hidden, so a repeated dismiss
        // leaves no watcher attached.
        editComment.removeTextChangedListener(watcher);
        // Only a visible popup animates out and notifies the listener; calling dismiss while
        // hidden reports nothing.
        if (getVisibility() == VISIBLE) {
            YoYo
                    .with(Techniques.FadeOut)
                    .duration(250L)
                    .onEnd(animator -> {
                        dimmedView.setVisibility(INVISIBLE);
                    })
                    .playOn(dimmedView);
            YoYo
                    .with(Techniques.SlideOutDown)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .duration(450L)
                    .onEnd(animator -> {
                        // The whole view is hidden only after the 450 ms slide, which ends after
                        // the 250 ms fade, so both animations finish on screen.
                        popupContainer.setVisibility(INVISIBLE);
                        setVisibility(INVISIBLE);
                    })
                    .playOn(popupContainer);
            // The listener hears of the dismissal at once, before the animations end.
            if (listener != null) {
                listener.dismiss();
            }
        }
    }

    @OnClick(R.id.cancel_comment)
    void cancelComment() {
        // Cancel behaves exactly like tapping the backdrop.
        dismiss();
    }

    @OnClick(R.id.send_comment)
    void sendComment() {
        // Without a listener the tap is ignored and no empty-text message appears either.
        if (listener != null) {
            String commentStr = editComment.getText().toString().trim();
            // Empty trimmed text shows a message instead of sending. The popup stays open in both
            // cases, so closing it after a send is up to the listener.
            if (!TextUtils.isEmpty(commentStr)) {
                listener.onComment(comment, commentStr);
            } else {
                ToastUtils.showToast("评论信息不能为空");
            }
        }
    }

    public interface LessonCommentViewListener {
        void onComment(VideoComment videoComment, String commentStr);

        void dismiss();
    }
}
