/*
 * A RelativeLayout that looks up an icon, a title and a divider line among its XML children once
 * they are inflated, and offers a setter for each. The fields stay null until onFinishInflate
 * runs, or when a child id is missing. In that case every setter does nothing and getTextView
 * returns null.
 */
package com.alvabex.treasy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksly.gkzxrj.R;

public class MeInfoView extends RelativeLayout {

    private ImageView imgIcon;
    private TextView tvTitle;
    private View line;

    public MeInfoView(Context context) {
        this(context, null);
    }

    public MeInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // findViewById returns null for an id that isn't there. The casts fail only if a child
        // with that id has a different type.
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        line = findViewById(R.id.line);
        super.onFinishInflate();
    }

    public void setViewTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * This overload treats the int as a string resource id, not as a number to show.
     */
    public void setViewTitle(int title){
        if (tvTitle != null){
            tvTitle.setText(title);
        }
    }

    public void setViewIcon(int icon){
        if (imgIcon != null){
            imgIcon.setImageResource(icon);
        }
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setLineVisibility(int visible){
        if (line != null){
            line.setVisibility(visible);
        }
    }

    public TextView getTextView(){
        return tvTitle;
    }
}
