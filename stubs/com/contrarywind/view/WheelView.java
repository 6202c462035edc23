/*
 * Stands in for the picker library's wheel: a vertical list of text rows that turns by drag, fling
 * or tap, snaps to the nearest row, and reports that row's index to its listener once it is at
 * rest.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for the Android-PickerView wheel library (com.contrarywind), which the registry does
 * not serve: the members this app calls, own code written from its callers.
 *
 * A vertical wheel of text items. The item between the two divider lines is the selected one and
 * is drawn in the centre colour. Dragging or flinging turns the wheel, tapping an item turns it to
 * that item; whenever the wheel comes to rest on an item, its index goes to the
 * OnItemSelectedListener. A cyclic wheel wraps around after its last item; a non-cyclic one stops
 * at its first and last item.
 */
public class WheelView extends View {

    /** Rows shown at once, the selected one in the middle. */
    private static final int VISIBLE_ITEMS = 7;
    private static final int SETTLE_DURATION_MS = 250;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mCyclic = true;
    private boolean mAlphaGradient;
    private int mTextColorCenter = Color.parseColor("#FF2A2A2A");
    private final int mTextColorOut = Color.parseColor("#FFA8A8A8");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;

    /** Scroll position in pixels: item i is centred when it equals i * mItemHeight. */
    private int mScrollY;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** Set while the wheel moves on its own; once it rests on an item, that item is reported. */
    private boolean mReportWhenSettled;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            stepScroll();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = Math.max(metrics.descent - metrics.ascent, mTextPaint.getTextSize());
        mItemHeight = (int) Math.ceil(textHeight * 2f);
        mDividerPaint.setColor(Color.parseColor("#FFD5D5D5"));
        mDividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Shows these items, with the first one selected. */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mReportWhenSettled = false;
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        int count = itemCount();
        if (!cyclic && count > 0) {
            mScrollY = normalize(Math.round(mScrollY / (float) mItemHeight)) * mItemHeight;
        }
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /** Colour of the selected item's text. */
    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    /** When on, items fade out the further they are from the selected row. */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** Item index for a wheel position: wrapped when cyclic, -1 past the ends otherwise. */
    private int normalize(int position) {
        int count = itemCount();
        if (count == 0) {
            return -1;
        }
        if (mCyclic) {
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private int maxScrollY() {
        return (itemCount() - 1) * mItemHeight;
    }

    private int clampScroll(int scrollY) {
        if (mCyclic || itemCount() == 0) {
            return scrollY;
        }
        return Math.max(0, Math.min(maxScrollY(), scrollY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < itemCount(); i++) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(textAt(i)));
        }
        int desiredWidth = (int) Math.ceil(textWidth) + mItemHeight + getPaddingLeft() + getPaddingRight();
        int desiredHeight = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /**
     * In this stub the rows are drawn flat, evenly spaced and unscaled. The library's wheel
     * instead draws them as if on a turning drum, squeezing rows toward its top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = centerY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float halfItem = mItemHeight / 2f;

        canvas.drawLine(getPaddingLeft(), centerY - halfItem, getWidth() - getPaddingRight(), centerY - halfItem,
                mDividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + halfItem, getWidth() - getPaddingRight(), centerY + halfItem,
                mDividerPaint);
        if (itemCount() == 0) {
            return;
        }

        int base = (int) Math.floor(mScrollY / (double) mItemHeight);
        int offset = mScrollY - base * mItemHeight;
        int half = VISIBLE_ITEMS / 2;
        float fadeDistance = (half + 1) * mItemHeight;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (int k = -half - 1; k <= half + 1; k++) {
            int index = normalize(base + k);
            if (index < 0) {
                continue;
            }
            float itemCenter = centerY + k * mItemHeight - offset;
            float distance = Math.abs(itemCenter - centerY);
            int color = distance < halfItem ? mTextColorCenter : mTextColorOut;
            mTextPaint.setColor(color);
            if (mAlphaGradient) {
                float factor = Math.max(0f, 1f - distance / fadeDistance);
                mTextPaint.setAlpha(Math.round(Color.alpha(color) * factor));
            }
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(textAt(index), centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                mDownY = y;
                mLastY = y;
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = y;
                }
                if (mDragging) {
                    mScrollY = clampScroll(mScrollY + Math.round(mLastY - y));
                    mLastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        fling(-velocity);
                    } else {
                        settleTo(Math.round(mScrollY / (float) mItemHeight));
                    }
                } else {
                    // A tap turns the wheel to the row under the finger.
                    int rows = Math.round((y - centerY()) / mItemHeight);
                    settleTo(Math.round(mScrollY / (float) mItemHeight) + rows);
                    performClick();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(mScrollY / (float) mItemHeight));
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void fling(float velocityY) {
        int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = mCyclic ? Integer.MAX_VALUE / 2 : maxScrollY();
        mScroller.fling(0, mScrollY, 0, Math.round(velocityY), 0, 0, min, max);
        mReportWhenSettled = true;
        startScrollSteps();
    }

    /** Turns the wheel to a position (wheel rows, not wrapped) and reports it once there. */
    private void settleTo(int position) {
        if (!mCyclic) {
            position = Math.max(0, Math.min(itemCount() - 1, position));
        }
        mScroller.startScroll(0, mScrollY, 0, position * mItemHeight - mScrollY, SETTLE_DURATION_MS);
        mReportWhenSettled = true;
        startScrollSteps();
    }

    private void startScrollSteps() {
        removeCallbacks(mScrollStep);
        postOnAnimation(mScrollStep);
    }

    /** One animation frame: moves the wheel, then snaps to an item and reports it once at rest. */
    private void stepScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = clampScroll(mScroller.getCurrY());
            invalidate();
            if (!mScroller.isFinished()) {
                postOnAnimation(mScrollStep);
                return;
            }
        }
        if (!mReportWhenSettled) {
            return;
        }
        int position = Math.round(mScrollY / (float) mItemHeight);
        if (mScrollY != clampScroll(position * mItemHeight)) {
            settleTo(position);
            return;
        }
        mReportWhenSettled = false;
        invalidate();
        int index = normalize(position);
        if (mOnItemSelectedListener != null && index >= 0) {
            mOnItemSelectedListener.onItemSelected(index);
        }
    }
}
