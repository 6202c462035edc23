/*
 * Hosts three tab-style menu texts above one fragment container, and ARG_JUMP_TYPE picks the tab
 * shown first. Every selection, whether at start or on a click, resets all three texts to a
 * transparent background and c333333 text. It then highlights the chosen text and puts that tab's
 * fragment into the container. Clicks also report the chosen tab through UserBiz before switching.
 */
package com.alvabex.treasy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.SpecialOneFragment;
import com.alvabex.treasy.fragment.SpecialThreeFragment;
import com.alvabex.treasy.fragment.SpecialTwoFragment;
import com.alvabex.treasy.util.ButtonDelayUtil;

import java.util.List;

public class SpecialSchoolListActivity extends BaseActivity {
    public static final String ARG_JUMP_TYPE = "arg_jump_type";
    @BindView(R.id.id_tv_menu1)
    TextView mTvMenu1;
    @BindView(R.id.id_tv_menu2)
    TextView mTvMenu2;
    @BindView(R.id.id_tv_menu3)
    TextView mTvMenu3;

    /**
     * 0, 1 and 2 select the first, second and third tab. initParams overwrites this starting 0,
     * and a missing extra gives 1, the second tab.
     */
    private int mJumpType = 0;

    @Override
    protected void initParams() {
        mJumpType = getIntent().getIntExtra(ARG_JUMP_TYPE, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_special_list;
    }

    @Override
    protected void initViews() {
        // Any other value highlights no tab and puts no fragment in the container.
        switch (mJumpType) {
            case 0:
                clearBg();
                mTvMenu1.setBackgroundResource(R.drawable.shape_special_title_bg);
                mTvMenu1.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.white));
                switchFragment(SpecialOneFragment.getInstance());
                break;
            case 1:
                clearBg();
                mTvMenu2.setBackgroundResource(R.drawable.shape_special_title_bg);
                mTvMenu2.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.white));
                switchFragment(SpecialTwoFragment.getInstance());
                break;
            case 2:
                clearBg();
                mTvMenu3.setBackgroundResource(R.drawable.shape_special_title_bg);
                mTvMenu3.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.white));
                switchFragment(SpecialThreeFragment.getInstance());
                break;
        }
    }

    @Override
    protected void initEvents() {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.id_tv_menu1, R.id.id_tv_menu2,R.id.id_tv_menu3})
    void OnClick(View view) {
        // A click is handled only when ButtonDelayUtil.isFastClick() returns true; otherwise it is
        // ignored.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_tv_menu1:
                // All three cases send the same screen name and section label; only the last
                // argument differs per tab.
                UserBiz.getInstance()
                        .informationGathering(this, "SpecialSchoolListActivity", "1", "中央院校-选项卡", "权威榜单");

                clearBg();
                mTvMenu1.setBackgroundResource(R.drawable.shape_special_title_bg);
                mTvMenu1.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.white));
                switchFragment(SpecialOneFragment.getInstance());
                break;
            case R.id.id_tv_menu2:
                UserBiz.getInstance()
                        .informationGathering(this, "SpecialSchoolListActivity", "1", "中央院校-选项卡", "部委直属");
                clearBg();
                mTvMenu2.setBackgroundResource(R.drawable.shape_special_title_bg);
                mTvMenu2.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.white));
                switchFragment(SpecialTwoFragment.getInstance());
                break;
            case R.id.id_tv_menu3:
                UserBiz.getInstance()
                        .informationGathering(this, "SpecialSchoolListActivity", "1", "中央院校-选项卡", "专科院校");
                clearBg();
                mTvMenu3.setBackgroundResource(R.drawable.shape_special_title_bg);
                mTvMenu3.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.white));
                switchFragment(SpecialThreeFragment.getInstance());
                break;
            default:
                break;
        }
    }

    /**
     * Must run before a tab is highlighted, so that exactly one tab ends up marked.
     */
    private void clearBg() {
        mTvMenu1.setBackgroundColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.trans));
        mTvMenu2.setBackgroundColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.trans));
        mTvMenu3.setBackgroundColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.trans));
        mTvMenu1.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.c333333));
        mTvMenu2.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.c333333));
        mTvMenu3.setTextColor(ContextCompat.getColor(SpecialSchoolListActivity.this, R.color.c333333));
    }

    /**
     * replace removes whatever fragment the container holds and adds this one under the tag
     * "fragment". commitAllowingStateLoss lets the switch go through even after state has been
     * saved, though the change can then be missing after a restore.
     */
    public void switchFragment(Fragment fragment) {
        //修改替换
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        //replace
        fragmentTransaction.replace(R.id.id_fl_schedule_content, fragment,
                "fragment");
        fragmentTransaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Opens this screen with the tab number read by initParams.
     */
    public static void start(Context context, int jumpType) {
        Intent intent = new Intent(context, SpecialSchoolListActivity.class);
        intent.putExtra(ARG_JUMP_TYPE, jumpType);
        context.startActivity(intent);
    }
}
