/*
 * Fills NormalWebZJActivity's web view, loading animation, spacer and toolbar fields by finding
 * each required view by id under a root view. unbind nulls the same fields and refuses a second
 * call.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ksly.gkzxrj.R;

public class NormalWebZJActivity_ViewBinding implements Unbinder {
  private NormalWebZJActivity target;

  public NormalWebZJActivity_ViewBinding(NormalWebZJActivity target) {
    // Searches the decor view, so the layout has to be set before this runs, or a required view is
    // missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public NormalWebZJActivity_ViewBinding(NormalWebZJActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is absent or the
    // view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    target.aviView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'aviView'", LottieAnimationView.class);
    target.idBtnHeight = Utils.findRequiredViewAsType(source, R.id.id_btn_height, "field 'idBtnHeight'", TextView.class);
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'idToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NormalWebZJActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.aviView = null;
    target.idBtnHeight = null;
    target.idToolBar = null;
  }
}
