/*
 * Binds three menu text views from a layout into the activity's fields and sends a click on any of
 * them to the activity's single OnClick method. The one-argument constructor searches the window's
 * decor view, and the two-argument constructor does the lookups. Each found view is also kept here
 * so that unbind can remove its listener. unbind works once: it clears the activity's fields and
 * the listeners, and a second call throws.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SpecialSchoolListActivity_ViewBinding implements Unbinder {
    private SpecialSchoolListActivity target;

    /**
     * These copies are separate from the activity's fields, so the listeners can still be removed
     * in unbind after those fields are set to null.
     */
    private View view7f0802f5;
    private View view7f0802f6;
    private View view7f0802f7;

    @UiThread
    public SpecialSchoolListActivity_ViewBinding(SpecialSchoolListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialSchoolListActivity_ViewBinding(final SpecialSchoolListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.id_tv_menu1, "field 'mTvMenu1' and method 'OnClick'");
        target.mTvMenu1 = Utils.castView(view, R.id.id_tv_menu1, "field 'mTvMenu1'", TextView.class);
        view7f0802f5 = view;
        // The debouncing listener filters out rapid repeat taps before it forwards the clicked
        // view to OnClick, which tells the three menus apart by the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_menu2, "field 'mTvMenu2' and method 'OnClick'");
        target.mTvMenu2 = Utils.castView(view, R.id.id_tv_menu2, "field 'mTvMenu2'", TextView.class);
        view7f0802f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_menu3, "field 'mTvMenu3' and method 'OnClick'");
        target.mTvMenu3 = Utils.castView(view, R.id.id_tv_menu3, "field 'mTvMenu3'", TextView.class);
        view7f0802f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialSchoolListActivity target = this.target;
        // target is cleared on the first call, so calling unbind again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMenu1 = null;
        target.mTvMenu2 = null;
        target.mTvMenu3 = null;

        // Removing the listeners drops the anonymous classes that still hold the activity, so the
        // views no longer reference it.
        view7f0802f5.setOnClickListener(null);
        view7f0802f5 = null;
        view7f0802f6.setOnClickListener(null);
        view7f0802f6 = null;
        view7f0802f7.setOnClickListener(null);
        view7f0802f7 = null;
    }
}
