/*
 * Wires the views of the school introduction screen into SchoolDetailFragment's fields. It also
 * routes clicks on id_tv_lookmore and tv_allmajor to the fragment's OnClick method. The
 * constructor looks up every view by id and fails if a required one is missing or of the wrong
 * type. unbind reverses this: it nulls every field and detaches both click listeners. It may be
 * called only once.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.MyPieChartView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 大学详情 - 院校简介界面
 */
public class SchoolDetailFragment_ViewBinding implements Unbinder {
  private SchoolDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvLookMoreView;

  /**
   * tv_allmajor has no matching field in the fragment, so this reference is the only handle unbind
   * has to it.
   */
  private View tvAllMajorView;

  public SchoolDetailFragment_ViewBinding(final SchoolDetailFragment target, View source) {
    this.target = target;

    View view;
    target.linearFrom = Utils.findRequiredViewAsType(source, R.id.linear_from, "field 'linearFrom'", LinearLayout.class);
    target.rvCategoryMajor = Utils.findRequiredViewAsType(source, R.id.rv_category_major, "field 'rvCategoryMajor'", RecyclerView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.tvSushe = Utils.findRequiredViewAsType(source, R.id.tv_sushe, "field 'tvSushe'", TextView.class);
    target.rvSchoolPhotos = Utils.findRequiredViewAsType(source, R.id.rv_school_photos, "field 'rvSchoolPhotos'", RecyclerView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvMembership = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'tvMembership'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvSproperty = Utils.findRequiredViewAsType(source, R.id.tv_sproperty, "field 'tvSproperty'", TextView.class);
    target.tvSscount = Utils.findRequiredViewAsType(source, R.id.tv_sscount, "field 'tvSscount'", TextView.class);
    target.tvBscount = Utils.findRequiredViewAsType(source, R.id.tv_bscount, "field 'tvBscount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlMajor = Utils.findRequiredViewAsType(source, R.id.id_ll_major, "field 'mLlMajor'", LinearLayout.class);
    // This view feeds both a field (cast to RelativeLayout below) and a click handler, so it is
    // first found as a plain View and kept in the local variable.
    view = Utils.findRequiredView(source, R.id.id_tv_lookmore, "field 'mTvLookMore' and method 'OnClick'");
    target.mTvLookMore = Utils.castView(view, R.id.id_tv_lookmore, "field 'mTvLookMore'", RelativeLayout.class);
    tvLookMoreView = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so OnClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.linearSushe = Utils.findRequiredViewAsType(source, R.id.linear_sushe, "field 'linearSushe'", LinearLayout.class);
    target.linearPhotoTitle = Utils.findRequiredViewAsType(source, R.id.linear_photo_title, "field 'linearPhotoTitle'", LinearLayout.class);
    target.mLlJianjie = Utils.findRequiredViewAsType(source, R.id.id_ll_jianjie, "field 'mLlJianjie'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'mLlContent'", LinearLayout.class);
    target.idMyPcv = Utils.findRequiredViewAsType(source, R.id.id_my_pcv, "field 'idMyPcv'", MyPieChartView.class);
    target.idRvPcv = Utils.findRequiredViewAsType(source, R.id.id_rv_pcv, "field 'idRvPcv'", RecyclerView.class);
    target.idRvBk = Utils.findRequiredViewAsType(source, R.id.id_rv_bk, "field 'idRvBk'", RecyclerView.class);
    target.idLlMpcv = Utils.findRequiredViewAsType(source, R.id.id_ll_mpcv, "field 'idLlMpcv'", LinearLayout.class);
    target.idLlBk = Utils.findRequiredViewAsType(source, R.id.id_ll_bk, "field 'idLlBk'", LinearLayout.class);
    // Only a click handler is bound here; both this view and id_tv_lookmore call the same OnClick,
    // which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_allmajor, "method 'OnClick'");
    tvAllMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolDetailFragment target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearFrom = null;
    target.rvCategoryMajor = null;
    target.tvJianjie = null;
    target.tvSushe = null;
    target.rvSchoolPhotos = null;
    target.tvCreateTime = null;
    target.tvNature = null;
    target.tvProvince = null;
    target.tvMembership = null;
    target.tvLevel = null;
    target.tvSproperty = null;
    target.tvSscount = null;
    target.tvBscount = null;
    target.refreshLayout = null;
    target.mLlMajor = null;
    target.mTvLookMore = null;
    target.linearSushe = null;
    target.linearPhotoTitle = null;
    target.mLlJianjie = null;
    target.mLlContent = null;
    target.idMyPcv = null;
    target.idRvPcv = null;
    target.idRvBk = null;
    target.idLlMpcv = null;
    target.idLlBk = null;

    // Listeners are removed as well as fields cleared, so these views no longer call back into the
    // fragment.
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
    tvAllMajorView.setOnClickListener(null);
    tvAllMajorView = null;
  }
}
