package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for the XPopup library (com.lxj.xpopup), which the registry does not serve: the
 * members this app calls, own code written from its callers.
 *
 * A popup shown under its anchor whose content sits at the top of a dimmed shadow covering the
 * rest of the space below the anchor; a tap on the shadow dismisses it.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
