/*
 * Connects FindMajorActivityV2's annotated fields to views in its layout and sends taps on either
 * level tab to the activity's OnClick. The constructor looks up each view and fails if one is
 * absent. It keeps the two tab views so that unbind can detach their listeners and clear every
 * bound field.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class FindMajorActivityV2_ViewBinding implements Unbinder {
    private FindMajorActivityV2 target;

    private View viewBk;
    private View viewZk;

    public FindMajorActivityV2_ViewBinding(FindMajorActivityV2 target) {
        // Uses the window's decor view as the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public FindMajorActivityV2_ViewBinding(final FindMajorActivityV2 target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_level_bk, "field 'tv_level_bk' and method 'OnClick'");
        target.tv_level_bk = Utils.castView(view, R.id.tv_level_bk, "field 'tv_level_bk'", TextView.class);
        viewBk = view;
        // Butterknife's debouncing listener drops repeat clicks that arrive in quick succession,
        // then forwards the view to OnClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level_zk, "field 'tv_level_zk' and method 'OnClick'");
        target.tv_level_zk = Utils.castView(view, R.id.tv_level_zk, "field 'tv_level_zk'", TextView.class);
        viewZk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindMajorActivityV2 target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tv_level_bk = null;
        target.tv_level_zk = null;

        // Listeners are removed as well as fields, so the tab views no longer hold a reference to
        // the activity.
        viewBk.setOnClickListener(null);
        viewBk = null;
        viewZk.setOnClickListener(null);
        viewZk = null;
    }
}
