/*
 * Assigns ExpertDetailsType1Activity's three bound view fields by looking up their ids in a root
 * view, and sets them back to null on unbind.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class ExpertDetailsType1Activity_ViewBinding implements Unbinder {

    private ExpertDetailsType1Activity target;

    public ExpertDetailsType1Activity_ViewBinding(ExpertDetailsType1Activity target) {
        // Without an explicit root, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ExpertDetailsType1Activity_ViewBinding(ExpertDetailsType1Activity target, View source) {
        this.target = target;

        // The quoted field name becomes part of the error if a required view is missing or has the
        // wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'recyclerView'", RecyclerView.class);
        target.idTvUserInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_user_info, "field 'idTvUserInfo'", TextView.class);
        target.idTvZjPinyu = Utils.findRequiredViewAsType(source, R.id.id_tv_zj_pinyu, "field 'idTvZjPinyu'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpertDetailsType1Activity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.idTvUserInfo = null;
        target.idTvZjPinyu = null;
    }
}
