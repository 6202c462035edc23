/*
 * Generated ButterKnife binder that fills Vip2Activity's view fields from a root view and routes
 * clicks on four views to Vip2Activity.OnClick through DebouncingOnClickListener. The constructor
 * does every lookup and listener setup at once. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class Vip2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private Vip2Activity target;

  /**
   * View references kept so that unbind can detach their listeners.
   */
  private View linearWxView;

  private View linearAlipayView;

  private View idRlPrivateView;

  private View tvGoPayView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public Vip2Activity_ViewBinding(Vip2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Vip2Activity_ViewBinding(final Vip2Activity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from source; the
    // quoted text names the field or method in that error.
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linear_wx, "field 'linearWx' and method 'OnClick'");
    target.linearWx = Utils.castView(view, R.id.linear_wx, "field 'linearWx'", LinearLayout.class);
    linearWxView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, in addition to
    // the isFastClick check inside OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idIvWxIcon = Utils.findRequiredViewAsType(source, R.id.id_iv_wx_icon, "field 'idIvWxIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_alipay, "field 'linearAlipay' and method 'OnClick'");
    target.linearAlipay = Utils.castView(view, R.id.linear_alipay, "field 'linearAlipay'", LinearLayout.class);
    linearAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idIvAliIcon = Utils.findRequiredViewAsType(source, R.id.id_iv_ali_icon, "field 'idIvAliIcon'", ImageView.class);
    target.idIvPrivate = Utils.findRequiredViewAsType(source, R.id.idIvPrivate, "field 'idIvPrivate'", ImageView.class);
    target.tvPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_price_vip, "field 'tvPriceVip'", TextView.class);
    target.tvYuanPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price2, "field 'tvYuanPrice2'", TextView.class);
    target.id_vip_tv_txt = Utils.findRequiredViewAsType(source, R.id.id_vip_tv_txt, "field 'id_vip_tv_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idRlPrivate, "field 'idRlPrivate' and method 'OnClick'");
    target.idRlPrivate = Utils.castView(view, R.id.idRlPrivate, "field 'idRlPrivate'", RelativeLayout.class);
    idRlPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_go_pay is bound only for its click, because Vip2Activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'OnClick'");
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Vip2Activity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRv = null;
    target.linearWx = null;
    target.idIvWxIcon = null;
    target.linearAlipay = null;
    target.idIvAliIcon = null;
    target.idIvPrivate = null;
    target.tvPriceVip = null;
    target.tvYuanPrice2 = null;
    target.id_vip_tv_txt = null;
    target.idRlPrivate = null;
    target.toolbar = null;

    // The listeners are removed so that these views no longer hold a reference back to the
    // activity.
    linearWxView.setOnClickListener(null);
    linearWxView = null;
    linearAlipayView.setOnClickListener(null);
    linearAlipayView = null;
    idRlPrivateView.setOnClickListener(null);
    idRlPrivateView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}
