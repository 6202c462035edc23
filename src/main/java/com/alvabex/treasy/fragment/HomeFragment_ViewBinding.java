/*
 * Binds the home screen's views to fields of a HomeFragment and routes their clicks to it,
 * following ButterKnife's generated-binding pattern. The constructor looks up each view by
 * resource ID in the inflated layout, casts it to the field's type, and for clickable views
 * attaches a debouncing listener that forwards to the fragment's single OnClick method. Every view
 * that gets a listener is also kept in a private field here, because unbind() needs those
 * references to detach the listeners. The order of calls is: construct once after the layout
 * exists, then call unbind() exactly once; a second unbind() throws.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can hold this object and release every binding with one
 * unbind() call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses a null value here to detect
   * a repeated call.
   */
  private HomeFragment target;

  /**
   * Each View field in this block holds a view that received a click listener, so unbind() can
   * clear that listener. There are twenty-five, one per listener set in the constructor, and some
   * of them have no matching field on the fragment.
   */
  private View homeMenu1View;

  private View homeMenu2View;

  private View homeMenu3View;

  private View homeMenu4View;

  private View zhaoshengView;

  private View testProbabilityView;

  private View ccView;

  private View wtView;

  private View bdView;

  private View zyMoreView;

  private View zkMoreView;

  private View messageView;

  private View tuijianLeftView;

  private View tuijianRightView;

  private View wikiMoreView;

  private View zj1v1View;

  private View zj2View;

  private View zj3View;

  private View professionView;

  private View scoreLineView;

  private View mxMoreView;

  private View searchKeyView;

  private View provinceEditView;

  private View scoreEditView;

  private View slSearchView;

  /**
   * Runs every lookup eagerly and in order. findRequiredView and findRequiredViewAsType throw if
   * the ID is absent from source or the view has the wrong class, so a layout mismatch fails here
   * rather than at first use. If it throws partway, the fields and listeners set before the
   * failing lookup stay on the fragment, and this binding is never returned to be unbound.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a field assignment and a listener, so the
    // same lookup serves both steps.
    View view;
    // The quoted description only feeds the exception message when the lookup fails; it has no
    // effect on a successful bind.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.id_rl_top, "field 'mRlTop'", NestedScrollView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRecommendScore = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_score, "field 'mTvRecommendScore'", TextView.class);
    target.mTvRecommendGrade = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_grade, "field 'mTvRecommendGrade'", TextView.class);
    target.mRvZySchool = Utils.findRequiredViewAsType(source, R.id.id_rv_zy_school, "field 'mRvZySchool'", RecyclerView.class);
    target.mRvZkSchool = Utils.findRequiredViewAsType(source, R.id.id_rv_zk_school, "field 'mRvZkSchool'", RecyclerView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.id_tv_score, "field 'mTvScore'", TextView.class);
    target.mTvBatch = Utils.findRequiredViewAsType(source, R.id.id_tv_batch, "field 'mTvBatch'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.id_tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvChongNum = Utils.findRequiredViewAsType(source, R.id.id_tv_chong_num, "field 'mTvChongNum'", TextView.class);
    target.mTvWenNum = Utils.findRequiredViewAsType(source, R.id.id_tv_wen_num, "field 'mTvWenNum'", TextView.class);
    target.mTvBaoNum = Utils.findRequiredViewAsType(source, R.id.id_tv_bao_num, "field 'mTvBaoNum'", TextView.class);
    target.mLlZk = Utils.findRequiredViewAsType(source, R.id.id_ll_zk, "field 'mLlZk'", LinearLayout.class);
    // Clickable views use findRequiredView followed by castView rather than
    // findRequiredViewAsType, because the untyped View is needed for the listener and for the
    // private field used by unbind().
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu1, "field 'mLlHomeMenu1' and method 'OnClick'");
    target.mLlHomeMenu1 = Utils.castView(view, R.id.id_ll_home_menu1, "field 'mLlHomeMenu1'", LinearLayout.class);
    // Without this reference unbind() could not reach the view to remove the listener below, and
    // the listener would keep the fragment reachable from the view.
    homeMenu1View = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the main thread
    // has handled the first one, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty-five listeners call the same method and pass the clicked view, so the view
        // passed in is the only thing that tells the sources apart.
        target.OnClick(p0);
      }
    });
    target.mIvNAV1 = Utils.findRequiredViewAsType(source, R.id.id_iv_nav1, "field 'mIvNAV1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu2, "field 'mLlHomeMenu2' and method 'OnClick'");
    target.mLlHomeMenu2 = Utils.castView(view, R.id.id_ll_home_menu2, "field 'mLlHomeMenu2'", LinearLayout.class);
    homeMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvNAV2 = Utils.findRequiredViewAsType(source, R.id.id_iv_nav2, "field 'mIvNAV2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu3, "field 'mLlHomeMenu3' and method 'OnClick'");
    target.mLlHomeMenu3 = Utils.castView(view, R.id.id_ll_home_menu3, "field 'mLlHomeMenu3'", LinearLayout.class);
    homeMenu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvNAV3 = Utils.findRequiredViewAsType(source, R.id.id_iv_nav3, "field 'mIvNAV3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_home_menu4, "field 'mLlHomeMenu4' and method 'OnClick'");
    target.mLlHomeMenu4 = Utils.castView(view, R.id.id_ll_home_menu4, "field 'mLlHomeMenu4'", LinearLayout.class);
    homeMenu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvNAV4 = Utils.findRequiredViewAsType(source, R.id.id_iv_nav4, "field 'mIvNAV4'", ImageView.class);
    // Here the ID and the field name follow different schemes: the view with ID rl_zhaosheng is
    // stored in mLlHomeMenu5 and cast to LinearLayout. Changing its layout element to another type
    // would make castView throw.
    view = Utils.findRequiredView(source, R.id.rl_zhaosheng, "field 'mLlHomeMenu5' and method 'OnClick'");
    target.mLlHomeMenu5 = Utils.castView(view, R.id.rl_zhaosheng, "field 'mLlHomeMenu5'", LinearLayout.class);
    zhaoshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvNAV5 = Utils.findRequiredViewAsType(source, R.id.id_iv_nav5, "field 'mIvNAV5'", ImageView.class);
    // Same case as the previous menu entry: id_rl_test_probability goes into mLlHomeMenu6 as a
    // LinearLayout, and the image bound right after goes into mIvNAV8.
    view = Utils.findRequiredView(source, R.id.id_rl_test_probability, "field 'mLlHomeMenu6' and method 'OnClick'");
    target.mLlHomeMenu6 = Utils.castView(view, R.id.id_rl_test_probability, "field 'mLlHomeMenu6'", LinearLayout.class);
    testProbabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvNAV8 = Utils.findRequiredViewAsType(source, R.id.id_iv_nav8, "field 'mIvNAV8'", ImageView.class);
    // These three views are bound as RelativeLayout, unlike the LinearLayout menu entries above,
    // so their layout elements must stay RelativeLayout or an instance of a subclass.
    view = Utils.findRequiredView(source, R.id.id_rl_cc, "field 'mRlCc' and method 'OnClick'");
    target.mRlCc = Utils.castView(view, R.id.id_rl_cc, "field 'mRlCc'", RelativeLayout.class);
    ccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_wt, "field 'mRlWt' and method 'OnClick'");
    target.mRlWt = Utils.castView(view, R.id.id_rl_wt, "field 'mRlWt'", RelativeLayout.class);
    wtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_bd, "field 'mRlBd' and method 'OnClick'");
    target.mRlBd = Utils.castView(view, R.id.id_rl_bd, "field 'mRlBd'", RelativeLayout.class);
    bdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The zy "more" area binds three views: the text, the clickable container, and the icon. Only
    // the container gets a listener, so taps on the text or icon reach it only if they are
    // children that let the click pass through.
    target.mTvZyMore = Utils.findRequiredViewAsType(source, R.id.id_tv_zy_more, "field 'mTvZyMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_zy_more, "field 'mLlZyMore' and method 'OnClick'");
    target.mLlZyMore = Utils.castView(view, R.id.id_ll_zy_more, "field 'mLlZyMore'", LinearLayout.class);
    zyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvZyMore = Utils.findRequiredViewAsType(source, R.id.id_iv_zy_more, "field 'mIvZyMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_zk_more, "field 'mLlZkMore' and method 'OnClick'");
    target.mLlZkMore = Utils.castView(view, R.id.id_ll_zk_more, "field 'mLlZkMore'", LinearLayout.class);
    zkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvZkMore = Utils.findRequiredViewAsType(source, R.id.id_tv_zk_more, "field 'mTvZkMore'", TextView.class);
    target.mIvZkMore = Utils.findRequiredViewAsType(source, R.id.id_iv_zk_more, "field 'mIvZkMore'", ImageView.class);
    // An ImageView used directly as a click target, so the same View object is both the fragment's
    // field and the listener holder.
    view = Utils.findRequiredView(source, R.id.id_iv_message, "field 'mIvMessage' and method 'OnClick'");
    target.mIvMessage = Utils.castView(view, R.id.id_iv_message, "field 'mIvMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.id_tv_all, "field 'mTvAll'", TextView.class);
    // The left and right recommendation containers each get their own listener. The two plain
    // views bound after them have no listener and are only exposed to the fragment.
    view = Utils.findRequiredView(source, R.id.tuijian_left, "field 'tuijianLeft' and method 'OnClick'");
    target.tuijianLeft = Utils.castView(view, R.id.tuijian_left, "field 'tuijianLeft'", LinearLayout.class);
    tuijianLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_right, "field 'tuijianRight' and method 'OnClick'");
    target.tuijianRight = Utils.castView(view, R.id.tuijian_right, "field 'tuijianRight'", LinearLayout.class);
    tuijianRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredView without a type leaves these fields as plain View, so any view class in the
    // layout is accepted.
    target.leftBtnView = Utils.findRequiredView(source, R.id.left_btn_view, "field 'leftBtnView'");
    target.rightBtnView = Utils.findRequiredView(source, R.id.right_btn_view, "field 'rightBtnView'");
    view = Utils.findRequiredView(source, R.id.id_ll_wiki_more, "field 'idLlWikiMore' and method 'OnClick'");
    target.idLlWikiMore = Utils.castView(view, R.id.id_ll_wiki_more, "field 'idLlWikiMore'", LinearLayout.class);
    wikiMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The refresh layout and its list are bound only as fields. Any refresh or adapter setup must
    // happen in the fragment after this constructor returns.
    target.idSrlWiki = Utils.findRequiredViewAsType(source, R.id.id_srl_wiki, "field 'idSrlWiki'", SmartRefreshLayout.class);
    target.idRvWiki = Utils.findRequiredViewAsType(source, R.id.id_rv_wiki, "field 'idRvWiki'", RecyclerView.class);
    target.idRlGkbk = Utils.findRequiredViewAsType(source, R.id.id_rl_gkbk, "field 'idRlGkbk'", RelativeLayout.class);
    // Three sibling containers with separate listeners. Each has its own private field because
    // unbind() clears listeners per view.
    view = Utils.findRequiredView(source, R.id.id_ll_zj_1v1, "field 'idLlZj1v1' and method 'OnClick'");
    target.idLlZj1v1 = Utils.castView(view, R.id.id_ll_zj_1v1, "field 'idLlZj1v1'", LinearLayout.class);
    zj1v1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_zj_2, "field 'idLlZj2' and method 'OnClick'");
    target.idLlZj2 = Utils.castView(view, R.id.id_ll_zj_2, "field 'idLlZj2'", LinearLayout.class);
    zj2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_zj_3, "field 'idLlZj3' and method 'OnClick'");
    target.idLlZj3 = Utils.castView(view, R.id.id_ll_zj_3, "field 'idLlZj3'", LinearLayout.class);
    zj3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvHomeZkName = Utils.findRequiredViewAsType(source, R.id.id_tv_home_zk_name, "field 'mTvHomeZkName'", TextView.class);
    target.mTvHomeZkDesc = Utils.findRequiredViewAsType(source, R.id.id_tv_home_zk_desc, "field 'mTvHomeZkDesc'", TextView.class);
    // From here on the views get a listener but no fragment field; the description names only the
    // method. The private field is the only reference this class keeps, and unbind() still needs
    // it.
    view = Utils.findRequiredView(source, R.id.id_ll_profession, "method 'OnClick'");
    professionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_score_line, "method 'OnClick'");
    scoreLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_mx_more, "method 'OnClick'");
    mxMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // An ID with an edit-text prefix is registered for clicks only here; this binding sets no text
    // or focus handling on it.
    view = Utils.findRequiredView(source, R.id.id_et_search_key, "method 'OnClick'");
    searchKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_province_edit, "method 'OnClick'");
    provinceEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_score_edit, "method 'OnClick'");
    scoreEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Last lookup. If the constructor reaches the end, every ID above was found with the expected
    // type and all twenty-five listeners are attached.
    view = Utils.findRequiredView(source, R.id.id_sl_search, "method 'OnClick'");
    slSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up, in a fixed order: it first marks the binding as cleared,
   * then nulls the fragment's view fields, then detaches and forgets each listener view.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled immediately below, while the rest of the
    // method still needs the fragment.
    HomeFragment target = this.target;
    // Guards against a second call. After the first unbind() the field is null, so calling again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry is rejected by the
    // guard above rather than running twice.
    this.target = null;

    // Each field assigned in the constructor is set back to null so the fragment no longer holds
    // views from the old layout. Fragment code that runs after unbind() must expect these to be
    // null.
    target.mRlTop = null;
    target.mToolbar = null;
    target.mTvRecommendScore = null;
    target.mTvRecommendGrade = null;
    target.mRvZySchool = null;
    target.mRvZkSchool = null;
    target.mTvProvince = null;
    target.mTvScore = null;
    target.mTvBatch = null;
    target.mTvPosition = null;
    target.mTvChongNum = null;
    target.mTvWenNum = null;
    target.mTvBaoNum = null;
    target.mLlZk = null;
    target.mLlHomeMenu1 = null;
    target.mIvNAV1 = null;
    target.mLlHomeMenu2 = null;
    target.mIvNAV2 = null;
    target.mLlHomeMenu3 = null;
    target.mIvNAV3 = null;
    target.mLlHomeMenu4 = null;
    target.mIvNAV4 = null;
    target.mLlHomeMenu5 = null;
    target.mIvNAV5 = null;
    target.mLlHomeMenu6 = null;
    target.mIvNAV8 = null;
    target.mRlCc = null;
    target.mRlWt = null;
    target.mRlBd = null;
    target.mTvZyMore = null;
    target.mLlZyMore = null;
    target.mIvZyMore = null;
    target.mLlZkMore = null;
    target.mTvZkMore = null;
    target.mIvZkMore = null;
    target.mIvMessage = null;
    target.mTvAll = null;
    target.tuijianLeft = null;
    target.tuijianRight = null;
    // The two untyped views and the remaining fields are cleared like the rest, whether or not
    // they had a listener.
    target.leftBtnView = null;
    target.rightBtnView = null;
    target.idLlWikiMore = null;
    target.idSrlWiki = null;
    target.idRvWiki = null;
    target.idRlGkbk = null;
    target.idLlZj1v1 = null;
    target.idLlZj2 = null;
    target.idLlZj3 = null;
    target.mTvHomeZkName = null;
    target.mTvHomeZkDesc = null;

    // Removing the listener matters because each anonymous listener captured the fragment. Leaving
    // it attached would let the view keep the fragment reachable after unbind(). The field is then
    // nulled so this binding also drops the view.
    homeMenu1View.setOnClickListener(null);
    homeMenu1View = null;
    homeMenu2View.setOnClickListener(null);
    homeMenu2View = null;
    homeMenu3View.setOnClickListener(null);
    homeMenu3View = null;
    homeMenu4View.setOnClickListener(null);
    homeMenu4View = null;
    zhaoshengView.setOnClickListener(null);
    zhaoshengView = null;
    testProbabilityView.setOnClickListener(null);
    testProbabilityView = null;
    ccView.setOnClickListener(null);
    ccView = null;
    wtView.setOnClickListener(null);
    wtView = null;
    bdView.setOnClickListener(null);
    bdView = null;
    zyMoreView.setOnClickListener(null);
    zyMoreView = null;
    zkMoreView.setOnClickListener(null);
    zkMoreView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    tuijianLeftView.setOnClickListener(null);
    tuijianLeftView = null;
    tuijianRightView.setOnClickListener(null);
    tuijianRightView = null;
    wikiMoreView.setOnClickListener(null);
    wikiMoreView = null;
    zj1v1View.setOnClickListener(null);
    zj1v1View = null;
    zj2View.setOnClickListener(null);
    zj2View = null;
    zj3View.setOnClickListener(null);
    zj3View = null;
    // These last seven views had no fragment field, so clearing their listeners is the only
    // cleanup they get. Without these lines their listeners would stay attached and keep calling
    // OnClick.
    professionView.setOnClickListener(null);
    professionView = null;
    scoreLineView.setOnClickListener(null);
    scoreLineView = null;
    mxMoreView.setOnClickListener(null);
    mxMoreView = null;
    searchKeyView.setOnClickListener(null);
    searchKeyView = null;
    provinceEditView.setOnClickListener(null);
    provinceEditView = null;
    scoreEditView.setOnClickListener(null);
    scoreEditView = null;
    // After this line every listener this class attached has been removed.
    slSearchView.setOnClickListener(null);
    slSearchView = null;
  }
}
