/*
 * Binds the activity's layout views into its fields with ButterKnife, and routes clicks from five
 * of those views to the activity's single OnClick method. The constructor finds each view by
 * resource id under the given source view and assigns it to the target. Views that take clicks are
 * also kept in private fields here, so that unbind can detach their listeners later. The activity
 * is expected to call unbind once, after which its bound view fields are null.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;

public class SchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private SchoolDetailActivity target;

  /**
   * Raw references to the five clickable views. They are kept apart from the target's typed fields
   * so unbind can still remove their listeners after it has nulled those fields.
   */
  private View followClick;

  private View backClick;

  private View duibiClick;

  private View zsjhClick;

  private View scoreClick;

  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
    // For an activity the window's decor view is the search root, so an id anywhere in the content
    // hierarchy is found.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolDetailActivity_ViewBinding(final SchoolDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast for the target field, saved
    // for unbind and given a listener.
    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // only names the field in that error. A failure partway through leaves the earlier fields set
    // on the target, and no binder is returned that could clear them.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_major_detail, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.id_ci_img, "field 'img'", CircleImageView.class);
    target.tvSName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvSName'", TextView.class);
    target.tvF985 = Utils.findRequiredViewAsType(source, R.id.tv_f985, "field 'tvF985'", TextView.class);
    target.tvf211 = Utils.findRequiredViewAsType(source, R.id.tv_f211, "field 'tvf211'", TextView.class);
    target.tvShuanyil = Utils.findRequiredViewAsType(source, R.id.tv_shuanyil, "field 'tvShuanyil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ct_start_fill, "field 'tvFollow' and method 'OnClick'");
    target.tvFollow = Utils.castView(view, R.id.id_ct_start_fill, "field 'tvFollow'", TextView.class);
    followClick = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled.
    // The listener captures target, so the view holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same OnClick with the clicked view, so the activity can tell
        // the sources apart only by that view.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_duibi, "field 'mLlDuibi' and method 'OnClick'");
    target.mLlDuibi = Utils.castView(view, R.id.linear_duibi, "field 'mLlDuibi'", LinearLayout.class);
    duibiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_zsjh, "field 'rbZsjh' and method 'OnClick'");
    target.rbZsjh = Utils.castView(view, R.id.rb_zsjh, "field 'rbZsjh'", AppCompatRadioButton.class);
    zsjhClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_score, "field 'rbScore' and method 'OnClick'");
    target.rbScore = Utils.castView(view, R.id.rb_score, "field 'rbScore'", AppCompatRadioButton.class);
    scoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSchoolUrl = Utils.findRequiredViewAsType(source, R.id.id_tv_school_web_url, "field 'tvSchoolUrl'", TextView.class);
    target.idLlGw = Utils.findRequiredViewAsType(source, R.id.id_ll_gw, "field 'idLlGw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views once it is unbound; any later use
    // of these fields sees null.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.nestedScrollView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.img = null;
    target.tvSName = null;
    target.tvF985 = null;
    target.tvf211 = null;
    target.tvShuanyil = null;
    target.tvFollow = null;
    target.imgBack = null;
    target.mLlDuibi = null;
    target.rbZsjh = null;
    target.rbScore = null;
    target.tvSchoolUrl = null;
    target.idLlGw = null;

    // Removing each listener drops the view's captured reference to the activity.
    followClick.setOnClickListener(null);
    followClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    duibiClick.setOnClickListener(null);
    duibiClick = null;
    zsjhClick.setOnClickListener(null);
    zsjhClick = null;
    scoreClick.setOnClickListener(null);
    scoreClick = null;
  }
}
