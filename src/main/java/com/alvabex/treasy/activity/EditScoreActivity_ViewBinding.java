/*
 * Binds the score-editing screen's views into EditScoreActivity fields and routes clicks from five
 * views to its single OnClick handler. The constructor looks up each view by id under a root and
 * casts it to the field's type. For each clickable view it installs a DebouncingOnClickListener
 * that passes the clicked view to target.OnClick, so that handler must tell the views apart by id.
 * The clickable views are also kept in this object's own fields, because unbind needs them to
 * detach the listeners after the activity's fields are cleared, and unbind may run only once per
 * binding.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class EditScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private EditScoreActivity target;

  private View newExamView;

  private View selectProvinceView;

  private View liView;

  private View wenView;

  private View confirmView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public EditScoreActivity_ViewBinding(EditScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditScoreActivity_ViewBinding(final EditScoreActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    // mLlNewExam is both a field and a click source, so it is fetched untyped first, then cast for
    // the field and kept in newExamView for unbind.
    view = Utils.findRequiredView(source, R.id.id_ll_new_exam, "field 'mLlNewExam' and method 'OnClick'");
    target.mLlNewExam = Utils.castView(view, R.id.id_ll_new_exam, "field 'mLlNewExam'", LinearLayoutCompat.class);
    newExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The old-exam layout and its two icons are bound only as fields; their clicks come from the
    // separate li and wen rows below.
    target.mLlOldExam = Utils.findRequiredViewAsType(source, R.id.id_ll_old_exam, "field 'mLlOldExam'", LinearLayoutCompat.class);
    target.mTvNewSubjects = Utils.findRequiredViewAsType(source, R.id.id_tv_new_subject, "field 'mTvNewSubjects'", TextView.class);
    target.mIvOldLi = Utils.findRequiredViewAsType(source, R.id.id_iv_old_li, "field 'mIvOldLi'", ImageView.class);
    target.mIvOldWen = Utils.findRequiredViewAsType(source, R.id.id_iv_old_wen, "field 'mIvOldWen'", ImageView.class);
    target.mEtGrade = Utils.findRequiredViewAsType(source, R.id.id_et_grade, "field 'mEtGrade'", EditText.class);
    target.mEtPostion = Utils.findRequiredViewAsType(source, R.id.id_et_position, "field 'mEtPostion'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlUpdateCount = Utils.findRequiredViewAsType(source, R.id.id_ll_update_count, "field 'mLlUpdateCount'", LinearLayoutCompat.class);
    target.mTvUpdateCount = Utils.findRequiredViewAsType(source, R.id.id_tv_update_count, "field 'mTvUpdateCount'", TextView.class);
    target.getmTvUpdateCountTip = Utils.findRequiredViewAsType(source, R.id.id_tv_update_count_tip, "field 'getmTvUpdateCountTip'", TextView.class);
    // The province row, the li and wen rows and the confirm view get no field on the activity;
    // they are bound only for their click listeners.
    view = Utils.findRequiredView(source, R.id.id_rl_select_province, "method 'OnClick'");
    selectProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_li, "method 'OnClick'");
    liView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_wen, "method 'OnClick'");
    wenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sl_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditScoreActivity target = this.target;
    // A second unbind throws here rather than touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvProvince = null;
    target.mLlNewExam = null;
    target.mLlOldExam = null;
    target.mTvNewSubjects = null;
    target.mIvOldLi = null;
    target.mIvOldWen = null;
    target.mEtGrade = null;
    target.mEtPostion = null;
    target.mTvTitle = null;
    target.mLlUpdateCount = null;
    target.mTvUpdateCount = null;
    target.getmTvUpdateCountTip = null;

    // Removing the listeners drops the views' references to the activity held through the
    // forwarding anonymous classes.
    newExamView.setOnClickListener(null);
    newExamView = null;
    selectProvinceView.setOnClickListener(null);
    selectProvinceView = null;
    liView.setOnClickListener(null);
    liView = null;
    wenView.setOnClickListener(null);
    wenView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
