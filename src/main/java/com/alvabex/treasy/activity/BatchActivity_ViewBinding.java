/*
 * Binds BatchActivity's view fields to views looked up by resource id under a root view, and sends
 * clicks on the year selector, the province selector and the share row to the activity's OnClick
 * method through debouncing listeners. The constructor fills the fields and attaches the
 * listeners; unbind later clears the fields and detaches the listeners, using the three saved
 * clickable views. The layout must already be in place when the constructor runs, because each
 * required lookup fails if its id is missing or has the wrong type.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class BatchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set back to null in unbind, which is how a second
     * unbind call is detected.
     */
    private BatchActivity target;

    /**
     * Saved year-selector view, kept only so unbind can remove its click listener; the other two
     * View fields do the same for the province selector and the share row.
     */
    private View view7f080410;

    private View view7f08040f;

    private View view7f080245;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must be set
     * before this is called.
     */
    public BatchActivity_ViewBinding(BatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Clickable views are looked up once, cast to their field type and saved for unbind;
     * display-only views are looked up and cast in a single call.
     */
    public BatchActivity_ViewBinding(final BatchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_batch_sel_year, "field 'llBatchSelYear' and method 'OnClick'");
        target.llBatchSelYear = Utils.castView(view, R.id.ll_batch_sel_year, "field 'llBatchSelYear'", LinearLayout.class);
        view7f080410 = view;
        // Debouncing drops a click that arrives too soon after the previous one, and all three
        // listeners call the same OnClick, which has to tell the views apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_batch_sel_province, "field 'llBatchSelProvince' and method 'OnClick'");
        target.llBatchSelProvince = Utils.castView(view, R.id.ll_batch_sel_province, "field 'llBatchSelProvince'", LinearLayout.class);
        view7f08040f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // These three views get no listener, so unbind does not need to keep references to them.
        target.rvBatchItem = Utils.findRequiredViewAsType(source, R.id.rv_batch_item, "field 'rvBatchItem'", RecyclerView.class);
        target.tvBatchYear = Utils.findRequiredViewAsType(source, R.id.tv_batch_year, "field 'tvBatchYear'", TextView.class);
        target.tvBatchProvince = Utils.findRequiredViewAsType(source, R.id.tv_batch_province, "field 'tvBatchProvince'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_rl_share, "field 'idRlShare' and method 'OnClick'");
        target.idRlShare = Utils.castView(view, R.id.id_rl_share, "field 'idRlShare'", RelativeLayout.class);
        view7f080245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.idShareLayout = Utils.findRequiredViewAsType(source, R.id.id_share_layout, "field 'idShareLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BatchActivity target = this.target;
        // unbind may run only once per binding; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBatchSelYear = null;
        target.llBatchSelProvince = null;
        target.rvBatchItem = null;
        target.tvBatchYear = null;
        target.tvBatchProvince = null;
        target.idRlShare = null;
        target.idShareLayout = null;

        // Detaching the listeners drops their reference to the activity held by the anonymous
        // listener classes.
        view7f080410.setOnClickListener(null);
        view7f080410 = null;
        view7f08040f.setOnClickListener(null);
        view7f08040f = null;
        view7f080245.setOnClickListener(null);
        view7f080245 = null;
    }
}
