/*
 * Butter Knife binding for ProfessionDetailActivity. It fills ten view fields from the source view
 * by id, and it hooks the share row to the activity's OnClick through a debouncing listener
 * without storing that row in a field. unbind clears the same fields and the listener, and it
 * throws if called a second time.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProfessionDetailActivity_ViewBinding implements Unbinder {
  private ProfessionDetailActivity target;

  private View idRlShareView;

  public ProfessionDetailActivity_ViewBinding(ProfessionDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionDetailActivity_ViewBinding(final ProfessionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDy = Utils.findRequiredViewAsType(source, R.id.id_tv_dy, "field 'mTvDy'", TextView.class);
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.id_tv_salary, "field 'mTvSalary'", TextView.class);
    target.mTvDevelopment = Utils.findRequiredViewAsType(source, R.id.id_tv_development, "field 'mTvDevelopment'", TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.id_tv_task, "field 'mTvTask'", TextView.class);
    target.idShareLayout = Utils.findRequiredViewAsType(source, R.id.id_share_layout, "field 'idShareLayout'", LinearLayout.class);
    target.mLlTask = Utils.findRequiredViewAsType(source, R.id.id_ll_task, "field 'mLlTask'", LinearLayout.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.id_ns_content, "field 'mNsContent'", NestedScrollView.class);
    target.rvBk = Utils.findRequiredViewAsType(source, R.id.rv_bk, "field 'rvBk'", RecyclerView.class);
    // Field names and ids do not always match: idSrlWiki is filled from srl_refresh.
    target.idSrlWiki = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'idSrlWiki'", SmartRefreshLayout.class);
    target.idLlBk = Utils.findRequiredViewAsType(source, R.id.id_ll_bk, "field 'idLlBk'", LinearLayout.class);
    // Looked up only for its click; the description names the method, and it appears in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.id_rl_share, "method 'OnClick'");
    // Held so that unbind can detach the listener; no activity field refers to this view.
    idRlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfessionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw at the check above.
    this.target = null;

    target.mTvDy = null;
    target.mTvSalary = null;
    target.mTvDevelopment = null;
    target.mTvTask = null;
    target.idShareLayout = null;
    target.mLlTask = null;
    target.mNsContent = null;
    target.rvBk = null;
    target.idSrlWiki = null;
    target.idLlBk = null;

    // Dropping the listener stops the share row from calling into the cleared activity.
    idRlShareView.setOnClickListener(null);
    idRlShareView = null;
  }
}
