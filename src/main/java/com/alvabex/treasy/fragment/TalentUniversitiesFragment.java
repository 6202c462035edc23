/*
 * Shows the schools for one profession in a paged list under a three-tab filter bar. Each
 * drop-down writes its choice into mFilters, resets paging and calls getSchools, which picks the
 * request by type and sends the filters and mPage. Replies go through showSchools, which appends
 * them and advances mPage only if no filter changed while the request was out. The load-more
 * gesture calls getSchools again for the next page. initViews must build mAdapter and the refresh
 * layout before any reply arrives, because both reply paths use them.
 */
package com.alvabex.treasy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.adapter.ProfessionAdapter;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.MajorToCollegesBean;
import com.alvabex.treasy.bean.ProfessionDetailBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.SpecialDetailBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;
import com.alvabex.treasy.weight.dropdownmenu.DropDownMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Second tab of ProfessionDetailActivityV2: the schools offering the major (type 1, 开设院校) or
 * teaching the career's majors (other types, 人才高校). The DropDownMenu filters them by the
 * school's province, type and level, which go to the same detail request as province_school,
 * type_name and level_name; the list loads page by page.
 */
public class TalentUniversitiesFragment extends BaseFragment {

    /**
     * Entry 0 of every filter list; picking it sets that filter to "" and puts the tab's own title
     * back.
     */
    private static final String ANY = "不限";
    /**
     * The position of each title is the index used in mFilters and in filterList, and it fixes the
     * order of the popup views.
     */
    private static final String[] TAB_TITLES = {"院校省份", "院校类型", "院校层次"};
    /** The school categories FindSchoolTypeActivity offers. */
    private static final String[] SCHOOL_TYPES = {"综合", "理工", "财经", "农林", "医药", "师范", "体育", "政法",
            "艺术", "民族", "军事", "语言"};
    private static final String[] SCHOOL_LEVELS = {"本科", "专科"};

    @BindView(R.id.fs_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fs_smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fs_drop)
    DropDownMenu dropDownMenu;

    private WrapContentHeightViewPager viewPager;
    /**
     * The position handed to the pager's setObjectForPosition so it measures this page.
     */
    private int fragmentId;
    private String mProfessionId;
    private int type;
    /** Next page to request; back to 1 whenever a filter changes. */
    private int mPage = 1;
    /** The chosen filters, index 0..2 as TAB_TITLES; "" = any. */
    private final String[] mFilters = {"", "", ""};
    /** Counts filter changes; a reply asked for before the latest one is dropped. */
    private int mFilterGen = 0;
    private final List<MajorToCollegesBean.RecommendBean> mList = new ArrayList<>();
    private CommonAdapter<MajorToCollegesBean.RecommendBean> mAdapter;

    public TalentUniversitiesFragment() {
    }

    /**
     * Only the arguments survive when the system recreates the fragment through the no-arg
     * constructor, and initParams reads the two values back from them. viewPager and fragmentId
     * are then null and 0, which is why onViewCreated checks viewPager.
     */
    public TalentUniversitiesFragment(WrapContentHeightViewPager viewPager, int fragmentId, String mProfessionId, int type) {
        this.viewPager = viewPager;
        this.fragmentId = fragmentId;
        this.mProfessionId = mProfessionId;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("profession_id", mProfessionId);
        args.putInt("type", type);
        setArguments(args);
    }

    public static TalentUniversitiesFragment getInstance(WrapContentHeightViewPager viewPager, int fragmentId, String mProfessionId, int type) {
        return new TalentUniversitiesFragment(viewPager, fragmentId, mProfessionId, type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The pager sizes itself to this page's root view, as CareerSummaryFragment does for page 0.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, fragmentId);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_talent_universities;
    }

    @Override
    protected void initParams() {
        // Relies on the arguments set by the four-argument constructor; created with the no-arg
        // constructor alone, getArguments() returns null here.
        mProfessionId = getArguments().getString("profession_id");
        type = getArguments().getInt("type");
    }

    @Override
    protected void initViews() {
        mAdapter = new CommonAdapter<MajorToCollegesBean.RecommendBean>(mContext, R.layout.rv_item_talent_school, mList) {
            @Override
            protected void convert(ViewHolder holder, MajorToCollegesBean.RecommendBean bean, int position) {
                holder.setText(R.id.id_tv_name, bean.getName());
                holder.setText(R.id.id_tv_info, bean.getProvince() + "·" + bean.getLevel_name() + "·" + bean.getType_name());
                List<String> tags = new ArrayList<>();
                // Empty or null tags are skipped. With only two of the three set, they are joined
                // by one space; with none, the tag view is hidden.
                for (String tag : new String[]{bean.getF985(), bean.getF211(), bean.getDual_class_name()}) {
                    if (!TextUtils.isEmpty(tag)) {
                        tags.add(tag);
                    }
                }
                holder.setText(R.id.id_tv_tags, TextUtils.join(" ", tags));
                holder.setVisible(R.id.id_tv_tags, !tags.isEmpty());
                ImageView logo = holder.getView(R.id.id_ci_img);
                Glide.with(mContext).load(bean.getLogo()).into(logo);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail opens only when isFastClick() returns true; any other tap is ignored.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                // position indexes mList, the list the adapter draws from, so it names the tapped
                // school.
                SchoolDetailActivity.start(mContext, mList.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // No pull-to-refresh. Only the bottom load-more gesture fetches, and it asks for the page
        // in mPage.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getSchools());

        List<String> provinces = new ArrayList<>();
        provinces.add(ANY);
        // The province config is a JSON array. Each entry's province is added after ANY, so
        // position 0 of this list always means any province.
        List<ProvinceConfigBean> configs = GsonUtils.fromJson(Config.PROVINCE_SELECT_SUB,
                new TypeToken<List<ProvinceConfigBean>>() {
                }.getType());
        for (ProvinceConfigBean config : configs) {
            provinces.add(config.getProvince());
        }
        List<View> popupViews = new ArrayList<>();
        // The first argument is the tab index: 0 province, 1 type, 2 level, matching TAB_TITLES
        // and mFilters.
        popupViews.add(filterList(0, provinces));
        popupViews.add(filterList(1, withAny(SCHOOL_TYPES)));
        popupViews.add(filterList(2, withAny(SCHOOL_LEVELS)));
        // The list lives under the filter bar: it moves from the layout into the menu's content area.
        ((ViewGroup) smartRefreshLayout.getParent()).removeView(smartRefreshLayout);
        dropDownMenu.setDropDownMenu(Arrays.asList(TAB_TITLES), popupViews, smartRefreshLayout);
    }

    @Override
    protected void initDatas() {
        // The first page loads with all three filters empty.
        getSchools();
    }

    private static List<String> withAny(String[] values) {
        List<String> list = new ArrayList<>();
        list.add(ANY);
        list.addAll(Arrays.asList(values));
        return list;
    }

    /** One drop-down: picking an entry sets the tab's filter and reloads from page 1. */
    private View filterList(int index, List<String> values) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.drop_filter_list, null, false);
        ListView listView = view.findViewById(R.id.lv_filter);
        ProfessionAdapter adapter = new ProfessionAdapter(values, mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            adapter.setCheckItem(position);
            // The tab shows the chosen value, or its title again when ANY was picked.
            dropDownMenu.setTabText(position == 0 ? TAB_TITLES[index] : values.get(position));
            dropDownMenu.closeMenu();
            mFilters[index] = position == 0 ? "" : values.get(position);
            // Raised before the new request, so a reply to any earlier request no longer matches
            // its captured generation and is ignored.
            mFilterGen++;
            // The paging reset and the cleared list make the new filter start from page 1 on an
            // empty screen.
            mPage = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            getSchools();
        });
        return view;
    }

    /** Asks the tab's detail request for page mPage with the chosen filters and appends its schools. */
    private void getSchools() {
        // Captured now and compared in showSchools to spot replies that belong to older filters.
        final int gen = mFilterGen;
        if (type == 1) {
            // Type 1 uses the special-detail request, and every other type uses the
            // profession-detail request. Both get the same filter order (province, type, level)
            // and page, and both return the school list in the same bean type.
            RetrofitRequest.getSpecialDetail(mContext, mProfessionId, "", mFilters[0], mFilters[1], mFilters[2], mPage,
                    new IResponseCallBack<BaseBean<SpecialDetailBean>>() {
                        @Override
                        public void onSuccess(BaseBean<SpecialDetailBean> result) {
                            showSchools(gen, result.getData().getSchool());
                        }

                        @Override
                        public void onFail(OkHttpException error) {
                            // mPage is not advanced on failure, so the next load-more asks for the
                            // same page again.
                            finishLoadMore();
                        }
                    });
        } else {
            RetrofitRequest.getProfessionDetail(mContext, mProfessionId, "", mFilters[0], mFilters[1], mFilters[2], mPage,
                    new IResponseCallBack<BaseBean<ProfessionDetailBean>>() {
                        @Override
                        public void onSuccess(BaseBean<ProfessionDetailBean> result) {
                            showSchools(gen, result.getData().getSchool());
                        }

                        @Override
                        public void onFail(OkHttpException error) {
                            finishLoadMore();
                        }
                    });
        }
    }

    private void showSchools(int gen, List<MajorToCollegesBean.RecommendBean> schools) {
        // Example: a filter change while page 2 is loading raises mFilterGen from 0 to 1; the old
        // reply still carries 0 and is dropped. An empty page also leaves mPage unchanged, so
        // later load-mores ask for it again.
        if (gen == mFilterGen && schools != null && !schools.isEmpty()) {
            mList.addAll(schools);
            mPage++;
        }
        // The list is redrawn and the load-more spinner stopped even when the reply was dropped,
        // so the footer never stays stuck.
        mAdapter.notifyDataSetChanged();
        finishLoadMore();
    }

    private void finishLoadMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
