/*
 * Base for list adapters whose rows report taps. Each new row view gets a click listener that
 * passes the row's adapter position to the ColumnAdapter.OnItemClickListener set at the moment of
 * the tap. Subclasses supply the layout and the binding, and withBindHolder does nothing here.
 */
package com.talvotia.teacher.Module.User.adapter;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Module.Column.Adapter.ColumnAdapter;

/**
 * Rows of the teacher's own lists: a tap on a row reports its position to the listener, as
 * ColumnAdapter's rows do.
 */
public abstract class ClickableRowAdapter<T> extends BaseGridLayoutAdapter<T, UltimateRecyclerviewViewHolder> {
    /**
     * May stay null, and then taps are ignored. It can be replaced at any time, because each row
     * reads the field when it is tapped.
     */
    private ColumnAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ColumnAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        UltimateRecyclerviewViewHolder holder = new UltimateRecyclerviewViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at tap time instead of being captured when the holder is made,
            // because a recycled holder shows other rows. It can be RecyclerView.NO_POSITION while
            // the row is being removed.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, T data, int position) {

    }
}
