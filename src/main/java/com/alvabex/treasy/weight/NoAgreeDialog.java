package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ksly.gkzxrj.R;

/**
 * Shown when the user declines the agreement in AgreeDialog: explains that the app cannot be used
 * without consent, and either reopens the agreement dialog or leaves the app.
 */
public class NoAgreeDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private Dialog agreeDialog;

    public NoAgreeDialog(@NonNull Activity activity) {
        super(activity, R.style.myDialog);
        this.activity = activity;
    }

    /**
     * The agreement dialog to reopen from here.
     */
    public NoAgreeDialog setAgreeDialog(Dialog agreeDialog) {
        this.agreeDialog = agreeDialog;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_agree);
        // Only the two buttons close it: the user has to choose.
        setCancelable(false);
        findViewById(R.id.id_tv_back_agree).setOnClickListener(this);
        findViewById(R.id.id_tv_exit_app).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.id_tv_back_agree) {
            if (agreeDialog != null) {
                agreeDialog.show();
            }
        } else {
            // Without consent the app does not go on: every screen of the task is closed.
            activity.finishAffinity();
        }
    }
}
