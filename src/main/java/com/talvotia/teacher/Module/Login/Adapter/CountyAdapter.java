/*
 * Shows counties in a grid with the same item_choose_city layout as the city list. Each County is
 * bound by passing it to the config method of ProvinceAdapter's ViewHolder.
 */
package com.talvotia.teacher.Module.Login.Adapter;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.CityUtil;

public class CountyAdapter extends BaseGridLayoutAdapter<CityUtil.County, UltimateRecyclerviewViewHolder> {
    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_choose_city;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        // bindNormal casts every holder to ProvinceAdapter.ViewHolder, so this factory must keep
        // returning that type or the cast below fails.
        return new ProvinceAdapter.ViewHolder(view);
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder viewHolder, CityUtil.County normal, int position) {
        ProvinceAdapter.ViewHolder holder = (ProvinceAdapter.ViewHolder) viewHolder;
        holder.config(normal);
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, CityUtil.County data, int position) {

    }
}
