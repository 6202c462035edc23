/*
 * Fills the fragment's list and refresh-layout fields by finding their required IDs in the
 * inflated view, and clears them again when unbind is called.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FindMajorTypeItemFragment_ViewBinding implements Unbinder {
  private FindMajorTypeItemFragment target;

  public FindMajorTypeItemFragment_ViewBinding(FindMajorTypeItemFragment target, View source) {
    this.target = target;

    target.mRvMajors = Utils.findRequiredViewAsType(source, R.id.id_rv_majors, "field 'mRvMajors'", RecyclerView.class);
    target.mSfRefresh = Utils.findRequiredViewAsType(source, R.id.id_sf_refresh, "field 'mSfRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindMajorTypeItemFragment target = this.target;
    // The target reference is dropped on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMajors = null;
    target.mSfRefresh = null;
  }
}
