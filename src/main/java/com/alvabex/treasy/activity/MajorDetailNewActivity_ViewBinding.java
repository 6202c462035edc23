/*
 * Connects MajorDetailNewActivity to the views in its layout and later releases them. The
 * one-argument constructor uses the activity's window decor view as the root. The two-argument
 * constructor finds each id under that root, checks the view's type and stores it in the matching
 * activity field. unbind reverses this by clearing the same fields, and it can run only once per
 * binding object.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MajorDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MajorDetailNewActivity target;

  /**
   * Binds against the whole window, so every id below must already be present in the content the
   * activity has set. The layout must be in place before this is called.
   */
  public MajorDetailNewActivity_ViewBinding(MajorDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id, or a view of another class, makes
   * Utils.findRequiredViewAsType throw an IllegalStateException whose message includes the quoted
   * field description. A layout change that drops or retypes one of these views therefore fails
   * here, at binding time, rather than later with a null field.
   */
  public MajorDetailNewActivity_ViewBinding(MajorDetailNewActivity target, View source) {
    this.target = target;

    target.rvWorksFenx = Utils.findRequiredViewAsType(source, R.id.rv_work_fenx, "field 'rvWorksFenx'", RecyclerView.class);
    target.rvDemandTrend = Utils.findRequiredViewAsType(source, R.id.rv_demand_trend, "field 'rvDemandTrend'", RecyclerView.class);
    target.rvCitys = Utils.findRequiredViewAsType(source, R.id.rv_citys, "field 'rvCitys'", RecyclerView.class);
    target.rvIndustrys = Utils.findRequiredViewAsType(source, R.id.rv_industrys, "field 'rvIndustrys'", RecyclerView.class);
    target.rvWages = Utils.findRequiredViewAsType(source, R.id.rv_wages, "field 'rvWages'", RecyclerView.class);
    target.rvExperience = Utils.findRequiredViewAsType(source, R.id.rv_experience, "field 'rvExperience'", RecyclerView.class);
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", RecyclerView.class);
    target.tvKecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
    target.tvXiuyeYear = Utils.findRequiredViewAsType(source, R.id.tv_xiuye_year, "field 'tvXiuyeYear'", TextView.class);
    target.tvXuewei = Utils.findRequiredViewAsType(source, R.id.tv_xuewei, "field 'tvXuewei'", TextView.class);
    target.tv_relate_job_des = Utils.findRequiredViewAsType(source, R.id.tv_relate_job_des, "field 'tv_relate_job_des'", TextView.class);
    target.tvXuqiuPercent = Utils.findRequiredViewAsType(source, R.id.tv_xuqiu_percent, "field 'tvXuqiuPercent'", TextView.class);
    target.tvXuqiuYears = Utils.findRequiredViewAsType(source, R.id.tv_xuqiu_years, "field 'tvXuqiuYears'", TextView.class);
    target.tvAvgMoney = Utils.findRequiredViewAsType(source, R.id.tv_avg_money, "field 'tvAvgMoney'", TextView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem1Des = Utils.findRequiredViewAsType(source, R.id.tv_item1_des, "field 'tvItem1Des'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCityDes = Utils.findRequiredViewAsType(source, R.id.tv_city_des, "field 'tvCityDes'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    target.tvHangyeDes = Utils.findRequiredViewAsType(source, R.id.tv_hangye_des, "field 'tvHangyeDes'", TextView.class);
    target.linearJiuye = Utils.findRequiredViewAsType(source, R.id.linear_jiuye, "field 'linearJiuye'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.linearNodata = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNodata'", LinearLayout.class);
    target.linearYryq = Utils.findRequiredViewAsType(source, R.id.linear_yryq, "field 'linearYryq'", LinearLayout.class);
    target.rvBk = Utils.findRequiredViewAsType(source, R.id.rv_bk, "field 'rvBk'", RecyclerView.class);
    // The view with this id must be a SmartRefreshLayout or a subclass of it, or the type check
    // above fails.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.idLlBk = Utils.findRequiredViewAsType(source, R.id.id_ll_bk, "field 'idLlBk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MajorDetailNewActivity target = this.target;
    // The first call nulls this.target, so any later call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be garbage-collected even if this binding object is
    // still held somewhere.
    this.target = null;

    // Nulls the same fields the constructor set. Activity code that runs after unbind, such as a
    // late network callback, sees null in these fields and must check before touching a view.
    target.rvWorksFenx = null;
    target.rvDemandTrend = null;
    target.rvCitys = null;
    target.rvIndustrys = null;
    target.rvWages = null;
    target.rvExperience = null;
    target.rvEducation = null;
    target.tvKecheng = null;
    target.tvXiuyeYear = null;
    target.tvXuewei = null;
    target.tv_relate_job_des = null;
    target.tvXuqiuPercent = null;
    target.tvXuqiuYears = null;
    target.tvAvgMoney = null;
    target.tvItem1 = null;
    target.tvItem1Des = null;
    target.tvCity = null;
    target.tvCityDes = null;
    target.tvHangye = null;
    target.tvHangyeDes = null;
    target.linearJiuye = null;
    target.scrollView = null;
    target.linearNodata = null;
    target.linearYryq = null;
    target.rvBk = null;
    target.srlRefresh = null;
    target.idLlBk = null;
  }
}
