package com.alvabex.treasy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ksly.gkzxrj.R;

/**
 * Overlay of one video-feed page: the cover image, the title, and the like, download, share and
 * report buttons, from layout_tiktok_view. Tiktok3Adapter fills and wires these by id.
 */
public class TikTokView extends FrameLayout {

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
    }
}
