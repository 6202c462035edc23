/*
 * Defines an expert tab fragment that only supplies its layout; its init hooks do nothing, so it
 * shows that static layout.
 */
package com.alvabex.treasy.fragment;

import com.ksly.gkzxrj.R;

public class ExpertFragment extends BaseFragment {

    public static ExpertFragment getInstance() {

        return new ExpertFragment();
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_expert;
    }
}
