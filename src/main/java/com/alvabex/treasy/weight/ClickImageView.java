/*
 * ImageView that tints itself red while a finger is down and drops the tint on release or cancel,
 * leaving click handling to ImageView.
 */
package com.alvabex.treasy.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ClickImageView extends ImageView {
    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //设置点击颜色
                setColorFilter(Color.RED);
                // Returning true claims the gesture so UP and CANCEL still arrive. The superclass
                // also sees the down event.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //还原
                setColorFilter(null);
                break;
            default:
        }
        // Up and cancel events still reach ImageView after the tint reset, so it can fire a click
        // on release.
        return super.onTouchEvent(event);
    }
}
