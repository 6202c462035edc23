/*
 * Binds VolunteerFormPreviewActivity's QR image, user-info text and volunteer list from a layout
 * root. Two action views, the save and print controls, get debouncing listeners that both call
 * target.OnClick. unbind can run once; it clears those fields and detaches both listeners.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class VolunteerFormPreviewActivity_ViewBinding implements Unbinder {
  private VolunteerFormPreviewActivity target;

  private View view2131231044;

  private View view2131231042;

  /**
   * Uses the window's decor view as root, so the layout must already be set before binding.
   */
  public VolunteerFormPreviewActivity_ViewBinding(VolunteerFormPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerFormPreviewActivity_ViewBinding(final VolunteerFormPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_userinfo, "field 'mTvUserInfo'", TextView.class);
    target.mRvVolunteer = Utils.findRequiredViewAsType(source, R.id.id_rv_volunteer, "field 'mRvVolunteer'", RecyclerView.class);
    // The save and print views get listeners but no fields; OnClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.id_ct_save_mobile, "method 'OnClick'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ct_print, "method 'OnClick'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerFormPreviewActivity target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQrcode = null;
    target.mTvUserInfo = null;
    target.mRvVolunteer = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // OnClick.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
  }
}
