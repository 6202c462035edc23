/*
 * Looks up the home screen's child views in a root view, stores them in fields of a
 * HomeFragmentV2, and sends every click on the clickable ones to that fragment's single OnClick
 * method. The constructor does all the lookups and listener setup in one pass, and unbind later
 * undoes both. For each clickable view, the binder keeps its own View reference so that unbind can
 * detach the listener without reading fragment fields it has already cleared. The binder holds the
 * fragment until unbind runs, and unbind works only once.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

/**
 * Butterknife's Unbinder contract gives the owning fragment one object to call when its view
 * hierarchy goes away.
 */
public class HomeFragmentV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private HomeFragmentV2 target;

  /**
   * Each of the 28 private View fields below holds one view that got a click listener; they exist
   * only so unbind can remove that listener.
   */
  private View llLocView;

  private View idLlTopSearchView;

  private View idLlSelSchoolCcView;

  private View idLlSelSchoolWtView;

  private View idLlSelSchoolBdView;

  private View idIv1v1View;

  private View zj1v1CvView;

  private View mFlMajorSelectView;

  private View mLlJobSelectView;

  private View mLJobRankingView;

  private View idTvPTxt3View;

  private View idLlExpertEnterView;

  /**
   * From this field on, the views are stored only here and never assigned to the fragment, so this
   * binder is the only place that holds a reference to them.
   */
  private View idLlEditView;

  private View idLlHomeMenu1View;

  private View idLlHomeMenu2View;

  private View idLlHomeMenu3View;

  private View idLlHomeMenu4View;

  private View idLlHomeMenu5View;

  private View idLlHomeMenu6View;

  private View idLlHomeMenu7View;

  private View idLlHomeMenu8View;

  private View idLlHomeMenu9View;

  private View idLlHomeMenu10View;

  private View idLlHomeMenu11View;

  private View idIvDView;

  private View idDdddView;

  private View idTvTestView;

  private View idCtTalkView;

  /**
   * Every lookup below is required, so a layout that lacks any of these ids, or declares one with
   * an incompatible widget type, makes construction throw, and the views bound before that point
   * stay bound with no Unbinder returned.
   */
  public HomeFragmentV2_ViewBinding(final HomeFragmentV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; the quoted description string only
    // appears in the exception message when the id is missing or the type is wrong.
    target.llTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'llTopSearch'", LinearLayout.class);
    // One local is reused for every clickable view because each view is needed twice, once for the
    // typed fragment field and once for the listener and the private copy.
    View view;
    // findRequiredView returns an untyped View. Its description names both the field and the
    // method so that a failure message shows everything that depended on this id.
    view = Utils.findRequiredView(source, R.id.ll_loc, "field 'llLoc' and method 'OnClick'");
    // castView checks the type against LinearLayout and gives the fragment a typed reference to
    // the same object that gets the listener below.
    target.llLoc = Utils.castView(view, R.id.ll_loc, "field 'llLoc'", LinearLayout.class);
    // Saved before the listener is attached, so each listener this constructor adds has a matching
    // field that unbind can clear.
    llLocView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debouncing listener is still pending re-enable on the main thread, so a fast double tap does
    // not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners forward to the same OnClick, so the fragment must tell the source apart by
        // v, for example by its id. Adding a clickable view means adding a case there too.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_top_search, "field 'idLlTopSearch' and method 'OnClick'");
    target.idLlTopSearch = Utils.castView(view, R.id.id_ll_top_search, "field 'idLlTopSearch'", LinearLayout.class);
    idLlTopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These four text views are only displayed and get no listener, so they have no private copy
    // and unbind only nulls the fragment field.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvDiscipline = Utils.findRequiredViewAsType(source, R.id.tv_discipline, "field 'tvDiscipline'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    // The three school selector rows below follow the same pattern as llLoc: typed field, private
    // copy, and a debounced listener that forwards to OnClick.
    view = Utils.findRequiredView(source, R.id.id_ll_sel_school_cc, "field 'idLlSelSchoolCc' and method 'OnClick'");
    target.idLlSelSchoolCc = Utils.castView(view, R.id.id_ll_sel_school_cc, "field 'idLlSelSchoolCc'", LinearLayout.class);
    idLlSelSchoolCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_sel_school_wt, "field 'idLlSelSchoolWt' and method 'OnClick'");
    target.idLlSelSchoolWt = Utils.castView(view, R.id.id_ll_sel_school_wt, "field 'idLlSelSchoolWt'", LinearLayout.class);
    idLlSelSchoolWtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_sel_school_bd, "field 'idLlSelSchoolBd' and method 'OnClick'");
    target.idLlSelSchoolBd = Utils.castView(view, R.id.id_ll_sel_school_bd, "field 'idLlSelSchoolBd'", LinearLayout.class);
    idLlSelSchoolBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The declared type here is ImageView, so the layout view for id_iv_1v1 must be an ImageView
    // or a subclass.
    view = Utils.findRequiredView(source, R.id.id_iv_1v1, "field 'idIv1v1' and method 'OnClick'");
    target.idIv1v1 = Utils.castView(view, R.id.id_iv_1v1, "field 'idIv1v1'", ImageView.class);
    idIv1v1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Count labels for the three school rows. They are plain text views, so clicks on them do not
    // reach OnClick unless they bubble through their clickable parent rows.
    target.idTvCcNum = Utils.findRequiredViewAsType(source, R.id.id_tv_cc_num, "field 'idTvCcNum'", TextView.class);
    target.idTvWtNum = Utils.findRequiredViewAsType(source, R.id.id_tv_wt_num, "field 'idTvWtNum'", TextView.class);
    target.idTvBdNum = Utils.findRequiredViewAsType(source, R.id.id_tv_bd_num, "field 'idTvBdNum'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    // Bound as CardView, so changing this layout element to another container type would make
    // castView throw.
    view = Utils.findRequiredView(source, R.id.zj_1v1_cv, "field 'zj1v1Cv' and method 'OnClick'");
    target.zj1v1Cv = Utils.castView(view, R.id.zj_1v1_cv, "field 'zj1v1Cv'", CardView.class);
    zj1v1CvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The fragment field names for these lists differ from their ids (midRvGuide for id_rv_guide),
    // so a rename on either side has to go through the description string and the fragment
    // together.
    target.midRvGuide = Utils.findRequiredViewAsType(source, R.id.id_rv_guide, "field 'midRvGuide'", RecyclerView.class);
    target.midRvPlan = Utils.findRequiredViewAsType(source, R.id.id_rv_plan, "field 'midRvPlan'", RecyclerView.class);
    target.mIdRvProfessionalScore = Utils.findRequiredViewAsType(source, R.id.id_rv_professional_score, "field 'mIdRvProfessionalScore'", RecyclerView.class);
    target.updataNum1 = Utils.findRequiredViewAsType(source, R.id.updata_num1, "field 'updataNum1'", TextView.class);
    target.updataNum2 = Utils.findRequiredViewAsType(source, R.id.updata_num2, "field 'updataNum2'", TextView.class);
    // These two are bound as the androidx LinearLayoutCompat, not the framework LinearLayout, so
    // the layout must use that class for these ids.
    target.idLlZsjh = Utils.findRequiredViewAsType(source, R.id.id_ll_zsjh, "field 'idLlZsjh'", LinearLayoutCompat.class);
    target.idLlZyLine = Utils.findRequiredViewAsType(source, R.id.id_ll_zyline, "field 'idLlZyLine'", LinearLayoutCompat.class);
    // FrameLayout is the declared type for the major selector, unlike the job rows below, which
    // are LinearLayoutCompat.
    view = Utils.findRequiredView(source, R.id.fl_major_select, "field 'mFlMajorSelect' and method 'OnClick'");
    target.mFlMajorSelect = Utils.castView(view, R.id.fl_major_select, "field 'mFlMajorSelect'", FrameLayout.class);
    mFlMajorSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The job selector and job ranking rows both forward to OnClick, like every other clickable
    // view here.
    view = Utils.findRequiredView(source, R.id.ll_job_select, "field 'mLlJobSelect' and method 'OnClick'");
    target.mLlJobSelect = Utils.castView(view, R.id.ll_job_select, "field 'mLlJobSelect'", LinearLayoutCompat.class);
    mLlJobSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_ranking, "field 'mLJobRanking' and method 'OnClick'");
    target.mLJobRanking = Utils.castView(view, R.id.ll_job_ranking, "field 'mLJobRanking'", LinearLayoutCompat.class);
    mLJobRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The fragment field mDescribe is bound to id tv_describe; the description text records that
    // pairing for error messages.
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mDescribe'", TextView.class);
    target.idTvPTxt1 = Utils.findRequiredViewAsType(source, R.id.id_tv_p_txt1, "field 'idTvPTxt1'", TextView.class);
    target.idTvPTxt2 = Utils.findRequiredViewAsType(source, R.id.id_tv_p_txt2, "field 'idTvPTxt2'", TextView.class);
    // A TextView that is both stored in the fragment and clickable, unlike its neighbours
    // idTvPTxt1 and idTvPTxt2, which are display-only.
    view = Utils.findRequiredView(source, R.id.id_tv_p_txt3, "field 'idTvPTxt3' and method 'OnClick'");
    target.idTvPTxt3 = Utils.castView(view, R.id.id_tv_p_txt3, "field 'idTvPTxt3'", TextView.class);
    idTvPTxt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.idTvPTv1 = Utils.findRequiredViewAsType(source, R.id.id_tv_p_tv1, "field 'idTvPTv1'", TextView.class);
    target.idTvPTv2 = Utils.findRequiredViewAsType(source, R.id.id_tv_p_tv2, "field 'idTvPTv2'", TextView.class);
    target.idTvTjyxTxt = Utils.findRequiredViewAsType(source, R.id.id_tv_tjyx_txt, "field 'idTvTjyxTxt'", TextView.class);
    target.idTvKqfxTxt = Utils.findRequiredViewAsType(source, R.id.id_tv_kqfx_txt, "field 'idTvKqfxTxt'", TextView.class);
    // Display-only list, bound with no listener, so unbind only nulls its fragment field.
    target.idRvYxZk = Utils.findRequiredViewAsType(source, R.id.id_rv_yx_zk, "field 'idRvYxZk'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_expert_enter, "field 'idLlExpertEnter' and method 'OnClick'");
    target.idLlExpertEnter = Utils.castView(view, R.id.id_ll_expert_enter, "field 'idLlExpertEnter'", LinearLayoutCompat.class);
    idLlExpertEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The description names only the method, since the fragment has no field for this view;
    // findRequiredView still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.id_ll_edit, "method 'OnClick'");
    idLlEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The eleven menu entries repeat one pattern: a required lookup, a private copy, and a
    // debounced forward to OnClick. Each must exist in the layout.
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu1, "method 'OnClick'");
    idLlHomeMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu2, "method 'OnClick'");
    idLlHomeMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu3, "method 'OnClick'");
    idLlHomeMenu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu4, "method 'OnClick'");
    idLlHomeMenu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu5, "method 'OnClick'");
    idLlHomeMenu5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu6, "method 'OnClick'");
    idLlHomeMenu6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu7, "method 'OnClick'");
    idLlHomeMenu7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu8, "method 'OnClick'");
    idLlHomeMenu8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu9, "method 'OnClick'");
    idLlHomeMenu9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu10, "method 'OnClick'");
    idLlHomeMenu10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu11, "method 'OnClick'");
    idLlHomeMenu11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The remaining four views follow the same listener-only pattern as the menu entries.
    view = Utils.findRequiredView(source, R.id.id_iv_d, "method 'OnClick'");
    idIvDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dddd, "method 'OnClick'");
    idDdddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_test, "method 'OnClick'");
    idTvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This is the last listener attached. If construction fails at any earlier lookup, this one
    // and the others after the failure point are never attached.
    view = Utils.findRequiredView(source, R.id.id_ct_talk, "method 'OnClick'");
    idCtTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the method clear the field first and still null out the fragment's views
    // through the saved reference.
    HomeFragmentV2 target = this.target;
    // A second unbind call finds target already null and throws, rather than failing later on the
    // first view field that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so this binder no longer keeps the fragment reachable even if
    // a later step throws.
    this.target = null;

    // Every fragment view field assigned in the constructor is reset, including display-only ones,
    // so the fragment keeps no reference to a hierarchy it no longer shows.
    target.llTopSearch = null;
    target.llLoc = null;
    target.idLlTopSearch = null;
    target.tvScore = null;
    target.tvBatch = null;
    target.tvDiscipline = null;
    target.tvRanking = null;
    target.idLlSelSchoolCc = null;
    target.idLlSelSchoolWt = null;
    target.idLlSelSchoolBd = null;
    target.idIv1v1 = null;
    target.idTvCcNum = null;
    target.idTvWtNum = null;
    target.idTvBdNum = null;
    target.tvLoc = null;
    target.zj1v1Cv = null;
    target.midRvGuide = null;
    target.midRvPlan = null;
    target.mIdRvProfessionalScore = null;
    target.updataNum1 = null;
    target.updataNum2 = null;
    target.idLlZsjh = null;
    target.idLlZyLine = null;
    target.mFlMajorSelect = null;
    target.mLlJobSelect = null;
    target.mLJobRanking = null;
    target.mDescribe = null;
    target.idTvPTxt1 = null;
    target.idTvPTxt2 = null;
    target.idTvPTxt3 = null;
    target.idTvPTv1 = null;
    target.idTvPTv2 = null;
    target.idTvTjyxTxt = null;
    target.idTvKqfxTxt = null;
    target.idRvYxZk = null;
    target.idLlExpertEnter = null;

    // Each anonymous listener captured the target fragment. Removing the listener breaks the link
    // from the view back to the fragment, and nulling the private copy releases the view from this
    // binder.
    llLocView.setOnClickListener(null);
    llLocView = null;
    idLlTopSearchView.setOnClickListener(null);
    idLlTopSearchView = null;
    idLlSelSchoolCcView.setOnClickListener(null);
    idLlSelSchoolCcView = null;
    idLlSelSchoolWtView.setOnClickListener(null);
    idLlSelSchoolWtView = null;
    idLlSelSchoolBdView.setOnClickListener(null);
    idLlSelSchoolBdView = null;
    idIv1v1View.setOnClickListener(null);
    idIv1v1View = null;
    zj1v1CvView.setOnClickListener(null);
    zj1v1CvView = null;
    mFlMajorSelectView.setOnClickListener(null);
    mFlMajorSelectView = null;
    mLlJobSelectView.setOnClickListener(null);
    mLlJobSelectView = null;
    mLJobRankingView.setOnClickListener(null);
    mLJobRankingView = null;
    idTvPTxt3View.setOnClickListener(null);
    idTvPTxt3View = null;
    idLlExpertEnterView.setOnClickListener(null);
    idLlExpertEnterView = null;
    // Views that were never stored in the fragment are released here, because only these private
    // fields refer to them.
    idLlEditView.setOnClickListener(null);
    idLlEditView = null;
    idLlHomeMenu1View.setOnClickListener(null);
    idLlHomeMenu1View = null;
    idLlHomeMenu2View.setOnClickListener(null);
    idLlHomeMenu2View = null;
    idLlHomeMenu3View.setOnClickListener(null);
    idLlHomeMenu3View = null;
    idLlHomeMenu4View.setOnClickListener(null);
    idLlHomeMenu4View = null;
    idLlHomeMenu5View.setOnClickListener(null);
    idLlHomeMenu5View = null;
    idLlHomeMenu6View.setOnClickListener(null);
    idLlHomeMenu6View = null;
    idLlHomeMenu7View.setOnClickListener(null);
    idLlHomeMenu7View = null;
    idLlHomeMenu8View.setOnClickListener(null);
    idLlHomeMenu8View = null;
    idLlHomeMenu9View.setOnClickListener(null);
    idLlHomeMenu9View = null;
    idLlHomeMenu10View.setOnClickListener(null);
    idLlHomeMenu10View = null;
    idLlHomeMenu11View.setOnClickListener(null);
    idLlHomeMenu11View = null;
    idIvDView.setOnClickListener(null);
    idIvDView = null;
    idDdddView.setOnClickListener(null);
    idDdddView = null;
    idTvTestView.setOnClickListener(null);
    idTvTestView = null;
    // The last detach. The order matches the constructor, but any order works because each pair
    // touches only its own view.
    idCtTalkView.setOnClickListener(null);
    idCtTalkView = null;
  }
}
