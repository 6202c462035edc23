/*
 * Connects SpecialSchoolDetailTwoActivity's annotated fields to views found under a given root
 * view and routes clicks on its two share views to the activity's OnClick method. The one-argument
 * constructor uses the window's decor view as the root. Each required lookup fails with the quoted
 * field description when the view is missing or has the wrong type. unbind undoes all of this
 * once, nulling the fields and listeners.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SpecialSchoolDetailTwoActivity_ViewBinding implements Unbinder {
  private SpecialSchoolDetailTwoActivity target;

  /**
   * Kept so unbind can detach the listener from the share bar.
   */
  private View view7f080245;

  private View view7f08029a;

  @UiThread
  public SpecialSchoolDetailTwoActivity_ViewBinding(SpecialSchoolDetailTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSchoolDetailTwoActivity_ViewBinding(final SpecialSchoolDetailTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.id_rv_school, "field 'mRvSchool'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.id_tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_rl_share, "field 'mRlShare' and method 'OnClick'");
    target.mRlShare = Utils.castView(view, R.id.id_rl_share, "field 'mRlShare'", RelativeLayout.class);
    view7f080245 = view;
    // DebouncingOnClickListener drops clicks that arrive inside its debounce window, so a rapid
    // double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The second share view is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.id_sl_share, "method 'OnClick'");
    view7f08029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSchoolDetailTwoActivity target = this.target;
    // target also serves as the bound flag. Clearing it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSchool = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mLlContent = null;
    target.mRlShare = null;

    // Listeners are removed so the views no longer call back into the activity.
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f08029a.setOnClickListener(null);
    view7f08029a = null;
  }
}
