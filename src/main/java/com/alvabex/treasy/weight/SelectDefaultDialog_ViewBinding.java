/*
 * Fills the two annotated view fields of a SelectDefaultDialog by looking up their ids in a root
 * view, failing if either is missing or of the wrong type, and clears them again on unbind.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectDefaultDialog_ViewBinding implements Unbinder {
  private SelectDefaultDialog target;

  public SelectDefaultDialog_ViewBinding(SelectDefaultDialog target) {
    // Without an explicit root, the dialog's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDefaultDialog_ViewBinding(SelectDefaultDialog target, View source) {
    this.target = target;

    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.id_rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDefaultDialog target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProvince = null;
    target.dialogTvTitle = null;
  }
}
