/*
 * Shows a message in a dialog with a confirm button and, for code 0 only, a cancel button with its
 * divider line. The caller supplies the text, the code and a listener, and the layout is inflated
 * and bound as soon as the dialog is built. A button click is passed to the listener and then
 * dismisses the dialog.
 */
package com.talvotia.teacher.View;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.teacher.R;

public class ModifyCountDialog extends Dialog {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    private String contentStr;
    private int code;
    private ModifyCountDialog.OnClickListener clickListener;

    public ModifyCountDialog(@NonNull Context context, int code, String contentStr, ModifyCountDialog.OnClickListener clickListener) {
        // Passes theme 0, which makes Dialog use its default theme.
        this(context, code, contentStr, 0, clickListener);
    }

    public ModifyCountDialog(@NonNull Context context, int code, String contentStr, int themeResId, ModifyCountDialog.OnClickListener listener) {
        super(context, themeResId);
        clickListener = listener;
        this.contentStr = contentStr;
        this.code = code;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_modify_count, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Code 0 gives a two-button dialog; any other value, e.g. 1, hides cancel and the line so
        // only confirm remains.
        if (code == 0) {
            line.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }
        content.setText(contentStr);
        cancel.setOnClickListener(v -> {
            // Without a listener neither button reacts, and the dialog is not dismissed.
            if (clickListener != null) {
                clickListener.onCancelClick();
                dismiss();
            }
        });
        confirm.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onConfirmClick();
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
