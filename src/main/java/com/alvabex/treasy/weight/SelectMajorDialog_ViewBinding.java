/*
 * Looks up seven views of SelectMajorDialog by id and stores them in its fields, then nulls all of
 * them in unbind. Unless another root is passed, the search starts at the dialog's decor view, so
 * the dialog's content must be set before binding. ivBack must be a RelativeLayout and rvOpenVip a
 * TextView, whatever their names suggest. A lookup fails with an exception naming the field if its
 * id is missing or the view type differs.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectMajorDialog_ViewBinding implements Unbinder {
  private SelectMajorDialog target;

  public SelectMajorDialog_ViewBinding(SelectMajorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, so the first missing or mistyped view throws and the fields after it
   * stay unassigned.
   */
  public SelectMajorDialog_ViewBinding(SelectMajorDialog target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    target.rvSelMajor = Utils.findRequiredViewAsType(source, R.id.rv_sel_major, "field 'rvSelMajor'", RecyclerView.class);
    target.rvOpenVip = Utils.findRequiredViewAsType(source, R.id.rv_open_vip, "field 'rvOpenVip'", TextView.class);
    target.rvSelZydm = Utils.findRequiredViewAsType(source, R.id.rv_sel_zydm, "field 'rvSelZydm'", RecyclerView.class);
    target.idZyTitle = Utils.findRequiredViewAsType(source, R.id.id_zy_title, "field 'idZyTitle'", TextView.class);
    target.idTvMajorDiaD = Utils.findRequiredViewAsType(source, R.id.id_tv_major_dia_d, "field 'idTvMajorDiaD'", TextView.class);
    target.idTvZybNum = Utils.findRequiredViewAsType(source, R.id.id_tv_zyb_num, "field 'idTvZybNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectMajorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw before it can touch the dialog's
    // fields.
    this.target = null;

    target.ivBack = null;
    target.rvSelMajor = null;
    target.rvOpenVip = null;
    target.rvSelZydm = null;
    target.idZyTitle = null;
    target.idTvMajorDiaD = null;
    target.idTvZybNum = null;
  }
}
