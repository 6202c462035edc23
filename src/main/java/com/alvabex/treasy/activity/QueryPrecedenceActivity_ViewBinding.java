/*
 * Binds eight view fields of QueryPrecedenceActivity and sends clicks on rv_f_r_w, sl_sel_year and
 * sl_sel_type to its OnClick method; unbind() undoes both. Those three views are also kept here,
 * because unbind() must still reach them to remove the listeners after the activity's own fields
 * are nulled.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class QueryPrecedenceActivity_ViewBinding implements Unbinder {
  private QueryPrecedenceActivity target;

  private View rvFRWView;

  private View slSelYearView;

  private View slSelTypeView;

  public QueryPrecedenceActivity_ViewBinding(QueryPrecedenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryPrecedenceActivity_ViewBinding(final QueryPrecedenceActivity target, View source) {
    this.target = target;

    View view;
    // rv_f_r_w is both a bound field and a click source. It is found once as a plain View, kept
    // for unbind, and then cast to RecyclerView.
    view = Utils.findRequiredView(source, R.id.rv_f_r_w, "field 'rvFRW' and method 'OnClick'");
    target.rvFRW = Utils.castView(view, R.id.rv_f_r_w, "field 'rvFRW'", RecyclerView.class);
    rvFRWView = view;
    // The debouncing listener filters rapid repeat clicks before calling target.OnClick, which
    // adds its own ButtonDelayUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTfNum = Utils.findRequiredViewAsType(source, R.id.tv_tf_num, "field 'tvTfNum'", TextView.class);
    target.tvWcqj = Utils.findRequiredViewAsType(source, R.id.tv_wcqj, "field 'tvWcqj'", TextView.class);
    target.mCj = Utils.findRequiredViewAsType(source, R.id.m_cj, "field 'mCj'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSlYear = Utils.findRequiredViewAsType(source, R.id.tv_sl_year, "field 'tvSlYear'", TextView.class);
    target.tvSlLevel = Utils.findRequiredViewAsType(source, R.id.tv_sl_level, "field 'tvSlLevel'", TextView.class);
    target.rvLHRW = Utils.findRequiredViewAsType(source, R.id.rv_l_h_r_w, "field 'rvLHRW'", RecyclerView.class);
    // sl_sel_year and sl_sel_type fill no field and only feed the click handler, so the message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.sl_sel_year, "method 'OnClick'");
    slSelYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_sel_type, "method 'OnClick'");
    slSelTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QueryPrecedenceActivity target = this.target;
    // The target field is nulled before anything is cleared, so a second call throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFRW = null;
    target.tvTfNum = null;
    target.tvWcqj = null;
    target.mCj = null;
    target.tvTitle = null;
    target.tvSlYear = null;
    target.tvSlLevel = null;
    target.rvLHRW = null;

    // Removing the listeners detaches the anonymous listeners, which captured the activity, from
    // the views.
    rvFRWView.setOnClickListener(null);
    rvFRWView = null;
    slSelYearView.setOnClickListener(null);
    slSelYearView = null;
    slSelTypeView.setOnClickListener(null);
    slSelTypeView = null;
  }
}
