/*
 * Binds CloseVipTipDialog2's four view fields and routes taps on the close, cancel and
 * checkbox-row views to its OnClick method. Lookups run in the dialog's decor view and throw when
 * a required id is missing or has the wrong type. Each click listener is a
 * DebouncingOnClickListener, which drops repeat taps that arrive before a message it posts to the
 * main thread has run. The three clickable views are kept in fields so that unbind can detach
 * their listeners.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class CloseVipTipDialog2_ViewBinding implements Unbinder {
  private CloseVipTipDialog2 target;

  private View closeViewRef;
  private View cancelViewRef;
  private View lineraSelectViewRef;

  @UiThread
  public CloseVipTipDialog2_ViewBinding(CloseVipTipDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseVipTipDialog2_ViewBinding(final CloseVipTipDialog2 target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.id_iv_select, "field 'mIvSelect'", ImageView.class);
    target.mTvDjTime = Utils.findRequiredViewAsType(source, R.id.tv_dj_time, "field 'mTvDjTime'", TextView.class);
    // id_tv_close is both a field and a click target, so the view is fetched once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.id_tv_close, "field 'mTvClose' and method 'OnClick'");
    target.mTvClose = Utils.castView(view, R.id.id_tv_close, "field 'mTvClose'", TextView.class);
    closeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The cancel and checkbox-row views are wired for clicks only; no dialog field holds them.
    view = Utils.findRequiredView(source, R.id.id_tv_cancel, "method 'OnClick'");
    cancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linera_select, "method 'OnClick'");
    lineraSelectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseVipTipDialog2 target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mIvSelect = null;
    target.mTvDjTime = null;
    target.mTvClose = null;

    // Detaching the listeners stops later taps from calling OnClick on a dialog whose fields are
    // now null.
    closeViewRef.setOnClickListener(null);
    closeViewRef = null;
    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
    lineraSelectViewRef.setOnClickListener(null);
    lineraSelectViewRef = null;
  }
}
