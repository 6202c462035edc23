/*
 * Binds the year grid of SelectYearDialog and forwards confirm-button clicks to its Onclick
 * method, debounced by ButterKnife's DebouncingOnClickListener. unbind clears the grid reference
 * and detaches the listener.
 */
package com.alvabex.treasy.weight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectYearDialog_ViewBinding implements Unbinder {
  private SelectYearDialog target;

  private View view7f0802cf;

  @UiThread
  public SelectYearDialog_ViewBinding(SelectYearDialog target) {
    // Searches the dialog window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectYearDialog_ViewBinding(final SelectYearDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id or the view there is not a
    // RecyclerView.
    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.id_rv_province, "field 'mRvProvince'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'Onclick'");
    view7f0802cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectYearDialog target = this.target;
    // Throws on a second call, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProvince = null;

    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}
