/*
 * Assigns ExpertDetailsType2Activity's nine bound view fields by looking up their ids in a root
 * view, and sets them all back to null on unbind. Each id and field name matches the @BindView
 * annotation on the activity. While the binding is active, the activity's setup and network
 * callbacks can reach these fields.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class ExpertDetailsType2Activity_ViewBinding implements Unbinder {

    private ExpertDetailsType2Activity target;

    public ExpertDetailsType2Activity_ViewBinding(ExpertDetailsType2Activity target) {
        // Without an explicit root, lookups run against the activity window's decor view, which
        // covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public ExpertDetailsType2Activity_ViewBinding(ExpertDetailsType2Activity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted field name goes
        // into the error message if it doesn't.
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvProvince = Utils.findRequiredViewAsType(source, R.id.id_tv_province, "field 'idTvProvince'", TextView.class);
        target.idTvScore = Utils.findRequiredViewAsType(source, R.id.id_tv_score, "field 'idTvScore'", TextView.class);
        target.idTvXuanke = Utils.findRequiredViewAsType(source, R.id.id_tv_xuanke, "field 'idTvXuanke'", TextView.class);
        target.idTvRank = Utils.findRequiredViewAsType(source, R.id.id_tv_rank, "field 'idTvRank'", TextView.class);
        target.idTvZjInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_zj_info, "field 'idTvZjInfo'", TextView.class);
        target.idTvZjContent = Utils.findRequiredViewAsType(source, R.id.id_tv_zj_content, "field 'idTvZjContent'", TextView.class);
        // initEvents attaches the navigation listener to this field, so it depends on this
        // assignment having happened.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ExpertDetailsType2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind throw instead of
        // clearing the fields a second time.
        this.target = null;

        target.idRv = null;
        target.idTvName = null;
        target.idTvProvince = null;
        target.idTvScore = null;
        target.idTvXuanke = null;
        target.idTvRank = null;
        target.idTvZjInfo = null;
        target.idTvZjContent = null;
        target.toolbar = null;
    }
}
