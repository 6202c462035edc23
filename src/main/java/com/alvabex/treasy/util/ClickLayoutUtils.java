package com.alvabex.treasy.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ksly.gkzxrj.R;

/**
 * Pressed-state feedback for clickable rows and views. The touch listeners only change the look
 * and never consume the touch, so the views' click listeners still run.
 */
public class ClickLayoutUtils {

    /**
     * While the row is pressed its background turns light grey and its label grey; both return to
     * what they were on release or cancel.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void clickLayout(Activity activity, RelativeLayout layout, TextView textView) {
        final Drawable background = layout.getBackground();
        final ColorStateList textColors = textView.getTextColors();
        final int pressedBackground = ContextCompat.getColor(activity, R.color.cF2F2F2);
        final int pressedText = ContextCompat.getColor(activity, R.color.c999999);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        layout.setBackgroundColor(pressedBackground);
                        textView.setTextColor(pressedText);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        layout.setBackground(background);
                        textView.setTextColor(textColors);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * While the view is pressed it is drawn half transparent.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void clickLayoutAlpha(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
