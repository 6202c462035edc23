/*
 * Holds a selected and an unselected drawable for one side of a view. Each side getter returns a
 * drawable only when that side matches the stored orientation and returns null otherwise. This
 * fills exactly one of the four compound-drawable slots.
 */
package com.alvabex.treasy.weight.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Orientation {

    private Drawable selectedDrawable;

    private Drawable unSelectedDrawable;

    /**
     * One of the constants below; it is 0 (left) until init runs.
     */
    private int orientation;

    public final static int left = 0;//drawableLeft
    public final static int top = 1;//drawableTop
    public final static int right = 2;//drawableRight
    public final static int bottom = 3;//drawableBottom

    private Context mContext;

    public Orientation(Context context) {
        this.mContext = context;
    }

    /**
     * After init(left, a, b), getLeft(true) returns b's drawable, getLeft(false) returns a's, and
     * getTop returns null.
     */
    public Drawable getLeft(boolean isSelect) {
        if (orientation == 0) {
            return isSelect ? unSelectedDrawable : selectedDrawable;
        } else {
            return null;
        }
    }

    public Drawable getTop(boolean isSelect) {
        if (orientation == 1) {
            return isSelect ? unSelectedDrawable : selectedDrawable;
        } else {
            return null;
        }
    }

    public Drawable getRight(boolean isSelect) {
        if (orientation == 2) {
            return isSelect ? unSelectedDrawable : selectedDrawable;
        } else {
            return null;
        }
    }

    public Drawable getBottom(boolean isSelect) {
        if (orientation == 3) {
            return isSelect ? unSelectedDrawable : selectedDrawable;
        } else {
            return null;
        }
    }

    public void init(int orientation, int resId,int selectId){
        // The drawable from selectId goes into unSelectedDrawable, so passing true to a getter
        // yields the selectId drawable.
        unSelectedDrawable = mContext.getResources().getDrawable(selectId);
        selectedDrawable = mContext.getResources().getDrawable(resId);
        this.orientation = orientation;
    }

}
