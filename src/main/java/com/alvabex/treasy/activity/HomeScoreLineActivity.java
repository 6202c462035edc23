/*
 * Shows one paged list of school score lines, filtered three ways and fetched again from page 1
 * whenever a filter changes. initViews builds the adapter, the two drop-down lists and the filter
 * bar, then calls reload. reload resets the page counter, the no-more-data flag and the rows
 * before getData asks for a page. getData appends each non-empty page and advances mPage, so each
 * pull-up asks for the next page with the same filters. The filter fields, mPage, mList and
 * mNatures are shared between the drop-downs, the nature dialog and the request callbacks.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.HomeScoreLineBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.SelectHomeScoreLineTypeDialog;
import com.alvabex.treasy.weight.dropdownmenu.DropDownMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Score-line table (院校分数线): the lowest score (and its rank) each school admitted in the latest
 * year, for students of a province (the user's at first) and the user's subject. The filter bar
 * picks the students' province and the school's location; the button beside the heading picks
 * the school nature (SelectHomeScoreLineTypeDialog). Pages load as the list is pulled up.
 */
public class HomeScoreLineActivity extends BaseActivity {

    /**
     * Load-more host around the school list; pull-down refresh is switched off in initViews, so
     * paging only moves forward until reload.
     */
    SmartRefreshLayout mSfSchool;
    RecyclerView mRvSchool;
    /**
     * Holds the list block that initViews hands to the drop-down menu as its content view.
     */
    LinearLayout idShareLayout;
    DropDownMenu dropDownMenu;

    private TextView mTvHead;
    private TextView mTvEmpty;
    private TextView mTvNature;

    /**
     * Rows of every page loaded since the last reload, in page order; it is the adapter's data and
     * item clicks index it directly.
     */
    private final List<HomeScoreLineBean.ListBean> mList = new ArrayList<>();
    private CommonAdapter<HomeScoreLineBean.ListBean> mAdapter;
    /**
     * The natures the last answer offered, for the nature dialog.
     */
    private final List<String> mNatures = new ArrayList<>();
    /**
     * Filters as sent: students' province, school nature ("" = any) and school location ("" = any).
     */
    private String mProvince = "";
    private String mNature = "";
    private String mLocal = "";
    /**
     * Next page to ask for; starts at 1, goes up by one only after a page with rows, and reload
     * sets it back to 1.
     */
    private int mPage = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeScoreLineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_score_line;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initParams() {
        // This may be null or empty when the stored profile has no province; the province tab then
        // shows its generic label instead.
        mProvince = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
    }

    @Override
    protected void initViews() {
        mTvHead = findViewById(R.id.id_tv_line_head);
        mTvEmpty = findViewById(R.id.id_tv_line_empty);
        mTvNature = findViewById(R.id.fs_find);

        mAdapter = new CommonAdapter<HomeScoreLineBean.ListBean>(this, R.layout.rv_item_home_score_line, mList) {
            @Override
            protected void convert(ViewHolder holder, HomeScoreLineBean.ListBean bean, int position) {
                holder.setText(R.id.id_tv_name, bean.getName());
                // The info line joins location, nature and batch with " · ", so a school with
                // local A, nature B and batch C reads "A · B · C".
                holder.setText(R.id.id_tv_info, bean.getLocal() + " · " + bean.getNature() + " · " + bean.getBatch_name());
                holder.setText(R.id.id_tv_score, "最低分 " + bean.getMin());
                // 0 = no score-rank table for that province and year.
                holder.setText(R.id.id_tv_rank, bean.getMin_rank() > 0 ? "最低位次 " + bean.getMin_rank() : "最低位次 --");
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap opens the school only when ButtonDelayUtil.isFastClick() returns true; any
                // other tap is dropped.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                // position matches mList because mList is the list handed to the adapter and every
                // change to it is followed by notifyDataSetChanged.
                SchoolDetailActivity.start(HomeScoreLineActivity.this, mList.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvSchool.setAdapter(mAdapter);
        mSfSchool.setEnableRefresh(false);
        mSfSchool.setOnLoadMoreListener(refreshLayout -> getData());

        List<String> provinces = new ArrayList<>();
        // Province names come from the bundled JSON in Config.PROVINCE_SELECT_SUB; the TypeToken
        // carries the generic List<ProvinceConfigBean> type, which Gson cannot read from the class
        // alone.
        List<ProvinceConfigBean> configs = GsonUtils.fromJson(Config.PROVINCE_SELECT_SUB,
                new TypeToken<List<ProvinceConfigBean>>() {
                }.getType());
        for (ProvinceConfigBean config : configs) {
            provinces.add(config.getProvince());
        }
        // The location list puts the any-label before the provinces, and picking it stores "" so
        // no location filter is sent. The province list has no such entry, so a province pick is
        // always a concrete name.
        List<String> locals = new ArrayList<>();
        locals.add(getString(R.string.home_any));
        locals.addAll(provinces);
        List<View> popupViews = new ArrayList<>();
        popupViews.add(filterList(provinces, choice -> mProvince = choice));
        popupViews.add(filterList(locals, choice -> mLocal = choice.equals(getString(R.string.home_any)) ? "" : choice));
        List<String> tabs = new ArrayList<>();
        tabs.add(mProvince == null || mProvince.isEmpty() ? getString(R.string.home_tab_province) : mProvince);
        tabs.add(getString(R.string.home_tab_local));
        // The list block moves from the layout into the filter bar's content area.
        ((ViewGroup) idShareLayout.getParent()).removeView(idShareLayout);
        // A view that still has a parent cannot be added to another, so it is detached above
        // before the menu adopts it.
        dropDownMenu.setDropDownMenu(tabs, popupViews, idShareLayout);

        // The first load runs only after the adapter and filters are in place.
        reload();
    }

    /**
     * Lets each drop-down set its own filter field through a lambda.
     */
    private interface OnChoice {
        void chosen(String choice);
    }

    /**
     * One drop-down list: a pick sets its filter, names the tab after it and reloads from page 1.
     */
    private View filterList(List<String> values, OnChoice onChoice) {
        ListView listView = new ListView(this);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, values));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The filter is set before reload, so the new request carries it.
            onChoice.chosen(values.get(position));
            dropDownMenu.setTabText(values.get(position));
            dropDownMenu.closeMenu();
            reload();
        });
        return listView;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Only the nature button (fs_find) is handled. The dialog lists the any-label followed by the
     * natures from the last answer. The current pick is passed as selected, with "" shown as the
     * any-label.
     */
    void OnClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.fs_find) {
            List<String> natures = new ArrayList<>();
            natures.add(getString(R.string.home_any));
            natures.addAll(mNatures);
            String selected = mNature.isEmpty() ? getString(R.string.home_any) : mNature;
            SelectHomeScoreLineTypeDialog dialog = new SelectHomeScoreLineTypeDialog(this, natures, selected);
            // The dialog only reports a tap; it is closed here.
            dialog.setIOnSelectTypeListener(item -> {
                mNature = item.equals(getString(R.string.home_any)) ? "" : item;
                // The button shows the chosen text, the any-label included, while mNature holds ""
                // for it.
                mTvNature.setText("办学性质：" + item);
                dialog.dismiss();
                reload();
            });
            dialog.show();
        }
    }

    private void reload() {
        mPage = 1;
        // Clearing the no-more-data flag lets load-more ask again after an earlier filter ran out
        // of pages.
        mSfSchool.setNoMoreData(false);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Asks for page mPage with the current filters; the wrapper passes them on by position as
     * province, nature_name, local, page.
     */
    private void getData() {
        RetrofitRequest.getHomeScoreLine(this, mProvince, mNature, mLocal, mPage, new IResponseCallBack<BaseBean<HomeScoreLineBean>>() {
            @Override
            public void onSuccess(BaseBean<HomeScoreLineBean> responseObj) {
                // Ends the load-more spinner before any branch, so every answer, empty or not,
                // lets the next pull start.
                mSfSchool.finishLoadMore();
                HomeScoreLineBean data = responseObj.getData();
                if (data == null) {
                    showEmpty();
                    return;
                }
                mTvHead.setText(data.getProvince() + " · " + data.getSubject() + " · " + data.getYear() + "年");
                // Each answer replaces the natures rather than adding to them; an answer without
                // natures leaves the dialog with just the any-label.
                mNatures.clear();
                if (data.getNatures() != null) {
                    mNatures.addAll(data.getNatures());
                }
                if (data.getList() != null && !data.getList().isEmpty()) {
                    // For example, when page 1 returns rows, mPage becomes 2 and the next pull
                    // asks for page 2. If page 2 is empty, no-more-data is set and mPage stays 2.
                    mPage++;
                    mList.addAll(data.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mSfSchool.setNoMoreData(true);
                }
                showEmpty();
            }

            @Override
            public void onFail(OkHttpException eObj) {
                mSfSchool.finishLoadMore();
                ToastUtils.showShort(eObj.getEmsg());
                // On failure the heading falls back to the filtered province alone, and the rows
                // already loaded stay.
                mTvHead.setText(mProvince);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // The empty text shows only when no rows are loaded at all, so a failed later page keeps
        // the earlier rows visible.
        mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
