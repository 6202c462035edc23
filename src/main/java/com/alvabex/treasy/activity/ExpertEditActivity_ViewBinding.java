/*
 * Wires ExpertEditActivity's annotated fields and click handler to views in its layout, and undoes
 * that in unbind. The constructor looks up each view by id, failing with the quoted field or
 * method name if it is absent. It routes both tab containers' clicks to target.OnClick through
 * debouncing listeners, and keeps those two views so unbind can detach the listeners.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class ExpertEditActivity_ViewBinding implements Unbinder {
  private ExpertEditActivity target;

  private View viewRlLeftJz;

  private View viewRlLeftHz;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ExpertEditActivity_ViewBinding(ExpertEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertEditActivity_ViewBinding(final ExpertEditActivity target, View source) {
    this.target = target;

    target.idRvPl = Utils.findRequiredViewAsType(source, R.id.id_rv_pl, "field 'idRvPl'", RecyclerView.class);
    target.idVBg1 = Utils.findRequiredView(source, R.id.id_v_bg1, "field 'idVBg1'");
    target.idTvTitle1 = Utils.findRequiredViewAsType(source, R.id.id_tv_title1, "field 'idTvTitle1'", TextView.class);
    target.idVBg2 = Utils.findRequiredView(source, R.id.id_v_bg2, "field 'idVBg2'");
    target.idTvTitle2 = Utils.findRequiredViewAsType(source, R.id.id_tv_title2, "field 'idTvTitle2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_rl_left_jz, "method 'OnClick'");
    viewRlLeftJz = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_left_hz, "method 'OnClick'");
    viewRlLeftHz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertEditActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRvPl = null;
    target.idVBg1 = null;
    target.idTvTitle1 = null;
    target.idVBg2 = null;
    target.idTvTitle2 = null;

    viewRlLeftJz.setOnClickListener(null);
    viewRlLeftJz = null;
    viewRlLeftHz.setOnClickListener(null);
    viewRlLeftHz = null;
  }
}
