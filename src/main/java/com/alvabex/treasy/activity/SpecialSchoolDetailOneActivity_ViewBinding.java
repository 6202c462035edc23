/*
 * Binds SpecialSchoolDetailOneActivity's list, header texts, content container and share row from
 * the given root view. Clicks on both share views go to the target's OnClick(View) through
 * debouncing listeners. The two View fields keep those clickable views so unbind() can detach
 * them. unbind() may run only once: it nulls the target's fields, and a second call throws
 * IllegalStateException.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SpecialSchoolDetailOneActivity_ViewBinding implements Unbinder {
  private SpecialSchoolDetailOneActivity target;

  private View view1211;

  private View view1210;

  public SpecialSchoolDetailOneActivity_ViewBinding(SpecialSchoolDetailOneActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialSchoolDetailOneActivity_ViewBinding(final SpecialSchoolDetailOneActivity target,
      View source) {
    this.target = target;

    target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.id_rv_school, "field 'mRvSchool'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.id_tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'mLlContent'", LinearLayout.class);
    view1211 = Utils.findRequiredView(source, R.id.id_rl_share, "field 'mRlShare' and method 'OnClick'");
    target.mRlShare = Utils.castView(view1211, R.id.id_rl_share, "field 'mRlShare'", RelativeLayout.class);
    view1211.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // id_sl_share has no field on the target. It is looked up only to attach the listener, which
    // is why OnClick switches on the view id.
    view1210 = Utils.findRequiredView(source, R.id.id_sl_share, "method 'OnClick'");
    view1210.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialSchoolDetailOneActivity target = this.target;
    // target is cleared right after this check, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSchool = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mLlContent = null;
    target.mRlShare = null;

    view1211.setOnClickListener(null);
    view1211 = null;
    view1210.setOnClickListener(null);
    view1210 = null;
  }
}
