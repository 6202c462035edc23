/*
 * Connects the title and list fields of SelectHomeScoreLineTypeDialog to the views with matching
 * ids, and clears them on unbind. The one-argument constructor searches the dialog's decor view,
 * so setContentView must already have run. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectHomeScoreLineTypeDialog_ViewBinding implements Unbinder {
  private SelectHomeScoreLineTypeDialog target;

  public SelectHomeScoreLineTypeDialog_ViewBinding(SelectHomeScoreLineTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectHomeScoreLineTypeDialog_ViewBinding(SelectHomeScoreLineTypeDialog target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.id_rv_items, "field 'mRvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectHomeScoreLineTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above and does
    // not touch the dialog again.
    this.target = null;

    target.mTvTitle = null;
    target.mRvItems = null;
  }
}
