/*
 * Binds column entries to grid rows: the base adapter inflates the layout from
 * getNormalLayoutResId, wraps it via newViewHolder and calls bindNormal for each position, which
 * hands the entry to the holder's config. Each holder attaches its click handler once, when it is
 * created, and that handler forwards to the adapter-wide listener. Because the handler reads the
 * field at click time, the listener can be set or replaced later and existing rows pick it up.
 */
package com.talvotia.teacher.Module.Column.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Model.Entry.ColumnBean;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.RoundCornerForm;

public class ColumnAdapter extends BaseGridLayoutAdapter<ColumnBean, ColumnAdapter.ColumnViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called; clicks before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    protected void bindNormal(ColumnViewHolder holder, ColumnBean columnBean, int position) {
        holder.config(columnBean);
    }

    @Override
    protected ColumnViewHolder newViewHolder(View view) {
        return new ColumnViewHolder(view);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_column;
    }

    @Override
    protected void withBindHolder(ColumnViewHolder holder, ColumnBean data, int position) {

    }

    class ColumnViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.column_cover)
        ImageView columnCover;
        @BindView(R.id.column_title)
        TextView columnTitle;
        @BindView(R.id.column_introduce)
        TextView columnIntroduce;
        @BindView(R.id.column_subscribe_num)
        TextView columnSubscribeNum;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;
        @BindView(R.id.image_is_daka)
        ImageView imageIsDaka;

        /**
         * The click handler is wired once per holder rather than on every bind. getAdapterPosition
         * is read at click time, so the index matches the current data even after the row is
         * recycled. It can be RecyclerView.NO_POSITION while an update is pending.
         */
        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemView,getAdapterPosition());
                    }
                }
            });
        }

        public void config(ColumnBean columnBean) {
            // fit() sizes the image to the cover view's bounds, so the load waits until that view
            // has been laid out.
            Picasso.with(getContext()).load(columnBean.getAvatar()).transform(new RoundCornerForm()).fit().into(columnCover);
            columnTitle.setText(columnBean.getTitle());
            columnIntroduce.setText(columnBean.getIntroduction());
            columnSubscribeNum.setText(columnBean.getSubscriptionNumber() + "人已订阅");
            // Both branches are set because a reused holder may come from a row that showed the
            // badge. GONE, unlike INVISIBLE, frees the badge's space.
            imageIsDaka.setVisibility(columnBean.isDaka() ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
