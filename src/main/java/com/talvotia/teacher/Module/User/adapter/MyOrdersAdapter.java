/*
 * Binds each ColumnBean to the shared column row layout and reuses ClickableRowAdapter's tap
 * handling. Two views of that layout are hidden once per row view, when its holder is created.
 * Binding then only fills the cover, title and introduction.
 */
package com.talvotia.teacher.Module.User.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.Entry.ColumnBean;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.RoundCornerForm;

/**
 * The columns the teacher subscribes to, in the columns tab's rows, with what
 * ColumnAPI.getSpecialColumnAll gives: its avatar as the cover, the title and the introduction.
 */
public class MyOrdersAdapter extends ClickableRowAdapter<ColumnBean> {
    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_column;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        // Hiding the views at creation is enough because nothing in this adapter shows
        // column_subscribe_num or image_is_daka again. super must still run, because it attaches
        // the row's click listener.
        view.findViewById(R.id.column_subscribe_num).setVisibility(View.GONE);
        view.findViewById(R.id.image_is_daka).setVisibility(View.GONE);
        return super.newViewHolder(view);
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, ColumnBean column, int position) {
        View view = holder.itemView;
        // fit() makes Picasso wait until the cover view is measured and then scale the teacher
        // avatar to that size before rounding it.
        Picasso.with(view.getContext()).load(column.getTeacherAvatar()).transform(new RoundCornerForm()).fit()
                .into((ImageView) view.findViewById(R.id.column_cover));
        ((TextView) view.findViewById(R.id.column_title)).setText(column.getTitle());
        ((TextView) view.findViewById(R.id.column_introduce)).setText(column.getIntroduction());
    }
}
