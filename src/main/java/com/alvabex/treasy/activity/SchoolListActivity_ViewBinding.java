/*
 * Finds five views by resource id in the activity's layout and stores them in its fields with
 * ButterKnife, with no click handling; unbind nulls those fields again and may run only once.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.dropdownmenu.DropDownMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolListActivity_ViewBinding implements Unbinder {
  private SchoolListActivity target;

  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolListActivity_ViewBinding(SchoolListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, which leaves any fields assigned
    // before it still set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fs_recycler, "field 'recyclerView'", RecyclerView.class);
    target.schoolListTitle = Utils.findRequiredViewAsType(source, R.id.school_list_title, "field 'schoolListTitle'", TextView.class);
    target.findimageView = Utils.findRequiredViewAsType(source, R.id.fs_find, "field 'findimageView'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fs_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.fs_drop, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    SchoolListActivity target = this.target;
    // Target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.schoolListTitle = null;
    target.findimageView = null;
    target.smartRefreshLayout = null;
    target.dropDownMenu = null;
  }
}
