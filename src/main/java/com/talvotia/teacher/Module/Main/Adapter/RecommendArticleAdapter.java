/*
 * Lists recommended articles in a grid adapter. Each item shows the column avatar and column
 * title, the article title, the intro, a read count, a month-day creation date and an optional
 * rounded image. bindNormal passes each RecommendArticle to its ViewHolder's config, which stores
 * the article and fills the views. A tap anywhere on the item container reports the stored
 * article's id to the listener set through setListener. Header rows get a bare holder with no
 * bound views.
 */
package com.talvotia.teacher.Module.Main.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Model.Entry.RecommendArticle;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.RoundCornerForm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecommendArticleAdapter extends BaseGridLayoutAdapter<RecommendArticle, UltimateRecyclerviewViewHolder> {


    /**
     * May stay null; taps are then ignored instead of failing.
     */
    private RecommendArticleListener listener;

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_recommed_article;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public UltimateRecyclerviewViewHolder newHeaderHolder(View view) {
        // A plain holder, since header rows bind none of the article fields.
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, RecommendArticle recommendArticle, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.config(recommendArticle);
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, RecommendArticle data, int position) {

    }

    public void setListener(RecommendArticleListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.avatar)
        AvatarView       avatarView;
        @BindView(R.id.column_title)
        TextView         columnTitle;
        @BindView(R.id.title)
        TextView         title;
        @BindView(R.id.intro)
        TextView         intro;
        @BindView(R.id.play_num)
        TextView         playNum;
        @BindView(R.id.create_time)
        TextView         createTime;
        @BindView(R.id.article_image)
        ImageView        articleImage;

        private RecommendArticle recommendArticle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void config(RecommendArticle recommendArticle) {

            if(recommendArticle != null){

                // The image is shown only when the URL is non-empty and is not the literal text
                // "null". Otherwise it is set to GONE, so a recycled holder doesn't keep showing
                // the previous article's picture.
                if(!TextUtils.isEmpty(recommendArticle.image) && !"null".equals(recommendArticle.image)){

                    articleImage.setVisibility(View.VISIBLE);
                    Picasso.with(getContext()).load(recommendArticle.image).placeholder(R.mipmap.icon_main_default_article).error(R.mipmap.icon_main_default_article).transform(new RoundCornerForm()).into(articleImage);
                }else {
                    articleImage.setVisibility(View.GONE);
                }

                // Stored after the image step; onTapArticle reads it to find the id to report.
                this.recommendArticle = recommendArticle;

                avatarView.config(recommendArticle.columnAvatar);
                columnTitle.setText(recommendArticle.columnTitle);
                title.setText(recommendArticle.title);
                intro.setText(recommendArticle.introduction);
                // The count is turned into text with a fixed suffix appended, e.g. a playNum of 25
                // shows as 25 followed by the suffix.
                playNum.setText(recommendArticle.playNum+"阅读");

                // Only month and day appear, zero-padded, and the year is dropped. The formatter
                // uses the device's default time zone, so the shown day follows the local zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.US);
                // createdTime is in seconds, held in a long, so the product doesn't overflow.
                Date             date             = new Date(recommendArticle.createdTime * 1000);

                // createTime takes its text from the formatted date. The date comes from
                // createdTime multiplied by 1000, e.g. a createdTime of 90 becomes 90000
                // milliseconds.
                createTime.setText(simpleDateFormat.format(date));
            }

        }

        @OnClick(R.id.parent_container)
        void onTapArticle(){
            // Both a bound article and a listener are needed; otherwise the tap is dropped.
            if(recommendArticle != null && listener != null){
                listener.onTapArticle(recommendArticle.id);
            }
        }
    }

    /**
     * Receives the integer id of the tapped article from onTapArticle.
     */
    public interface RecommendArticleListener{
        void onTapArticle(int articleId);
    }
}
