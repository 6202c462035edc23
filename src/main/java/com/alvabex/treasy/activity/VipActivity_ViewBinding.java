/*
 * Wires VipActivity's view fields and click handling to a layout root. Each field is looked up by
 * id and cast to its declared type. Four views get debouncing click listeners that all forward to
 * target.OnClick, which tells them apart by view id. The views with listeners are kept in fields
 * so unbind can detach them. unbind can run once: it clears the target's fields and the listeners.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Each of these four fields keeps one clicked view so unbind can remove its listener.
   */
  private View view2131232189;

  private View view2131231744;

  private View view2131231727;

  private View view2131231729;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set before
   * this constructor runs.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view; findRequiredView uses
    // it in the exception it throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGopay' and method 'OnClick'");
    target.tvGopay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGopay'", ImageView.class);
    view2131232189 = view;
    // The debouncing listener passes each accepted click to OnClick, which then applies its own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_price_vip, "field 'tvPriceVip'", TextView.class);
    target.tvPriceVipTop = Utils.findRequiredViewAsType(source, R.id.tv_price_vip_top, "field 'tvPriceVipTop'", TextView.class);
    target.imgWxCheck = Utils.findRequiredViewAsType(source, R.id.img_wx_check, "field 'imgWxCheck'", ImageView.class);
    target.imgAlipayCheck = Utils.findRequiredViewAsType(source, R.id.img_alipay_check, "field 'imgAlipayCheck'", ImageView.class);
    target.imgCardCheck = Utils.findRequiredViewAsType(source, R.id.img_card_check, "field 'imgCardCheck'", ImageView.class);
    target.tvYuanPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price2, "field 'tvYuanPrice2'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDjTime = Utils.findRequiredViewAsType(source, R.id.tv_dj_time, "field 'tvDjTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_wx, "field 'mLlWx' and method 'OnClick'");
    target.mLlWx = Utils.castView(view, R.id.linear_wx, "field 'mLlWx'", LinearLayout.class);
    view2131231744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_alipay, "field 'mLlAlipay' and method 'OnClick'");
    target.mLlAlipay = Utils.castView(view, R.id.linear_alipay, "field 'mLlAlipay'", LinearLayout.class);
    view2131231727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idTvYjTop = Utils.findRequiredViewAsType(source, R.id.id_tv_yj_top, "field 'idTvYjTop'", TextView.class);
    target.idTvYjBottom = Utils.findRequiredViewAsType(source, R.id.id_tv_yj_bottom, "field 'idTvYjBottom'", TextView.class);
    target.idLlSendVipHirt = Utils.findRequiredViewAsType(source, R.id.id_ll_sendvip_hirt, "field 'idLlSendVipHirt'", LinearLayout.class);
    target.idTVQY = Utils.findRequiredViewAsType(source, R.id.id_tv_qy, "field 'idTVQY'", TextView.class);
    target.idTvVipTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_title, "field 'idTvVipTitle'", TextView.class);
    // linear_card has no field in the activity, so only its listener is set and its view is kept.
    view = Utils.findRequiredView(source, R.id.linear_card, "method 'OnClick'");
    view2131231729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity keeps no views after unbinding.
    target.tvGopay = null;
    target.tvPriceVip = null;
    target.tvPriceVipTop = null;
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
    target.idLlSendVipHirt = null;
    target.idTVQY = null;
    target.idTvVipTitle = null;

    // Detaches each listener before dropping its view reference, so later clicks on these views no
    // longer reach OnClick.
    view2131232189.setOnClickListener(null);
    view2131232189 = null;
    view2131231744.setOnClickListener(null);
    view2131231744 = null;
    view2131231727.setOnClickListener(null);
    view2131231727 = null;
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
  }
}
