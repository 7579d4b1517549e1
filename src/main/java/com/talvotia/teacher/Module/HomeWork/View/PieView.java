/*
 * Draws a pie chart with a labelled call-out for every slice. setData stores the list, runs
 * initData to turn each PieData value into a percent and a sweep angle, and invalidates the view.
 * onDraw then walks the slices clockwise from the top, using the size last reported to
 * onSizeChanged. For each slice it draws the wedge, a dot just outside its middle and, through
 * drawLines, an elbow line with the count and name beside it.
 */
package com.talvotia.teacher.Module.HomeWork.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talvotia.teacher.Model.Entry.PieData;
import com.talvotia.teacher.Util.DensityUtils;

import java.util.ArrayList;

public class PieView extends View {

    private Paint mPaint = new Paint();
    private int mWidth;
    private int mHeight;
    /**
     * -90 degrees points straight up on the canvas, whose y axis grows downward.
     */
    private float mStartAngle = -90f;
    private ArrayList<PieData> mdata;
    private static final String TAG = PieView.class.getSimpleName();

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        Log.e(TAG, "with:" + mWidth + "---height:" + mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mdata == null || mdata.size() == 0) return;

        // Drawing works in coordinates centred on the view. The radius is 0.7 of half the smaller
        // side, halved with integer division first, so a 301 by 200 view gives 100 * 0.7 = 70.
        float currentAngle = mStartAngle;

        //将画笔移动到画布中心位置
        canvas.translate(mWidth / 2, mHeight / 2);

        //饼状图半径
        float r = (float) (Math.min(mWidth, mHeight) / 2 * 0.7);
        Log.e(TAG, "center:" + r);
        //饼状图绘制区域
        RectF rectF = new RectF(-r, -r, r, r);

        float startX = 0f;
        float startY = 0f;
        // Each dot has a 5dp radius and its centre sits 5dp beyond the rim, so it just touches the
        // wedge edge.
        float dotPieceRadius = DensityUtils.dp2px(getContext(), 5);
        for (int i = 0; i < mdata.size(); i++) {
            PieData data = mdata.get(i);
            //扇区中线相对于X轴正方向的夹角，以度为单位
            float centerAngle = currentAngle + data.angle / 2;
            // Polar to cartesian at r + dotPieceRadius along the slice's middle; a slice from -90
            // to 0 has its middle at -45, which lands up and to the right of the centre.
            startX = (float) ((r + dotPieceRadius) * Math.cos(centerAngle * Math.PI / 180));
            startY = (float) ((r + dotPieceRadius) * Math.sin(centerAngle * Math.PI / 180));
            Log.e(TAG, "x:" + startX + "==y:" + startY);
            // The colour is set again for every slice because drawLines leaves the paint grey for
            // its text.
            mPaint.setColor(data.color);
            canvas.drawArc(rectF, currentAngle, data.angle, true, mPaint);
            canvas.drawCircle(startX, startY, dotPieceRadius, mPaint);
            mPaint.setStrokeWidth(5);
            drawLines(canvas, startX, startY, centerAngle, data);
            currentAngle += data.angle;
        }
    }

    /**
     * Picks one of four quadrant layouts from the slice's middle angle. The line runs 15dp
     * diagonally away from the pie, then horizontally to 100dp from the dot. The count and name
     * are centred in a 115dp span on that side, one above and one below the line. Middles stay
     * between -90 and 270 because slices start at -90 and span 360.
     */
    private void drawLines(Canvas canvas, float startX, float startY, float centerAngle, PieData data) {
        mPaint.setTextSize(DensityUtils.sp2px(getContext(), 15));
        float offset = DensityUtils.dp2px(getContext(), 10);
        float elbow = DensityUtils.dp2px(getContext(), 15);
        float valueRise = DensityUtils.dp2px(getContext(), 20);
        float top = DensityUtils.dp2px(getContext(), 30);
        float lineEnd = DensityUtils.dp2px(getContext(), 100);
        float labelSpan = DensityUtils.dp2px(getContext(), 115);
        float textName = mPaint.measureText(data.name);
        float textValue = mPaint.measureText(data.value + "人");
        if (centerAngle > -90 && centerAngle < 0) {
            canvas.drawLines(new float[]{startX, startY, startX + elbow, startY - elbow, startX + elbow, startY - elbow, startX + lineEnd, startY - elbow}, mPaint);
            mPaint.setColor(0xff8d9499);
            canvas.drawText(data.value + "人", (labelSpan - textValue) / 2 + startX, startY - valueRise, mPaint);
            canvas.drawText(data.name, (labelSpan - textName) / 2 + startX, startY + offset, mPaint);
        } else if (centerAngle >= 0 && centerAngle < 90) {
            canvas.drawLines(new float[]{startX, startY, startX + elbow, startY + elbow, startX + elbow, startY + elbow, startX + lineEnd, startY + elbow}, mPaint);

            mPaint.setColor(0xff8d9499);

            canvas.drawText(data.value + "人", (labelSpan - textValue) / 2 + startX, startY + offset, mPaint);
            canvas.drawText(data.name, (labelSpan - textName) / 2 + startX, startY + top, mPaint);
        } else if (centerAngle >= 90 && centerAngle < 180) {
            canvas.drawLines(new float[]{startX, startY, startX - elbow, startY + elbow, startX - elbow, startY + elbow, startX - lineEnd, startY + elbow}, mPaint);

            mPaint.setColor(0xff8d9499);

            canvas.drawText(data.value + "人", startX - (labelSpan + textValue) / 2, startY + offset, mPaint);
            canvas.drawText(data.name, startX - (labelSpan + textName) / 2, startY + top, mPaint);

        } else if (centerAngle >= 180 && centerAngle <= 270) {
            canvas.drawLines(new float[]{startX, startY, startX - elbow, startY - elbow, startX - elbow, startY - elbow, startX - lineEnd, startY - elbow}, mPaint);

            mPaint.setColor(0xff8d9499);

            canvas.drawText(data.value + "人", startX - (labelSpan + textValue) / 2, startY - valueRise, mPaint);
            canvas.drawText(data.name, startX - (labelSpan + textName) / 2, startY, mPaint);
        }
    }

    public void setData(ArrayList<PieData> mdata) {
        this.mdata = mdata;
        initData(this.mdata);
        //调用view的onDraw方法
        invalidate();
    }

    /**
     * Turns values into percents and angles with a floor of 10 percent per slice, then shrinks the
     * larger slices to share what is left. Example: values 1, 9, 10 (total 20) give 0.05, raised
     * to 0.1, plus 0.45 and 0.5, whose values sum to 19. The second pass gives 9/19 * 0.9 ≈ 0.426
     * and 10/19 * 0.9 ≈ 0.474, so the angles are 36, about 153.5 and about 170.5, closing at 360.
     */
    private void initData(ArrayList<PieData> mdata) {
        if (mdata == null || mdata.size() == 0) {
            return;
        }
        //求取几个的总的value值
        int sumValue = 0;
        for (int i = 0; i < mdata.size(); i++) {
            PieData data = mdata.get(i);
            sumValue += data.value;
        }
        float sumPercent = 0f;
        int factSumValue = 0;
        for (int i = 0; i < mdata.size(); i++) {
            PieData data = mdata.get(i);
            // A total of zero would make every percent NaN; HeaderView only calls setData when its
            // total is non-zero.
            float percent = data.value / (float) sumValue;
            //求取每一块占百分比
            // A slice of exactly ten percent keeps its share and stays out of the rescale below.
            if (percent <= 0.1f) {
                sumPercent += 0.1f;
                data.percent = 0.1f;
            } else {
                data.percent = percent;
                factSumValue += data.value;
            }
            data.angle = data.percent * 360;
        }
        for (int i = 0; i < mdata.size(); i++) {
            PieData data = mdata.get(i);
            if (data.percent > 0.1f) {
                data.percent = ((data.value * 1.0f) / factSumValue) * (1 - sumPercent);
                data.angle = data.percent * 360;
            }
        }
    }
}
