package com.alvabex.treasy.weight.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The clickable "全部" at the end of a shortened ShowAllTextView: blue, not underlined, and a tap
 * goes to the listener.
 */
public class ShowAllSpan extends ClickableSpan {

    private final OnAllSpanClickListener mListener;

    public ShowAllSpan(OnAllSpanClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        mListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF3A8DF7);
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }
}
