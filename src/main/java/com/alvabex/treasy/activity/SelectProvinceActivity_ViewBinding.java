/*
 * Looks up the grid, toolbar and both confirm buttons by ID under a root view and assigns them to
 * the activity's fields, failing if any is missing or of another type; the one-argument
 * constructor uses the window's decor view as root. unbind nulls all four fields and the stored
 * target, and calling it again throws IllegalStateException.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class SelectProvinceActivity_ViewBinding implements Unbinder {
  private SelectProvinceActivity target;

  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target, View source) {
    this.target = target;

    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.id_rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.idIvSuccess = Utils.findRequiredViewAsType(source, R.id.id_iv_success, "field 'idIvSuccess'", TextView.class);
    target.idIvAllSuccess = Utils.findRequiredViewAsType(source, R.id.id_iv_all_success, "field 'idIvAllSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectProvinceActivity target = this.target;
    // target is cleared before the fields, so this check is what catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProvince = null;
    target.mToolbar = null;
    target.idIvSuccess = null;
    target.idIvAllSuccess = null;
  }
}
