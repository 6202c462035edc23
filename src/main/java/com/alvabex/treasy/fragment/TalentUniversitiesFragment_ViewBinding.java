/*
 * ButterKnife binding: the constructor fills recyclerView, smartRefreshLayout and dropDownMenu
 * from the ids fs_recycler, fs_smart and fs_drop, each looked up as a required view of its stated
 * type. unbind clears its own target first and then nulls all three fields, so a second call
 * throws IllegalStateException.
 */
package com.alvabex.treasy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.dropdownmenu.DropDownMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TalentUniversitiesFragment_ViewBinding implements Unbinder {
  private TalentUniversitiesFragment target;

  public TalentUniversitiesFragment_ViewBinding(TalentUniversitiesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fs_recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fs_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.fs_drop, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    TalentUniversitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.dropDownMenu = null;
  }
}
