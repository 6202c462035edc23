/*
 * Connects VipFragment's annotated fields to views found in its inflated layout and routes clicks
 * on tv_go_pay, linear_wx, linear_alipay and linear_card to VipFragment.OnClick. Those four
 * clickable views are also kept in fields here, so unbind can remove their listeners later. unbind
 * clears the target and every bound field, and a second call throws IllegalStateException.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what lets the second call detect it.
   */
  private VipFragment target;

  private View goPayView;
  private View wxLayoutView;
  private View alipayLayoutView;
  private View cardLayoutView;

  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is not
    // in the layout; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGopay' and method 'OnClick'");
    target.tvGopay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGopay'", ImageView.class);
    goPayView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, which adds to
    // the isFastClick check inside OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_price_vip, "field 'tvPriceVip'", TextView.class);
    target.imgWxCheck = Utils.findRequiredViewAsType(source, R.id.img_wx_check, "field 'imgWxCheck'", ImageView.class);
    target.imgAlipayCheck = Utils.findRequiredViewAsType(source, R.id.img_alipay_check, "field 'imgAlipayCheck'", ImageView.class);
    target.imgCardCheck = Utils.findRequiredViewAsType(source, R.id.img_card_check, "field 'imgCardCheck'", ImageView.class);
    target.tvYuanPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price2, "field 'tvYuanPrice2'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDjTime = Utils.findRequiredViewAsType(source, R.id.tv_dj_time, "field 'tvDjTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_wx, "field 'mLlWx' and method 'OnClick'");
    target.mLlWx = Utils.castView(view, R.id.linear_wx, "field 'mLlWx'", LinearLayout.class);
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_alipay, "field 'mLlAlipay' and method 'OnClick'");
    target.mLlAlipay = Utils.castView(view, R.id.linear_alipay, "field 'mLlAlipay'", LinearLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idTvYjTop = Utils.findRequiredViewAsType(source, R.id.id_tv_yj_top, "field 'idTvYjTop'", TextView.class);
    target.idTvYjBottom = Utils.findRequiredViewAsType(source, R.id.id_tv_yj_bottom, "field 'idTvYjBottom'", TextView.class);
    // linear_card has no field in the fragment, so this binder is the only place that keeps it,
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.linear_card, "method 'OnClick'");
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // A repeated unbind fails here rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGopay = null;
    target.tvPriceVip = null;
    target.imgWxCheck = null;
    target.imgAlipayCheck = null;
    target.imgCardCheck = null;
    target.tvYuanPrice2 = null;
    target.toolbar = null;
    target.tvDjTime = null;
    target.mLlWx = null;
    target.mLlAlipay = null;
    target.idTvYjTop = null;
    target.idTvYjBottom = null;

    // Removing the listeners drops the references their anonymous classes hold to target, so views
    // that outlive the binding no longer reach the fragment.
    goPayView.setOnClickListener(null);
    goPayView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
  }
}
