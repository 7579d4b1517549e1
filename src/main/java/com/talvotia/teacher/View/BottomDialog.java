/*
 * Builds a full-width action sheet anchored to the bottom of the screen from a plain Dialog. The
 * constructor inflates the layout and sets up the window, add appends one clickable text row per
 * call, and show displays the sheet. Calls to add return this so they can be chained, and they
 * also work after show, because rows go straight into the items container. Tapping the cancel view
 * dismisses the sheet, but row listeners do not, so callers must dismiss it themselves.
 */
package com.talvotia.teacher.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.teacher.R;

public class BottomDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout items;

    public BottomDialog(Context context) {
        this.context = context;
        init();
    }


    private void init() {
        dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_bottom, null);
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        items = view.findViewById(R.id.items);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.edit_good_dialog_anim_style);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A full-width sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing the window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(null);
    }

    public BottomDialog add(String title, View.OnClickListener listener) {
        View row = View.inflate(context, R.layout.item_bottom_dialog, null);
        TextView lineContent = row.findViewById(R.id.line_content);
        lineContent.setText(title);
        lineContent.setOnClickListener(listener);
        items.addView(row);
        return this;
    }

    public void show() {
        // context must be an Activity, or the cast throws ClassCastException. The call is skipped
        // while the activity is finishing or the dialog is already on screen.
        if (!((Activity) context).isFinishing() && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    public void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
