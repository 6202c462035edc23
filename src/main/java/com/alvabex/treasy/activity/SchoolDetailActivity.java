/*
 * Shows one college's detail screen: it reads the college id from the launching Intent, fetches
 * the college from the server, fills the collapsing header, and builds four fragment pages in a
 * ViewPager tied to a TabLayout. A Realm instance opened in initViews backs the follow toggle and
 * the add-to-compare action, both written in async transactions whose pending tasks are cancelled
 * in onDestroy before the Realm is closed. Scroll listeners on the app bar and the
 * NestedScrollView switch the title and back arrow as the header collapses, and scroll the content
 * back to the top when the page changes.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ContrastCollegeRealm;
import com.alvabex.treasy.bean.FollowCollegeRealm;
import com.alvabex.treasy.bean.SchoolDetailBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.LineScoreFragment;
import com.alvabex.treasy.fragment.RecruitBrochureFragment;
import com.alvabex.treasy.fragment.SchoolDetailFragment;
import com.alvabex.treasy.fragment.SchoolPeopleSayFragment;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ClickLayoutUtils;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.id_ll_gw)
    LinearLayout idLlGw;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_major_detail)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.tv_name)
    TextView tvSName;
    @BindView(R.id.tv_f985)
    TextView tvF985;
    @BindView(R.id.tv_f211)
    TextView tvf211;
    @BindView(R.id.tv_shuanyil)
    TextView tvShuanyil;
    @BindView(R.id.id_tv_school_web_url)
    TextView tvSchoolUrl;
    @BindView(R.id.id_ci_img)
    CircleImageView img;
    @BindView(R.id.id_ct_start_fill)
    TextView tvFollow;
    @BindView(R.id.linear_duibi)
    LinearLayout mLlDuibi;
    /**
     * 招生计划
     */
    @BindView(R.id.rb_zsjh)
    AppCompatRadioButton rbZsjh;
    /**
     * 分数线
     */
    @BindView(R.id.rb_score)
    AppCompatRadioButton rbScore;
    @BindView(R.id.img_back)
    ImageView imgBack;

    private Realm mRealm;
    private RealmAsyncTask realmAsyncTask;
    private RealmAsyncTask realmAsyncTask2;
    /**
     * Read from the Intent in initParams but not otherwise used by the methods here.
     */
    private String sCode;
    /**
     * College id from ARG_SID; it keys the detail request, the follow and compare Realm rows, and
     * the enrollment screen's extra.
     */
    private int sid;

    /**
     * Stays null until the detail request succeeds, so the follow and compare click handlers check
     * it before using it.
     */
    private SchoolDetailBean mSchoolInfo;
    /**
     * Filled only in the request's success callback, in page order 0 to 3, which matches the
     * titles order and the index passed to each fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * One slot per page, indexed by currentPage, holding the last scroll offset recorded for that
     * page.
     */
    private int[] scrollArr = new int[]{
            0, 0, 0, 0
    };

    private int currentPage = 0;
    /**
     * Set on every page change so the next scroll event, caused by the page switch itself, is not
     * stored as the new page's offset.
     */
    private boolean changePage = true;
    /**
     * Page to open once the pages exist; 0 when the Intent carries no "selTab" extra, as with the
     * one-argument start.
     */
    private int selTab;

    @Override
    protected void initParams() {
        // When ARG_SID is absent, the id falls back to 102.
        sid = getIntent().getIntExtra(ARG_SID, 102);

        selTab = getIntent().getIntExtra("selTab", 0);
        sCode = getIntent().getStringExtra(ARG_SCODE);
    }

    @Override
    protected void initViews() {
        // Logs this visit through UserBiz, reading the id straight from the Intent again with the
        // same 102 fallback.
        UserBiz.getInstance().informationGathering(this, "SchoolDetailActivity", "2", "院校详情", String.valueOf(getIntent().getIntExtra(ARG_SID, 102)));
        //点击时变化alpha值
        ClickLayoutUtils.clickLayoutAlpha(tvFollow);
        ClickLayoutUtils.clickLayoutAlpha(mLlDuibi);
        ClickLayoutUtils.clickLayoutAlpha(rbZsjh);
        ClickLayoutUtils.clickLayoutAlpha(rbScore);
        // Titles are added before the request starts, so the adapter's getPageTitle can use them
        // as soon as fragments exist.
        titles.add("介绍");
        titles.add("招生情况");
        titles.add("分数线");
        titles.add("评价");

        //获取大学详情
        RetrofitRequest.getSchoolDetailById(this, sid + "", new IResponseCallBack<BaseBean<SchoolDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<SchoolDetailBean> data) {
                LogUtils.e(data.getData());
                mSchoolInfo = data.getData();
                // The header views are filled only while tvSName is still bound, so a response
                // after the views are gone skips the header but still builds the pages below.
                if (tvSName != null) {
                    // With no website the whole row is hidden; otherwise getWebs() is shown
                    // through string concatenation.
                    if (data.getData().getWebs().isEmpty()) {
                        idLlGw.setVisibility(View.GONE);
                    } else {
                        tvSchoolUrl.setText(data.getData().getWebs() + "");
                    }
                    tvSName.setText(data.getData().getName());
                    tvF985.setVisibility(TextUtils.isEmpty(data.getData().getF985()) ? View.GONE : View.VISIBLE);
                    tvf211.setVisibility(TextUtils.isEmpty(data.getData().getF211()) ? View.GONE : View.VISIBLE);
                    // The combined badge shows only when both the 985 and the 211 fields are
                    // non-empty; if either is empty it is hidden.
                    tvShuanyil.setVisibility(TextUtils.isEmpty(data.getData().getF985()) || TextUtils.isEmpty(data.getData().getF211()) ? View.GONE : View.VISIBLE);
                    try {
                        // isDestroyed() needs API 17, so older devices fall back to isFinishing()
                        // before Glide is started for the logo; any exception from the load is
                        // swallowed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!SchoolDetailActivity.this.isDestroyed()) {
                                Glide.with(SchoolDetailActivity.this).load(data.getData().getLogo()).into(img);
                            }
                        } else {
                            if (!SchoolDetailActivity.this.isFinishing()) {
                                Glide.with(SchoolDetailActivity.this).load(data.getData().getLogo()).into(img);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Each fragment gets the pager and its own page index.
                fragments.add(SchoolDetailFragment.getInstance(viewPager, 0, data.getData()));
                // Integer.parseInt throws NumberFormatException if the server's sid is not
                // numeric, which would end this callback before the adapter is set.
                fragments.add(RecruitBrochureFragment.getInstance(viewPager, 1, Integer.parseInt(data.getData().getSid()), data.getData().getName() + ""));
                fragments.add(LineScoreFragment.getInstance(viewPager, 2, data.getData().getSid() + ""));
                fragments.add(SchoolPeopleSayFragment.getInstance(viewPager, 3, data.getData()));

                viewPager.setAdapter(new MyViewAdapter(getSupportFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                // A limit of 5 is above the 4 pages, so every page stays alive once created.
                viewPager.setOffscreenPageLimit(5);

                List<String> imgs = data.getData().getImgs();
                // Only the first image is used; it becomes the app bar background when Glide
                // delivers it.
                if (imgs.size() > 0) {
                    Glide.with(SchoolDetailActivity.this)
                            .load(imgs.get(0))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    appBarLayout.setBackground(resource);
                                }
                            });
                }

                // Runs after the adapter is set, because before that the pager has no pages to
                // select.
                viewPager.setCurrentItem(selTab);
            }

            @Override
            public void onFail(OkHttpException e) {
                // On failure the pages are never built, so the pager stays empty and only a toast
                // is shown.
                ToastUtils.showShort("院校详情加载失败，请稍后重试");
            }
        });

        // The Realm must be open before queryFollowCollege runs on the next line; it stays open
        // until onDestroy.
        mRealm = Realm.getDefaultInstance();
        // Any Realm row with this sid counts as followed.
        setFollowBg(queryFollowCollege(sid) > 0);
    }

    /**
     * Last header state applied, so the title and arrow are changed only when the state actually
     * moves.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    protected void initEvents() {
//        视差滚动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset i is 0 when fully expanded and grows more negative as the header
                // collapses, down to minus the total scroll range. For example, with a range of
                // 300, i = -300 means collapsed and i = -150 means in between.
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        setTitle("");//设置title不显示
                        imgBack.setImageResource(R.drawable.arrow_white_back);
                    }
                } else {
                    if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                            setTitle("大学详情");//设置title显示
                            imgBack.setImageResource(R.drawable.black_arrow_back);
                            state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        }
                    } else {
                        if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                            // Coming back from collapsed clears the title but keeps the black
                            // arrow; entering the in-between state from expanded changes neither.
                            if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                                setTitle("");//设置title不显示
                                imgBack.setImageResource(R.drawable.black_arrow_back);
                            }
                            state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                        }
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
                // Lets the custom pager resize itself to the selected page.
                viewPager.resetHeight(position);
                changePage = true;
                currentPage = position;

                // The Handler ignores the message code and only scrolls to the top; the 100 ms
                // delay gives the page switch time before the scroll.
                handler.sendEmptyMessageDelayed(200, 100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Sizes the pager for the first page before any page change has happened.
        viewPager.resetHeight(0);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first scroll event after a page change is skipped and clears the flag; later
                // events store the previous offset for the current page.
                if (!changePage) {
                    scrollArr[currentPage] = oldScrollY;
                }
                changePage = false;
            }
        });

        // Passes the collapsing toolbar as the title bar to mImmersionBar, which is set up outside
        // this class.
        mImmersionBar.titleBar(collapsingToolbarLayout).init();
    }

    @OnClick({R.id.img_back, R.id.id_ct_start_fill, R.id.linear_duibi, R.id.rb_zsjh, R.id.rb_score})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.id_ct_start_fill:

                // The click toggles the follow: with no Realm row for sid it follows, otherwise it
                // deletes all rows with that sid.
                if (queryFollowCollege(sid) == 0) {
                    //关注
                    if (mSchoolInfo != null && !TextUtils.isEmpty(mSchoolInfo.getSid())) {
                        StringBuffer buffer = new StringBuffer();
                        // Builds the honor tag: both flags give "985\t211", only 985 gives
                        // "985\t", and neither gives an empty string.
                        if (!TextUtils.isEmpty(mSchoolInfo.getF985())) {
                            buffer.append("985\t");
                        }
                        if (!TextUtils.isEmpty(mSchoolInfo.getF211())) {
                            buffer.append("211");
                        }
                        UserBiz.getInstance().informationGathering(this, "SchoolDetailActivity", "1", "大学详情-关注", mSchoolInfo.getSid() + "");
                        // The fixed 0, 1, 1 go into ranking, core and number_people through
                        // followCollege's yearline, types and region parameters.
                        followCollege(mSchoolInfo.getName(), mSchoolInfo.getLogo(), buffer.toString(), sid, 0, 1, 1);
                    }
                } else {
                    cancelFollowCollege(sid);
                }
                break;

            case R.id.linear_duibi:
                // The compare action waits for the detail so it has a name to store with the sid.
                if (mSchoolInfo != null) {
                    addContrastCollege(sid, mSchoolInfo.getName());
                }
                break;

            case R.id.rb_score:
                // Non-VIP users are sent to VipActivity instead of the score page.
                if (UserBiz.getInstance().getUserVipState()) {
                    UserBiz.getInstance().informationGathering(this, "SchoolDetailActivity", "1", "大学详情-分数线", "");
                    // Jumps to index 2, the LineScoreFragment page.
                    viewPager.setCurrentItem(2);
                } else {
                    VipActivity.start(this);
                }
                break;
            case R.id.rb_zsjh:
                if (UserBiz.getInstance().getUserVipState()) {
                    UserBiz.getInstance().informationGathering(this, "SchoolDetailActivity", "1", "大学详情-招生计划", "");

                    Intent mIntent = new Intent(SchoolDetailActivity.this, EnrollmentActivity.class);
                    // The sid goes under the literal key "arg_sid", not ARG_SID.
                    mIntent.putExtra("arg_sid", sid);
                    startActivity(mIntent);
                } else {
                    VipActivity.start(this);
                }

                break;
            default:
                // Only img_back reaches this branch among the bound ids.
                onBackPressed();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The view may already be unbound when the delayed message arrives, so it is checked
            // for null before scrolling.
            if (nestedScrollView != null) {
                nestedScrollView.scrollTo(0, 0);
            }
            super.handleMessage(msg);
        }
    };

    private void addContrastCollege(int sid, String collegeName) {
        ContrastCollegeRealm beanRealm = new ContrastCollegeRealm();
        beanRealm.setSid(sid);
        beanRealm.setName(collegeName);
        beanRealm.setStatus(1);
        // Only the latest compare task is kept, so onDestroy can cancel it while it is pending.
        realmAsyncTask2 = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                //判断是否存在 若不存在，则添加院校  若存在，则跳入院校对比界面
                if (realm.where(ContrastCollegeRealm.class).equalTo("sid", sid).findFirst() == null) {
                    realm.copyToRealmOrUpdate(beanRealm);
                }


            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(SchoolDetailActivity.this, ContrastActivity.class));
            }
        }, null);
    }

    /**
     * 查询关注大学
     */
    private int queryFollowCollege(int sid) {
        // Runs synchronously on the calling thread's Realm and returns the number of matching
        // rows, 0 when none match.
        RealmResults<FollowCollegeRealm> followCollege = mRealm.where(FollowCollegeRealm.class).equalTo("sid", sid).findAll();
        if (followCollege == null)
            return 0;
        return followCollege.size();
    }

    private void setFollowBg(boolean isFollow) {
        // When followed, the button shows "已关注" in white with no drawable; otherwise it shows "关注"
        // in the FF157CFE color with the star drawable on its left.
        if (isFollow) {
            tvFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_unfollow_border));
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvFollow.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.ct_start_guanzhu);
            // setCompoundDrawables needs bounds set first, unlike
            // setCompoundDrawablesWithIntrinsicBounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            tvFollow.setCompoundDrawables(null, null, null, null);
        } else {
            tvFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_follow_border));
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.FF157CFE));
            tvFollow.setText("关注");
            Drawable drawable = getResources().getDrawable(R.drawable.ct_start_guanzhu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            tvFollow.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Async tasks are cancelled before the Realm is closed, so their success callbacks do not
        // touch views after destruction.
        if (realmAsyncTask != null && !realmAsyncTask.isCancelled()) {
            realmAsyncTask.cancel();
        }
        if (realmAsyncTask2 != null && !realmAsyncTask2.isCancelled()) {
            realmAsyncTask2.cancel();
        }

        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }

    /**
     * Copies the arguments into a FollowCollegeRealm and saves it asynchronously; on success the
     * button changes to followed and a toast is shown, and on error only a toast is shown.
     */
    private void followCollege(String name, String url, String tag, int sId, int yearline, int types, int region) {
        FollowCollegeRealm beanRealm = new FollowCollegeRealm();
        beanRealm.setCore(types);
        beanRealm.setSid(sId);
        beanRealm.setHonor(tag);
        beanRealm.setNumber_people(region);
        beanRealm.setRanking(yearline);
        beanRealm.setSchool_badge(url);
        beanRealm.setUniversityName(name);
        // The score comes from ARG_AVG, which neither start overload sets, so those launches store
        // 0.
        beanRealm.setSvgScore(getIntent().getIntExtra(ARG_AVG, 0));

        realmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // copyToRealmOrUpdate replaces a row with the same primary key instead of adding a
                // duplicate.
                realm.copyToRealmOrUpdate(beanRealm);

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                setFollowBg(true);
                ToastUtils.showShort(R.string.follow_succeed);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(@NonNull Throwable error) {
                ToastUtils.showShort(R.string.follow_failure);
            }
        });
    }

    private void cancelFollowCollege(int sid) {
        // Shares realmAsyncTask with followCollege, so the field always holds the latest follow or
        // unfollow task.
        realmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                RealmResults<FollowCollegeRealm> followInfo = realm.where(FollowCollegeRealm.class).equalTo("sid", sid).findAll();
                // Deletes every row matching sid; with no matches nothing is removed and the
                // success callback still resets the button.
                followInfo.deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                setFollowBg(false);
            }
        }, null);
    }

    /**
     * Opens the screen on the first tab, since initParams falls back to 0 when "selTab" is absent.
     */
    public static void start(Context context, int sId) {
        Intent starter = new Intent(context, SchoolDetailActivity.class);
        starter.putExtra(ARG_SID, sId);
        context.startActivity(starter);
    }

    /**
     * selTab is the page index, 0 to 3, selected once the pages are built.
     */
    public static void start(Context context, int sId, int selTab) {
        Intent starter = new Intent(context, SchoolDetailActivity.class);
        starter.putExtra(ARG_SID, sId);
        starter.putExtra("selTab", selTab);

        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_detail;
    }

    public static final String ARG_SID = "arg_sId";
    public static final String ARG_SCODE = "arg_scode";

    public static final String ARG_AVG = "arg_avg";


    /**
     * 展开状态的枚举
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }


    /**
     * Serves the shared fragments and titles lists; the count follows fragments, so the pager has
     * no pages until the detail request succeeds.
     */
    private class MyViewAdapter extends FragmentPagerAdapter {

        public MyViewAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles by the same position as fragments, relying on both lists being in the
            // same order.
            return titles.get(position);
        }
    }

}
