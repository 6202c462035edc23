/*
 * Looks up the activity's bound views by id and assigns them to its fields, routing clicks on the
 * two share views to OnClick. unbind clears all of this. The one-argument constructor searches
 * from the window's decor view. Both listeners are DebouncingOnClickListener, which Butter Knife
 * uses to drop rapid repeat clicks.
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

public class SpecialSchoolDetailThreeActivity_ViewBinding implements Unbinder {

    private SpecialSchoolDetailThreeActivity target;

    public SpecialSchoolDetailThreeActivity_ViewBinding(SpecialSchoolDetailThreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialSchoolDetailThreeActivity_ViewBinding(final SpecialSchoolDetailThreeActivity target, View source) {
        this.target = target;

        target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.id_rv_school, "field 'mRvSchool'", RecyclerView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.id_tv_desc, "field 'mTvDesc'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'mLlContent'", LinearLayout.class);
        // id_rl_share is both a field and a click source, so the found view is cast for the field
        // and also given a listener.
        View view = Utils.findRequiredView(source, R.id.id_rl_share, "field 'mRlShare' and method 'OnClick'");
        target.mRlShare = Utils.castView(view, R.id.id_rl_share, "field 'mRlShare'", RelativeLayout.class);
        // Kept so unbind can detach this listener.
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_sl_share, "method 'OnClick'");
        // Kept so unbind can detach this listener as well.
        slShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialSchoolDetailThreeActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSchool = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mLlContent = null;
        target.mRlShare = null;

        // Detaching the listeners stops later clicks from reaching an activity whose bindings were
        // cleared.
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        slShareView.setOnClickListener(null);
        slShareView = null;
    }

    private View rlShareView;
    private View slShareView;
}
