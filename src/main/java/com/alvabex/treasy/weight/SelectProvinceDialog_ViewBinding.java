/*
 * Binds SelectProvinceDialog's province grid and sends taps on the confirm view to its Onclick
 * method through a debouncing listener. The confirm view is kept in a field so unbind can remove
 * that listener. unbind works only once; a second call throws IllegalStateException.
 */
package com.alvabex.treasy.weight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectProvinceDialog_ViewBinding implements Unbinder {
  private SelectProvinceDialog target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View view7f0802cf;

  public SelectProvinceDialog_ViewBinding(SelectProvinceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProvinceDialog_ViewBinding(final SelectProvinceDialog target, View source) {
    this.target = target;

    View view;
    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.id_rv_province, "field 'mRvProvince'", RecyclerView.class);
    // Throws if the id is missing. The quoted text names the method that needed the view.
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'Onclick'");
    view7f0802cf = view;
    // A DebouncingOnClickListener drops taps that arrive in quick succession, so fast double taps
    // reach Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectProvinceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProvince = null;

    // Clearing the listener removes the confirm view's reference back to the dialog through the
    // anonymous listener.
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}
