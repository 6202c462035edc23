/*
 * Puts the score-line screen's views into the activity's fields and sends the find button's clicks
 * to the activity's OnClick. unbind undoes both. The constructor looks up each view by id and
 * fails if a view is missing or has the wrong type. unbind may run only once, because a second
 * call finds no target and throws.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.dropdownmenu.DropDownMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeScoreLineActivity_ViewBinding implements Unbinder {
  private HomeScoreLineActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View fsFindView;

  @UiThread
  public HomeScoreLineActivity_ViewBinding(HomeScoreLineActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScoreLineActivity_ViewBinding(final HomeScoreLineActivity target, View source) {
    this.target = target;

    target.mSfSchool = Utils.findRequiredViewAsType(source, R.id.id_sf_school, "field 'mSfSchool'", SmartRefreshLayout.class);
    target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.id_rv_school, "field 'mRvSchool'", RecyclerView.class);
    target.idShareLayout = Utils.findRequiredViewAsType(source, R.id.id_share_layout, "field 'idShareLayout'", LinearLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.fs_drop, "field 'dropDownMenu'", DropDownMenu.class);
    View view = Utils.findRequiredView(source, R.id.fs_find, "method 'OnClick'");
    fsFindView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a rapid double
    // tap calls OnClick once.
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
    HomeScoreLineActivity target = this.target;
    // The first unbind sets target to null, so a repeat call fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSfSchool = null;
    target.mRvSchool = null;
    target.idShareLayout = null;
    target.dropDownMenu = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    fsFindView.setOnClickListener(null);
    fsFindView = null;
  }
}
