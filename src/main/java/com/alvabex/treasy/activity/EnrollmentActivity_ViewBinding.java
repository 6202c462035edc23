/*
 * Binds the enrollment screen's table, year label, membership text and two clickable rows into
 * EnrollmentActivity, forwarding clicks on both rows to its OnClick through debouncing listeners.
 * The two clickable rows are also kept here so unbind can detach their listeners after clearing
 * the activity's fields. unbind may run only once.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.ksly.gkzxrj.R;

public class EnrollmentActivity_ViewBinding implements Unbinder {
  private EnrollmentActivity target;

  private View linearGovipView;

  private View linearYearView;

  public EnrollmentActivity_ViewBinding(EnrollmentActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EnrollmentActivity_ViewBinding(final EnrollmentActivity target, View source) {
    this.target = target;

    View view;
    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableview, "field 'tableView'", TableView.class);
    // Fetched untyped so the same view serves both the field cast and the click listener; the year
    // row below is handled the same way.
    view = Utils.findRequiredView(source, R.id.linear_govip, "field 'linearGovip' and method 'OnClick'");
    target.linearGovip = Utils.castView(view, R.id.linear_govip, "field 'linearGovip'", LinearLayout.class);
    linearGovipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'mTvOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_year, "field 'mLlYear' and method 'OnClick'");
    target.mLlYear = Utils.castView(view, R.id.linear_year, "field 'mLlYear'", LinearLayout.class);
    linearYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnrollmentActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableView = null;
    target.linearGovip = null;
    target.tvYear = null;
    target.mTvOpen = null;
    target.mLlYear = null;

    // Detaching the listeners drops the rows' references to the activity held through the
    // forwarding classes.
    linearGovipView.setOnClickListener(null);
    linearGovipView = null;
    linearYearView.setOnClickListener(null);
    linearYearView = null;
  }
}
