/*
 * Shows a list of RankingBean entries as rows of cover image, video name, teacher name and vote
 * count, and reports taps on a row by its adapter position. The whole list is replaced through
 * setItem, which redraws every row. getItemCount treats a null list as empty. The click listener
 * type comes from ColumnAdapter, so a caller can register the same interface it uses there.
 */
package com.talvotia.teacher.Module.Contest.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.Entry.RankingBean;
import com.talvotia.teacher.Module.Column.Adapter.ColumnAdapter;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.RoundCornerForm;

import java.util.ArrayList;
import java.util.List;

/**
 * The contest works in ranking order: cover, title, teacher and votes.
 */
public class ContestWorkAdapter extends RecyclerView.Adapter<ContestWorkAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts as an empty list instead of null, so the adapter can be attached to a RecyclerView
     * and report zero rows before any data arrives.
     */
    private List<RankingBean> item = new ArrayList<>();
    private ColumnAdapter.OnItemClickListener mOnItemClickListener;

    public ContestWorkAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ColumnAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Stores the caller's list itself, without copying it. Changes the caller makes to that list
     * later appear only after another notify call. Passing null is accepted and shows zero rows.
     */
    public void setItem(List<RankingBean> item) {
        this.item = item;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contest_work, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankingBean bean = item.get(position);
        holder.name.setText(bean.getVideoName());
        holder.teacher.setText(bean.getTeacherName());
        // Appends 票 to the raw count, so a vote number of 12 shows as "12票".
        holder.vote.setText(bean.getVoteNumber() + "票");
        // Only a non-empty image URL is handed to Picasso, which loads it through the
        // RoundCornerForm transform into the cover view.
        if (!TextUtils.isEmpty(bean.getImage())) {
            Picasso.with(context).load(bean.getImage()).transform(new RoundCornerForm()).into(holder.image);
        }
        // The position is read with getAdapterPosition when the tap happens, not taken from the
        // bind argument, so it stays right after rows shift. It can be NO_POSITION (-1) while the
        // row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return item == null ? 0 : item.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, teacher, vote;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.work_image);
            name = itemView.findViewById(R.id.work_name);
            teacher = itemView.findViewById(R.id.work_teacher);
            vote = itemView.findViewById(R.id.work_vote);
        }
    }
}
