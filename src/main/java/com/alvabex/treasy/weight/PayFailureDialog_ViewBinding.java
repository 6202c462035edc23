/*
 * Binds a PayFailureDialog to its layout. The constructor looks up four views in the source view
 * and stores tv_lx_service in the dialog's tvLx field. Clicks on all four views go to the dialog's
 * single onClick, which tells them apart by view id. The views are kept in fields so that unbind
 * can detach their listeners later, and unbind may run only once per binding.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class PayFailureDialog_ViewBinding implements Unbinder {
  private PayFailureDialog target;

  private View view7f0805d2;

  private View view7f08039b;

  private View view7f0805ca;

  private View view7f0805ad;

  /**
   * Searches the dialog window's decor view, so the dialog's content view must already be set or
   * the required lookups below fail.
   */
  public PayFailureDialog_ViewBinding(PayFailureDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayFailureDialog_ViewBinding(final PayFailureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the quoted text only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_lx_service, "field 'tvLx' and method 'onClick'");
    target.tvLx = Utils.castView(view, R.id.tv_lx_service, "field 'tvLx'", TextView.class);
    view7f0805d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view7f08039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jixu, "method 'onClick'");
    view7f0805ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    view7f0805ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayFailureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes a second unbind call fail at the check above
    // instead of repeating the work.
    this.target = null;

    target.tvLx = null;

    view7f0805d2.setOnClickListener(null);
    view7f0805d2 = null;
    view7f08039b.setOnClickListener(null);
    view7f08039b = null;
    view7f0805ca.setOnClickListener(null);
    view7f0805ca = null;
    view7f0805ad.setOnClickListener(null);
    view7f0805ad = null;
  }
}
