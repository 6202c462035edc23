/*
 * Styles itself entirely in the constructor, after the XML attributes are applied, so any
 * background, gravity or padding set in the layout is replaced by these values.
 */
package com.alvabex.treasy.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used as a button: centred text on a rounded, pale blue background with a blue border.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by density: at density 3 the radius is 66 px, the border 3 px and
        // each padding 36 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(22 * density);
        background.setColor(0xFFE8F1FE);
        background.setStroke((int) density, 0xFF3A8DF7);
        setBackground(background);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        setPadding(padding, padding, padding, padding);
    }
}
