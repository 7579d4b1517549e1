/*
 * Draws the source bitmap, through a shader, as a rounded rectangle on a new ARGB_8888 bitmap of
 * the same size, so the cut-off corners become transparent. key gives Picasso a separate cache
 * name for each mode.
 */
package com.talvotia.teacher.View;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds an image's corners, or makes it a circle.
 */
public class RoundCornerForm implements Transformation {
    private final boolean circle;

    public RoundCornerForm() {
        this(false);
    }

    public RoundCornerForm(boolean circle) {
        this.circle = circle;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is a twelfth of the shorter side, or half of it in circle mode. A 120x90
        // image gets 7.5, or 45 as a circle. A non-square image in circle mode gets fully rounded
        // short ends rather than a true circle.
        float radius = circle ? Math.min(source.getWidth(), source.getHeight()) / 2f : Math.min(source.getWidth(), source.getHeight()) / 12f;
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle the source, which
        // must not be used afterwards.
        if (output != source) source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The keys must differ between the modes, or Picasso's cache could return a circle where
        // rounded corners were asked for.
        return circle ? "circle" : "round_corner";
    }
}
