/*
 * Binds VolunteerActivity's views from a layout root and routes three clickable views to
 * target.OnClick. Those three are the share-form row, the analyze row and the export text.
 * Toolbar, text, list and image fields are looked up by id and cast to their declared types. The
 * clickable views are kept in fields so unbind can detach their listeners and clear the target's
 * fields.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class VolunteerActivity_ViewBinding implements Unbinder {
  private VolunteerActivity target;

  /**
   * Each of these three fields keeps one clicked view so unbind can remove its listener.
   */
  private View view2131231200;

  private View view2131231130;

  private View view2131231451;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public VolunteerActivity_ViewBinding(VolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.idTvZybName = Utils.findRequiredViewAsType(source, R.id.id_tv_zyb_name, "field 'idTvZybName'", TextView.class);
    target.idTvProvince = Utils.findRequiredViewAsType(source, R.id.id_tv_province, "field 'idTvProvince'", TextView.class);
    target.idTvSubject = Utils.findRequiredViewAsType(source, R.id.id_tv_subject, "field 'idTvSubject'", TextView.class);
    target.idTvScore = Utils.findRequiredViewAsType(source, R.id.id_tv_score, "field 'idTvScore'", TextView.class);
    target.idTvPc = Utils.findRequiredViewAsType(source, R.id.id_tv_pc, "field 'idTvPc'", TextView.class);
    // This view fills the idLlShareForm field and also gets a click listener; it must be a
    // LinearLayoutCompat, or the cast fails.
    view = Utils.findRequiredView(source, R.id.id_ll_share_form, "field 'idLlShareForm' and method 'OnClick'");
    target.idLlShareForm = Utils.castView(view, R.id.id_ll_share_form, "field 'idLlShareForm'", LinearLayoutCompat.class);
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idTvCc = Utils.findRequiredViewAsType(source, R.id.id_tv_cc, "field 'idTvCc'", TextView.class);
    target.idTvWt = Utils.findRequiredViewAsType(source, R.id.id_tv_wt, "field 'idTvWt'", TextView.class);
    target.idTvBd = Utils.findRequiredViewAsType(source, R.id.id_tv_bd, "field 'idTvBd'", TextView.class);
    target.idRvTitle = Utils.findRequiredViewAsType(source, R.id.id_rv_title, "field 'idRvTitle'", RecyclerView.class);
    target.idRvContentList = Utils.findRequiredViewAsType(source, R.id.id_rv_content_list, "field 'idRvContentList'", RecyclerView.class);
    target.idIvZj = Utils.findRequiredViewAsType(source, R.id.id_iv_zj, "field 'idIvZj'", ImageView.class);
    // id_ll_analyze and id_tv_export_form get only click listeners and no fields; OnClick tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.id_ll_analyze, "method 'OnClick'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_export_form, "method 'OnClick'");
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerActivity target = this.target;
    // Bindings can be cleared once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the activity keeps no views after unbinding.
    target.mToolbar = null;
    target.idTvZybName = null;
    target.idTvProvince = null;
    target.idTvSubject = null;
    target.idTvScore = null;
    target.idTvPc = null;
    target.idLlShareForm = null;
    target.idTvCc = null;
    target.idTvWt = null;
    target.idTvBd = null;
    target.idRvTitle = null;
    target.idRvContentList = null;
    target.idIvZj = null;

    // Removes each listener before dropping the stored view, so later clicks no longer reach
    // OnClick.
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
  }
}
