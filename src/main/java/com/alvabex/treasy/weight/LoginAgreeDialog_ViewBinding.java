/*
 * Fills a LoginAgreeDialog's message text field and sends clicks on its agree and disagree views
 * to its OnClick, then reverses both on unbind. The one-argument constructor searches from the
 * dialog window's decor view, and any missing id throws. The views with listeners are kept only so
 * unbind can detach them.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class LoginAgreeDialog_ViewBinding implements Unbinder {
  private LoginAgreeDialog target;

  private View slAgreeView;

  private View slNoAgreeView;

  @UiThread
  public LoginAgreeDialog_ViewBinding(LoginAgreeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAgreeDialog_ViewBinding(final LoginAgreeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_sl_agree, "method 'OnClick'");
    slAgreeView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so the
    // agree callback fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sl_noagree, "method 'OnClick'");
    slNoAgreeView = view;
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
    LoginAgreeDialog target = this.target;
    // The target is nulled before cleanup, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    slAgreeView.setOnClickListener(null);
    slAgreeView = null;
    slNoAgreeView.setOnClickListener(null);
    slNoAgreeView = null;
  }
}
