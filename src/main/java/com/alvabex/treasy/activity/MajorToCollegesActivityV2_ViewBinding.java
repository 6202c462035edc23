/*
 * Connects MajorToCollegesActivityV2 to the views behind its @BindView fields and releases them
 * again. The constructors find each id under the given root (the window decor view by default),
 * check its type and assign the matching field. unbind clears the same fields and may run only
 * once.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.textview.ShowAllTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MajorToCollegesActivityV2_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind call detects that and throws.
   */
  private MajorToCollegesActivityV2 target;

  public MajorToCollegesActivityV2_ViewBinding(MajorToCollegesActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout, or bound to a view of another class, makes the lookup throw an
   * IllegalStateException naming the quoted field. showTextView requires the custom
   * ShowAllTextView at its id.
   */
  public MajorToCollegesActivityV2_ViewBinding(MajorToCollegesActivityV2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.showTextView = Utils.findRequiredViewAsType(source, R.id.major_context_tv, "field 'showTextView'", ShowAllTextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.class_context_tv, "field 'textView'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'textView_title'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvOpenTxt = Utils.findRequiredViewAsType(source, R.id.tv_open_txt, "field 'tvOpenTxt'", TextView.class);
    target.linearMohu = Utils.findRequiredViewAsType(source, R.id.linear_mohu, "field 'linearMohu'", LinearLayout.class);
    target.fsSmart = Utils.findRequiredViewAsType(source, R.id.fs_smart, "field 'fsSmart'", SmartRefreshLayout.class);
    target.collegeDuo = Utils.findRequiredViewAsType(source, R.id.college_duo, "field 'collegeDuo'", LinearLayout.class);
    target.lintuij = Utils.findRequiredViewAsType(source, R.id.lin_tuij, "field 'lintuij'", LinearLayout.class);
    target.rlltuij = Utils.findRequiredViewAsType(source, R.id.rll_tuij, "field 'rlltuij'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MajorToCollegesActivityV2 target = this.target;
    // The first call has already nulled this.target, so clearing a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null. Its null checks on fsSmart and
    // textView_title exist for callbacks that arrive after this point.
    target.recyclerView = null;
    target.showTextView = null;
    target.textView = null;
    target.textView_title = null;
    target.tvOpen = null;
    target.tvOpenTxt = null;
    target.linearMohu = null;
    target.fsSmart = null;
    target.collegeDuo = null;
    target.lintuij = null;
    target.rlltuij = null;
  }
}
