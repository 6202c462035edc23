/*
 * Shows a paged list of schools narrowed by four drop-down filters, starting from filters that the
 * launching screen passes as extras. initParams turns those extras into the four filter fields and
 * the title, and initViews reads both. initViews then builds the row adapter, puts the list under
 * the filter bar and starts the first load. initEvents hooks listeners onto that adapter, so it
 * must run afterwards. Every filter change goes through reload, which resets the paging state and
 * calls loadSchools; load-more calls loadSchools directly. mLoadGeneration stops an answer that
 * arrives after a newer reload from being added to the new list.
 */
package com.alvabex.treasy.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SchoolInfoBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.LabelsView;
import com.alvabex.treasy.weight.dropdownmenu.DropDownMenu;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * School list of 找大学: the schools matching the drop-down filters 地区 / 类型 / 特色 / 排名, ten a
 * page with load-more; a row opens the school's detail. FindSchoolTypeActivity presets the filters
 * through its extras: arg_type 0 with arg_province or arg_tese, 1 with arg_schoolProperty, 3 with
 * arg_ranking (the index in its ranking grid, whose order R.array.school_filter_rankings keeps);
 * without arg_type the list starts from arg_province alone ("全国" = every school).
 */
public class SchoolListActivity extends BaseActivity {

    @BindView(R.id.fs_drop)
    DropDownMenu dropDownMenu;
    @BindView(R.id.fs_find)
    ImageView findimageView;
    @BindView(R.id.fs_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.school_list_title)
    TextView schoolListTitle;
    @BindView(R.id.fs_smart)
    SmartRefreshLayout smartRefreshLayout;

    /** The filters sent to the server; "" = no filter. mRanking is a band name of the ranking grid. */
    private String mArea = "";
    private String mType = "";
    private String mTese = "";
    private String mRanking = "";
    private String mTitle;

    /** The next page to ask for. */
    private int mPage = 1;
    /** False once a page came back with fewer than a full page of schools. */
    private boolean mCanLoadMore = true;
    /** Bumped by every reload; a response from an earlier one is dropped. */
    private int mLoadGeneration;
    private final List<SchoolInfoBean> mList = new ArrayList<>();
    private CommonAdapter<SchoolInfoBean> mAdapter;
    private LoadingAndRetryManager mLoadingAndRetryManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected void initParams() {
        // -1 means no arg_type. Whatever arg_type is, any of the province, tese and schoolProperty
        // extras that are present still become filters.
        int argType = getIntent().getIntExtra("arg_type", -1);
        mArea = emptyIfNull(getIntent().getStringExtra("arg_province"));
        mTese = emptyIfNull(getIntent().getStringExtra("arg_tese"));
        mType = emptyIfNull(getIntent().getStringExtra("arg_schoolProperty"));
        String[] rankings = getResources().getStringArray(R.array.school_filter_rankings);
        if (argType == 3) {
            int ranking = getIntent().getIntExtra("arg_ranking", rankings.length - 1);
            mRanking = ranking >= 0 && ranking < rankings.length - 1 ? rankings[ranking] : "";
        }
        // The title picks the first case that applies: ranking, then type, then tese, then area.
        // For example, arg_province "全国" with no other extras gives 全部院校.
        if (argType == 3) {
            mTitle = "院校排名";
        } else if (!mType.isEmpty()) {
            mTitle = mType + "类院校";
        } else if (!mTese.isEmpty()) {
            mTitle = mTese + "院校";
        } else if (!mArea.isEmpty() && !mArea.equals("全国")) {
            mTitle = mArea + "院校";
        } else {
            mTitle = "全部院校";
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {
        schoolListTitle.setText(mTitle);

        // Rows bind straight to mList, so every change to mList has to be followed by a notify
        // call on this adapter.
        mAdapter = new CommonAdapter<SchoolInfoBean>(this, R.layout.rv_item_school_list, mList) {
            @Override
            protected void convert(ViewHolder holder, SchoolInfoBean bean, int position) {
                holder.setText(R.id.id_tv_name, bean.getName());
                holder.setText(R.id.id_tv_info, bean.getProvince() + "·" + bean.getType_name() + "·" + bean.getNature_name());
                CircleImageView logo = holder.getView(R.id.id_ci_img);
                Glide.with(SchoolListActivity.this).load(bean.getLogo()).into(logo);
                List<String> tags = new ArrayList<>();
                // Any non-empty value counts as the flag. The tag row is hidden when none of the
                // three fields is set.
                if (!TextUtils.isEmpty(bean.getF985())) {
                    tags.add("985");
                }
                if (!TextUtils.isEmpty(bean.getF211())) {
                    tags.add("211");
                }
                if (!TextUtils.isEmpty(bean.getDual_class_name())) {
                    tags.add(bean.getDual_class_name());
                }
                LabelsView labels = holder.getView(R.id.id_lv_tags);
                labels.setLabels(tags);
                labels.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // The list (its refresh layout) moves from the layout into the menu, under its filter bar.
        ((ViewGroup) smartRefreshLayout.getParent()).removeView(smartRefreshLayout);
        List<String> tabs = new ArrayList<>();
        List<View> popups = new ArrayList<>();
        addFilter(tabs, popups, "地区", R.array.school_filter_areas, mArea, value -> mArea = value);
        addFilter(tabs, popups, "类型", R.array.school_filter_types, mType, value -> mType = value);
        addFilter(tabs, popups, "特色", R.array.school_filter_tese, mTese, value -> mTese = value);
        addFilter(tabs, popups, "排名", R.array.school_filter_rankings, mRanking, value -> mRanking = value);
        // Each addFilter call appends one tab and one popup, so tab i and popup i stay paired. The
        // refresh layout had to be detached from its parent first, because an Android view can
        // have only one parent.
        dropDownMenu.setDropDownMenu(tabs, popups, smartRefreshLayout);

        mLoadingAndRetryManager = LoadingAndRetryManager.generate(smartRefreshLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        // Pull-to-refresh is off; the list starts over only through filter picks, and load-more
        // pages are the only other loads.
        smartRefreshLayout.setEnableRefresh(false);
        // This first load comes last because reload uses both mAdapter and
        // mLoadingAndRetryManager, which are set just above.
        reload();
    }

    @Override
    protected void initEvents() {
        findimageView.setOnClickListener(v -> SearchActivity.start(this));
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A click goes through only when isFastClick() returns true; otherwise it is
                // dropped.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                // The range check covers a tap that lands just after a reload has emptied mList.
                if (position >= 0 && position < mList.size()) {
                    SchoolDetailActivity.start(SchoolListActivity.this, mList.get(position).getSid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mCanLoadMore) {
                loadSchools();
            } else {
                // With no pages left, the load-more indicator is closed at once instead of sending
                // a request.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open filter closes first.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /** Receives the value picked in a filter ("" for 全部). */
    private interface FilterTarget {
        void set(String value);
    }

    /**
     * Adds a tab and its list of options (the first, 全部, clears the filter). The tab shows the
     * preset value, else its name; picking an option shows it there and reloads from page 1.
     */
    private void addFilter(List<String> tabs, List<View> popups, String name, int optionsRes, String preset,
                           FilterTarget target) {
        // The options are copied into an ArrayList because the list from Arrays.asList has a fixed
        // size, and remove or add on it would throw.
        List<String> options = new ArrayList<>(Arrays.asList(getResources().getStringArray(optionsRes)));
        // The ranking grid lists 全部 last; here it leads like in the other filters.
        if (options.remove("全部")) {
            options.add(0, "全部");
        }
        tabs.add(preset.isEmpty() || preset.equals("全国") ? name : preset);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.vw_point_subject_tv_item, options) {
            @Override
            protected void convert(ViewHolder holder, String option, int position) {
                holder.setText(R.id.id_tv_item, option);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String option = options.get(position);
                // Picking 全国 under 地区 sets mArea to "" and returns the tab label to "地区".
                boolean all = option.equals("全部") || option.equals("全国");
                target.set(all ? "" : option);
                dropDownMenu.setTabText(all ? name : option);
                dropDownMenu.closeMenu();
                // The filter field is already updated by target.set, so the reload sends the new
                // value.
                reload();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        list.setAdapter(adapter);
        popups.add(list);
    }

    /** Starts the list again from page 1 with the current filters. */
    private void reload() {
        // Bumping the generation marks every request still in flight as stale.
        mLoadGeneration++;
        mPage = 1;
        mCanLoadMore = true;
        mList.clear();
        // The adapter is notified right after the clear so that no row refers to an element that
        // is gone.
        mAdapter.notifyDataSetChanged();
        mLoadingAndRetryManager.showLoading();
        loadSchools();
    }

    private void loadSchools() {
        // Example: page 2 is sent with generation 3, then the user picks a filter and the
        // generation becomes 4. When the page-2 answer arrives it is dropped, so its schools are
        // not appended to the new list.
        final int generation = mLoadGeneration;
        RetrofitRequest.getSchoolListByCondi(this, mArea, mRanking, mType, mTese, mPage,
                new IResponseCallBack<BaseBean<List<SchoolInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<SchoolInfoBean>> response) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        // A null data field is treated as an empty page.
                        List<SchoolInfoBean> schools = response.getData() != null ? response.getData() : new ArrayList<>();
                        // The page size is 10: an answer of 7 schools ends paging. If a full page
                        // of 10 is followed by an empty page, paging also ends, and the list stays
                        // as content because mList is not empty.
                        if (schools.size() < 10) {
                            mCanLoadMore = false;
                        }
                        mList.addAll(schools);
                        // mPage advances only on success, so after a failure the next load-more
                        // asks for the same page again.
                        mPage++;
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadMore();
                        // The empty state appears only when the first page brings no schools.
                        if (mList.isEmpty()) {
                            mLoadingAndRetryManager.showEmpty();
                        } else {
                            mLoadingAndRetryManager.showContent();
                        }
                    }

                    @Override
                    public void onFail(OkHttpException e) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        smartRefreshLayout.finishLoadMore();
                        // On failure, schools already shown stay on screen; only an empty list
                        // switches to the empty state, and no message is shown.
                        if (mList.isEmpty()) {
                            mLoadingAndRetryManager.showEmpty();
                        }
                    }
                });
    }

    /**
     * Missing string extras become "", the value for no filter.
     */
    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
