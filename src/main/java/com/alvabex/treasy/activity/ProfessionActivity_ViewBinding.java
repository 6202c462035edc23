/*
 * Generated-style binder that looks up ProfessionActivity's required views in a root view, assigns
 * them to the activity's fields, and routes clicks on the search icon to the activity's OnClick
 * through a debouncing listener. unbind undoes all of it and may run only once per binder.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class ProfessionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProfessionActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View viewIdIvSearch;

  @UiThread
  public ProfessionActivity_ViewBinding(ProfessionActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionActivity_ViewBinding(final ProfessionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
    // given class; the string only names the field in that error.
    target.mRvProfession = Utils.findRequiredViewAsType(source, R.id.id_rv_profession, "field 'mRvProfession'", RecyclerView.class);
    target.mRvProfessionMin = Utils.findRequiredViewAsType(source, R.id.id_rv_profession_min, "field 'mRvProfessionMin'", RecyclerView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.id_rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.id_rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.id_rl_search_layout, "field 'mRlSearchLayout'", RelativeLayout.class);
    target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.id_et_search_key, "field 'mEtSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_search, "method 'OnClick'");
    viewIdIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionActivity target = this.target;
    // A second call throws, so only one owner should call unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProfession = null;
    target.mRvProfessionMin = null;
    target.mRlContent = null;
    target.mRvSearch = null;
    target.mRlSearchLayout = null;
    target.mEtSearchKey = null;

    // Clearing the listener drops the anonymous class's reference to the activity held by the
    // view.
    viewIdIvSearch.setOnClickListener(null);
    viewIdIvSearch = null;
  }
}
