/*
 * Looks up BlankTestFragment's schools RecyclerView in the inflated view and assigns it in the
 * constructor, then clears it on unbind; BaseFragment gets this binder from ButterKnife.bind and
 * calls unbind in onDestroyView.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class BlankTestFragment_ViewBinding implements Unbinder {
  private BlankTestFragment target;

  public BlankTestFragment_ViewBinding(BlankTestFragment target, View source) {
    this.target = target;

    target.idRvSchools = Utils.findRequiredViewAsType(source, R.id.id_rv_schools, "field 'idRvSchools'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlankTestFragment target = this.target;
    // A second unbind throws; BaseFragment drops its reference after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRvSchools = null;
  }
}
