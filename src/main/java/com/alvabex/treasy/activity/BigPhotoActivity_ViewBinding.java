/*
 * Binds BigPhotoActivity's pager, page label and back button to views found by id under a root
 * view, and clears those fields again in unbind. No listeners are attached here; the activity sets
 * them itself in initEvents.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.PhotoViewPager;

public class BigPhotoActivity_ViewBinding implements Unbinder {
  private BigPhotoActivity target;

  public BigPhotoActivity_ViewBinding(BigPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view is not of the field's type, so a layout
   * without these ids cannot be bound.
   */
  public BigPhotoActivity_ViewBinding(BigPhotoActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_bigphoto, "field 'viewPager'", PhotoViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.id_rl_back, "field 'back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BigPhotoActivity target = this.target;
    // The target is nulled after the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPage = null;
    target.back = null;
  }
}
