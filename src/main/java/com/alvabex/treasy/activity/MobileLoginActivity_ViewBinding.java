/*
 * Fills five of MobileLoginActivity's view fields from a root view and attaches debounced click
 * listeners that call back into it. The constructor does all the binding. It keeps the activity
 * and the clicked views so that unbind can clear the fields and detach every listener, and unbind
 * may run only once.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvabex.treasy.weight.CustomTextView;
import com.ksly.gkzxrj.R;

/**
 * Binds MobileLoginActivity's fields and routes its seven clickable views to its one OnClick,
 * which switches on the view id.
 */
public class MobileLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private MobileLoginActivity target;

  /**
   * Each clicked view is kept only so unbind can remove its listener.
   */
  private View viewBack;

  private View viewGetCode;

  private View viewSelectProtocol;

  private View viewWxLogin;

  private View viewUser;

  private View viewPrivate;

  private View viewBind;

  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_getcode, "field 'mTvGetCode' and method 'OnClick'");
    target.mTvGetCode = Utils.castView(view, R.id.id_tv_getcode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its shared gate is
    // reopened on the main thread, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.id_iv_select, "field 'mIvSelect'", ImageView.class);
    // mCtBind is both a field and a click source, so its view is cast for the field and also kept
    // as viewBind.
    view = Utils.findRequiredView(source, R.id.id_ct_bind, "field 'mCtBind' and method 'OnClick'");
    target.mCtBind = Utils.castView(view, R.id.id_ct_bind, "field 'mCtBind'", CustomTextView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.id_et_input_phone, "field 'mEtInputPhone'", EditText.class);
    // Views bound only for the method are not stored on the activity, so OnClick must tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.id_rl_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_slect_protocol, "method 'OnClick'");
    viewSelectProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_wx_login, "method 'OnClick'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_user, "method 'OnClick'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_private, "method 'OnClick'");
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mIvSelect = null;
    target.mCtBind = null;
    target.mEtInputPhone = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captured as target.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectProtocol.setOnClickListener(null);
    viewSelectProtocol = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
  }
}
