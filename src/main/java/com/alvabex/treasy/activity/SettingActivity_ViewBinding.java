/*
 * Binds SettingActivity's views and clicks. The constructors look up the cache text view, five
 * more text views and the setting rows by resource id, then store them on the target. Clicks on
 * six rows all go to the target's single onClick(View), through debouncing listeners. The
 * one-argument constructor searches from the window's decor view, so the activity's content must
 * already be set. unbind() may run only once: it clears the target's fields, detaches every
 * listener and drops the held rows.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * This and the next five View fields keep the clickable rows so unbind() can later remove their
   * listeners. The check-update row is held only here, because the target has no field for it.
   */
  private View view1216;

  private View view1215;

  private View view1214;

  private View view1213;

  private View view1217;

  private View view1212;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the search, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.id_tv_cache, "field 'mTvCache'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.id_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.id_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.id_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.id_tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.id_tv5, "field 'tv5'", TextView.class);
    // findRequiredView throws when the id is missing. The description string only names the field
    // and method in that error message.
    view1216 = Utils.findRequiredView(source, R.id.id_rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view1216, R.id.id_rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view1216.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view1215 = Utils.findRequiredView(source, R.id.id_rl_destory_acount, "field 'mRlDestoryAcount' and method 'onClick'");
    target.mRlDestoryAcount = Utils.castView(view1215, R.id.id_rl_destory_acount, "field 'mRlDestoryAcount'", RelativeLayout.class);
    view1215.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view1214 = Utils.findRequiredView(source, R.id.id_rl_user_xieyi, "field 'mRlUserxieyi' and method 'onClick'");
    target.mRlUserxieyi = Utils.castView(view1214, R.id.id_rl_user_xieyi, "field 'mRlUserxieyi'", RelativeLayout.class);
    view1214.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view1213 = Utils.findRequiredView(source, R.id.id_rl_yinsi, "field 'mRlYinsi' and method 'onClick'");
    target.mRlYinsi = Utils.castView(view1213, R.id.id_rl_yinsi, "field 'mRlYinsi'", RelativeLayout.class);
    view1213.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view1217 = Utils.findRequiredView(source, R.id.id_rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view1217, R.id.id_rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    view1217.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is bound only for its click, with no field on the target, so onClick has to tell it
    // apart by view id.
    view1212 = Utils.findRequiredView(source, R.id.id_rl_check_update, "method 'onClick'");
    view1212.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled just below, so a second unbind() call sees null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCache = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.mRlClearCache = null;
    target.mRlDestoryAcount = null;
    target.mRlUserxieyi = null;
    target.mRlYinsi = null;
    target.mRlAboutUs = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call into
    // the released activity.
    view1216.setOnClickListener(null);
    view1216 = null;
    view1215.setOnClickListener(null);
    view1215 = null;
    view1214.setOnClickListener(null);
    view1214 = null;
    view1213.setOnClickListener(null);
    view1213 = null;
    view1217.setOnClickListener(null);
    view1217 = null;
    view1212.setOnClickListener(null);
    view1212 = null;
  }
}
