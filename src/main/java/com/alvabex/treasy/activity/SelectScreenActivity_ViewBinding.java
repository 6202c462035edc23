/*
 * Looks up the six views SelectScreenActivity needs by their IDs and assigns them to its annotated
 * fields, then clears those fields again in unbind.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectScreenActivity_ViewBinding implements Unbinder {
  private SelectScreenActivity target;

  @UiThread
  public SelectScreenActivity_ViewBinding(SelectScreenActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectScreenActivity_ViewBinding(SelectScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception, using the given field description, if a view
    // is missing or is not of the expected type.
    target.idRvYxts = Utils.findRequiredViewAsType(source, R.id.id_rv_yxts, "field 'idRvYxts'", RecyclerView.class);
    target.idRvBxxz = Utils.findRequiredViewAsType(source, R.id.id_rv_bxxz, "field 'idRvBxxz'", RecyclerView.class);
    target.idRvXxlx = Utils.findRequiredViewAsType(source, R.id.id_rv_xxlx, "field 'idRvXxlx'", RecyclerView.class);
    target.idTvSelNum = Utils.findRequiredViewAsType(source, R.id.id_tv_sel_num, "field 'idTvSelNum'", TextView.class);
    target.idTvSelAll = Utils.findRequiredViewAsType(source, R.id.id_tv_sel_all, "field 'idTvSelAll'", TextView.class);
    target.idTvSelSuccess = Utils.findRequiredViewAsType(source, R.id.id_tv_sel_success, "field 'idTvSelSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectScreenActivity target = this.target;
    // A second unbind throws because target is already null; target is cleared before the fields
    // so a later call always fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRvYxts = null;
    target.idRvBxxz = null;
    target.idRvXxlx = null;
    target.idTvSelNum = null;
    target.idTvSelAll = null;
    target.idTvSelSuccess = null;
  }
}
