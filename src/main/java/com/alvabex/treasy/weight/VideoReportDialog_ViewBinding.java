/*
 * Binds VideoReportDialog's views: it finds them in the decor view, assigns the dialog's fields
 * and attaches debouncing click listeners that forward to OnClick. unbind clears the fields and
 * listeners once.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class VideoReportDialog_ViewBinding implements Unbinder {
    private VideoReportDialog target;

    /**
     * view7f080143 and view7f080229 keep the report and close views so unbind can remove their
     * listeners.
     */
    private View view7f080143;

    private View view7f080229;

    public VideoReportDialog_ViewBinding(VideoReportDialog target) {
        // The default source is the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoReportDialog_ViewBinding(final VideoReportDialog target, View source) {
        this.target = target;

        View view;
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.id_et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.id_et_content, "field 'mEtContent'", EditText.class);
        // findRequiredView throws with the given description if the id is absent from the source.
        view = Utils.findRequiredView(source, R.id.id_ct_report, "field 'mCtReport' and method 'OnClick'");
        target.mCtReport = Utils.castView(view, R.id.id_ct_report, "field 'mCtReport'", TextView.class);
        view7f080143 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_close, "method 'OnClick'");
        view7f080229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoReportDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;
        target.mEtContent = null;
        target.mCtReport = null;

        view7f080143.setOnClickListener(null);
        view7f080143 = null;
        view7f080229.setOnClickListener(null);
        view7f080229 = null;
    }
}
