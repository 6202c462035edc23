/*
 * Looks up the occupation grid's RecyclerView by id into the activity's field and clears it on
 * unbind. The lookup fails if the view is missing or is not a RecyclerView. unbind may run once,
 * and a second call throws.
 */
package com.alvabex.treasy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class JobToCollegesActivity_ViewBinding implements Unbinder {
  private JobToCollegesActivity target;

  @UiThread
  public JobToCollegesActivity_ViewBinding(JobToCollegesActivity target) {
    // The decor view is the root, so the id is searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobToCollegesActivity_ViewBinding(JobToCollegesActivity target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.rv_job_classification, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobToCollegesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind hit the guard above.
    this.target = null;

    target.recyclerView1 = null;
  }
}
