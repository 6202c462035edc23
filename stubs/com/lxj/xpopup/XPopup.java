package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for the XPopup library (com.lxj.xpopup), which the registry does not serve: the
 * members this app calls, own code written from its callers.
 *
 * Entry point: {@code new XPopup.Builder(context)...asCustom(popupView)} hands the collected
 * options to the popup, which is then shown with {@link BasePopupView#show()}.
 */
public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo mInfo = new PopupInfo();

        public Builder(Context context) {
        }

        /** Shows the popup under this view. */
        public Builder atView(View view) {
            mInfo.atView = view;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            mInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocusEditText) {
            mInfo.autoFocusEditText = autoFocusEditText;
            return this;
        }

        public Builder isClickThrough(boolean isClickThrough) {
            mInfo.isClickThrough = isClickThrough;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            mInfo.callback = callback;
            return this;
        }

        /** Gives the options to {@code popupView} and returns it, ready to show. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = mInfo;
            return popupView;
        }
    }
}
