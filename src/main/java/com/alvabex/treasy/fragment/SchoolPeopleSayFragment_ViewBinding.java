/*
 * Finds srl_refresh and rv_comments in the inflated view, assigns them to
 * SchoolPeopleSayFragment's fields, and sets both to null on unbind.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 大学详情 - 院校评论界面
 */
public class SchoolPeopleSayFragment_ViewBinding implements Unbinder {
  private SchoolPeopleSayFragment target;

  public SchoolPeopleSayFragment_ViewBinding(SchoolPeopleSayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolPeopleSayFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvComments = null;
  }
}
