package com.talvotia.teacher.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.teacher.R;

/**
 * A bottom-anchored action sheet. The context must be an Activity, because show() casts it.
 */
public class BottomDialog {
    private Context context;
    private Dialog dialog1;
    private LinearLayout items;

    public BottomDialog(Context context) {
        this.context = context;
        init();
    }


    private void init() {
        dialog1 = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_bottom, null);
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        items = (LinearLayout) view.findViewById(R.id.items);
        dialog1.setContentView(view);
        Window window = dialog1.getWindow();
        window.setWindowAnimations(R.style.edit_good_dialog_anim_style);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, giving a full-width sheet.
        window.setLayout(-1, -2);
        // Removing the window background lets the layout's own background show without the default
        // dialog frame.
        window.setBackgroundDrawable(null);
    }

    /**
     * Rows are appended in call order and the builder is returned for chaining; row clicks do not
     * dismiss the dialog unless the listener does.
     */
    public BottomDialog add(String title, View.OnClickListener listener) {
        View inflate = View.inflate(context, R.layout.item_bottom_dialog, null);
        TextView line_content = (TextView) inflate.findViewById(R.id.line_content);
        line_content.setText(title);
        line_content.setOnClickListener(listener);
        items.addView(inflate);
        return BottomDialog.this;
    }

    public void show() {
        // Showing on a finishing Activity would throw a bad-token error, so it is skipped.
        if (!((Activity) context).isFinishing() && dialog1 != null && !dialog1.isShowing()) {
            dialog1.show();
        }
    }


    public void dismiss(){
        if (dialog1 != null) {
            dialog1.dismiss();
        }
    }
}
