/*
 * Full-screen dialog that asks for a school name and hands it to a listener. The layout is set and
 * bound in onCreate, so the views exist only after the dialog has first been shown. Submit passes
 * the trimmed, non-empty text without closing the dialog, while exit passes null and always closes
 * it. dismissDialog closes it and clears the field.
 */
package com.talvotia.teacher.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

public class NotFoundDialog extends Dialog {

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.name_school)
    EditText name_school;

    @BindView(R.id.exit)
    TextView exit;

    private OnSubmitListener onSubmitListener;

    public interface OnSubmitListener {
        void onSubmit(String content);
    }

    public NotFoundDialog(@NonNull Context context) {
        this(context, 0);
    }

    Context mContext;

    public NotFoundDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions makes the window fill the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_not_fount);
        ButterKnife.bind(this);

        submit.setOnClickListener(view -> {
            if (onSubmitListener != null) {
                // Text is trimmed first, so input of only spaces counts as empty and shows a toast
                // instead of reaching the listener.
                String content = name_school.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    onSubmitListener.onSubmit(content);
                } else {
                    ToastUtils.showToast("学校名称不能为空");
                }
            }
        });

        exit.setOnClickListener(view -> {
            if (onSubmitListener != null) {
                // Passing null tells the listener the dialog was left without a name.
                onSubmitListener.onSubmit(null);
            }
            dismiss();
        });
    }

    public void setSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public void dismissDialog() {
        // Clearing the field means the next show starts empty; this needs onCreate to have run, as
        // name_school is bound there.
        name_school.setText("");
        dismiss();
    }

}
