package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for the XPopup library (com.lxj.xpopup), which the registry does not serve: the
 * members this app calls, own code written from its callers.
 *
 * Told when a popup has been shown and when it has been dismissed; both do nothing unless
 * overridden.
 */
public class SimpleCallback {

    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
