/*
 * Binds the career summary fragment's view fields by id from its root view, and clears them again
 * on unbind. The constructor fills ten fields, each lookup failing if the view is missing or of
 * the wrong type. `unbind` nulls the same ten fields and releases the fragment.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CareerSummaryFragment_ViewBinding implements Unbinder {
  private CareerSummaryFragment target;

  /**
   * Fills the fields in one pass, before the fragment's init methods read them.
   */
  public CareerSummaryFragment_ViewBinding(CareerSummaryFragment target, View source) {
    this.target = target;

    target.idTvDy = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'idTvDy'", ExpandableTextView.class);
    target.expand_collapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expand_collapse'", ImageButton.class);
    target.idTextView = Utils.findRequiredViewAsType(source, R.id.id_text_view, "field 'idTextView'", TextView.class);
    target.idTvBkTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_bk_title, "field 'idTvBkTitle'", TextView.class);
    target.rvMajor = Utils.findRequiredViewAsType(source, R.id.rv_major, "field 'rvMajor'", RecyclerView.class);
    target.rvBk = Utils.findRequiredViewAsType(source, R.id.rv_bk, "field 'rvBk'", RecyclerView.class);
    target.llBk = Utils.findRequiredViewAsType(source, R.id.id_ll_bk, "field 'llBk'", LinearLayout.class);
    target.idLlTask = Utils.findRequiredViewAsType(source, R.id.id_ll_task, "field 'idLlTask'", LinearLayout.class);
    target.id_share_layout = Utils.findRequiredViewAsType(source, R.id.id_share_layout, "field 'id_share_layout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CareerSummaryFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets later callbacks see unbound views, which the fragment's null checks
    // rely on.
    target.idTvDy = null;
    target.expand_collapse = null;
    target.idTextView = null;
    target.idTvBkTitle = null;
    target.rvMajor = null;
    target.rvBk = null;
    target.llBk = null;
    target.idLlTask = null;
    target.id_share_layout = null;
    target.refreshLayout = null;
  }
}
