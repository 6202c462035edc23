/*
 * Builds a college-finder menu with three grids of tappable cells (region and tier filters, score
 * bands, school categories) plus two header rows and a search row. Each tap becomes an Intent for
 * SchoolListActivity carrying different extras. initParams fills three in-memory lists, and
 * initViews wraps each list in its own CommonAdapter and RecyclerView and attaches click handlers.
 * Grid handlers read positions in those same lists. Apart from score-band and search taps, each
 * tap first reports a labelled event through UserBiz.informationGathering and then starts the next
 * screen.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.FindSchoolTypeBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.DividerGridItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FindSchoolTypeActivity extends BaseActivity {

    @BindView(R.id.id_rv_condition)
    RecyclerView mRvCondition;

    @BindView(R.id.id_rv_sort)
    RecyclerView mRvSort;

    @BindView(R.id.id_rv_type)
    RecyclerView mRvType;

    /**
     * Each list backs one grid, and the grid's click handler receives the index into its list, so
     * the handlers below depend on the order in which initParams adds entries.
     */
    private List<FindSchoolTypeBean> mConditionList = new ArrayList<>();
    private List<FindSchoolTypeBean> mSortList = new ArrayList<>();
    private List<FindSchoolTypeBean> mTypeList = new ArrayList<>();

    private CommonAdapter mConditionAdapter;
    private CommonAdapter mSortAdapter;
    private CommonAdapter mTypeAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_school_type;
    }

    @Override
    protected void initParams() {

        // Order matters here: the condition click handler special-cases positions 0, 3 and 4 (本省,
        // 985, 211). Any reordering or insertion must be matched in that handler.
        mConditionList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "本省", "condition"));
        mConditionList.add(new FindSchoolTypeBean(R.drawable.ic_condition_3, "北上广", "condition"));
        mConditionList.add(new FindSchoolTypeBean(R.drawable.ic_condition_4, "全国", "condition"));
        mConditionList.add(new FindSchoolTypeBean(R.drawable.ic_condition_8, "985", "condition"));
        mConditionList.add(new FindSchoolTypeBean(R.drawable.ic_condition_9, "211", "condition"));

        // The labels are never sent; only the tapped index reaches SchoolListActivity, as
        // arg_ranking. Index 0 is the first band and index 4 is 全部.
        mSortList.add(new FindSchoolTypeBean(R.drawable.ic_sort_1, "500以内", "sort"));
        mSortList.add(new FindSchoolTypeBean(R.drawable.ic_sort_2, "500-1千", "sort"));
        mSortList.add(new FindSchoolTypeBean(R.drawable.ic_sort_3, "1千-2千", "sort"));
        mSortList.add(new FindSchoolTypeBean(R.drawable.ic_sort_4, "2千-4千", "sort"));
        mSortList.add(new FindSchoolTypeBean(R.drawable.ic_sort_8, "全部", "sort"));

        // The type grid sends the label text itself as arg_schoolProperty, so these strings are
        // the values the list screen receives. The type adapter only sets text, so the icon and
        // third argument are not displayed.
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "综合", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "理工", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "财经", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "农林", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "医药", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "师范", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "体育", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "政法", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "艺术", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "民族", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "军事", "sort"));
        mTypeList.add(new FindSchoolTypeBean(R.drawable.ic_condition_1, "语言", "sort"));

    }

    @Override
    protected void initViews() {
        // Stops each grid from taking part in nested scrolling with a scrolling parent.
        mRvCondition.setNestedScrollingEnabled(false);
        mRvSort.setNestedScrollingEnabled(false);
        mRvType.setNestedScrollingEnabled(false);

        // A single decoration instance is shared by all three RecyclerViews and draws
        // recycle_item_color as the grid dividers.
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(this, R.drawable.recycle_item_color);
        mRvCondition.addItemDecoration(itemDecoration);
        mRvSort.addItemDecoration(itemDecoration);
        mRvType.addItemDecoration(itemDecoration);

        // The condition and sort grids share one item layout and binder that shows an icon and a
        // name.
        mConditionAdapter = new CommonAdapter<FindSchoolTypeBean>(FindSchoolTypeActivity.this,
                R.layout.vw_find_college_codition_item, mConditionList) {
            @Override
            protected void convert(ViewHolder holder, FindSchoolTypeBean collegeTypeBean, int position) {
                holder.setImageResource(R.id.id_iv_icon, collegeTypeBean.getImgId());
                holder.setText(R.id.id_tv_name, collegeTypeBean.getName());
            }
        };

        mSortAdapter = new CommonAdapter<FindSchoolTypeBean>(FindSchoolTypeActivity.this,
                R.layout.vw_find_college_codition_item, mSortList) {
            @Override
            protected void convert(ViewHolder holder, FindSchoolTypeBean collegeTypeBean, int position) {
                holder.setImageResource(R.id.id_iv_icon, collegeTypeBean.getImgId());
                holder.setText(R.id.id_tv_name, collegeTypeBean.getName());
            }
        };

        // The type grid uses a text-only layout, so only the name is bound.
        mTypeAdapter = new CommonAdapter<FindSchoolTypeBean>(FindSchoolTypeActivity.this,
                R.layout.vw_find_college_type_item, mTypeList) {
            @Override
            protected void convert(ViewHolder holder, FindSchoolTypeBean collegeTypeBean, int position) {
                holder.setText(R.id.id_tv_name, collegeTypeBean.getName());
            }
        };

        mRvCondition.setAdapter(mConditionAdapter);
        mRvSort.setAdapter(mSortAdapter);
        mRvType.setAdapter(mTypeAdapter);

        // Every condition tap sets arg_type 0, and the position picks the filter. Position 0 sends
        // the user's stored province from MMKV as arg_province. Positions 3 and 4 send arg_tese
        // 985 or 211. Any other position (1 is 北上广, 2 is 全国) sends the cell label as arg_province.
        mConditionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The handler proceeds only when isFastClick returns true; otherwise the tap is
                // dropped with no report and no Intent. The other two grid handlers use the same
                // gate.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(FindSchoolTypeActivity.this, SchoolListActivity.class);
                intent.putExtra("arg_type", 0);
                if (position == 0) {
                    // Appending "" gives the report a String, so a null province becomes the text
                    // "null". The extra below carries the raw value instead.
                    UserBiz.getInstance().informationGathering(FindSchoolTypeActivity.this,"FindSchoolTypeActivity","1","找大学",UserBiz.getInstance().getUserInfoFromMMKV().getProvince()+"");
                    intent.putExtra("arg_province", UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
                } else if (position == 3) {
                    UserBiz.getInstance().informationGathering(FindSchoolTypeActivity.this,"FindSchoolTypeActivity","1","找大学","985");
                    intent.putExtra("arg_tese", "985");
                } else if (position == 4) {
                    UserBiz.getInstance().informationGathering(FindSchoolTypeActivity.this,"FindSchoolTypeActivity","1","找大学","211");
                    intent.putExtra("arg_tese", "211");
                } else {
                    UserBiz.getInstance().informationGathering(FindSchoolTypeActivity.this,"FindSchoolTypeActivity","1","找大学",mConditionList.get(position).getName()+"");
                    intent.putExtra("arg_province", mConditionList.get(position).getName());
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Score-band taps skip the report and send the index (0–4) as arg_ranking with arg_type 3.
        // For example, tapping 1千-2千 sends arg_ranking 2.
        mSortAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }

                Intent intent = new Intent(FindSchoolTypeActivity.this, SchoolListActivity.class);
                intent.putExtra("arg_ranking",position);
                intent.putExtra("arg_type", 3);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Category taps report the label and send it as arg_schoolProperty with arg_type 1. For
        // example, position 2 sends 财经.
        mTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                UserBiz.getInstance().informationGathering(FindSchoolTypeActivity.this,"FindSchoolTypeActivity","1","找大学",mTypeList.get(position).getName()+"");
                Intent intent = new Intent(FindSchoolTypeActivity.this, SchoolListActivity.class);
                intent.putExtra("arg_schoolProperty",mTypeList.get(position).getName());
                intent.putExtra("arg_type", 1);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected void initEvents() {

    }

    /**
     * mImmersionBar and mToolbar are inherited. titleBar(mToolbar) keeps the toolbar clear of the
     * status bar before init() applies the settings.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * The two header rows report different labels (全国 or 排名) but open the same national list
     * through extracted(). The search row opens SearchActivity without a report.
     */
    @OnClick({R.id.id_rl_all_college, R.id.id_rl_college_sort,R.id.rl_school})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_all_college:
                UserBiz.getInstance().informationGathering(FindSchoolTypeActivity.this,"FindSchoolTypeActivity","1","找大学","全国");
                extracted();
                break;
            case R.id.id_rl_college_sort:
                UserBiz.getInstance().informationGathering(FindSchoolTypeActivity.this,"FindSchoolTypeActivity","1","找大学","排名");
                extracted();
                break;
            case R.id.rl_school:
                SearchActivity.start(this);
                break;
        }
    }
/**
 * Sends only arg_province 全国 with no arg_type extra, unlike the grid handlers, which always set
 * one.
 */
private void extracted(){
    Intent intent = new Intent(this, SchoolListActivity.class);
    intent.putExtra("arg_province", "全国");
    startActivity(intent);
}
    /**
     * Other screens use this as the entry point, for example the empty-state link in
     * FollowCollegeActivity. FLAG_ACTIVITY_NEW_TASK is not set, so a non-Activity context cannot
     * start the screen this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FindSchoolTypeActivity.class);
        context.startActivity(intent);
    }
}
