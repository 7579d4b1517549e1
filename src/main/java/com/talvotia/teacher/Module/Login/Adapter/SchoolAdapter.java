/*
 * Shows School names in a grid using the same item_choose_city cell and reports the tapped School
 * to a listener. Unlike ProvinceAdapter, it uses a plain UltimateRecyclerviewViewHolder, looks up
 * the name view on every bind, and keeps its listener per adapter instance.
 */
package com.talvotia.teacher.Module.Login.Adapter;

import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Model.Entry.School;
import com.talvotia.teacher.R;

public class SchoolAdapter extends BaseGridLayoutAdapter<School, UltimateRecyclerviewViewHolder> {
    public interface OnClickItemListener {
        void onClickItem(School school);
    }

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_choose_city;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, School school, int position) {
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(school.name);
        // A fresh listener is attached on every bind and captures that bind's School, so a
        // recycled cell reports the school it currently shows. The listener field is read at tap
        // time, so a listener set after binding still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                onClickItemListener.onClickItem(school);
            }
        });
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, School data, int position) {

    }
}
