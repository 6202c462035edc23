/*
 * Binds the dialog's two lead-subject buttons, the elective grid and the confirm button from the
 * inflated view tree, and routes all three buttons' clicks to the dialog's OnClick. The dialog's
 * onCreate calls ButterKnife.bind after setContentView, so the views are already in the window.
 * unbind later detaches the listeners and clears the references.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectThreeOneTwoSubDialog_ViewBinding implements Unbinder {
  private SelectThreeOneTwoSubDialog target;

  private View view7f0802cf;

  private View view7f080312;

  private View view7f0802e3;

  /**
   * Uses the dialog window's decor view as the root to search, so it must run after the content
   * view is set.
   */
  @UiThread
  public SelectThreeOneTwoSubDialog_ViewBinding(SelectThreeOneTwoSubDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectThreeOneTwoSubDialog_ViewBinding(final SelectThreeOneTwoSubDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.id_tv_physics, "field 'mTvPhysics' and method 'OnClick'");
    target.mTvPhysics = Utils.castView(view, R.id.id_tv_physics, "field 'mTvPhysics'", TextView.class);
    view7f080312 = view;
    // Each button's clicks pass through ButterKnife's DebouncingOnClickListener before they reach
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_history, "field 'mTvHistory' and method 'OnClick'");
    target.mTvHistory = Utils.castView(view, R.id.id_tv_history, "field 'mTvHistory'", TextView.class);
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRvSubs = Utils.findRequiredViewAsType(source, R.id.id_rv_subs, "field 'mRvSubs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'OnClick'");
    view7f0802cf = view;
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
    SelectThreeOneTwoSubDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhysics = null;
    target.mTvHistory = null;
    target.mRvSubs = null;

    view7f080312.setOnClickListener(null);
    view7f080312 = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}
