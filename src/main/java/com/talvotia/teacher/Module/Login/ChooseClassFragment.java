/*
 * Lets the user pick up to four classes across six grades and then registers them. onViewCreated
 * builds six pages of twenty class buttons, one page per grade, and shows them in a ViewPager. The
 * grade tabs and page swipes both pass through onChooseGrade, which keeps currentGrade in step
 * with the shown page. Each button toggles a selection stored in ids as grade * 100 + class and
 * mirrored as a chip in choosedContainer. onCreateClass sends the selections with the stored
 * token, sets shouldDirectLogin back to false (onViewCreated had set it true), reloads the user
 * info and then posts ChangeFragmentEvent.
 */
package com.talvotia.teacher.Module.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.ChangeFragmentEvent;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.Util.Formatter;
import com.talvotia.teacher.Util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseClassFragment extends BaseNativeFragment {

    @BindView(R.id.class_view_pager)
    ViewPager classViewPager;
    @BindView(R.id.grade_container)
    LinearLayout gradeContainer;
    @BindView(R.id.choosed_container)
    LinearLayout choosedContainer;
    @BindView(R.id.grade_1)
    TextView grade1;
    @BindView(R.id.grade_2)
    TextView grade2;
    @BindView(R.id.grade_3)
    TextView grade3;
    @BindView(R.id.grade_4)
    TextView grade4;
    @BindView(R.id.grade_5)
    TextView grade5;
    @BindView(R.id.grade_6)
    TextView grade6;

    /**
     * Grade whose page is shown, 1 to 6; onChooseGrade sets it, and button clicks read it to build
     * the selection code.
     */
    int currentGrade = 1;

    /**
     * One vertical page per grade, filled in onViewCreated and handed out by Adapter by index.
     */
    ArrayList<LinearLayout> layouts = new ArrayList<>();
    // Selected classes, each encoded as grade * 100 + class number
    ArrayList<Integer> ids = new ArrayList<>();

    /**
     * Serves the prebuilt pages rather than inflating new ones. Each page is its own key, so
     * isViewFromObject compares by identity.
     */
    class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return layouts.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return o == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same LinearLayout goes back into the pager each time, so it must have no parent
            // at this point. destroyItem removes it from the container, but it stays in layouts so
            // it can be added again later.
            container.addView(layouts.get(position));

            return layouts.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(layouts.get(position));
        }
    }

    /**
     * The arguments bundle is empty; the fragment needs no input to build its pages.
     */
    public static ChooseClassFragment newInstance() {

        Bundle args = new Bundle();

        ChooseClassFragment fragment = new ChooseClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One page per grade, six in all, in the same order as grade1 to grade6 so that page index
        // + 1 equals the grade. A view made again starts afresh, on grade 1 with nothing chosen.
        layouts.clear();
        ids.clear();
        currentGrade = 1;
        for (int k = 0; k < 6; k++) {
            LinearLayout parent = new LinearLayout(_mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.setLayoutParams(layoutParams);
            parent.setOrientation(LinearLayout.VERTICAL);

            // Four rows per page, each 36dp high. Every row after the first gets a 9dp top gap.
            for (int i = 0; i < 4; i++) {
                LinearLayout line = new LinearLayout(_mActivity);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(_mActivity, 36));
                if (i > 0) {
                    linearLayoutParams.setMargins(0, DensityUtils.dp2px(_mActivity, 9), 0, 0);
                }
                line.setLayoutParams(linearLayoutParams);
                // Five equal-weight buttons per row with an 8dp gap before every button but the
                // first. With the four rows this gives class numbers 1 to 20, always below 100, so
                // grade * 100 + class decodes without overlap.
                for (int j = 1; j <= 5; j++) {
                    TextView textView = new TextView(_mActivity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1.f;
                    if (j > 1) {
                        params.setMargins(DensityUtils.dp2px(_mActivity, 8), 0, 0, 0);
                    }
                    textView.setLayoutParams(params);
                    // Class number from row and column. For example, row i = 2, column j = 3 gives
                    // 2 * 5 + 3 = 13, shown as "13班".
                    final int id = i * 5 + j;
                    textView.setText(id + "班");
                    // The focusable flag doubles as the button's selected state: false means
                    // unselected, true means chosen.
                    textView.setFocusable(false);

                    textView.setBackgroundResource(R.drawable.shape_class_uncheck);
                    textView.setTextColor(Color.parseColor("#FF66A0CC"));
                    textView.setGravity(Gravity.CENTER);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click on a chosen button deselects it. The code is built from
                            // currentGrade at click time, so it relies on currentGrade matching
                            // the page this button sits on. For example, class 13 on grade 3 is
                            // 313.
                            if (textView.isFocusable()) {
                                // Integer.valueOf makes this call remove(Object), deleting the
                                // matching value. A plain int would call remove(int) and treat the
                                // code as a list index instead.
                                ids.remove(Integer.valueOf(currentGrade * 100 + id));
                                removeChoosedView(currentGrade * 100 + id);
                                textView.setFocusable(false);
                                textView.setTextColor(Color.parseColor("#FF66A0CC"));
                                textView.setBackgroundResource(R.drawable.shape_class_uncheck);
                            } else {
                                // The cap of four counts selections across all grades together. A
                                // fifth click only shows the toast, and the button stays
                                // unselected.
                                if (ids.size() < 4) {
                                    ids.add(currentGrade * 100 + id);
                                    // The chip is added in the same step as the ids entry, so the
                                    // list and choosedContainer hold the same codes.
                                    addChoosedView(currentGrade, id);
                                    textView.setFocusable(true);
                                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                                    textView.setBackgroundResource(R.drawable.shape_class_check);
                                } else {
                                    ToastUtils.showToast("最多选择四个班级");
                                }
                            }
                        }
                    });
                    line.addView(textView);
                }
                parent.addView(line);
            }
            layouts.add(parent);
        }

        // The adapter is set only after all six pages exist, because getCount reads
        // layouts.size().
        classViewPager.setAdapter(new Adapter());
        classViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a swiped-to page index to its grade tab, so swiping updates currentGrade
                // and the tab highlight just as a tab click does. onChooseGrade then asks the
                // pager for the page it is already on.
                switch (position) {
                    case 0:
                        onChooseGrade(grade1);
                        break;
                    case 1:
                        onChooseGrade(grade2);
                        break;
                    case 2:
                        onChooseGrade(grade3);
                        break;
                    case 3:
                        onChooseGrade(grade4);
                        break;
                    case 4:
                        onChooseGrade(grade5);
                        break;
                    case 5:
                        onChooseGrade(grade6);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Marks shouldDirectLogin true in the "config" preferences whenever this screen is built.
        // The success path of onCreateClass sets it back to false.
        SharedPreferences preferences = _mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("shouldDirectLogin", true);
        editor.apply();
    }

    /**
     * Drops every chip whose tag equals the given grade * 100 + class code. Chips with other codes
     * are left in place.
     */
    private void removeChoosedView(int id) {
        for (int i = 0; i < choosedContainer.getChildCount(); i++) {
            TextView textView = (TextView) choosedContainer.getChildAt(i);
            // The tag was stored as an Integer by addChoosedView; this cast unboxes it for the
            // comparison.
            int chipId = (int) textView.getTag();
            if (id == chipId) {
                choosedContainer.removeView(textView);
            }
        }
    }

    /**
     * Builds one 89dp by 36dp chip with a 6dp left margin. Its tag is set to the same grade * 100
     * + class code as the ids entry, so removeChoosedView can find it later.
     */
    private void addChoosedView(int currentGrade, int id) {
        TextView textView = new TextView(_mActivity);
        textView.setTag(currentGrade * 100 + id);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundResource(R.drawable.shape_class_check);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(_mActivity, 89), DensityUtils.dp2px(_mActivity, 36));
        params.setMargins(DensityUtils.dp2px(_mActivity, 6), 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        // The label joins the grade text from Formatter.formatGrade with the class number, e.g.
        // grade 3, class 13 gives formatGrade(3) + "13班".
        textView.setText(Formatter.formatGrade(currentGrade) + id + "班");

        choosedContainer.addView(textView);
    }

    /**
     * Runs on a tab click and from onPageSelected. It sets currentGrade to 1–6, moves the pager to
     * page currentGrade - 1, and gives only the chosen tab the checked background. Any other view
     * id changes nothing.
     */
    @OnClick({R.id.grade_1, R.id.grade_2, R.id.grade_3, R.id.grade_4, R.id.grade_5, R.id.grade_6})
    void onChooseGrade(View view) {
        switch (view.getId()) {
            case R.id.grade_1:
                currentGrade = 1;
                classViewPager.setCurrentItem(0);
                grade1.setBackgroundResource(R.drawable.shape_grade_check);
                grade2.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade3.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade4.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade5.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade6.setBackgroundResource(R.drawable.shape_grade_uncheck);
                break;
            case R.id.grade_2:
                currentGrade = 2;
                classViewPager.setCurrentItem(1);
                grade1.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade2.setBackgroundResource(R.drawable.shape_grade_check);
                grade3.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade4.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade5.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade6.setBackgroundResource(R.drawable.shape_grade_uncheck);
                break;
            case R.id.grade_3:
                currentGrade = 3;
                classViewPager.setCurrentItem(2);
                grade1.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade2.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade3.setBackgroundResource(R.drawable.shape_grade_check);
                grade4.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade5.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade6.setBackgroundResource(R.drawable.shape_grade_uncheck);
                break;
            case R.id.grade_4:
                currentGrade = 4;
                classViewPager.setCurrentItem(3);
                grade1.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade2.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade3.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade4.setBackgroundResource(R.drawable.shape_grade_check);
                grade5.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade6.setBackgroundResource(R.drawable.shape_grade_uncheck);
                break;
            case R.id.grade_5:
                currentGrade = 5;
                classViewPager.setCurrentItem(4);
                grade1.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade2.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade3.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade4.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade5.setBackgroundResource(R.drawable.shape_grade_check);
                grade6.setBackgroundResource(R.drawable.shape_grade_uncheck);
                break;
            case R.id.grade_6:
                currentGrade = 6;
                classViewPager.setCurrentItem(5);
                grade1.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade2.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade3.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade4.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade5.setBackgroundResource(R.drawable.shape_grade_uncheck);
                grade6.setBackgroundResource(R.drawable.shape_grade_check);
                break;
        }
    }

    /**
     * Sends every selection in one request. Each ids entry becomes an object with its grade and a
     * display name.
     */
    @OnClick(R.id.create_class)
    void onCreateClass() {
        // With nothing selected, only a toast shows and no request is made.
        if (ids == null || ids.size() == 0) {
            ToastUtils.showToast("请选择班级");
        } else {
            SharedPreferences preferences = _mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
            // The account token is read from the same "config" preferences file this fragment
            // writes to.
            String token = preferences.getString("token", "");

            JSONArray jsonArray = new JSONArray();
            for (Integer integer : ids) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Decodes the stored code. For example, 313 gives grade 313 / 100 = 3 and
                    // class 313 % 100 = 13, named formatGrade(3) + "13班".
                    jsonObject.put("grade", integer / 100);
                    jsonObject.put("name", Formatter.formatGrade(integer / 100) + (integer % 100) + "班");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }

            // Runs only on success: it clears shouldDirectLogin and then asks for the user info
            // before moving on. Either request's error shows its message, and the preference is
            // left as it was if classAdd fails.
            AccountAPI.classAdd(token, jsonArray).subscribe(x -> {
                ToastUtils.showToast("注册成功");

                SharedPreferences sharedPreferences = _mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("shouldDirectLogin", false);
                editor.apply();

                // Once the account is loaded again, the main screen shows.
                AccountAPI.getUserInfo(token).subscribe(y -> {
                    EventBus.getDefault().post(new ChangeFragmentEvent());
                }, e -> {
                    ToastUtils.showToast(e.getMessage());
                });
            }, e -> {
                ToastUtils.showToast(e.getMessage());
            });
        }
    }

    @OnClick(R.id.back)
    void onBack() {
        // Leaves this screen; the selections are not saved.
        pop();
    }
}
