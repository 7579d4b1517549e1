package com.talvotia.teacher.Base;

import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridLayoutAdapter<T, VH extends UltimateRecyclerviewViewHolder> extends UltimateGridLayoutAdapter<T, VH> {
    public BaseGridLayoutAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Shows the given list itself, so a caller that changes it later only has to notify.
     */
    public void reload(List<T> items) {
        source = items;
        notifyDataSetChanged();
    }
}
