/*
 * Connects TestProbabilitySearchSchoolActivity's annotated fields and its OnClick handler to views
 * in the layout. The constructor looks up each required view, stores it in the activity, and keeps
 * the three clickable views so that unbind() can detach their listeners and null every reference.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TestProbabilitySearchSchoolActivity_ViewBinding implements Unbinder {
  private TestProbabilitySearchSchoolActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener later.
   */
  private View view7f08015b;

  private View view7f0803c4;

  private View view7f0805fb;

  @UiThread
  public TestProbabilitySearchSchoolActivity_ViewBinding(
      TestProbabilitySearchSchoolActivity activity) {
    // Uses the window's decor view as the root for all view lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TestProbabilitySearchSchoolActivity_ViewBinding(
      final TestProbabilitySearchSchoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tclNowSearch = Utils.findRequiredViewAsType(source, R.id.tcl_nowsearch, "field 'tclNowSearch'", TagContainerLayout.class);
    target.tclHistoricalSearch = Utils.findRequiredViewAsType(source, R.id.tcl_historical_search, "field 'tclHistoricalSearch'", TagContainerLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_list_search, "field 'rvResult'", RecyclerView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.line_no_history, "field 'linearNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'OnClick'");
    view7f08015b = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
    // forwarding the click to the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'OnClick'");
    view7f0803c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    view7f0805fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestProbabilitySearchSchoolActivity target = this.target;
    // A second unbind() call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tclNowSearch = null;
    target.tclHistoricalSearch = null;
    target.editSearch = null;
    target.rvResult = null;
    target.linearContent = null;
    target.linearNoData = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f0803c4.setOnClickListener(null);
    view7f0803c4 = null;
    view7f0805fb.setOnClickListener(null);
    view7f0805fb = null;
  }
}
