package com.alvabex.treasy.weight.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a rounded card with a soft shadow around it. The card is filled with the
 * layout background colour (white until set), with the pressed colour while pressed if one is
 * set, or with a gradient; a stroke colour draws a thin border. The shadow lies in a margin that is
 * added to the padding, so the children stay on the card. With hardware drawing the blurred shadow
 * shows from API 28 on; before that the card is drawn without it.
 */
public class ShadowLayout extends FrameLayout {

    private final GradientDrawable mCard = new GradientDrawable();
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCardRect = new RectF();
    private final float mRadius;
    private final int mShadowSize;
    private int mBackgroundColor = Color.WHITE;
    private int mBackgroundColorTrue;
    private int mStrokeColor;
    private int[] mGradientColors;
    private int mGradientAngle;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 8 * density;
        mShadowSize = (int) (3 * density);
        setWillNotDraw(false);
        mShadowPaint.setColor(Color.WHITE);
        mShadowPaint.setShadowLayer(mShadowSize, 0, density, 0x22000000);
        setPadding(getPaddingLeft() + mShadowSize, getPaddingTop() + mShadowSize,
                getPaddingRight() + mShadowSize, getPaddingBottom() + mShadowSize);
    }

    /** Plain fill colour; it replaces a gradient set before. */
    public void setLayoutBackground(int color) {
        mBackgroundColor = color;
        mGradientColors = null;
        invalidate();
    }

    /** Fill colour while the layout is pressed. */
    public void setLayoutBackgroundTrue(int color) {
        mBackgroundColorTrue = color;
        invalidate();
    }

    /** Border colour, drawn one pixel wide. */
    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    /**
     * Fills the card with a gradient from startColor to endColor. The angle counts
     * anticlockwise from left-to-right in steps of 45 degrees: 0 runs left to right, 90 bottom to
     * top, 180 right to left, 270 top to bottom.
     */
    public void setGradientColor(int angle, int startColor, int endColor) {
        mGradientAngle = angle;
        mGradientColors = new int[]{startColor, endColor};
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCardRect.set(mShadowSize, mShadowSize, getWidth() - mShadowSize, getHeight() - mShadowSize);
        canvas.drawRoundRect(mCardRect, mRadius, mRadius, mShadowPaint);

        mCard.setCornerRadius(mRadius);
        if (isPressed() && mBackgroundColorTrue != 0) {
            mCard.setColor(mBackgroundColorTrue);
        } else if (mGradientColors != null) {
            mCard.setOrientation(gradientOrientation(mGradientAngle));
            mCard.setColors(mGradientColors);
        } else {
            mCard.setColor(mBackgroundColor);
        }
        mCard.setStroke(mStrokeColor != 0 ? 1 : 0, mStrokeColor);
        mCard.setBounds((int) mCardRect.left, (int) mCardRect.top, (int) mCardRect.right, (int) mCardRect.bottom);
        mCard.draw(canvas);
        super.onDraw(canvas);
    }

    private static GradientDrawable.Orientation gradientOrientation(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
