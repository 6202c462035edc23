/*
 * Finds the RecyclerView and SmartRefreshLayout of SearchMajorFragment in the inflated view by id
 * and assigns them to its fields; unbind sets them back to null.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchMajorFragment_ViewBinding implements Unbinder {
  private SearchMajorFragment target;

  public SearchMajorFragment_ViewBinding(SearchMajorFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not of the expected type, so the layout
    // must contain both ids.
    target.mRvMajor = Utils.findRequiredViewAsType(source, R.id.id_rv_data, "field 'mRvMajor'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fs_smart, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchMajorFragment target = this.target;
    // A second unbind throws because target is already null; the nulled fields are what the
    // fragment's load-more callbacks test before finishing the footer.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMajor = null;
    target.mSmartRefreshLayout = null;
  }
}
