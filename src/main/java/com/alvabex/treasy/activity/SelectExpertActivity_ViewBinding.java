/*
 * Butter Knife binding for SelectExpertActivity: it looks up the two RecyclerViews in the given
 * root view and assigns them to idRv1v1 and idRv1v1Top, and unbind nulls both fields.
 */
package com.alvabex.treasy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectExpertActivity_ViewBinding implements Unbinder {
  private SelectExpertActivity target;

  @UiThread
  public SelectExpertActivity_ViewBinding(SelectExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectExpertActivity_ViewBinding(SelectExpertActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or is not a RecyclerView, so a layout
    // mismatch fails at bind time.
    target.idRv1v1 = Utils.findRequiredViewAsType(source, R.id.id_rv_1v1, "field 'idRv1v1'", RecyclerView.class);
    target.idRv1v1Top = Utils.findRequiredViewAsType(source, R.id.id_rv_1v1_top, "field 'idRv1v1Top'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExpertActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRv1v1 = null;
    target.idRv1v1Top = null;
  }
}
