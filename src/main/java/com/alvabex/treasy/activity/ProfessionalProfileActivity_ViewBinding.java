/*
 * Binds the twelve TextView fields of ProfessionalProfileActivity to the views with matching ids
 * under a root view, and releases them again in unbind(). Every lookup is required, so the binding
 * must be built after the activity's layout exists; unbind() clears the activity's references so
 * it stops holding the views, and it may be called only once.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class ProfessionalProfileActivity_ViewBinding implements Unbinder {
  private ProfessionalProfileActivity target;

  /**
   * With no root given, the window's decor view is the root, so the lookups search the whole
   * activity layout.
   */
  public ProfessionalProfileActivity_ViewBinding(ProfessionalProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to TextView. A missing id or a view of another
   * type throws, and the message carries the quoted field name.
   */
  public ProfessionalProfileActivity_ViewBinding(ProfessionalProfileActivity target, View source) {
    this.target = target;

    target.ppName = Utils.findRequiredViewAsType(source, R.id.pp_name, "field 'ppName'", TextView.class);
    target.ppContent = Utils.findRequiredViewAsType(source, R.id.pp_content, "field 'ppContent'", TextView.class);
    target.ppNameZ = Utils.findRequiredViewAsType(source, R.id.pp_name_z, "field 'ppNameZ'", TextView.class);
    target.ppDegree = Utils.findRequiredViewAsType(source, R.id.pp_degree, "field 'ppDegree'", TextView.class);
    target.ppSpcode = Utils.findRequiredViewAsType(source, R.id.pp_spcode, "field 'ppSpcode'", TextView.class);
    target.ppLimitYear = Utils.findRequiredViewAsType(source, R.id.pp_limit_year, "field 'ppLimitYear'", TextView.class);
    target.batchName = Utils.findRequiredViewAsType(source, R.id.batch_name, "field 'batchName'", TextView.class);
    target.level1Name = Utils.findRequiredViewAsType(source, R.id.level1_name, "field 'level1Name'", TextView.class);
    target.level2Name = Utils.findRequiredViewAsType(source, R.id.level2_name, "field 'level2Name'", TextView.class);
    target.ppIsWhat = Utils.findRequiredViewAsType(source, R.id.pp_is_what, "field 'ppIsWhat'", TextView.class);
    target.ppLearnWhat = Utils.findRequiredViewAsType(source, R.id.pp_learn_what, "field 'ppLearnWhat'", TextView.class);
    target.ppDoWhat = Utils.findRequiredViewAsType(source, R.id.pp_do_what, "field 'ppDoWhat'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind() finds
    // null and throws instead of clearing twice.
    ProfessionalProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppName = null;
    target.ppContent = null;
    target.ppNameZ = null;
    target.ppDegree = null;
    target.ppSpcode = null;
    target.ppLimitYear = null;
    target.batchName = null;
    target.level1Name = null;
    target.level2Name = null;
    target.ppIsWhat = null;
    target.ppLearnWhat = null;
    target.ppDoWhat = null;
  }
}
