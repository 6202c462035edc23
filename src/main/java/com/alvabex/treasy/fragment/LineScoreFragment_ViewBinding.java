/*
 * Wires the fragment's annotated fields to views in the inflated layout and routes header clicks
 * to the fragment's OnClick; unbind clears those fields and removes the listener.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class LineScoreFragment_ViewBinding implements Unbinder {
  private LineScoreFragment target;

  private View view7f0803fe;

  public LineScoreFragment_ViewBinding(LineScoreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the quoted field in
    // the message.
    target.rvScoreLine = Utils.findRequiredViewAsType(source, R.id.rv_score_line, "field 'rvScoreLine'", RecyclerView.class);
    target.rvWenli = Utils.findRequiredViewAsType(source, R.id.rv_wenli, "field 'rvWenli'", RecyclerView.class);
    target.tvWenli = Utils.findRequiredViewAsType(source, R.id.tv_wenli, "field 'tvWenli'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlNo = Utils.findRequiredViewAsType(source, R.id.id_no_ll, "field 'mLlNo'", LinearLayout.class);
    target.noBtn = Utils.findRequiredViewAsType(source, R.id.id_no_btn, "field 'noBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_wenli, "method 'OnClick'");
    // Kept so unbind can remove the click listener.
    view7f0803fe = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LineScoreFragment target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScoreLine = null;
    target.rvWenli = null;
    target.tvWenli = null;
    target.mLlContent = null;
    target.mLlNo = null;
    target.noBtn = null;

    // Removing the listener stops the header view from holding the fragment after unbinding.
    view7f0803fe.setOnClickListener(null);
    view7f0803fe = null;
  }
}
