/*
 * Binds fourteen views of VolunteerFragment's layout to its fields and attaches debounced click
 * listeners to six views, each of which calls VolunteerFragment.OnClick with the clicked view. Two
 * of the clickable views, id_tv_zyb_name and id_ll_share_form, are also fields; the other four are
 * kept only here. unbind nulls the target and each field, removes all six listeners, and throws
 * IllegalStateException if it runs twice.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.youth.banner.Banner;

public class VolunteerFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  private VolunteerFragment target;

  private View zybNameView;
  private View shareFormView;
  private View exportFormView;
  private View analyzeView;
  private View oneclickFillView;
  private View tweclickFillView;

  public VolunteerFragment_ViewBinding(final VolunteerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id or a view of the wrong type
    // raises IllegalStateException that names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    // This view is both a field and a click source, so the raw view is fetched first and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.id_tv_zyb_name, "field 'idTvZybName' and method 'OnClick'");
    target.idTvZybName = Utils.castView(view, R.id.id_tv_zyb_name, "field 'idTvZybName'", TextView.class);
    zybNameView = view;
    // p0 is the clicked view, so one OnClick handler can serve all six sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idTvProvince = Utils.findRequiredViewAsType(source, R.id.id_tv_province, "field 'idTvProvince'", TextView.class);
    target.idTvSubject = Utils.findRequiredViewAsType(source, R.id.id_tv_subject, "field 'idTvSubject'", TextView.class);
    target.idTvScore = Utils.findRequiredViewAsType(source, R.id.id_tv_score, "field 'idTvScore'", TextView.class);
    target.idTvPc = Utils.findRequiredViewAsType(source, R.id.id_tv_pc, "field 'idTvPc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_share_form, "field 'idLlShareForm' and method 'OnClick'");
    // The cast type must match the layout, so this view has to be a LinearLayoutCompat.
    target.idLlShareForm = Utils.castView(view, R.id.id_ll_share_form, "field 'idLlShareForm'", LinearLayoutCompat.class);
    shareFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idTvCc = Utils.findRequiredViewAsType(source, R.id.id_tv_cc, "field 'idTvCc'", TextView.class);
    target.idTvWt = Utils.findRequiredViewAsType(source, R.id.id_tv_wt, "field 'idTvWt'", TextView.class);
    target.idTvBd = Utils.findRequiredViewAsType(source, R.id.id_tv_bd, "field 'idTvBd'", TextView.class);
    target.idRvTitle = Utils.findRequiredViewAsType(source, R.id.id_rv_title, "field 'idRvTitle'", RecyclerView.class);
    target.idRvContentList = Utils.findRequiredViewAsType(source, R.id.id_rv_content_list, "field 'idRvContentList'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.idIvZj = Utils.findRequiredViewAsType(source, R.id.id_iv_zj, "field 'idIvZj'", ImageView.class);
    // The export, analyze and both fill views have no fragment field; only the click listener and
    // this binder's own reference exist.
    view = Utils.findRequiredView(source, R.id.id_tv_export_form, "method 'OnClick'");
    exportFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_analyze, "method 'OnClick'");
    analyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_oneclick_fill, "method 'OnClick'");
    oneclickFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_tweclick_fill, "method 'OnClick'");
    tweclickFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerFragment target = this.target;
    // A repeated unbind fails here rather than working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fourteen fragment fields are nulled here; the four listener-only views are cleared
    // below.
    target.mToolbar = null;
    target.idTvZybName = null;
    target.idTvProvince = null;
    target.idTvSubject = null;
    target.idTvScore = null;
    target.idTvPc = null;
    target.idLlShareForm = null;
    target.idTvCc = null;
    target.idTvWt = null;
    target.idTvBd = null;
    target.idRvTitle = null;
    target.idRvContentList = null;
    target.banner = null;
    target.idIvZj = null;

    // Detaching each listener breaks the link from the view back to target, since every anonymous
    // listener captured it.
    zybNameView.setOnClickListener(null);
    zybNameView = null;
    shareFormView.setOnClickListener(null);
    shareFormView = null;
    exportFormView.setOnClickListener(null);
    exportFormView = null;
    analyzeView.setOnClickListener(null);
    analyzeView = null;
    oneclickFillView.setOnClickListener(null);
    oneclickFillView = null;
    tweclickFillView.setOnClickListener(null);
    tweclickFillView = null;
  }
}
