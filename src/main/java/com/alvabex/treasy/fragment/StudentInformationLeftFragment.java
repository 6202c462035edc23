/*
 * Fragment that only gives BaseFragment its layout, fragment_student_information_left. Its view,
 * parameter and data hooks are all empty, and getInstance returns a new instance with no
 * arguments.
 */
package com.alvabex.treasy.fragment;

import com.ksly.gkzxrj.R;

public class StudentInformationLeftFragment extends BaseFragment {

    public static StudentInformationLeftFragment getInstance() {

        StudentInformationLeftFragment fragment = new StudentInformationLeftFragment();

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_information_left;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initDatas() {

    }
}
