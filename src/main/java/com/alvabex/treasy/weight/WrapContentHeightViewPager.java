/*
 * A ViewPager whose height follows the page registered for the current index, keeping the largest
 * height seen for each index, with an option to block swiping. Pages are registered through
 * setObjectForPosition. resetHeight sets current and applies the last computed height as layout
 * params. onMeasure measures the current page with unbounded height, merges it with the stored
 * maximum and forces the pager to exactly that height.
 */
package com.alvabex.treasy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Last computed height; it stays 0, and the pager has zero height, until a current page has
     * been measured.
     */
    private int height = 0;

    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<>();

    private HashMap<Integer, Integer> mChildrenMaxHeights = new LinkedHashMap<>();

    // 当前页码
    private int current;

    private boolean scrollble = true;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the count of registered pages with the index, so it relies on pages being
        // registered at positions 0 upward.
        if (mChildrenViews.size() > current) {
            View view = mChildrenViews.get(current);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (mChildrenMaxHeights.get(current) != null) {
                // If index 1 once measured 300 and now measures 200, height stays 300: the stored
                // height for an index never shrinks.
                height = Math.max(view.getMeasuredHeight(), mChildrenMaxHeights.get(current));
            } else {
                height = view.getMeasuredHeight();
            }
            mChildrenMaxHeights.put(current, height);
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,  MeasureSpec.EXACTLY));
    }

    /**
     * 重置高度 *
     */
    public void resetHeight(int current) {
        this.current = current;
        if (mChildrenViews != null && mChildrenViews.size() > current) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                // -1 is MATCH_PARENT for the width.
                layoutParams = new ViewGroup.LayoutParams(-1, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    /** 保存position与对于的View */
    public void setObjectForPosition(View view, int position) {
        if (mChildrenViews != null && view != null) {
            mChildrenViews.put(position, view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            // Consuming the event without passing it on means the pager never pages on a swipe.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            // Not intercepting leaves touches to the child views while swiping is off.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    /** 功能：设置是否可以滑动 **/
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

}
