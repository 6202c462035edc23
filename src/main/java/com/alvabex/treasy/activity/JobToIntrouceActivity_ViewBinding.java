/*
 * Looks up the four text views and the majors RecyclerView by id into the activity's fields. Each
 * lookup is required and type-checked, so a missing or mistyped view throws at bind time. unbind
 * clears all five fields and may run only once; a second call throws.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class JobToIntrouceActivity_ViewBinding implements Unbinder {
  private JobToIntrouceActivity target;

  @UiThread
  public JobToIntrouceActivity_ViewBinding(JobToIntrouceActivity target) {
    // Uses the decor view as the root, so the ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobToIntrouceActivity_ViewBinding(JobToIntrouceActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobToIntrouceActivity target = this.target;
    // The first unbind sets target to null, so this guard rejects a second call instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.rv = null;
  }
}
