/*
 * Binds the activity's views and click handlers for ButterKnife. The constructor looks up each
 * bound field by id in the source view and attaches debouncing listeners that forward back, delete
 * and search clicks to OnClick(). It keeps the three clicked views so unbind() can detach their
 * listeners, and unbind() nulls every field and may run only once.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ComprehensiveSearchActivity_ViewBinding implements Unbinder {
  private ComprehensiveSearchActivity target;

  private View view7f08015b;

  private View view7f0803c4;

  private View view7f0805fb;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public ComprehensiveSearchActivity_ViewBinding(ComprehensiveSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComprehensiveSearchActivity_ViewBinding(final ComprehensiveSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tclNowSearch = Utils.findRequiredViewAsType(source, R.id.tcl_nowsearch, "field 'tclNowSearch'", TagContainerLayout.class);
    target.tclHistoricalSearch = Utils.findRequiredViewAsType(source, R.id.tcl_historical_search, "field 'tclHistoricalSearch'", TagContainerLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_list_search, "field 'rvResult'", RecyclerView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.line_no_history, "field 'linearNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'OnClick'");
    view7f08015b = view;
    // The debouncing listener ignores a further click until the current one has been handled, so
    // rapid taps call OnClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'OnClick'");
    view7f0803c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    view7f0805fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ComprehensiveSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tclNowSearch = null;
    target.tclHistoricalSearch = null;
    target.editSearch = null;
    target.rvResult = null;
    target.linearContent = null;
    target.linearNoData = null;

    // Removing the listeners drops their references to the activity.
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f0803c4.setOnClickListener(null);
    view7f0803c4 = null;
    view7f0805fb.setOnClickListener(null);
    view7f0805fb = null;
  }
}
