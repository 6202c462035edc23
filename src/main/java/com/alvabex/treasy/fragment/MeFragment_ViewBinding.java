/*
 * Fills the MeFragment view fields from an inflated layout and sends clicks from eight views to
 * the fragment's onClick. The constructor binds nine fields. Two of those views, slExit and
 * mLlEdit, also get listeners, and six more views get a listener but no field. unbind clears the
 * nine fields, then detaches and forgets all eight listeners. It may run only once.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.shadow.ShadowLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value makes any further unbind call throw.
   */
  private MeFragment target;

  private View view7f0805b8;

  private View view7f0803f4;

  private View view7f0801c0;

  private View view7f080243;

  private View view7f080244;

  private View view7f08023e;

  private View view7f08024c;

  private View view7f08022d;

  /**
   * Every lookup is required, so the layout must contain all fourteen ids used below. A missing id
   * or wrong class throws and leaves earlier fields assigned.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.id_ci_headimg, "field 'mHeadImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvKelei = Utils.findRequiredViewAsType(source, R.id.tv_kelei, "field 'tvKelei'", TextView.class);
    target.tvPici = Utils.findRequiredViewAsType(source, R.id.tv_pici, "field 'tvPici'", TextView.class);
    View view;
    // The field is named slExit but bound to the tv_exit id and cast to ShadowLayout. Its click
    // goes to the same onClick as every other view here.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'slExit' and method 'onClick'");
    target.slExit = Utils.castView(view, R.id.tv_exit, "field 'slExit'", ShadowLayout.class);
    view7f0805b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.id_tv_id, "field 'mTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_edit, "field 'mLlEdit' and method 'onClick'");
    target.mLlEdit = Utils.castView(view, R.id.linear_edit, "field 'mLlEdit'", LinearLayout.class);
    view7f0803f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on each view is bound only for its click. The field in this class is the sole
    // reference kept, and unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.id_ll_login, "method 'onClick'");
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_service, "method 'onClick'");
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_set, "method 'onClick'");
    view7f080244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_school, "method 'onClick'");
    view7f08023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_vip, "method 'onClick'");
    view7f08024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_dd, "method 'onClick'");
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind; target is cleared next, so the check fails on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine fragment fields are cleared here. The six click-only views were never assigned
    // to the fragment.
    target.mHeadImg = null;
    target.mTvName = null;
    target.tvScore = null;
    target.tvKelei = null;
    target.tvPici = null;
    target.slExit = null;
    target.mToolbar = null;
    target.mTvId = null;
    target.mLlEdit = null;

    // Removing each listener drops the captured target reference from the view before the view
    // field itself is nulled.
    view7f0805b8.setOnClickListener(null);
    view7f0805b8 = null;
    view7f0803f4.setOnClickListener(null);
    view7f0803f4 = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f080244.setOnClickListener(null);
    view7f080244 = null;
    view7f08023e.setOnClickListener(null);
    view7f08023e = null;
    view7f08024c.setOnClickListener(null);
    view7f08024c = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
  }
}
