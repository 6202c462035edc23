/*
 * Connects FollowCollegeActivity's three annotated fields to views in its layout and clears them
 * on unbind. Each lookup throws if its id is missing or has the wrong type. No click listeners are
 * set here; the activity wires its own in initEvents.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class FollowCollegeActivity_ViewBinding implements Unbinder {
  private FollowCollegeActivity target;

  public FollowCollegeActivity_ViewBinding(FollowCollegeActivity target) {
    // With no explicit source, lookups use the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FollowCollegeActivity_ViewBinding(FollowCollegeActivity target, View source) {
    this.target = target;

    target.tvGosearch = Utils.findRequiredViewAsType(source, R.id.go_search_school, "field 'tvGosearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_follow_college, "field 'recyclerView'", RecyclerView.class);
    target.linearNodata = Utils.findRequiredViewAsType(source, R.id.line_no_history, "field 'linearNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowCollegeActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGosearch = null;
    target.recyclerView = null;
    target.linearNodata = null;
  }
}
