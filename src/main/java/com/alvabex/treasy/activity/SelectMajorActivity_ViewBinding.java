/*
 * Finds rv and rv2 by ID inside the given root view and assigns them to the activity's fields; the
 * one-argument constructor uses the window's decor view as that root. unbind clears both fields
 * and the stored target, and a second call throws IllegalStateException.
 */
package com.alvabex.treasy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectMajorActivity_ViewBinding implements Unbinder {
  private SelectMajorActivity target;

  public SelectMajorActivity_ViewBinding(SelectMajorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMajorActivity_ViewBinding(SelectMajorActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMajorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv2 = null;
  }
}
