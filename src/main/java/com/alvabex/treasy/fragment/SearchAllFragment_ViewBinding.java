/*
 * Connects the fragment's bound fields and its OnClick handler to the views of an inflated layout,
 * and undoes that connection. The constructor looks up each required view by id in source and
 * assigns it to the matching field on target. It also gives the four "more" rows click listeners
 * that forward to target.OnClick. unbind may run once afterwards and clears both the fields and
 * those listeners.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.shadow.ShadowLayout;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  /**
   * The four clickable row views are kept so unbind can remove the listeners set on them.
   */
  private View view2131231232;

  private View view2131231186;

  private View view2131231172;

  private View view2131231134;

  public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing from
    // source or the view has another type, so the layout and the fields must agree.
    target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.id_rv_school, "field 'mRvSchool'", RecyclerView.class);
    target.mRvMajor = Utils.findRequiredViewAsType(source, R.id.id_rv_major, "field 'mRvMajor'", RecyclerView.class);
    target.mRvCareer = Utils.findRequiredViewAsType(source, R.id.id_rv_career, "field 'mRvCareer'", RecyclerView.class);
    target.mSlSchool = Utils.findRequiredViewAsType(source, R.id.id_sl_school, "field 'mSlSchool'", ShadowLayout.class);
    target.mSlMajor = Utils.findRequiredViewAsType(source, R.id.id_sl_major, "field 'mSlMajor'", ShadowLayout.class);
    target.mSlCareer = Utils.findRequiredViewAsType(source, R.id.id_sl_career, "field 'mSlCareer'", ShadowLayout.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.id_ns_content, "field 'mNsContent'", LinearLayout.class);
    target.idSlWiki = Utils.findRequiredViewAsType(source, R.id.id_sl_wiki, "field 'idSlWiki'", ShadowLayout.class);
    // The wiki "more" row is both a field and a click target, so it is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.id_ll_wiki_more, "field 'idLlWikiMore' and method 'OnClick'");
    target.idLlWikiMore = Utils.castView(view, R.id.id_ll_wiki_more, "field 'idLlWikiMore'", LinearLayout.class);
    view2131231232 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap posts one event rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idRvWiki = Utils.findRequiredViewAsType(source, R.id.id_rv_wiki, "field 'idRvWiki'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_school_more, "method 'OnClick'");
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_major_more, "method 'OnClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_career_more, "method 'OnClick'");
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSchool = null;
    target.mRvMajor = null;
    target.mRvCareer = null;
    target.mSlSchool = null;
    target.mSlMajor = null;
    target.mSlCareer = null;
    target.mNsContent = null;
    target.idSlWiki = null;
    target.idLlWikiMore = null;
    target.idRvWiki = null;

    // Removing each listener drops its reference to the fragment held through the old view.
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}
