/*
 * Plain Dialog that always applies the common_dialog style, so callers need only a Context.
 */
package com.alvabex.treasy.weight;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ksly.gkzxrj.R;

public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }
}
