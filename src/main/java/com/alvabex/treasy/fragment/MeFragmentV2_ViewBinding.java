/*
 * Fills the MeFragmentV2 view fields from an inflated layout and sends clicks from eleven views to
 * the fragment's single onClick method. The constructor does all the binding in one pass over the
 * source view. Some views become both a field and a click source, some only a field, and two only
 * a click source. unbind reverses the work: it clears the fragment's fields and removes every
 * listener set here. It may be called once; a second call throws. Until it runs, the fragment must
 * not be used with a different layout.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.shadow.ShadowLayout;

public class MeFragmentV2_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; unbind sets it to null, and a null value marks the
   * binding as already cleared.
   */
  private MeFragmentV2 target;

  /**
   * Each view held here is kept only so unbind can remove its click listener. view7f0801dd and
   * view7f080239 have no fragment field at all, so these two fields are the only references
   * through which their listeners can be removed.
   */
  private View view7f0801c0;

  private View view7f08017f;

  private View view7f080236;

  private View view7f080237;

  private View view7f080238;

  private View view7f080235;

  private View view7f0805b8;

  private View view7f08023a;

  private View view7f08018c;

  private View view7f0801dd;

  private View view7f080239;

  /**
   * source is the root searched for each id. Every lookup is required: if an id is missing, or a
   * view has the wrong class, an exception is thrown partway through, and fields bound before that
   * point stay set on the target.
   */
  public MeFragmentV2_ViewBinding(final MeFragmentV2 target, View source) {
    this.target = target;

    target.idToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'idToolbar'", Toolbar.class);
    View view;
    // For views that are both a field and a click target, the lookup and the cast are separate
    // steps. The untyped View is kept for the listener field and the cast copy goes to the
    // fragment. The description string only appears in the exception message.
    view = Utils.findRequiredView(source, R.id.id_ll_login, "field 'idLlLogin' and method 'onClick'");
    target.idLlLogin = Utils.castView(view, R.id.id_ll_login, "field 'idLlLogin'", LinearLayout.class);
    view7f0801c0 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
    // click has been dispatched. Every listener here calls the same target.onClick, so the
    // fragment must tell the sources apart by the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference to them is kept
    // here.
    target.idCiHeadimg = Utils.findRequiredViewAsType(source, R.id.id_ci_headimg, "field 'idCiHeadimg'", CircleImageView.class);
    target.idTvUserTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_user_title, "field 'idTvUserTitle'", TextView.class);
    target.idIvVipIc = Utils.findRequiredViewAsType(source, R.id.id_iv_vip_ic, "field 'idIvVipIc'", ImageView.class);
    target.idTvUserHide = Utils.findRequiredViewAsType(source, R.id.id_tv_user_hide, "field 'idTvUserHide'", TextView.class);
    target.idIvMeNextArrow = Utils.findRequiredViewAsType(source, R.id.id_iv_me_next_arrow, "field 'idIvMeNextArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_open_vip_banner, "field 'idIvOpenVipBanner' and method 'onClick'");
    target.idIvOpenVipBanner = Utils.castView(view, R.id.id_iv_open_vip_banner, "field 'idIvOpenVipBanner'", ImageView.class);
    view7f08017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_my_order, "field 'idRlMyOrder' and method 'onClick'");
    target.idRlMyOrder = Utils.castView(view, R.id.id_rl_my_order, "field 'idRlMyOrder'", RelativeLayout.class);
    view7f080236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMyOrder = Utils.findRequiredViewAsType(source, R.id.img_my_order, "field 'imgMyOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_my_school, "field 'idRlMySchool' and method 'onClick'");
    target.idRlMySchool = Utils.castView(view, R.id.id_rl_my_school, "field 'idRlMySchool'", RelativeLayout.class);
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMySchool = Utils.findRequiredViewAsType(source, R.id.img_my_school, "field 'imgMySchool'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_my_setting, "field 'idRlMySetting' and method 'onClick'");
    target.idRlMySetting = Utils.castView(view, R.id.id_rl_my_setting, "field 'idRlMySetting'", RelativeLayout.class);
    view7f080238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMySetting = Utils.findRequiredViewAsType(source, R.id.img_my_setting, "field 'imgMySetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_my_customer_service, "field 'idRlMyCustomerService' and method 'onClick'");
    target.idRlMyCustomerService = Utils.castView(view, R.id.id_rl_my_customer_service, "field 'idRlMyCustomerService'", RelativeLayout.class);
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCustomerService = Utils.findRequiredViewAsType(source, R.id.img_customer_service, "field 'imgCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    // The exit control is bound as a ShadowLayout, not a TextView, despite its field name. If the
    // layout declares another class there, castView throws.
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", ShadowLayout.class);
    view7f0805b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idIvTopBg = Utils.findRequiredViewAsType(source, R.id.id_iv_top_bg, "field 'idIvTopBg'", ImageView.class);
    target.idLlMyOrder_item = Utils.findRequiredViewAsType(source, R.id.id_ll_my_order_item, "field 'idLlMyOrder_item'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_rl_my_ts_jy, "field 'idRlMyTsJy' and method 'onClick'");
    target.idRlMyTsJy = Utils.castView(view, R.id.id_rl_my_ts_jy, "field 'idRlMyTsJy'", RelativeLayout.class);
    view7f08023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTvVipTime = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_time, "field 'idTvVipTime'", TextView.class);
    target.idLlSendVip = Utils.findRequiredViewAsType(source, R.id.id_ll_send_vip, "field 'idLlSendVip'", LinearLayout.class);
    target.idTvPNum = Utils.findRequiredViewAsType(source, R.id.id_tv_p_num, "field 'idTvPNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_vip_btn_ban, "field 'idIvVipBtnBan' and method 'onClick'");
    target.idIvVipBtnBan = Utils.castView(view, R.id.id_iv_vip_btn_ban, "field 'idIvVipBtnBan'", ImageView.class);
    view7f08018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only: the fragment has no field for this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.id_ll_send_vip_onclick, "method 'onClick'");
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_my_ts_gx, "method 'onClick'");
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragmentV2 target = this.target;
    // The check comes before anything is cleared, so a repeated call throws without touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being
    // discarded. Fragment code that reads these fields after unbind gets null.
    target.idToolbar = null;
    target.idLlLogin = null;
    target.idCiHeadimg = null;
    target.idTvUserTitle = null;
    target.idIvVipIc = null;
    target.idTvUserHide = null;
    target.idIvMeNextArrow = null;
    target.idIvOpenVipBanner = null;
    target.idRlMyOrder = null;
    target.imgMyOrder = null;
    target.idRlMySchool = null;
    target.imgMySchool = null;
    target.idRlMySetting = null;
    target.imgMySetting = null;
    target.idRlMyCustomerService = null;
    target.imgCustomerService = null;
    target.tvExit = null;
    target.idIvTopBg = null;
    target.idLlMyOrder_item = null;
    target.idRlMyTsJy = null;
    target.idTvVipTime = null;
    target.idLlSendVip = null;
    target.idTvPNum = null;
    target.idIvVipBtnBan = null;

    // The listeners are anonymous classes that capture target. Removing them keeps the views from
    // pointing back at the fragment, and nulling the field releases the view itself.
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f08017f.setOnClickListener(null);
    view7f08017f = null;
    view7f080236.setOnClickListener(null);
    view7f080236 = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f080238.setOnClickListener(null);
    view7f080238 = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f0805b8.setOnClickListener(null);
    view7f0805b8 = null;
    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
    view7f08018c.setOnClickListener(null);
    view7f08018c = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
  }
}
