package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for the XPopup library (com.lxj.xpopup), which the registry does not serve: the
 * members this app calls, own code written from its callers.
 *
 * The options an {@link com.lxj.xpopup.XPopup.Builder} hands to the popup it builds.
 */
public class PopupInfo {

    /** View the popup is shown under. */
    public View atView;
    /** Focus the first EditText of the popup when shown. */
    public boolean autoFocusEditText;
    /** Also open the soft keyboard for it. */
    public boolean autoOpenSoftInput;
    /** Touches outside the popup reach the views below instead of dismissing it. */
    public boolean isClickThrough;
    public SimpleCallback callback;
}
