/*
 * Binds SpecialOneFragment's mRvData to the required id_rv_data RecyclerView in the given root
 * view and sets it to null on unbind. Unbind also drops the target, so a second call throws
 * IllegalStateException.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SpecialOneFragment_ViewBinding implements Unbinder {
  private SpecialOneFragment target;

  public SpecialOneFragment_ViewBinding(SpecialOneFragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.id_rv_data, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
  }
}
