/*
 * Sends clicks on the cancel and ok views of an EditScoreWarnDialog to its OnClick, and undoes
 * that on unbind. The one-argument constructor searches from the dialog window's decor view, and
 * findRequiredView throws if either id is missing. The two views are held in fields only so unbind
 * can clear their listeners. A second unbind throws IllegalStateException.
 */
package com.alvabex.treasy.weight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class EditScoreWarnDialog_ViewBinding implements Unbinder {
  private EditScoreWarnDialog target;

  private View ctCancelView;

  private View ctOkView;

  @UiThread
  public EditScoreWarnDialog_ViewBinding(EditScoreWarnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditScoreWarnDialog_ViewBinding(final EditScoreWarnDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_ct_cancel, "method 'OnClick'");
    ctCancelView = view;
    // The debouncing listener ignores a repeated click that comes before the first is processed,
    // so OnClick and its dismiss run once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ct_ok, "method 'OnClick'");
    ctOkView = view;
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
    EditScoreWarnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ctCancelView.setOnClickListener(null);
    ctCancelView = null;
    ctOkView.setOnClickListener(null);
    ctOkView = null;
  }
}
