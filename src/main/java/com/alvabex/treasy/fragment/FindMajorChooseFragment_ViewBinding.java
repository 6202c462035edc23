/*
 * Looks up the tab strip and the pager by id and stores them in FindMajorChooseFragment's fields;
 * unbind clears those fields again.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.tablayout.SlidingTabLayout;

public class FindMajorChooseFragment_ViewBinding implements Unbinder {
  private FindMajorChooseFragment target;

  public FindMajorChooseFragment_ViewBinding(FindMajorChooseFragment target, View source) {
    this.target = target;

    target.mStTab = Utils.findRequiredViewAsType(source, R.id.id_st_tab, "field 'mStTab'", SlidingTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FindMajorChooseFragment target = this.target;
    // target is nulled straight after this check, so a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStTab = null;
    target.mVpContent = null;
  }
}
