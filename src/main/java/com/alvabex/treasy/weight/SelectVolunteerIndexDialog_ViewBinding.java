/*
 * Binds the wheel and the cancel and confirm buttons of SelectVolunteerIndexDialog from its
 * window's view tree. Both button clicks go through ButterKnife's DebouncingOnClickListener into
 * the dialog's OnClick, and unbind reverses the binding.
 */
package com.alvabex.treasy.weight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ksly.gkzxrj.R;

public class SelectVolunteerIndexDialog_ViewBinding implements Unbinder {
  private SelectVolunteerIndexDialog target;

  private View view7f0802c7;

  private View view7f0802cf;

  @UiThread
  public SelectVolunteerIndexDialog_ViewBinding(SelectVolunteerIndexDialog target) {
    // Searches the dialog window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVolunteerIndexDialog_ViewBinding(final SelectVolunteerIndexDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id or the view there is not a
    // WheelView.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_cancel, "method 'OnClick'");
    view7f0802c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'OnClick'");
    view7f0802cf = view;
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
    SelectVolunteerIndexDialog target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the fields and
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}
