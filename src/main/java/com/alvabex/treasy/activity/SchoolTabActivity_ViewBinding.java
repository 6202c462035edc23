/*
 * Binds many views of the activity's layout into its fields with ButterKnife and wires twelve of
 * them to the activity's single OnClick method. The constructor runs top to bottom through the
 * layout ids. Plain display views are looked up and assigned directly. Each clickable view is
 * looked up once, cast into its target field, kept in a private field here and given a debouncing
 * listener. unbind reverses this: it nulls every target field, then removes each stored listener.
 * It must be called at most once per binder.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolTabActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this field being
   * cleared first.
   */
  private SchoolTabActivity target;

  /**
   * This and the following eleven fields hold the raw clickable views. unbind uses them to detach
   * listeners after the target's typed fields have been nulled.
   */
  private View idIvBackClick;

  private View idLlSortClick;

  private View idLlThingClick;

  private View idNoLlClick;

  private View myZyClick;

  private View idFlTuijianYxClick;

  private View idFlTuijianZhuanyClick;

  private View idFlTuijianZhiyClick;

  private View idTvZybNumClick;

  private View llSelectLeftClick;

  private View llSelectRightClick;

  private View topTxtClick;

  public SchoolTabActivity_ViewBinding(SchoolTabActivity target) {
    // Uses the window's decor view, so every id in the activity's content is reachable from the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolTabActivity_ViewBinding(final SchoolTabActivity target, View source) {
    this.target = target;

    // Shared slot for the current clickable view between its lookup, cast, storage and listener
    // setup.
    View view;
    // findRequiredView throws if the id is missing; the quoted text only names the field and
    // method in the error. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.id_iv_back, "field 'id_iv_back' and method 'OnClick'");
    target.id_iv_back = Utils.castView(view, R.id.id_iv_back, "field 'id_iv_back'", ImageView.class);
    idIvBackClick = view;
    // The listener captures the final target parameter, so the view keeps the activity reachable
    // until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler here calls the same OnClick with the clicked view, so OnClick has to
        // branch on that view to know which control fired.
        target.OnClick(p0);
      }
    });
    // Non-clickable views are bound in one call that both finds and casts the view, with no
    // reference kept for unbind.
    target.tlSelect = Utils.findRequiredViewAsType(source, R.id.tl_select, "field 'tlSelect'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_sort, "field 'idLlSort' and method 'OnClick'");
    target.idLlSort = Utils.castView(view, R.id.id_ll_sort, "field 'idLlSort'", LinearLayout.class);
    idLlSortClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_thing, "field 'idLlThing' and method 'OnClick'");
    target.idLlThing = Utils.castView(view, R.id.id_ll_thing, "field 'idLlThing'", LinearLayout.class);
    idLlThingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Binding follows layout order rather than grouping by kind, so a failure at any id leaves all
    // earlier fields on the target assigned.
    target.idLlThingTv = Utils.findRequiredViewAsType(source, R.id.id_ll_thing_tv, "field 'idLlThingTv'", TextView.class);
    target.idLlSortTxt = Utils.findRequiredViewAsType(source, R.id.id_ll_sort_txt, "field 'idLlSortTxt'", TextView.class);
    target.idRvSchoolList = Utils.findRequiredViewAsType(source, R.id.id_rv_school_list, "field 'idRvSchoolList'", RecyclerView.class);
    target.fsSmart = Utils.findRequiredViewAsType(source, R.id.fs_smart, "field 'fsSmart'", SmartRefreshLayout.class);
    // Wired like the other clickable views; its listener is removed in unbind alongside the rest.
    view = Utils.findRequiredView(source, R.id.id_no_ll, "field 'idNoLl' and method 'OnClick'");
    target.idNoLl = Utils.castView(view, R.id.id_no_ll, "field 'idNoLl'", LinearLayout.class);
    idNoLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idNoImg = Utils.findRequiredViewAsType(source, R.id.id_no_img, "field 'idNoImg'", ImageView.class);
    target.idNoTxt = Utils.findRequiredViewAsType(source, R.id.id_no_txt, "field 'idNoTxt'", TextView.class);
    target.idNoBtn = Utils.findRequiredViewAsType(source, R.id.id_no_btn, "field 'idNoBtn'", TextView.class);
    // A failed type check here throws, just as a missing id does, so the layout must declare this
    // id as a LinearLayout.
    target.idNoDataLl = Utils.findRequiredViewAsType(source, R.id.id_no_data_ll, "field 'idNoDataLl'", LinearLayout.class);
    target.idTvZyPici = Utils.findRequiredViewAsType(source, R.id.id_tv_zy_pici, "field 'idTvZyPici'", TextView.class);
    target.idTvZyFenshu = Utils.findRequiredViewAsType(source, R.id.id_tv_zy_fenshu, "field 'idTvZyFenshu'", TextView.class);
    target.idTvZyWeici = Utils.findRequiredViewAsType(source, R.id.id_tv_zy_weici, "field 'idTvZyWeici'", TextView.class);
    // Clickable container; the click reaches OnClick with this LinearLayout as the argument.
    view = Utils.findRequiredView(source, R.id.my_zy, "field 'myZy' and method 'OnClick'");
    target.myZy = Utils.castView(view, R.id.my_zy, "field 'myZy'", LinearLayout.class);
    myZyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.idTvTuijianYx = Utils.findRequiredViewAsType(source, R.id.id_tv_tuijian_yx, "field 'idTvTuijianYx'", TextView.class);
    target.idTvTuijianZhuany = Utils.findRequiredViewAsType(source, R.id.id_tv_tuijian_zhuany, "field 'idTvTuijianZhuany'", TextView.class);
    target.idTvTuijianZhiy = Utils.findRequiredViewAsType(source, R.id.id_tv_tuijian_zhiy, "field 'idTvTuijianZhiy'", TextView.class);
    target.idContentLayout = Utils.findRequiredViewAsType(source, R.id.id_content_layout, "field 'idContentLayout'", LinearLayout.class);
    // This and the next two FrameLayouts each get their own listener, and all three feed the same
    // OnClick.
    view = Utils.findRequiredView(source, R.id.id_fl_tuijian_yx, "field 'idFlTuijianYx' and method 'OnClick'");
    target.idFlTuijianYx = Utils.castView(view, R.id.id_fl_tuijian_yx, "field 'idFlTuijianYx'", FrameLayout.class);
    idFlTuijianYxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_tuijian_zhuany, "field 'idFlTuijianZhuany' and method 'OnClick'");
    target.idFlTuijianZhuany = Utils.castView(view, R.id.id_fl_tuijian_zhuany, "field 'idFlTuijianZhuany'", FrameLayout.class);
    idFlTuijianZhuanyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fl_tuijian_zhiy, "field 'idFlTuijianZhiy' and method 'OnClick'");
    target.idFlTuijianZhiy = Utils.castView(view, R.id.id_fl_tuijian_zhiy, "field 'idFlTuijianZhiy'", FrameLayout.class);
    idFlTuijianZhiyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A TextView can take clicks too; it is bound the same way as the layout containers.
    view = Utils.findRequiredView(source, R.id.id_tv_zyb_num, "field 'idTvZybNum' and method 'OnClick'");
    target.idTvZybNum = Utils.castView(view, R.id.id_tv_zyb_num, "field 'idTvZybNum'", TextView.class);
    idTvZybNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three fields are typed as plain View, so no cast is needed and any view class in the
    // layout satisfies them.
    target.viewBotYx = Utils.findRequiredView(source, R.id.id_view_bottom_yx, "field 'viewBotYx'");
    target.viewBotZhuany = Utils.findRequiredView(source, R.id.id_view_bottom_zhuany, "field 'viewBotZhuany'");
    target.viewBotZhiy = Utils.findRequiredView(source, R.id.id_view_bottom_zhiy, "field 'viewBotZhiy'");
    // The left and right containers are wired separately, though both end in the same OnClick
    // call.
    view = Utils.findRequiredView(source, R.id.id_ll_select_left, "field 'llSelectLeft' and method 'OnClick'");
    target.llSelectLeft = Utils.castView(view, R.id.id_ll_select_left, "field 'llSelectLeft'", LinearLayout.class);
    llSelectLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_select_right, "field 'llSelectRight' and method 'OnClick'");
    target.llSelectRight = Utils.castView(view, R.id.id_ll_select_right, "field 'llSelectRight'", LinearLayout.class);
    llSelectRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Display-only text and image views; the activity updates them itself, and no listener is
    // attached here.
    target.tv_triangle_left = Utils.findRequiredViewAsType(source, R.id.tv_triangle_left, "field 'tv_triangle_left'", TextView.class);
    target.tv_triangle_right = Utils.findRequiredViewAsType(source, R.id.tv_triangle_right, "field 'tv_triangle_right'", TextView.class);
    target.iv_triangle_left = Utils.findRequiredViewAsType(source, R.id.iv_triangle_left, "field 'iv_triangle_left'", ImageView.class);
    target.iv_triangle_right = Utils.findRequiredViewAsType(source, R.id.iv_triangle_right, "field 'iv_triangle_right'", ImageView.class);
    target.tv_blue_top = Utils.findRequiredViewAsType(source, R.id.tv_blue_top, "field 'tv_blue_top'", TextView.class);
    target.tv_blue_bottom = Utils.findRequiredViewAsType(source, R.id.tv_blue_bottom, "field 'tv_blue_bottom'", TextView.class);
    // The last clickable view bound. Its raw reference goes into topTxtClick, not a field named
    // after the target field.
    view = Utils.findRequiredView(source, R.id.id_top_txt_click, "field 'idTopTxtClick' and method 'OnClick'");
    target.idTopTxtClick = Utils.castView(view, R.id.id_top_txt_click, "field 'idTopTxtClick'", LinearLayout.class);
    topTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolTabActivity target = this.target;
    // Throws on a second call, because the first call cleared target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds any view after unbinding; code
    // that runs later must cope with null fields.
    target.id_iv_back = null;
    target.tlSelect = null;
    target.idLlSort = null;
    target.idLlThing = null;
    target.idLlThingTv = null;
    target.idLlSortTxt = null;
    target.idRvSchoolList = null;
    target.fsSmart = null;
    target.idNoLl = null;
    target.idNoImg = null;
    target.idNoTxt = null;
    target.idNoBtn = null;
    target.idNoDataLl = null;
    target.idTvZyPici = null;
    target.idTvZyFenshu = null;
    target.idTvZyWeici = null;
    target.myZy = null;
    target.idTvTuijianYx = null;
    target.idTvTuijianZhuany = null;
    target.idTvTuijianZhiy = null;
    target.idContentLayout = null;
    target.idFlTuijianYx = null;
    target.idFlTuijianZhuany = null;
    target.idFlTuijianZhiy = null;
    target.idTvZybNum = null;
    target.viewBotYx = null;
    target.viewBotZhuany = null;
    target.viewBotZhiy = null;
    target.llSelectLeft = null;
    target.llSelectRight = null;
    target.tv_triangle_left = null;
    target.tv_triangle_right = null;
    target.iv_triangle_left = null;
    target.iv_triangle_right = null;
    target.tv_blue_top = null;
    target.tv_blue_bottom = null;
    target.idTopTxtClick = null;

    // Each listener is removed before its stored view is dropped, so no view keeps a reference to
    // the activity through its click handler.
    idIvBackClick.setOnClickListener(null);
    idIvBackClick = null;
    idLlSortClick.setOnClickListener(null);
    idLlSortClick = null;
    idLlThingClick.setOnClickListener(null);
    idLlThingClick = null;
    idNoLlClick.setOnClickListener(null);
    idNoLlClick = null;
    myZyClick.setOnClickListener(null);
    myZyClick = null;
    idFlTuijianYxClick.setOnClickListener(null);
    idFlTuijianYxClick = null;
    idFlTuijianZhuanyClick.setOnClickListener(null);
    idFlTuijianZhuanyClick = null;
    idFlTuijianZhiyClick.setOnClickListener(null);
    idFlTuijianZhiyClick = null;
    idTvZybNumClick.setOnClickListener(null);
    idTvZybNumClick = null;
    llSelectLeftClick.setOnClickListener(null);
    llSelectLeftClick = null;
    llSelectRightClick.setOnClickListener(null);
    llSelectRightClick = null;
    // The last of the twelve stored views. After this the binder holds no references to the views.
    topTxtClick.setOnClickListener(null);
    topTxtClick = null;
  }
}
