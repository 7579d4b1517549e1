/*
 * Stand-in for youth Banner (not served): a page of images shown one at a time through the
 * given loader, turning to the next page every few seconds when auto-play is on, and reporting
 * the tapped page's position. Style and indicator settings are accepted and not drawn.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY = 3000;
    private final ImageView image;
    private List<?> images = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener listener;
    /**
     * Starts false, so pages turn only after isAutoPlay(true); the real Banner auto-plays by
     * default.
     */
    private boolean autoPlay;
    private int position;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!images.isEmpty()) show((position + 1) % images.size());
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) listener.OnBannerClick(position);
        });
    }

    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner start() {
        removeCallbacks(turn);
        if (!images.isEmpty()) show(0);
        if (autoPlay) postDelayed(turn, DELAY);
        return this;
    }

    public void update(List<?> images) {
        setImages(images).start();
    }

    private void show(int position) {
        this.position = position;
        loader.displayImage(getContext(), images.get(position), image);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        if (autoPlay) postDelayed(turn, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
