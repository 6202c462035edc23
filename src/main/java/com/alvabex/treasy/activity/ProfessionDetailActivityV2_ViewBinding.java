/*
 * Butter Knife binding for ProfessionDetailActivityV2. The constructor looks up each annotated
 * view under the source view, casts it and stores it on the activity. It also wires the back image
 * to the activity's OnClick through a debouncing listener. unbind reverses this by clearing the
 * fields and the listener; it may run only once, because a second call throws.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;

public class ProfessionDetailActivityV2_ViewBinding implements Unbinder {
  private ProfessionDetailActivityV2 target;

  private View imgBackView;

  public ProfessionDetailActivityV2_ViewBinding(ProfessionDetailActivityV2 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionDetailActivityV2_ViewBinding(final ProfessionDetailActivityV2 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup raises an error naming the quoted field when the id is missing or the view has
    // another type, so the layout and the fields must match.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_major_detail, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.tvSName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvSName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept only so that unbind can remove the click listener later.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfessionDetailActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.nestedScrollView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvSName = null;
    target.tvInfo = null;
    target.imgBack = null;

    // Dropping the listener stops the view from calling into the activity after its fields are
    // cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
