/*
 * Shows the detail page for either a profession or a major, chosen by the type extra. It requests
 * the header data over the network, then fills a two-tab pager with a CareerSummaryFragment and a
 * TalentUniversitiesFragment, which both receive the same id and type. A collapsing app bar drives
 * the title and the back-arrow style. The pager's page-change listener and the scroll view's
 * listener share changePage and currentPage to store a scroll offset per page, and a delayed
 * handler message jumps back to the top after a tab switch. The pager stays empty until a request
 * succeeds.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ProfessionDetailBean;
import com.alvabex.treasy.bean.SpecialDetailBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.CareerSummaryFragment;
import com.alvabex.treasy.fragment.TalentUniversitiesFragment;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 职业详情v2
 */
public class ProfessionDetailActivityV2 extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_major_detail)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.tv_name)
    TextView tvSName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Extra keys written by start and read back by initParams, so both sides stay in step.
     */
    public static final String ARG_SID = "arg_sId";
    public static final String ARG_TYPE = "arg_type";
    private String mProfessionId, mTitle;
    /**
     * 0 selects the profession flavour, and it is also the default when the extra is missing; any
     * other value selects the major flavour, both here and in what the fragments receive.
     */
    private int type;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Last scroll offset seen for each page index; the index comes from currentPage, so the page
     * count must stay within this array's length.
     */
    private int[] scrollArr = {0, 0, 0, 0};
    private int currentPage = 0;
    /**
     * True right after a page switch, so the first scroll event that follows is not stored as the
     * new page's offset; each scroll event clears it.
     */
    private boolean changePage = true;
    /**
     * Page selected once the adapter is set; nothing here changes it, so the first tab is always
     * shown.
     */
    private int selTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profession_detail_v2;
    }

    @Override
    protected void initParams() {
        // initViews sends mProfessionId in its request, so this must run before it.
        mProfessionId = getIntent().getStringExtra(ARG_SID);
        type = getIntent().getIntExtra(ARG_TYPE, 0);
    }

    @Override
    protected void initViews() {
        UserBiz.getInstance().informationGathering(this, "ProfessionDetailActivityV2", "2", "职业详情", mProfessionId);
        // Titles are added before the request, so getPageTitle has an entry for each fragment that
        // onSuccess adds later.
        if (type == 0) {
            titles.add("职业概括");
            titles.add("人才高校");
            getProfessionDetail();
        } else {
            titles.add("专业分析");
            titles.add("开设院校");
            getSpecialDetail();
        }
    }

    private void getSpecialDetail() {
        RetrofitRequest.getSpecialDetail(this, mProfessionId, "", "", "", "", 1, new IResponseCallBack<BaseBean<SpecialDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<SpecialDetailBean> result) {
                LogUtils.e(result.getData());
                mTitle = result.getData().getMajor().getName();
                if (tvSName != null) tvSName.setText(mTitle);
                // Builds the subtitle as level1/level2/level3>name; for example, levels A, B, C
                // and name D give A/B/C>D.
                tvInfo.setText(result.getData().getMajor().getLevel1_name() + "/" + result.getData().getMajor().getLevel2_name() + "/" + result.getData().getMajor().getLevel3_name() + ">" + result.getData().getMajor().getName());

                // Fragments are created only after data arrives; each gets the pager and its own
                // index, which matches its position in fragments.
                fragments.add(CareerSummaryFragment.getInstance(viewPager, 0, mProfessionId, type));
                fragments.add(TalentUniversitiesFragment.getInstance(viewPager, 1, mProfessionId, type));
                // With two pages, a limit of 2 keeps both alive, so switching tabs does not
                // recreate them.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(new MyViewAdapter(getSupportFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(selTab);
            }

            @Override
            public void onFail(OkHttpException error) {
                // On failure no fragments or adapter are set, so the tabs stay empty and only the
                // toast appears.
                ToastUtils.showShort("加载失败，请稍后重试");
            }
        });
    }

    private void getProfessionDetail() {
        RetrofitRequest.getProfessionDetail(this, mProfessionId, "", "", "", "", 1, new IResponseCallBack<BaseBean<ProfessionDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<ProfessionDetailBean> result) {
                LogUtils.e(result.getData());
                mTitle = result.getData().getName();
                if (tvSName != null) tvSName.setText(mTitle);
                // Profession data fills the subtitle with its first category only, unlike the
                // breadcrumb in the major branch.
                tvInfo.setText(result.getData().getCat1());
                fragments.add(CareerSummaryFragment.getInstance(viewPager, 0, mProfessionId, type));
                fragments.add(TalentUniversitiesFragment.getInstance(viewPager, 1, mProfessionId, type));
                viewPager.setAdapter(new MyViewAdapter(getSupportFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setOffscreenPageLimit(3);
                viewPager.setCurrentItem(selTab);
            }

            @Override
            public void onFail(OkHttpException error) {
                ToastUtils.showShort("加载失败，请稍后重试");
            }
        });
    }

    @Override
    protected void initEvents() {
        // verticalOffset is 0 when fully expanded and negative while collapsing; each branch acts
        // only on a change of state, so repeated callbacks for the same state do nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        setTitle("");
                        imgBack.setImageResource(R.drawable.arrow_white_back);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        setTitle(mTitle);//设置title
                        imgBack.setImageResource(R.drawable.black_arrow_back);
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    // Entering the middle state from collapsed clears the title and keeps the dark
                    // arrow; coming from expanded or from the initial null state changes nothing
                    // visible.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            setTitle("");//清空title
                            imgBack.setImageResource(R.drawable.black_arrow_back);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
                changePage = true;//切换页面
                currentPage = position;
                // The handler does not inspect the what value 200; any message triggers the scroll
                // to the top.
                handler.sendEmptyMessageDelayed(200, 100);//改变状态位后延时回滚到顶部
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Initial call for page 0, since no page-selected event fires for the first page.
        viewPager.resetHeight(0);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first scroll event after a page switch is skipped, so that page's stored
                // offset is not overwritten; oldScrollY is the position before this move.
                if (!changePage) {
                    scrollArr[currentPage] = oldScrollY;//滑动过程中记录当前页面滚动的位置
                }
                changePage = false;//滑动中
            }
        });
        // Pads the collapsing toolbar for the status bar through the base class's immersion bar.
        mImmersionBar.titleBar(collapsingToolbarLayout).init();
    }

    @OnClick({R.id.img_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private enum CollapsingToolbarLayoutState {
        EXPANDED,//完全展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间状态
    }

    private class MyViewAdapter extends FragmentPagerAdapter {

        public MyViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows fragments, so it is 0 until a request succeeds.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Needs at least as many titles as fragments; both branches add two of each.
            return titles.get(position);
        }
    }

    private CollapsingToolbarLayoutState state;
    /**
     * Bound to the thread that creates the activity, so scrollTo runs there; the null check covers
     * a message that arrives after the bound views are cleared.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (nestedScrollView != null) {
                nestedScrollView.scrollTo(0, 0);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 跳转
     *
     * @param context
     * @param id
     * @param type
     */
    public static void start(Context context, String id, int type) {
        // type is passed on as given; 0 opens the profession view and any other value opens the
        // major view.
        Intent intent = new Intent(context, ProfessionDetailActivityV2.class);
        intent.putExtra(ARG_SID, id);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }
}
