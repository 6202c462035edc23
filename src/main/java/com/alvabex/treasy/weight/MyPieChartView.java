package com.alvabex.treasy.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one slice per value, sized by its share of the total, in the colour at the same
 * index. Slices start at the top and go clockwise; the pie is the largest circle that fits.
 */
public class MyPieChartView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private List<Float> mValues = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();

    public MyPieChartView(Context context) {
        this(context, null);
    }

    public MyPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** values and colors are read by the same index, so colors needs at least as many entries. */
    public void setData(List<Float> values, List<Integer> colors) {
        mValues = values;
        mColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (Float value : mValues) {
            total += value;
        }
        if (total <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90;
        for (int i = 0; i < mValues.size(); i++) {
            float sweep = mValues.get(i) / total * 360;
            mPaint.setColor(mColors.get(i));
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            start += sweep;
        }
    }
}
