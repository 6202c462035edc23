/*
 * Binds a FindMajorActivity's two RecyclerViews and two level tabs from its layout, and routes
 * taps on both tabs to its OnClick. Views are looked up once, in the constructor. unbind may run
 * only once; it clears every field it set plus the tab listeners.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class FindMajorActivity_ViewBinding implements Unbinder {
    private FindMajorActivity target;

    private View viewBk;
    private View viewZk;

    public FindMajorActivity_ViewBinding(FindMajorActivity target) {
        // The decor view is the search root, so the ids must be somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public FindMajorActivity_ViewBinding(final FindMajorActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        View view;
        // The tab view is fetched untyped first and then cast, so the same reference can be stored
        // in viewBk for removing its listener later.
        view = Utils.findRequiredView(source, R.id.tv_level_bk, "field 'tv_level_bk' and method 'OnClick'");
        target.tv_level_bk = Utils.castView(view, R.id.tv_level_bk, "field 'tv_level_bk'", TextView.class);
        viewBk = view;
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
        FindMajorActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException, since target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.rv2 = null;
        target.tv_level_bk = null;
        target.tv_level_zk = null;

        // Each tab keeps its click listener until here, when both listeners are cleared and the
        // saved views released.
        viewBk.setOnClickListener(null);
        viewBk = null;
        viewZk.setOnClickListener(null);
        viewZk = null;
    }
}
