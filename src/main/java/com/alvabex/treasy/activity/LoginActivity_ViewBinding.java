/*
 * Connects LoginActivity to its layout. The constructor looks up each required view by id, assigns
 * the activity's six annotated fields, and gives eleven views a DebouncingOnClickListener that
 * forwards to LoginActivity.OnClick. Each clickable view is also kept in a field here so that
 * unbind can later remove its listener. unbind is meant to run once: it nulls the activity's
 * fields and every stored view, and a second call throws.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the bindings as already released.
   */
  private LoginActivity target;

  /**
   * Holds one clickable view so unbind can clear its listener; each of the view fields below does
   * the same for one more view.
   */
  private View view7f080188;

  private View view7f0802df;

  private View view7f08029b;

  private View view7f0801e7;

  private View view7f0801e6;

  private View view7f0801d9;

  private View view7f080135;

  private View view7f080203;

  private View view7f080204;

  private View view7f080364;

  private View view7f08034a;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.mLlWxLogin = Utils.findRequiredViewAsType(source, R.id.id_ll_wx_login, "field 'mLlWxLogin'", LinearLayout.class);
    target.mLlSmsLogin = Utils.findRequiredViewAsType(source, R.id.id_ll_sms_login, "field 'mLlSmsLogin'", LinearLayout.class);
    // The select icon is both a field and a click target, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.id_iv_select, "field 'mIvSelect' and method 'OnClick'");
    target.mIvSelect = Utils.castView(view, R.id.id_iv_select, "field 'mIvSelect'", ImageView.class);
    view7f080188 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap does
    // not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_getcode, "field 'mTvGetCode' and method 'OnClick'");
    target.mTvGetCode = Utils.castView(view, R.id.id_tv_getcode, "field 'mTvGetCode'", TextView.class);
    view7f0802df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.id_et_input_phone, "field 'mEtInputPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_code, "field 'mEtCode'", EditText.class);
    // Views bound only for clicks are kept in this class for unbind, not stored on the activity.
    view = Utils.findRequiredView(source, R.id.id_sl_sms_btn_login, "method 'OnClick'");
    view7f08029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_sms_wx, "method 'OnClick'");
    view7f0801e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_sms_onekey, "method 'OnClick'");
    view7f0801e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_select, "method 'OnClick'");
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_wxlogin, "method 'OnClick'");
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_wx_onekey, "method 'OnClick'");
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_wx_sms, "method 'OnClick'");
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_yinsi, "method 'OnClick'");
    view7f080364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_user, "method 'OnClick'");
    view7f08034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The countdown handler's null check on mTvGetCode depends on these fields being set to null
    // here.
    target.mLlWxLogin = null;
    target.mLlSmsLogin = null;
    target.mIvSelect = null;
    target.mTvGetCode = null;
    target.mEtInputPhone = null;
    target.mEtCode = null;

    // Removing each listener drops the reference to the activity that the listener holds through
    // target.
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
    view7f08029b.setOnClickListener(null);
    view7f08029b = null;
    view7f0801e7.setOnClickListener(null);
    view7f0801e7 = null;
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
  }
}
