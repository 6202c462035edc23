/*
 * Binds SelectSevenSubDialog's subject grid and sends taps on the confirm view to its OnClick
 * method through a debouncing listener. The confirm view is kept so unbind can detach that
 * listener. unbind works only once; a second call throws IllegalStateException.
 */
package com.alvabex.treasy.weight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectSevenSubDialog_ViewBinding implements Unbinder {
  private SelectSevenSubDialog target;

  /**
   * Kept only so unbind can remove the click listener from the confirm view.
   */
  private View view7f0802cf;

  public SelectSevenSubDialog_ViewBinding(SelectSevenSubDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSevenSubDialog_ViewBinding(final SelectSevenSubDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view is not a RecyclerView.
    target.mRvSubs = Utils.findRequiredViewAsType(source, R.id.id_rv_subs, "field 'mRvSubs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'OnClick'");
    view7f0802cf = view;
    // Rapid repeated taps are collapsed, so the toast or dismiss in OnClick does not run twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSevenSubDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSubs = null;

    // Detaching the listener removes the confirm view's reference to the dialog through the
    // anonymous listener.
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}
