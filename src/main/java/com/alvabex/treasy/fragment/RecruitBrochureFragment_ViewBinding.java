/*
 * Finds rv_recruit_brochure in the inflated view, stores it in the fragment's field, and clears
 * that field on unbind.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

/**
 * 招生简章fragment
 */
public class RecruitBrochureFragment_ViewBinding implements Unbinder {
  private RecruitBrochureFragment target;

  public RecruitBrochureFragment_ViewBinding(RecruitBrochureFragment target, View source) {
    this.target = target;

    target.rvRecruitBrochure = Utils.findRequiredViewAsType(source, R.id.rv_recruit_brochure, "field 'rvRecruitBrochure'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecruitBrochureFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecruitBrochure = null;
  }
}
