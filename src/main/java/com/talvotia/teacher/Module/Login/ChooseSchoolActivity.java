/*
 * Runs a region-then-school picker and returns the chosen school to the calling screen. A single
 * list view, recyclerChoose, swaps between province, city and county adapters. changeAdapter moves
 * one level down when an item is clicked, and onClick on the header labels moves back up, reusing
 * the lists cached in cities and counties. Picking a county hides the chooser and fetches that
 * county's schools into recyclerSchool. Picking a school puts its name and id in the result and
 * finishes. Building the view also sets shouldDirectLogin to true in the config preferences.
 */
package com.talvotia.teacher.Module.Login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.School;
import com.talvotia.teacher.Module.Login.Adapter.CityAdapter;
import com.talvotia.teacher.Module.Login.Adapter.CountyAdapter;
import com.talvotia.teacher.Module.Login.Adapter.ProvinceAdapter;
import com.talvotia.teacher.Module.Login.Adapter.SchoolAdapter;
import com.talvotia.teacher.Module.User.AbstractActivity;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.CityUtil;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.NotFoundDialog;

import java.util.ArrayList;

public class ChooseSchoolActivity extends AbstractActivity {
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
    @BindView(R.id.back)
    ImageView back;
    private ArrayList<CityUtil.Province> provinces;
    /**
     * Children of the last picked province and city, kept so a header tap can show that level
     * again without picking again.
     */
    private ArrayList<CityUtil.City> cities;
    private ArrayList<CityUtil.County> counties;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private SchoolAdapter schoolAdapter;
    private NotFoundDialog dialog;
    /**
     * Read from the config preferences, with an empty string when none is stored, and sent with
     * the school query.
     */
    private String token;
    /**
     * The caller receives this value as the result code, not RESULT_OK, so it must compare against
     * this constant.
     */
    public static final int RESULT_CODE = 1000;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Loads the whole province, city and county tree once; the province label reuses this same
        // list.
        provinces = CityUtil.getAllCities(this);

        SharedPreferences sharedPreferences = getSharedPreferences("config", Activity.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        provinceAdapter = new ProvinceAdapter();
        provinceAdapter.setOnClickItemListener(new ProvinceAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(Object o) {
                // Every clicked item goes to changeAdapter, which picks the next step from the
                // item's runtime type.
                changeAdapter(o);

            }
        });
        // A span count of 1 makes the grid a single-column list.
        recyclerChoose.setLayoutManager(new BasicGridLayoutManager(this, 1, provinceAdapter));
        recyclerChoose.setHasFixedSize(true);
        recyclerChoose.setSaveEnabled(true);
        recyclerChoose.setAdapter(provinceAdapter);
        // Pull-to-refresh and load-more are turned off because each list arrives whole, from local
        // data or from one request.
        recyclerChoose.mSwipeRefreshLayout.setEnabled(false);
        recyclerChoose.disableLoadmore();
        provinceAdapter.reload(provinces);
        //schoolAdapter
        schoolAdapter = new SchoolAdapter();
        schoolAdapter.setOnClickItemListener(new SchoolAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(School school) {
                // setResult must run before finish so the caller gets the school_name and
                // school_id extras.
                Intent intent = new Intent();
                intent.putExtra("school_name", school.name);
                intent.putExtra("school_id", school.id);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        recyclerSchool.setLayoutManager(new BasicGridLayoutManager(this, 1, schoolAdapter));
        recyclerSchool.setHasFixedSize(true);
        recyclerSchool.setSaveEnabled(true);
        recyclerSchool.setAdapter(schoolAdapter);
        recyclerSchool.mSwipeRefreshLayout.setEnabled(false);
        recyclerSchool.disableLoadmore();
        //设置登录到选择学校标记
        SharedPreferences sp = getSharedPreferences("config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The flag is set to true each time the view is built, and nothing in this class sets it
        // back.
        editor.putBoolean("shouldDirectLogin", true);
        editor.apply();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_school;
    }

    /**
     * Each branch creates a fresh adapter, so cityAdapter and countyAdapter always hold the last
     * picked province's and city's children, which onClick relies on. For example, picking a
     * province shows its cities and sets the province label. Picking one of those cities then
     * shows its counties and sets the city label.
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
            // INVISIBLE keeps the layout space, and onClick tests for exactly INVISIBLE to bring
            // the chooser back.
            chooseContainer.setVisibility(View.INVISIBLE);
            // county.code selects the schools. On success the list replaces the school adapter's
            // contents; on error the message is shown as a toast.
            AccountAPI.schoolAll(token, county.code)
                    .subscribe(schools -> schoolAdapter.reload(schools), error -> ToastUtils.showToast(error.getMessage()));


        }
    }

    /**
     * Any tap first re-shows the chooser if a county pick hid it. The city and county labels act
     * only if that level was reached, meaning its list is non-null and non-empty, and is not
     * already showing.
     */
    @OnClick({ R.id.back, R.id.province, R.id.city, R.id.county })
    void onClick(View view) {
        if (chooseContainer.getVisibility() == View.INVISIBLE) {
            chooseContainer.setVisibility(View.VISIBLE);
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.province:
                if (!(recyclerChoose.getAdapter() instanceof ProvinceAdapter)) {
                    recyclerChoose.setAdapter(provinceAdapter);
                    provinceAdapter.reload(provinces);
                    // Tapping the province label resets all three labels to their placeholder
                    // text, because every lower pick is now void.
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
                // Only the labels of this level and the levels below it are reset. counties stays
                // cached, so the county label can still return to the old counties afterwards.
                recyclerChoose.setAdapter(cityAdapter);
                cityAdapter.reload(cities);
                city.setText("市");
                county.setText("区");
                break;
            case R.id.county:
                if (recyclerChoose.getAdapter() instanceof CountyAdapter) {
                    break;
                }
                if (counties == null || counties.size() == 0) {
                    break;
                }
                recyclerChoose.setAdapter(countyAdapter);
                countyAdapter.reload(counties);
                county.setText("区");

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the province listener so the adapter no longer holds the click callback into this
        // activity.
        if (provinceAdapter != null) {
            provinceAdapter.setOnClickItemListener(null);
        }
    }
}
