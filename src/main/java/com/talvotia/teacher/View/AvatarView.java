/*
 * The constructor inflates view_avatar into this FrameLayout and binds its image view, so config
 * can be called as soon as the view exists. config sets the default avatar drawable at once when
 * there is no address. Otherwise Picasso loads the address through RoundCornerForm in circle mode,
 * with the default avatar shown while loading and on error.
 */
package com.talvotia.teacher.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talvotia.teacher.R;

/**
 * A round avatar; an empty address shows the default avatar.
 */
public class AvatarView extends FrameLayout {
    @BindView(R.id.user_image_view)
    ImageView userImageView;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views under this view. That must happen before
        // ButterKnife.bind looks for user_image_view.
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this, true);
        ButterKnife.bind(this);
    }

    public void config(String url) {
        // The literal text "null" counts as no address, just like an empty string.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            userImageView.setImageResource(R.drawable.icon_default_avatar);
        } else {
            Picasso.with(getContext()).load(url).placeholder(R.drawable.icon_default_avatar)
                    .error(R.drawable.icon_default_avatar).transform(new RoundCornerForm(true)).into(userImageView);
        }
    }
}
