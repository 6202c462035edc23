/*
 * Connects MajorToDisciplineActivity to its layout. The constructor fills the four view fields
 * with Utils.findRequiredViewAsType and attaches a DebouncingOnClickListener to the back, search
 * and subject-select views, and each of these routes to the activity's OnClick. It keeps those
 * three views so that unbind() can detach the listeners and null every reference.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class MajorToDisciplineActivity_ViewBinding implements Unbinder {
  private MajorToDisciplineActivity target;

  private View view7f0803fb;

  private View view7f08015b;

  private View view7f0803fc;

  /**
   * Uses the window's decor view as the root for all of the view lookups.
   */
  public MajorToDisciplineActivity_ViewBinding(MajorToDisciplineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MajorToDisciplineActivity_ViewBinding(final MajorToDisciplineActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvMajors = Utils.findRequiredViewAsType(source, R.id.id_rv_majors, "field 'mRvMajors'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_major, "field 'radioGroup'", RadioGroup.class);
    target.allSubjects = Utils.findRequiredViewAsType(source, R.id.all_subjects, "field 'allSubjects'", TextView.class);
    target.popularMajors = Utils.findRequiredViewAsType(source, R.id.popular_majors, "field 'popularMajors'", TextView.class);
    // All three click targets call the same OnClick method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.linear_search, "method 'OnClick'");
    view7f0803fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'OnClick'");
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select_major, "method 'OnClick'");
    view7f0803fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MajorToDisciplineActivity target = this.target;
    // Because target is nulled right after this check, a second unbind() call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMajors = null;
    target.radioGroup = null;
    target.allSubjects = null;
    target.popularMajors = null;

    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f0803fc.setOnClickListener(null);
    view7f0803fc = null;
  }
}
