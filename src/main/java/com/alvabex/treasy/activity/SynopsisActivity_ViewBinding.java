package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

/**
 * Binds tvText of SynopsisActivity. unbind clears it once and throws on a second call.
 */
public class SynopsisActivity_ViewBinding implements Unbinder {
    private SynopsisActivity target;

    @UiThread
    public SynopsisActivity_ViewBinding(SynopsisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SynopsisActivity_ViewBinding(SynopsisActivity target, View source) {
        this.target = target;

        // Throws if tv_text is missing from the layout or is not a TextView.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SynopsisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
    }
}
