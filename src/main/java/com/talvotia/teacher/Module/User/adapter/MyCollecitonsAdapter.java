/*
 * Binds each CollectionEntity to the recommended-article row. The row shows the teacher's avatar
 * and name, the title, the introduction, the read count followed by 阅读, and the month-day creation
 * date. A cover picture with rounded corners appears only when the entity has an image address.
 * Taps are reported through ClickableRowAdapter's listener.
 */
package com.talvotia.teacher.Module.User.adapter;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.Entry.CollectionEntity;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.RoundCornerForm;

/**
 * The articles the teacher has collected, shown like the recommended articles.
 */
public class MyCollecitonsAdapter extends ClickableRowAdapter<CollectionEntity> {
    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_recommed_article;
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, CollectionEntity article, int position) {
        // getCreated_time is taken as seconds and multiplied by 1000L into the milliseconds
        // DateFormat expects. The long multiplier also keeps a large seconds value from
        // overflowing int arithmetic.
        View view = holder.itemView;
        ((AvatarView) view.findViewById(R.id.avatar)).config(article.getTeacher_avatar());
        ((TextView) view.findViewById(R.id.column_title)).setText(article.getTeacher_name());
        ((TextView) view.findViewById(R.id.title)).setText(article.getTitle());
        ((TextView) view.findViewById(R.id.intro)).setText(article.getIntroduction());
        ((TextView) view.findViewById(R.id.play_num)).setText(article.getPlay_num() + "阅读");
        ((TextView) view.findViewById(R.id.create_time)).setText(DateFormat.format("MM-dd", article.getCreated_time() * 1000L));
        // Visibility is set on every bind, both ways, because a recycled row may still be hidden
        // or visible from the article it showed before.
        ImageView image = view.findViewById(R.id.article_image);
        image.setVisibility(TextUtils.isEmpty(article.getImage()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(article.getImage())) {
            Picasso.with(view.getContext()).load(article.getImage()).transform(new RoundCornerForm()).into(image);
        }
    }
}
