/*
 * Builds a tabbed pager of major categories fetched from the server. initParams requests the
 * selection data, then for each sort entry stores its name as a tab title and creates a
 * FindMajorTypeItemFragment for its key; the pager adapter and tab strip are attached only after
 * both collections are filled. mTitles and mFragments are matched by index with MyPagerAdapter, so
 * entry i supplies both the title and the fragment of page i. Each tab selection is reported
 * through UserBiz together with the selected title.
 */
package com.alvabex.treasy.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SelectMajorBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.tablayout.SlidingTabLayout;
import com.alvabex.treasy.weight.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class FindMajorChooseFragment extends BaseFragment {

    @BindView(R.id.id_st_tab)
    SlidingTabLayout mStTab;
    @BindView(R.id.vp)
    ViewPager mVpContent;
    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    public static FindMajorChooseFragment getInstance() {
        FindMajorChooseFragment sf = new FindMajorChooseFragment();
        return sf;
    }
    @Override
    protected void initParams() {
        RetrofitRequest.getSelectMajorList(mContext, "", 1, new IResponseCallBack<BaseBean<SelectMajorBean>>() {
            @Override
            public void onSuccess(BaseBean<SelectMajorBean> selectMajorBeanBaseBean) {
                // Sized from the sort list, so mTitles[i] lines up with the fragment added at
                // index i in the same pass.
                mTitles = new String[selectMajorBeanBaseBean.getData().getSort().size()];
                for (int i = 0; i < selectMajorBeanBaseBean.getData().getSort().size(); i++) {
                    mTitles[i] = selectMajorBeanBaseBean.getData().getSort().get(i).getName();
                    mFragments.add(FindMajorTypeItemFragment.getInstance(selectMajorBeanBaseBean.getData().getSort().get(i).getKey()));
                }
                // Uses the child fragment manager because the pages are nested inside this
                // fragment.
                mAdapter = new MyPagerAdapter(getChildFragmentManager());
                mVpContent.setAdapter(mAdapter);
                mStTab.setViewPager(mVpContent);
                mStTab.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Only a new selection is reported, with the tab's title as the last
                        // argument; reselecting a tab does nothing.
                        UserBiz.getInstance().informationGathering(mContext,"FindMajorChooseFragment","1","查专业-选择-选项卡",mTitles[position]+"");
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

            }

            @Override
            public void onFail(OkHttpException e) {
                // On failure the error is only logged, so no tabs are built and the pager gets no
                // adapter.
                LogUtils.e("length--" + e.getEmsg());

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_find_major_choose;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Reads the outer fields directly: the count comes from mFragments, so mTitles must have an
     * entry for each page.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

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

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

    }
}
