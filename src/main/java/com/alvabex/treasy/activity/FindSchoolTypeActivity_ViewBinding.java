/*
 * Connects FindSchoolTypeActivity's annotated fields and its OnClick method to views in a layout,
 * and later disconnects them. The constructor looks up three RecyclerViews and three clickable
 * rows, keeping the rows in fields so that unbind can find them again. unbind clears the activity
 * fields and detaches the listeners, and it may run only once per binding.
 */
package com.alvabex.treasy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class FindSchoolTypeActivity_ViewBinding implements Unbinder {
  private FindSchoolTypeActivity target;

  private View view7f080221;

  private View view7f08022a;

  private View view7f0804c2;

  public FindSchoolTypeActivity_ViewBinding(FindSchoolTypeActivity target) {
    // With no explicit source, lookups run against the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FindSchoolTypeActivity_ViewBinding(final FindSchoolTypeActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or has the wrong type, findRequiredViewAsType throws an exception naming
    // the field instead of leaving it null.
    target.mRvCondition = Utils.findRequiredViewAsType(source, R.id.id_rv_condition, "field 'mRvCondition'", RecyclerView.class);
    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.id_rv_sort, "field 'mRvSort'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.id_rv_type, "field 'mRvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_all_college, "method 'OnClick'");
    view7f080221 = view;
    // All three rows forward to the single OnClick method, which switches on the view id.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_college_sort, "method 'OnClick'");
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'OnClick'");
    view7f0804c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindSchoolTypeActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCondition = null;
    target.mRvSort = null;
    target.mRvType = null;

    // Removing the listeners stops the rows from keeping a reference to the activity.
    view7f080221.setOnClickListener(null);
    view7f080221 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
    view7f0804c2.setOnClickListener(null);
    view7f0804c2 = null;
  }
}
