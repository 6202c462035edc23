/*
 * Connects TestAdmissionProbabilityActivity's fields to views in its layout, wires the edit area's
 * click to its OnClick method, and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as the root to search. Each required lookup finds a view by id and checks
 * its type, and the description string names the field or method in the error when the view is
 * missing. After unbind the target's view fields are null, and a second unbind throws.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TestAdmissionProbabilityActivity_ViewBinding implements Unbinder {
  private TestAdmissionProbabilityActivity target;

  /**
   * The edit view is kept so that unbind can remove its click listener.
   */
  private View idLlEditView;

  public TestAdmissionProbabilityActivity_ViewBinding(TestAdmissionProbabilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestAdmissionProbabilityActivity_ViewBinding(final TestAdmissionProbabilityActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvDiscipline = Utils.findRequiredViewAsType(source, R.id.tv_discipline, "field 'tvDiscipline'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.rvAdmiss = Utils.findRequiredViewAsType(source, R.id.admiss_rv, "field 'rvAdmiss'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'noData'", RelativeLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fs_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_edit, "method 'OnClick'");
    idLlEditView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling target.OnClick, on top of
    // the activity's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestAdmissionProbabilityActivity target = this.target;
    // target is cleared on the first call, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvBatch = null;
    target.tvDiscipline = null;
    target.tvRanking = null;
    target.rvAdmiss = null;
    target.noData = null;
    target.llData = null;
    target.smartRefreshLayout = null;

    idLlEditView.setOnClickListener(null);
    idLlEditView = null;
  }
}
