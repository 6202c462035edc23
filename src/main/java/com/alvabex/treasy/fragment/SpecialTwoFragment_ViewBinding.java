/*
 * ButterKnife binding: the constructor finds the required RecyclerView id_rv_data in the root view
 * and stores it in mRvData, and unbind clears the field again. A second unbind throws
 * IllegalStateException.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SpecialTwoFragment_ViewBinding implements Unbinder {
  private SpecialTwoFragment target;

  public SpecialTwoFragment_ViewBinding(SpecialTwoFragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.id_rv_data, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
  }
}
