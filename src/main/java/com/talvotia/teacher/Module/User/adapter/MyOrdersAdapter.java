package com.talvotia.teacher.Module.User.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Model.Entry.ColumnBean;
import com.talvotia.teacher.Module.Column.Adapter.ColumnAdapter;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.RoundCornerForm;

/**
 * The columns the teacher subscribes to, in the columns tab's rows, with what
 * ColumnAPI.getSpecialColumnAll gives: its avatar as the cover, the title and the introduction.
 */
public class MyOrdersAdapter extends BaseGridLayoutAdapter<ColumnBean, UltimateRecyclerviewViewHolder> {
    private ColumnAdapter.OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(ColumnAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_column;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        UltimateRecyclerviewViewHolder holder = new UltimateRecyclerviewViewHolder(view);
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        view.findViewById(R.id.column_subscribe_num).setVisibility(View.GONE);
        view.findViewById(R.id.image_is_daka).setVisibility(View.GONE);
        return holder;
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, ColumnBean column, int position) {
        View view = holder.itemView;
        Picasso.with(view.getContext()).load(column.getTeacherAvatar()).transform(new RoundCornerForm()).fit()
                .into((ImageView) view.findViewById(R.id.column_cover));
        ((TextView) view.findViewById(R.id.column_title)).setText(column.getTitle());
        ((TextView) view.findViewById(R.id.column_introduce)).setText(column.getIntroduction());
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, ColumnBean data, int position) {

    }
}
