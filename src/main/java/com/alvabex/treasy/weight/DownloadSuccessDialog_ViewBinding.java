/*
 * Connects a DownloadSuccessDialog's view fields and click handling to the views in its layout,
 * and undoes that on unbind. The one-argument constructor searches from the dialog window's decor
 * view. The two-argument constructor fills four view fields on the target and sends clicks on two
 * other views to the target's OnClick. Unbind may run only once. It clears the fields and detaches
 * both listeners.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class DownloadSuccessDialog_ViewBinding implements Unbinder {
  private DownloadSuccessDialog target;

  private View llAlbumView;

  private View llGoWechatView;

  @UiThread
  public DownloadSuccessDialog_ViewBinding(DownloadSuccessDialog target) {
    // Uses the window's decor view as the search root, so every bound id anywhere in the dialog's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadSuccessDialog_ViewBinding(final DownloadSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.mLlDownloadInfo = Utils.findRequiredViewAsType(source, R.id.id_ll_download_info, "field 'mLlDownloadInfo'", LinearLayout.class);
    target.mLlDownloadSuccess = Utils.findRequiredViewAsType(source, R.id.id_ll_download_success, "field 'mLlDownloadSuccess'", LinearLayout.class);
    target.mTvDownloadInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_downloadInfo, "field 'mTvDownloadInfo'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.id_rl_progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The view is kept in a field only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.id_ll_alubm, "method 'OnClick'");
    llAlbumView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_go_wechat, "method 'OnClick'");
    llGoWechatView = view;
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
    DownloadSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a repeated unbind hits the exception
    // above.
    this.target = null;

    target.mLlDownloadInfo = null;
    target.mLlDownloadSuccess = null;
    target.mTvDownloadInfo = null;
    target.mProgressBar = null;

    // Removing the listeners drops the views' references to the dialog held through the anonymous
    // listener classes.
    llAlbumView.setOnClickListener(null);
    llAlbumView = null;
    llGoWechatView.setOnClickListener(null);
    llGoWechatView = null;
  }
}
