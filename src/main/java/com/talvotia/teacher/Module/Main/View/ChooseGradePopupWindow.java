/*
 * Shows a full-width strip of seven grade buttons in a fixed-height popup window. Tapping a button
 * makes it the only checked one and reports a number and the button's text to a listener. The
 * constructor inflates the layout, binds the seven TextViews and sets the window's size, touch
 * behaviour and background. onChooseGrade handles every button through one click binding and keeps
 * the chosen number in the grade field. The listener is reached only after setListener has been
 * called, but the checked styling changes on every tap either way.
 */
package com.talvotia.teacher.Module.Main.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;

public class ChooseGradePopupWindow extends PopupWindow {

    Context mContext;
    /**
     * Root of the inflated layout; it is both the window's content and the view that ButterKnife
     * searches for the buttons.
     */
    private View mContentView;


    /**
     * Holds the value of the last tapped button, starting at 7. grade_14 gives 7, grade_12 gives
     * 6, and so on down to grade_2, which gives 1, so each value is the number in the field name
     * halved (14 / 2 = 7, 2 / 2 = 1).
     */
    private int grade = 7;

    private ChooseGradePopupListener listener;

    /**
     * The numbers in these field names match the view ids, not the values sent to the listener.
     */
    @BindView(R.id.grade_10) TextView grade_10;
    @BindView(R.id.grade_12) TextView grade_12;
    @BindView(R.id.grade_14) TextView grade_14;
    @BindView(R.id.grade_2) TextView grade_2;
    @BindView(R.id.grade_4) TextView grade_4;
    @BindView(R.id.grade_6) TextView grade_6;
    @BindView(R.id.grade_8) TextView grade_8;


    public ChooseGradePopupWindow(Context context) {
        super(context);

        mContext = context;

        // Inflated with no parent, so the window's size comes from setWidth and setHeight below
        // rather than from the layout root's params.
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_choose_grade, null);

        this.setContentView(mContentView);


        // Must come after setContentView's view exists, because the ids are looked up in
        // mContentView; binding also attaches the click handler below.
        ButterKnife.bind(this,mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Width fills the parent, and the height is a fixed 177 dp passed through
        // DensityUtils.dp2px with this context.
        setHeight(DensityUtils.dp2px(context, 177f));

        // Not focusable and not outside-touchable, so touches outside the popup go to the views
        // behind it and don't dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);

        // A transparent, non-null background, so only the layout's own drawables give the popup
        // its look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(ChooseGradePopupListener listener) {
        this.listener = listener;
    }

    /**
     * One handler serves all seven ids; a tapped view whose id matched no case would leave grade
     * and the styling unchanged but still be reported.
     */
    @OnClick({R.id.grade_10, R.id.grade_12, R.id.grade_14, R.id.grade_2, R.id.grade_4, R.id.grade_6, R.id.grade_8})
    void onChooseGrade(View view) {

        // Each case sets grade and gives the tapped button the checked shape and white text. It
        // also resets the other six buttons to the uncheck shape and the dark grey text colour, so
        // exactly one button looks checked after any tap. Adding a button means adding its id to
        // the @OnClick list, writing a new case, and adding an uncheck pair to every other case.
        switch (view.getId()) {
            case R.id.grade_14:
                // The first case, grade_14, sets the highest value, 7, which is also the field's
                // starting value.
                grade = 7;
                grade_14.setBackgroundResource(R.drawable.shape_main_grade_checked);
                grade_14.setTextColor(Color.WHITE);

                grade_12.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_12.setTextColor(Color.parseColor("#2F3133"));
                grade_10.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_10.setTextColor(Color.parseColor("#2F3133"));
                grade_8.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_8.setTextColor(Color.parseColor("#2F3133"));
                grade_6.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_6.setTextColor(Color.parseColor("#2F3133"));
                grade_4.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_4.setTextColor(Color.parseColor("#2F3133"));
                grade_2.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_2.setTextColor(Color.parseColor("#2F3133"));
                break;
            case R.id.grade_12:
                // grade_12 maps to 6; only its own pair below uses the checked shape.
                grade = 6;
                grade_14.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_14.setTextColor(Color.parseColor("#2F3133"));

                grade_12.setBackgroundResource(R.drawable.shape_main_grade_checked);
                grade_12.setTextColor(Color.WHITE);


                grade_10.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_10.setTextColor(Color.parseColor("#2F3133"));
                grade_8.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_8.setTextColor(Color.parseColor("#2F3133"));
                grade_6.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_6.setTextColor(Color.parseColor("#2F3133"));
                grade_4.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_4.setTextColor(Color.parseColor("#2F3133"));
                grade_2.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_2.setTextColor(Color.parseColor("#2F3133"));
                break;
            case R.id.grade_10:
                grade = 5;
                grade_14.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_14.setTextColor(Color.parseColor("#2F3133"));

                grade_12.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_12.setTextColor(Color.parseColor("#2F3133"));


                grade_10.setBackgroundResource(R.drawable.shape_main_grade_checked);
                grade_10.setTextColor(Color.WHITE);

                grade_8.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_8.setTextColor(Color.parseColor("#2F3133"));
                grade_6.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_6.setTextColor(Color.parseColor("#2F3133"));
                grade_4.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_4.setTextColor(Color.parseColor("#2F3133"));
                grade_2.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_2.setTextColor(Color.parseColor("#2F3133"));
                break;
            case R.id.grade_8:
                // grade_8 maps to 4, the middle of the seven values.
                grade = 4;
                grade_14.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_14.setTextColor(Color.parseColor("#2F3133"));
                grade_12.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_12.setTextColor(Color.parseColor("#2F3133"));
                grade_10.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_10.setTextColor(Color.parseColor("#2F3133"));

                grade_8.setBackgroundResource(R.drawable.shape_main_grade_checked);
                grade_8.setTextColor(Color.WHITE);


                grade_6.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_6.setTextColor(Color.parseColor("#2F3133"));
                grade_4.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_4.setTextColor(Color.parseColor("#2F3133"));
                grade_2.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_2.setTextColor(Color.parseColor("#2F3133"));
                break;
            case R.id.grade_6:
                grade = 3;
                grade_14.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_14.setTextColor(Color.parseColor("#2F3133"));
                grade_12.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_12.setTextColor(Color.parseColor("#2F3133"));
                grade_10.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_10.setTextColor(Color.parseColor("#2F3133"));
                grade_8.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_8.setTextColor(Color.parseColor("#2F3133"));

                grade_6.setBackgroundResource(R.drawable.shape_main_grade_checked);
                grade_6.setTextColor(Color.WHITE);

                grade_4.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_4.setTextColor(Color.parseColor("#2F3133"));
                grade_2.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_2.setTextColor(Color.parseColor("#2F3133"));
                break;
            case R.id.grade_4:
                grade = 2;
                grade_14.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_14.setTextColor(Color.parseColor("#2F3133"));
                grade_12.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_12.setTextColor(Color.parseColor("#2F3133"));
                grade_10.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_10.setTextColor(Color.parseColor("#2F3133"));
                grade_8.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_8.setTextColor(Color.parseColor("#2F3133"));
                grade_6.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_6.setTextColor(Color.parseColor("#2F3133"));

                grade_4.setBackgroundResource(R.drawable.shape_main_grade_checked);
                grade_4.setTextColor(Color.WHITE);
                grade_2.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_2.setTextColor(Color.parseColor("#2F3133"));
                break;
            case R.id.grade_2:
                // grade_2 maps to 1, the lowest value any tap can send.
                grade = 1;
                grade_14.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_14.setTextColor(Color.parseColor("#2F3133"));
                grade_12.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_12.setTextColor(Color.parseColor("#2F3133"));
                grade_10.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_10.setTextColor(Color.parseColor("#2F3133"));
                grade_8.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_8.setTextColor(Color.parseColor("#2F3133"));
                grade_6.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_6.setTextColor(Color.parseColor("#2F3133"));
                grade_4.setBackgroundResource(R.drawable.shape_main_grade_uncheck);
                grade_4.setTextColor(Color.parseColor("#2F3133"));

                grade_2.setBackgroundResource(R.drawable.shape_main_grade_checked);
                grade_2.setTextColor(Color.WHITE);
                break;
        }

        // The cast to TextView holds because every id in the @OnClick list is also bound to a
        // TextView field above. The label sent is the tapped button's current text.
        if(listener != null){
            listener.grade(grade,((TextView)view).getText().toString());
        }
    }

    /**
     * Called once per tap with grade from 1 to 7 and the text of the tapped button, e.g. tapping
     * grade_10 sends 5 and that button's label.
     */
    public interface ChooseGradePopupListener{
        void grade(int grade,String gradeName);
    }
}
