/*
 * Fills CityAndIntentionDialog's six annotated view fields when ButterKnife.bind is called, and
 * clears them again in unbind. The one-argument constructor searches the dialog's decor view, so
 * it must run after setContentView. Each lookup uses findRequiredViewAsType, which throws when the
 * id is missing from the layout or the view has another type, naming the field in the message.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class CityAndIntentionDialog_ViewBinding implements Unbinder {
  private CityAndIntentionDialog target;

  @UiThread
  public CityAndIntentionDialog_ViewBinding(CityAndIntentionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityAndIntentionDialog_ViewBinding(CityAndIntentionDialog target, View source) {
    this.target = target;

    target.idIvClose = Utils.findRequiredViewAsType(source, R.id.id_iv_close, "field 'idIvClose'", ImageView.class);
    target.idLlSelSchoolCity = Utils.findRequiredViewAsType(source, R.id.id_ll_sel_school_city, "field 'idLlSelSchoolCity'", LinearLayout.class);
    target.idLlSelSchoolType = Utils.findRequiredViewAsType(source, R.id.id_ll_sel_school_type, "field 'idLlSelSchoolType'", LinearLayout.class);
    target.idIvSuccess = Utils.findRequiredViewAsType(source, R.id.id_iv_success, "field 'idIvSuccess'", TextView.class);
    target.idTvCityContent = Utils.findRequiredViewAsType(source, R.id.id_tv_city_content, "field 'idTvCityContent'", TextView.class);
    target.idTvSchoolTypeContent = Utils.findRequiredViewAsType(source, R.id.id_tv_school_type_content, "field 'idTvSchoolTypeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAndIntentionDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binder refuses any further unbind.
    this.target = null;

    target.idIvClose = null;
    target.idLlSelSchoolCity = null;
    target.idLlSelSchoolType = null;
    target.idIvSuccess = null;
    target.idTvCityContent = null;
    target.idTvSchoolTypeContent = null;
  }
}
