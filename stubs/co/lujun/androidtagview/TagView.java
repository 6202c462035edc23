package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AndroidTagView library (co.lujun.androidtagview), which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * One tag of a {@link TagContainerLayout}: its text in a rounded outline. This stand-in has no
 * drag selection and no cross (delete) icon, so only onTagClick and onTagLongClick are ever
 * reported.
 */
public class TagView extends TextView {

    TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = Math.round(10 * density);
        int padV = Math.round(4 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#FF666666"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFF5F5F5"));
        background.setStroke(Math.max(1, Math.round(density)), Color.parseColor("#FFDDDDDD"));
        background.setCornerRadius(12 * density);
        setBackground(background);
        setText(text);
    }

    /** Receives the taps on the tags of a {@link TagContainerLayout}. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
