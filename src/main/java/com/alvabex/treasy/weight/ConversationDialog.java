/*
 * Wraps an Android Dialog holding a message text and two buttons, and forwards button taps to a
 * caller-supplied OnClickListener. builder() must be called first: it inflates the layout, finds
 * the views and creates the dialog. The chained setters that follow touch those fields without
 * null checks. show, dismiss, isShowing, setGravity and settitlemessage instead do nothing, or
 * report false, when builder() has not run.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ksly.gkzxrj.R;

public class ConversationDialog implements View.OnClickListener {
    private Activity context;
    private Dialog dialog;
    private View view;
    private Button openbutton, closebutton;
    private TextView tv;
    private OnClickListener mOnClickListener;
    private boolean isSkip;

    public ConversationDialog(Activity context) {
        this.context = context;
    }

    public ConversationDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_conversation, null);
        tv = view.findViewById(R.id.commondialog_tv);
        closebutton = view.findViewById(R.id.commondialog_close);
        closebutton.setOnClickListener(this);
        openbutton = view.findViewById(R.id.commondialog_openvip);
        openbutton.setOnClickListener(this);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }


    public void setGravity(int gravity) {
        if (tv != null) {
            tv.setGravity(gravity);
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void settitlemessage(String message) {
        if (tv != null) {
            tv.setText(message);
        }
    }

    public ConversationDialog setRightBtnTextColor(int color) {
        openbutton.setTextColor(color);
        return this;
    }

    public ConversationDialog setRightBtnText(String msg) {
        openbutton.setText(msg);
        return this;
    }

    public ConversationDialog setLeftBtnText(String msg) {
        closebutton.setText(msg);
        return this;
    }

    public ConversationDialog setCancelable(boolean set) {
        dialog.setCancelable(set);
        return this;
    }

    /**
     * Dismisses on the back key but returns false, so the event is not consumed and the dialog's
     * own back handling still runs after the dismiss.
     */
    public ConversationDialog setDialogBack() {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the close button maps to clickLeftBtn and the
        // commondialog_openvip button to clickRightBtn. Taps do nothing while no listener is set,
        // and neither branch dismisses the dialog.
        switch (v.getId()) {
            case R.id.commondialog_close:
                if (mOnClickListener != null) {
                    mOnClickListener.clickLeftBtn();
                }
                break;
            case R.id.commondialog_openvip:
                if (mOnClickListener != null) {
                    mOnClickListener.clickRightBtn();
                }
                break;
        }
    }

    /**
     * Takes a string resource id, not text, since it goes to the setText(int) overload; unlike the
     * other button setters it does not return this.
     */
    public void setBtnText(int value) {
        openbutton.setText(value);
    }


    public void setOnClickListener(OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }


    public interface OnClickListener {
        void clickLeftBtn();

        void clickRightBtn();
    }
}
