/*
 * Search screen that hosts three fragment pages (schools, majors, careers) under a sliding tab
 * bar. A keyword submitted from the keyboard search action or the search button is logged and
 * broadcast over EventBus as an EventPostBean with id 1. While started, the activity also listens
 * for id 2 events whose message names a tab, and switches tabs to match. getKey lets other code
 * read the current keyword.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.SearchCareerFragment;
import com.alvabex.treasy.fragment.SearchMajorFragment;
import com.alvabex.treasy.fragment.SearchSchoolFragment;
import com.alvabex.treasy.weight.tablayout.SlidingTabLayout;
import com.alvabex.treasy.weight.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.id_sl_tab)
    SlidingTabLayout mSlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.edit_search)
    EditText mEtSearch;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index-aligned with mFragments; MyPagerAdapter uses the same position to look up both a page
     * and its title.
     */
    private final String[] mTitles = {
            "院校", "专业", "职业"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initParams() {
        // The order of these adds fixes the tab positions: school 0, major 1, career 2.
        mFragments.add(SearchSchoolFragment.getInstance());
        mFragments.add(SearchMajorFragment.getInstance());
        mFragments.add(SearchCareerFragment.getInstance());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(mAdapter);
        mSlTab.setViewPager(mVp);
        mSlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Logs the selected tab position as a string each time a different tab is chosen;
                // reselecting the current tab logs nothing.
                UserBiz.getInstance().informationGathering(SearchActivity.this, "SearchActivity", "1", "搜索-选项卡", position + "");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initViews() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the IME search action. Any other action returns
                // false, so the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String eTSearch = mEtSearch.getText().toString();
                    if (TextUtils.isEmpty(eTSearch)) {
                        ToastUtils.showShort("请输入关键词");
                    } else {
                        //操作行为
                        UserBiz.getInstance().informationGathering(SearchActivity.this, "SearchActivity", "1", "搜索按钮", eTSearch + "");
                        // Id 1 marks a keyword submission; EventBus delivers the typed text to
                        // whatever subscribers are registered. Empty input never gets here because
                        // of the toast branch above.
                        EventBus.getDefault().post(new EventPostBean(1, eTSearch));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.id_iv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Same validate, log and post sequence as the keyboard search action, so both
                // entry points behave the same.
                String eTSearch = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(eTSearch)) {
                    ToastUtils.showShort("请输入关键词");
                } else {
                    //操作行为
                    UserBiz.getInstance().informationGathering(this, "SearchActivity", "1", "搜索按钮", eTSearch + "");
                    EventBus.getDefault().post(new EventPostBean(1, eTSearch));
                }
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean eventPostBean) {
        // Only id 2 is handled here. Other ids fall through, and an id 2 message that matches none
        // of the labels leaves the current tab unchanged.
        switch (eventPostBean.getId()) {
            case 2:
                String message = eventPostBean.getMessage();
                // Each label maps to a fixed tab index: "院校" to 1, "专业" to 2, "职业" to 3 and "百科"
                // to 4.
                if (message.equals("院校")) {
                    mSlTab.setCurrentTab(1);
                } else if (message.equals("专业")) {
                    mSlTab.setCurrentTab(2);
                } else if (message.equals("职业")) {
                    mSlTab.setCurrentTab(3);
                } else if (message.equals("百科")) {
                    mSlTab.setCurrentTab(4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Returns the field's current text, or "" when it is empty.
     */
    public String getKey() {
        String eTSearch = mEtSearch.getText().toString();
        return TextUtils.isEmpty(eTSearch) ? "" : eTSearch;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here, paired with unregistration in onStop, means id 2 events reach this
        // activity only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Page count comes from mFragments.size(), so mTitles must have at least that many entries for
     * getPageTitle to stay in bounds.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
