package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

/**
 * Connects ExoEditActivity to its layout: it looks up the grade EditText into mEtGrade and puts a
 * debounced click listener on the province row that forwards to the activity's OnClick. unbind
 * undoes both, clearing the field and detaching the listener so the row no longer holds the
 * activity.
 */
public class ExoEditActivity_ViewBinding implements Unbinder {
    private ExoEditActivity target;

    /**
     * Holds the province row so unbind can remove its listener without searching the layout again.
     */
    private View view7f080242;

    @UiThread
    public ExoEditActivity_ViewBinding(ExoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExoEditActivity_ViewBinding(final ExoEditActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the field name in the message if the id is missing or the view is not an
        // EditText.
        target.mEtGrade = Utils.findRequiredViewAsType(source, R.id.id_et_grade, "field 'mEtGrade'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_rl_select_province, "method 'OnClick'");
        view7f080242 = view;
        // The debouncing listener drops repeated taps that come in too close together before
        // OnClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExoEditActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtGrade = null;

        view7f080242.setOnClickListener(null);
        view7f080242 = null;
    }
}
