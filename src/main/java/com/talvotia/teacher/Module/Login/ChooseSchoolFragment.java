/*
 * Drives the school step of sign-up: the user drills down from province to city to county in
 * recyclerChoose, then picks from that county's schools in recyclerSchool. Picking a school first
 * binds it to the account with the stored token, then refreshes the user info, clears
 * shouldDirectLogin and pushes ChooseClassFragment. The not_find label opens a NotFoundDialog.
 * Text typed there is sent as feedback before goHome runs; empty text goes straight to a user-info
 * refresh and then goHome. Building the view sets shouldDirectLogin to true, and both success
 * paths set it back to false.
 */
package com.talvotia.teacher.Module.Login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.ChangeFragmentEvent;
import com.talvotia.teacher.Model.Entry.School;
import com.talvotia.teacher.Module.Login.Adapter.CityAdapter;
import com.talvotia.teacher.Module.Login.Adapter.CountyAdapter;
import com.talvotia.teacher.Module.Login.Adapter.ProvinceAdapter;
import com.talvotia.teacher.Module.Login.Adapter.SchoolAdapter;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.CityUtil;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.NotFoundDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ChooseSchoolFragment extends BaseNativeFragment {
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.county)
    TextView county;
    @BindView(R.id.recycler_choose)
    UltimateRecyclerView recyclerChoose;
    @BindView(R.id.recycler_school)
    UltimateRecyclerView recyclerSchool;
    @BindView(R.id.choose_container)
    LinearLayout chooseContainer;
    @BindView(R.id.not_find)
    TextView not_find;
    /**
     * Region lists for the three levels. cities and counties hold the children of the last picked
     * province and city, so a header tap can return to them.
     */
    private ArrayList<CityUtil.Province> provinces;
    private ArrayList<CityUtil.City> cities;
    private ArrayList<CityUtil.County> counties;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private SchoolAdapter schoolAdapter;
    /**
     * Created on the first not_find tap and then kept, so its submit listener is attached only
     * once and later taps reshow the same dialog.
     */
    private NotFoundDialog dialog;
    /**
     * Read from the config preferences, with an empty string when absent. Every request in this
     * fragment sends it.
     */
    private String token;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tree is loaded each time the view is created, so a rebuilt view starts again at the
        // province level.
        provinces = CityUtil.getAllCities(_mActivity);

        SharedPreferences sharedPreferences = _mActivity.getSharedPreferences("config", Activity.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        provinceAdapter = new ProvinceAdapter();
        provinceAdapter.setOnClickItemListener(new ProvinceAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(Object o) {
                // Clicked items go to changeAdapter, which picks the next level from the item's
                // runtime type.
                changeAdapter(o);

            }
        });
        // A span count of 1 gives a single-column list.
        recyclerChoose.setLayoutManager(new BasicGridLayoutManager(_mActivity, 1, provinceAdapter));
        recyclerChoose.setHasFixedSize(true);
        recyclerChoose.setSaveEnabled(true);
        recyclerChoose.setAdapter(provinceAdapter);
        recyclerChoose.mSwipeRefreshLayout.setEnabled(false);
        recyclerChoose.disableLoadmore();
        provinceAdapter.reload(provinces);
        //schoolAdapter
        schoolAdapter = new SchoolAdapter();
        schoolAdapter.setOnClickItemListener(new SchoolAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(School school) {
                // The calls are chained: getUserInfo starts only after schoolAdd emits. Only
                // getUserInfo's success writes the flag and moves on. An error in either call
                // shows a toast and leaves the user on this screen with the flag still true.
                AccountAPI.schoolAdd(token, school.id)
                        .subscribe(isSuccess -> {

                            AccountAPI.getUserInfo(token)
                                    .subscribe(success -> {
                                        ToastUtils.showToast("注册成功");
                                        //设置登录到选择学校标记
                                        SharedPreferences sp = _mActivity.getSharedPreferences("config", Activity.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putBoolean("shouldDirectLogin", false);
                                        editor.apply();
                                        // The school is set; the classes come next.
                                        start(ChooseClassFragment.newInstance());

                                    }, error -> ToastUtils.showToast(error.getMessage()));


                        }, error -> ToastUtils.showToast(error.getMessage()));

            }
        });
        recyclerSchool.setLayoutManager(new BasicGridLayoutManager(_mActivity, 1, schoolAdapter));
        recyclerSchool.setHasFixedSize(true);
        recyclerSchool.setSaveEnabled(true);
        // Pull-to-refresh and load-more are off because the school list comes from one request per
        // county.
        recyclerSchool.setAdapter(schoolAdapter);
        recyclerSchool.mSwipeRefreshLayout.setEnabled(false);
        recyclerSchool.disableLoadmore();
        //设置登录到选择学校标记
        SharedPreferences sp = _mActivity.getSharedPreferences("config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Set on every view creation. The school-click path and goHome clear it once the sign-up
        // step completes.
        editor.putBoolean("shouldDirectLogin", true);
        editor.apply();
    }

    //构造器
    public static ChooseSchoolFragment newInstance() {

        // The Bundle is empty, and this class reads nothing from its arguments.
        Bundle args = new Bundle();

        ChooseSchoolFragment fragment = new ChooseSchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_school;
    }

    /**
     * Each branch creates a fresh adapter, so cityAdapter and countyAdapter always belong to the
     * last picked province and city; onClick reuses them when moving back up. A county pick hides
     * the chooser and requests its schools by county.code.
     */
    private void changeAdapter(Object object) {
        if (object instanceof CityUtil.Province) {
            CityUtil.Province province = (CityUtil.Province) object;
            cities = province.cities;
            cityAdapter = new CityAdapter();
            recyclerChoose.setAdapter(cityAdapter);
            cityAdapter.reload(province.cities);
            this.province.setText(province.name);
        }
        if (object instanceof CityUtil.City) {
            CityUtil.City city = (CityUtil.City) object;
            counties = city.counties;
            countyAdapter = new CountyAdapter();
            recyclerChoose.setAdapter(countyAdapter);
            countyAdapter.reload(city.counties);
            this.city.setText(city.name);
        }
        if (object instanceof CityUtil.County) {
            CityUtil.County county = (CityUtil.County) object;
            this.county.setText(county.name);
            // INVISIBLE keeps the layout space, and onClick tests for exactly INVISIBLE to show
            // the chooser again.
            chooseContainer.setVisibility(View.INVISIBLE);
            AccountAPI.schoolAll(token, county.code)
                    .subscribe(schools -> schoolAdapter.reload(schools), error -> ToastUtils.showToast(error.getMessage()));


        }
    }

    @OnClick({ R.id.not_find, R.id.province, R.id.city, R.id.county })
    void onClick(View view) {
        // Any label tap, including not_find, shows the chooser again if a county pick had hidden
        // it.
        if (chooseContainer.getVisibility() == View.INVISIBLE) {
            chooseContainer.setVisibility(View.VISIBLE);
        }
        switch (view.getId()) {
            case R.id.not_find:
                if (dialog == null) {
                    dialog = new NotFoundDialog(getContext());
                    // With empty text no feedback is sent. Only the user info is refreshed, and
                    // goHome runs on its success, while the dialog is not dismissed on this path.
                    dialog.setSubmitListener(text -> {
                        if (TextUtils.isEmpty(text)) {
                            AccountAPI.getUserInfo(token)
                                    .subscribe(success -> goHome(), error -> ToastUtils.showToast(error.getMessage()));

                            return;
                        }
                        // With text, goHome runs once the feedback is accepted.
                        AccountAPI.feedBack(token, 2, text)
                                .subscribe(data -> {
                                    try {
                                        // getInt throws JSONException if error_code is missing.
                                        // That exception is only printed, so the dialog stays open
                                        // and nothing is shown to the user.
                                        int code = data.getInt("error_code");
                                        if (code == 0) {
                                            // The getUserInfo request is started here, but the
                                            // toast and dismiss below run at once without waiting
                                            // for it. goHome follows only if that request
                                            // succeeds.
                                            AccountAPI.getUserInfo(token)
                                                    .subscribe(success -> goHome(), error -> ToastUtils.showToast(error.getMessage()));
                                            ToastUtils.showToast("提交成功");
                                            dialog.dismissDialog();
                                        } else {
                                            // Any non-zero code counts as failure: the dialog
                                            // closes and the user stays on this screen.
                                            ToastUtils.showToast("提交失败");
                                            dialog.dismissDialog();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }, error -> ToastUtils.showToast(error.getMessage()));

                    });
                }
                dialog.show();
                break;
            case R.id.province:
                // Tapping the province label shows the cached provinces and resets all three
                // labels to their placeholder text, unless the province list is already showing.
                if (!(recyclerChoose.getAdapter() instanceof ProvinceAdapter)) {
                    recyclerChoose.setAdapter(provinceAdapter);
                    provinceAdapter.reload(provinces);
                    province.setText("省");
                    city.setText("市");
                    county.setText("区");
                }

                break;
            case R.id.city:
                if (recyclerChoose.getAdapter() instanceof CityAdapter) {
                    break;
                }
                if (cities == null || cities.size() == 0) {
                    break;
                }
                // This moves back up to the city level and resets the city and county labels.
                // counties stays cached, so the county label can still return to it.
                recyclerChoose.setAdapter(cityAdapter);
                cityAdapter.reload(cities);
                city.setText("市");
                county.setText("区");
                break;
            case R.id.county:
                if (recyclerChoose.getAdapter() instanceof CountyAdapter) {
                    break;
                }
                // This branch does nothing until a city has been picked in this view.
                if (counties == null || counties.size() == 0) {
                    break;
                }
                recyclerChoose.setAdapter(countyAdapter);
                countyAdapter.reload(counties);
                county.setText("区");

                break;
        }
    }

    @OnClick(R.id.back)
    void onBack() {
        // Back pops this fragment off the stack instead of finishing the host activity.
        pop();
    }

    @Override
    public void onDestroyView() {
        // The province listener is cleared before super.onDestroyView runs.
        if (provinceAdapter != null) {
            provinceAdapter.setOnClickItemListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Ends the sign-up: shows the success toast, clears shouldDirectLogin and shows the main
     * screen.
     */
    void goHome() {
        ToastUtils.showToast("注册成功");
        //设置登录到选择学校标记
        SharedPreferences sp = _mActivity.getSharedPreferences("config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("shouldDirectLogin", false);
        editor.apply();
        // This class only posts the event; whatever screen comes next is decided by the
        // ChangeFragmentEvent subscriber.
        EventBus.getDefault().post(new ChangeFragmentEvent());
    }
}
