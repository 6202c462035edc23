/*
 * Butter Knife view binding for SchoolallMajorActivity: it finds rv_all in the given root view
 * (the window's decor view by default), assigns it to rvAll, and unbind nulls that field again.
 */
package com.alvabex.treasy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SchoolallMajorActivity_ViewBinding implements Unbinder {
  private SchoolallMajorActivity target;

  @UiThread
  public SchoolallMajorActivity_ViewBinding(SchoolallMajorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolallMajorActivity_ViewBinding(SchoolallMajorActivity target, View source) {
    this.target = target;

    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolallMajorActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAll = null;
  }
}
