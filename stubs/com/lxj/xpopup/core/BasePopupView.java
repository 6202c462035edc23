package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the XPopup library (com.lxj.xpopup), which the registry does not serve: the
 * members this app calls, own code written from its callers.
 *
 * A popup whose content is the layout {@link #getImplLayoutId()}, inflated into this view the
 * first time it is shown (then {@link #onCreate()} runs). It is shown in a PopupWindow under the
 * anchor view ({@code atView}), filling the space below it. After it appears {@link #onShow()} and
 * then the callback's onShow run; after it goes away (dismiss(), back, or a touch outside when
 * touches do not click through) {@link #onDismiss()} and then the callback's onDismiss run.
 */
public abstract class BasePopupView extends FrameLayout {

    /** Options from the builder. */
    public PopupInfo popupInfo = new PopupInfo();

    private PopupWindow mWindow;
    private boolean mCreated;
    private boolean mShowing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Runs once, after the content is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    public void show() {
        if (mShowing) {
            return;
        }
        if (popupInfo.atView == null) {
            throw new IllegalStateException("The popup needs a view to show under (XPopup.Builder.atView)");
        }
        if (!mCreated) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // Taps on the content stay there instead of reaching this view around it.
            content.setClickable(true);
            addView(content);
            mCreated = true;
            onCreate();
        }
        if (mWindow == null) {
            mWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mShowing = false;
                    BasePopupView.this.onDismiss();
                    if (popupInfo.callback != null) {
                        popupInfo.callback.onDismiss(BasePopupView.this);
                    }
                }
            });
        }
        boolean clickThrough = popupInfo.isClickThrough;
        mWindow.setFocusable(!clickThrough);
        mWindow.setOutsideTouchable(!clickThrough);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.showAsDropDown(popupInfo.atView);
        mShowing = true;
        if (popupInfo.autoFocusEditText) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
                if (popupInfo.autoOpenSoftInput) {
                    InputMethodManager imm =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        onShow();
        if (popupInfo.callback != null) {
            popupInfo.callback.onShow(this);
        }
    }

    public void dismiss() {
        if (mShowing) {
            mWindow.dismiss();
        }
    }

    /** True while the popup is on screen. */
    public boolean isShow() {
        return mShowing;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
