/*
 * ButterKnife binding that finds the next button, stores it in the fragment's textView field and
 * sends its clicks to the fragment's OnClick through a DebouncingOnClickListener. unbind clears
 * the field, removes the listener and drops the kept view; calling it a second time throws
 * IllegalStateException.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class StudentInformationRightFragment_ViewBinding implements Unbinder {
    private StudentInformationRightFragment target;

    /**
     * Kept here because unbind has to remove the click listener after it has cleared the target's
     * textView field.
     */
    private View nextView;

    public StudentInformationRightFragment_ViewBinding(final StudentInformationRightFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_tv_next, "field 'textView' and method 'OnClick'");
        target.textView = Utils.castView(view, R.id.id_tv_next, "field 'textView'", TextView.class);
        nextView = view;
        // Each click calls target.OnClick with the clicked view, so the fragment's own id check
        // still runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StudentInformationRightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
