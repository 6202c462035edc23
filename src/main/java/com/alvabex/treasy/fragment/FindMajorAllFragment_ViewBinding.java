/*
 * Binds FindMajorAllFragment's list and its two level tabs from the inflated layout and sends
 * clicks on either tab to the fragment's OnClick. The constructor keeps the tab views so that
 * unbind can detach their listeners, and unbind also nulls the fragment's fields. A second unbind
 * throws IllegalStateException.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class FindMajorAllFragment_ViewBinding implements Unbinder {
  private FindMajorAllFragment target;

  private View tvLevelBkView;
  private View tvLevelZkView;

  public FindMajorAllFragment_ViewBinding(final FindMajorAllFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_level_bk, "field 'tv_level_bk' and method 'OnClick'");
    target.tv_level_bk = Utils.castView(view, R.id.tv_level_bk, "field 'tv_level_bk'", TextView.class);
    tvLevelBkView = view;
    // The debouncing listener filters rapid repeat clicks before it calls OnClick with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_zk, "field 'tv_level_zk' and method 'OnClick'");
    target.tv_level_zk = Utils.castView(view, R.id.tv_level_zk, "field 'tv_level_zk'", TextView.class);
    tvLevelZkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindMajorAllFragment target = this.target;
    // target is cleared first, so calling unbind again hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_level_bk = null;
    target.tv_level_zk = null;

    tvLevelBkView.setOnClickListener(null);
    tvLevelBkView = null;
    tvLevelZkView.setOnClickListener(null);
    tvLevelZkView = null;
  }
}
