/*
 * Shows one school's introduction page inside a detail pager. The school bean arrives through the
 * constructor, and initViews fills the static parts from it, hiding any part with no data.
 * initViews also attaches adapters over two lists that start empty. initDatas then sends two
 * requests, for student sources and for encyclopedia questions. Their callbacks fill those lists,
 * refresh the adapters set up in initViews and reveal the hidden sections. The legend adapter
 * reads mSourceList, mSourceColors and mSourceTotal, which showStudentSource keeps in step.
 */
package com.alvabex.treasy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.BigPhotoActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.SchoolallMajorActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.SchoolDetailBean;
import com.alvabex.treasy.bean.StudentSourceBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.MyPieChartView;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 大学详情 - 院校简介界面: introduction (collapsed until 查看更多), basic facts, dormitory, photos
 * (tap → BigPhotoActivity), majors by category (全部专业 → SchoolallMajorActivity), where the
 * students come from (pie chart and legend) and the school's encyclopedia questions. A part with
 * nothing to show is hidden.
 */
public class SchoolDetailFragment extends BaseFragment {

    /** Lines of the introduction shown until 查看更多 is tapped. */
    private static final int INTRO_LINES = 4;
    /** Encyclopedia type of questions about a school (other_id = its sid). */
    private static final int WIKI_TYPE_SCHOOL = 3;

    @BindView(R.id.linear_from)
    LinearLayout linearFrom;
    @BindView(R.id.rv_category_major)
    RecyclerView rvCategoryMajor;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_sushe)
    TextView tvSushe;
    @BindView(R.id.rv_school_photos)
    RecyclerView rvSchoolPhotos;
    @BindView(R.id.tv_createtime)
    TextView tvCreateTime;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_membership)
    TextView tvMembership;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_sproperty)
    TextView tvSproperty;
    @BindView(R.id.tv_sscount)
    TextView tvSscount;
    @BindView(R.id.tv_bscount)
    TextView tvBscount;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_ll_major)
    LinearLayout mLlMajor;
    @BindView(R.id.id_tv_lookmore)
    RelativeLayout mTvLookMore;
    @BindView(R.id.linear_sushe)
    LinearLayout linearSushe;
    @BindView(R.id.linear_photo_title)
    LinearLayout linearPhotoTitle;
    @BindView(R.id.id_ll_jianjie)
    LinearLayout mLlJianjie;
    @BindView(R.id.id_ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.id_my_pcv)
    MyPieChartView idMyPcv;
    @BindView(R.id.id_rv_pcv)
    RecyclerView idRvPcv;
    @BindView(R.id.id_rv_bk)
    RecyclerView idRvBk;
    @BindView(R.id.id_ll_mpcv)
    LinearLayout idLlMpcv;
    @BindView(R.id.id_ll_bk)
    LinearLayout idLlBk;

    /**
     * Null when the no-argument constructor was used, and onViewCreated then skips registering the
     * view.
     */
    private WrapContentHeightViewPager viewPager;
    /**
     * Pager position of this page, passed with the view to setObjectForPosition.
     */
    private int fragmentId;
    /** Null when the system re-created the fragment; the page then stays empty. */
    private SchoolDetailBean mSchoolInfo;

    /**
     * Backs the legend adapter in idRvPcv; it stays empty until showStudentSource runs.
     */
    private final List<StudentSourceBean> mSourceList = new ArrayList<>();
    /**
     * Parallel to mSourceList by index: the colour at index i belongs to source i.
     */
    private final List<Integer> mSourceColors = new ArrayList<>();
    /**
     * Sum of all source counts, used as the denominator of every legend percentage.
     */
    private int mSourceTotal;
    /**
     * Backs the encyclopedia adapter and is replaced whole on each successful response.
     */
    private final List<EncyclopediaBean> mWikiList = new ArrayList<>();

    public SchoolDetailFragment() {
    }

    /**
     * Lint is silenced because a re-created fragment comes back through the no-argument
     * constructor and loses these arguments.
     */
    @SuppressLint("ValidFragment")
    public SchoolDetailFragment(WrapContentHeightViewPager viewPager, int fragmentId, SchoolDetailBean schoolInfo) {
        this.viewPager = viewPager;
        this.fragmentId = fragmentId;
        this.mSchoolInfo = schoolInfo;
    }

    /**
     * The position becomes fragmentId, the key the pager uses for this page's view.
     */
    public static SchoolDetailFragment getInstance(WrapContentHeightViewPager viewPager, int position, SchoolDetailBean schoolInfo) {
        return new SchoolDetailFragment(viewPager, position, schoolInfo);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The pager takes its height from this page's view.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, fragmentId);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_detail;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        // The page scrolls with the detail screen; there is nothing to pull.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Both adapters stay unset on this path; initDatas returns early for the same null, so no
        // callback reaches them.
        if (mSchoolInfo == null) {
            mLlContent.setVisibility(View.GONE);
            return;
        }
        SchoolDetailBean info = mSchoolInfo;

        if (TextUtils.isEmpty(info.getContent())) {
            mLlJianjie.setVisibility(View.GONE);
        } else {
            tvJianjie.setText(info.getContent());
            tvJianjie.setMaxLines(INTRO_LINES);
            // 查看更多 only when the collapsed lines cut the introduction (its last line is ellipsized).
            tvJianjie.post(() -> {
                // tvJianjie is null if the view was unbound before the posted task ran, and
                // getLayout is null before layout. In either case the button stays visible.
                Layout layout = tvJianjie == null ? null : tvJianjie.getLayout();
                // Checks the last visible line. When the text fits within four lines, that line
                // has no ellipsis and the button is hidden; a longer text keeps the button.
                if (layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) == 0) {
                    mTvLookMore.setVisibility(View.GONE);
                }
            });
        }

        tvCreateTime.setText(orDash(info.getCreate_time()));
        tvNature.setText(orDash(info.getNature_name()));
        tvProvince.setText(orDash(info.getProvince()));
        tvMembership.setText(orDash(info.getBelong()));
        tvLevel.setText(orDash(info.getLevel_name()));
        tvSproperty.setText(orDash(info.getType_name()));
        // Counts are printed with 个 as they are, including zero.
        tvSscount.setText(info.getNum_master() + "个");
        tvBscount.setText(info.getNum_doctor() + "个");

        if (TextUtils.isEmpty(info.getDorm())) {
            linearSushe.setVisibility(View.GONE);
        } else {
            tvSushe.setText(info.getDorm());
        }

        // A null image list is treated as empty, which hides the title and the list.
        final List<String> photos = info.getImgs() != null ? info.getImgs() : new ArrayList<>();
        if (photos.isEmpty()) {
            linearPhotoTitle.setVisibility(View.GONE);
            rvSchoolPhotos.setVisibility(View.GONE);
        } else {
            CommonAdapter<String> photoAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_school_photo, photos) {
                @Override
                protected void convert(ViewHolder holder, String url, int position) {
                    Glide.with(mContext).load(url).into((ImageView) holder.getView(R.id.id_iv_photo));
                }
            };
            photoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(mContext, BigPhotoActivity.class);
                    // The photo list is copied into an ArrayList for the extra, and the tapped
                    // position tells the viewer which photo to open first.
                    intent.putStringArrayListExtra(BigPhotoActivity.ARG_IMGURLS, new ArrayList<>(photos));
                    intent.putExtra(BigPhotoActivity.ARG_INDEX, position);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            rvSchoolPhotos.setAdapter(photoAdapter);
        }

        // A null category list is treated as empty and hides the whole majors block.
        List<SchoolDetailBean.SpecialsBean> specials = info.getSpecials() != null ? info.getSpecials() : new ArrayList<>();
        if (specials.isEmpty()) {
            mLlMajor.setVisibility(View.GONE);
        } else {
            // Turning off nested scrolling lets this list scroll with the outer page instead of on
            // its own.
            rvCategoryMajor.setNestedScrollingEnabled(false);
            rvCategoryMajor.setAdapter(new CommonAdapter<SchoolDetailBean.SpecialsBean>(mContext, R.layout.rv_item_school_category, specials) {
                @Override
                protected void convert(ViewHolder holder, SchoolDetailBean.SpecialsBean bean, int position) {
                    holder.setText(R.id.id_tv_name, bean.getName());
                    holder.setText(R.id.id_tv_num, bean.getNum() + "个专业");
                }
            });
        }

        // Filled when the student sources arrive; hidden until then.
        linearFrom.setVisibility(View.GONE);
        idRvPcv.setNestedScrollingEnabled(false);
        idRvPcv.setAdapter(new CommonAdapter<StudentSourceBean>(mContext, R.layout.rv_item_school_source, mSourceList) {
            @Override
            protected void convert(ViewHolder holder, StudentSourceBean bean, int position) {
                holder.setBackgroundColor(R.id.id_v_color, mSourceColors.get(position));
                holder.setText(R.id.id_tv_name, bean.getName());
                holder.setText(R.id.id_tv_percent,
                        String.format(Locale.CHINA, "%.1f%%", bean.getNum() * 100f / mSourceTotal));
            }
        });

        // Hidden until at least one question arrives.
        idLlBk.setVisibility(View.GONE);
        idRvBk.setNestedScrollingEnabled(false);
        CommonAdapter<EncyclopediaBean> wikiAdapter = new CommonAdapter<EncyclopediaBean>(mContext, R.layout.rv_item_school_wiki, mWikiList) {
            @Override
            protected void convert(ViewHolder holder, EncyclopediaBean bean, int position) {
                holder.setText(R.id.id_tv_title, bean.getContent_1());
                holder.setText(R.id.id_tv_content, bean.getAnswer());
                holder.setText(R.id.id_tv_num, bean.getLike_num() + "人赞同 · " + bean.getBrowse_num() + "人浏览过");
            }
        };
        wikiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions outside the current list, such as taps that come while the
                // list is being changed.
                if (position < 0 || position >= mWikiList.size()) {
                    return;
                }
                // For example, question id 7 and user 12 give SchoolDetailUrl followed by
                // "id=7&userid=12".
                String url = Config.SchoolDetailUrl + "id=" + mWikiList.get(position).getId()
                        + "&userid=" + UserBiz.getInstance().getUserId();
                NormalWebActivity.start(mContext, url, "独家内容,侵权必究");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        idRvBk.setAdapter(wikiAdapter);
    }

    @Override
    protected void initDatas() {
        if (mSchoolInfo == null) {
            return;
        }
        // The school's sid selects whose student sources are loaded. A failure is ignored and the
        // section stays hidden.
        RetrofitRequest.getStudentSource(mContext, mSchoolInfo.getSid(), new IResponseCallBack<BaseBean<List<StudentSourceBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<StudentSourceBean>> response) {
                // A null linearFrom means the views are already unbound. An empty answer leaves
                // the section hidden.
                if (linearFrom == null || response.getData() == null || response.getData().isEmpty()) {
                    return;
                }
                showStudentSource(response.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
            }
        });

        // Without a stored user, 0 is sent as the user id.
        UserInfoBean user = UserBiz.getInstance().getUserInfoFromMMKV();
        // WIKI_TYPE_SCHOOL together with the sid asks for questions about this school.
        RetrofitRequest.getBkEncyclopedia(mContext, 1, user != null ? user.getId() : 0, WIKI_TYPE_SCHOOL,
                mSchoolInfo.getSid(), "", 5, new IResponseCallBack<BaseBean<List<EncyclopediaBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<EncyclopediaBean>> response) {
                        // A null idLlBk means the views are gone, so nothing is touched. An empty
                        // answer keeps the section hidden.
                        if (idLlBk == null || response.getData() == null || response.getData().isEmpty()) {
                            return;
                        }
                        // Clearing first replaces any earlier answer rather than appending to it.
                        mWikiList.clear();
                        mWikiList.addAll(response.getData());
                        // This is the adapter attached in initViews, so that method must have run
                        // with a non-null school.
                        idRvBk.getAdapter().notifyDataSetChanged();
                        idLlBk.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(OkHttpException e) {
                    }
                });
    }

    /** One pie slice and one legend row per province, in the colours of school_pie_colors in turn. */
    private void showStudentSource(List<StudentSourceBean> sources) {
        // The TypedArray is recycled right after the loop, so colours are read only inside it.
        TypedArray palette = getResources().obtainTypedArray(R.array.school_pie_colors);
        mSourceList.clear();
        mSourceColors.clear();
        // All three fields are reset together so a repeated call does not mix old and new sources.
        mSourceTotal = 0;
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            StudentSourceBean source = sources.get(i);
            mSourceList.add(source);
            // Colours repeat through the palette. With 3 colours, source 4 gets colour 4 % 3 = 1.
            // An entry that is not a colour yields 0.
            mSourceColors.add(palette.getColor(i % palette.length(), 0));
            mSourceTotal += source.getNum();
            values.add((float) source.getNum());
        }
        palette.recycle();
        // A total of zero or less leaves the chart unset and the section hidden, although the
        // lists are already filled.
        if (mSourceTotal <= 0) {
            return;
        }
        // The chart gets its own copy of the colours, separate from the list the legend reads.
        idMyPcv.setData(values, new ArrayList<>(mSourceColors));
        idRvPcv.getAdapter().notifyDataSetChanged();
        linearFrom.setVisibility(View.VISIBLE);
        idLlMpcv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.id_tv_lookmore, R.id.tv_allmajor})
    void OnClick(View view) {
        // With no school bean, both buttons do nothing.
        if (mSchoolInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_tv_lookmore:
                // Shows the whole introduction; the page grows with it.
                tvJianjie.setMaxLines(Integer.MAX_VALUE);
                mTvLookMore.setVisibility(View.GONE);
                break;
            case R.id.tv_allmajor:
                // The activity opens only when ButtonDelayUtil.isFastClick() returns true.
                if (ButtonDelayUtil.isFastClick()) {
                    SchoolallMajorActivity.start(mContext, mSchoolInfo.getSid());
                }
                break;
            default:
                break;
        }
    }

    private static String orDash(String s) {
        // Null and empty strings both show as "-".
        return TextUtils.isEmpty(s) ? "-" : s;
    }
}
