/*
 * Holds a type value and passes it to ExpertEditActivity when the next button is tapped. The int
 * constructor stores the type in mType and also in the arguments under "type". initParams reads it
 * back from those arguments, so the value survives recreation through the no-arg constructor.
 */
package com.alvabex.treasy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.ExpertEditActivity;
import com.alvabex.treasy.util.ButtonDelayUtil;

public class StudentInformationRightFragment extends BaseFragment {
    @BindView(R.id.id_tv_next)
    TextView textView;
    /**
     * Defaults to 0 until the int constructor or initParams sets it.
     */
    private int mType = 0;

    public static StudentInformationRightFragment getInstance() {
        StudentInformationRightFragment fragment = new StudentInformationRightFragment();
        return fragment;
    }

    public static StudentInformationRightFragment getInstance(int type) {
        StudentInformationRightFragment fragment = new StudentInformationRightFragment(type);
        return fragment;
    }

    /**
     * Only this constructor sets mType; a fragment recreated by the system through the no-arg
     * constructor takes it back from the arguments.
     */
    public StudentInformationRightFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public StudentInformationRightFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_information_right;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initParams() {
        // Reads the arguments without a check, so it relies on the fragment having been made
        // through getInstance(int) or the int constructor.
        mType = getArguments().getInt("type");
    }

    @Override
    protected void initDatas() {

    }

    @OnClick(R.id.id_tv_next)
    void OnClick(View view) {
        // Goes on only when ButtonDelayUtil.isFastClick() returns true; the id check limits the
        // action to the next button.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.id_tv_next) {
            ExpertEditActivity.start(mContext, mType);
        }
    }
}
