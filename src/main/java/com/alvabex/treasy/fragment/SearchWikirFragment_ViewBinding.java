/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the given root view and
 * assigns them to its fields. unbind clears both fields and drops the target reference.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchWikirFragment_ViewBinding implements Unbinder {
  private SearchWikirFragment target;

  public SearchWikirFragment_ViewBinding(SearchWikirFragment target, View source) {
    this.target = target;

    target.mRvCareer = Utils.findRequiredViewAsType(source, R.id.id_rv_data, "field 'mRvCareer'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fs_smart, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchWikirFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCareer = null;
    target.mSmartRefreshLayout = null;
  }
}
