/*
 * Connects a ChooseSchoolActivity to its layout. It fills the activity's province, city and county
 * labels, back image, two UltimateRecyclerViews and container fields. Taps on the three labels and
 * on back all go to the single onClick(View), which receives the tapped view. A lookup fails with
 * IllegalStateException when an id is missing or has the wrong type. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.talvotia.teacher.Module.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.R;

public class ChooseSchoolActivity_ViewBinding implements Unbinder {
    private ChooseSchoolActivity target;

    private View viewBack;
    private View viewProvince;
    private View viewCity;
    private View viewCounty;

    @UiThread
    public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first, so the same object can both fill the typed field
        // through castView and receive the click listener. The description string appears in the
        // exception message if the id is missing.
        view = Utils.findRequiredView(source, R.id.province, "field 'province' and method 'onClick'");
        target.province = Utils.castView(view, R.id.province, "field 'province'", TextView.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so onClick has to tell province, city, county and back
                // apart by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
        target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.county, "field 'county' and method 'onClick'");
        target.county = Utils.castView(view, R.id.county, "field 'county'", TextView.class);
        viewCounty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views only fill fields and get no click listener, so unbind nulls them but
        // has nothing to detach.
        target.recyclerChoose = Utils.findRequiredViewAsType(source, R.id.recycler_choose, "field 'recyclerChoose'", UltimateRecyclerView.class);
        target.recyclerSchool = Utils.findRequiredViewAsType(source, R.id.recycler_school, "field 'recyclerSchool'", UltimateRecyclerView.class);
        target.chooseContainer = Utils.findRequiredViewAsType(source, R.id.choose_container, "field 'chooseContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseSchoolActivity target = this.target;
        // A second call throws because the next line clears this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.province = null;
        target.city = null;
        target.county = null;
        target.recyclerChoose = null;
        target.recyclerSchool = null;
        target.chooseContainer = null;
        target.back = null;

        // Each listener captured the constructor's target, so all four are removed. Otherwise the
        // views would keep the activity reachable and could still call onClick after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewCounty.setOnClickListener(null);
        viewCounty = null;
    }
}
