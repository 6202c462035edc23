package com.alvabex.treasy.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines between the cells of a list: a line right of every cell but the last in its row and
 * under every cell but those of the last row. A linear list counts as one column, so it gets lines
 * between its rows. The line is as thick as the drawable's own size (one pixel when it has none).
 * One instance may be shared by several lists.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mWidth;
    private final int mHeight;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mWidth = Math.max(1, mDivider.getIntrinsicWidth());
        mHeight = Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int count = state.getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : mWidth;
        int bottom = isLastRow(position, spanCount, count) ? 0 : mHeight;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!isLastRow(position, spanCount, count)) {
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mWidth, child.getBottom() + mHeight);
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom());
                mDivider.draw(c);
            }
        }
    }

    private static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private static boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    private static boolean isLastRow(int position, int spanCount, int count) {
        int lastRowStart = (count - 1) / spanCount * spanCount;
        return position >= lastRowStart;
    }
}
