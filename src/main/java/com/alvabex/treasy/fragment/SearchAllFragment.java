/*
 * Shows combined search results for the current key as four card sections (schools, majors,
 * careers and wiki entries), each with its own list, adapter and RecyclerView. initViews builds
 * the adapters over the field lists and then calls searchAll. searchAll reads the key from the
 * host SearchActivity and fetches all four result types in one request. It then refills the lists
 * in place and sets each section's visibility and the overall loading, empty or content state.
 * While started, the fragment listens on EventBus for event id 1 to search again, and its "more"
 * rows post event id 2. Row clicks open a detail screen and record the click through UserBiz; the
 * major row first asks the server whether details exist.
 */
package com.alvabex.treasy.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.GptActivity;
import com.alvabex.treasy.activity.MajorDetailNewActivity;
import com.alvabex.treasy.activity.ProfessionDetailActivityV2;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.SearchActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.bean.HasMajorDetailBean;
import com.alvabex.treasy.bean.SearchResultAllBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAllFragment extends BaseFragment {

    @BindView(R.id.id_rv_school)
    RecyclerView mRvSchool;
    @BindView(R.id.id_rv_major)
    RecyclerView mRvMajor;
    @BindView(R.id.id_rv_career)
    RecyclerView mRvCareer;
    @BindView(R.id.id_sl_school)
    ShadowLayout mSlSchool;
    @BindView(R.id.id_sl_major)
    ShadowLayout mSlMajor;
    @BindView(R.id.id_sl_career)
    ShadowLayout mSlCareer;
    @BindView(R.id.id_ns_content)
    LinearLayout mNsContent;
    @BindView(R.id.id_sl_wiki)
    ShadowLayout idSlWiki;
    @BindView(R.id.id_ll_wiki_more)
    LinearLayout idLlWikiMore;
    @BindView(R.id.id_rv_wiki)
    RecyclerView idRvWiki;

    /**
     * Current search key. It starts empty and is overwritten from the host activity on every
     * searchAll. All four row binders read it: an empty key shows names plain, and any other value
     * turns on match highlighting.
     */
    private String mKey = "";

    private CommonAdapter mSchoolAdapter;
    private CommonAdapter mMajorAdapter;
    private CommonAdapter mCareerAdapter;
    private CommonAdapter mWikiAdapter;
    /**
     * searchAll clears and refills these same list instances and then notifies the adapters built
     * over them, rather than assigning new lists.
     */
    private List<SearchResultAllBean.SchoolsBean> mSchoolList = new ArrayList<>();
    private List<SearchResultAllBean.MajorBean> mMajorList = new ArrayList<>();
    private List<SearchResultAllBean.CareerBean> mCareerList = new ArrayList<>();
    private List<SearchResultAllBean.CyclopediaBean> mWikiList = new ArrayList<>();

    /**
     * Wraps mNsContent so the whole result area can switch between loading, empty and content
     * views. It must exist before searchAll runs.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;

    /**
     * Takes no arguments, because the search key is read from the host activity rather than passed
     * in.
     */
    public static SearchAllFragment getInstance() {
        return new SearchAllFragment();
    }

    @Override
    protected void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_all;
    }

    @Override
    protected void initViews() {
        // Created first in initViews because searchAll, called at the end of this method, calls
        // showLoading on it immediately.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mNsContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });

        // Binds one school row: the plain or highlighted name, the logo loaded by Glide, the
        // province, and a line joining province, nature name and type name with "·".
        mSchoolAdapter = new CommonAdapter<SearchResultAllBean.SchoolsBean>(mContext, R.layout.rv_item_search_school, mSchoolList) {
            @Override
            protected void convert(ViewHolder holder, SearchResultAllBean.SchoolsBean schoolsBean, int position) {
                TextView idTvName = holder.getView(R.id.id_tv_name);
                // With an empty key the raw name is shown. Otherwise the name, the key and a
                // colour are passed to GkAppUtils.matcherSearchTitle and its result is displayed.
                // Every adapter here repeats this branch.
                if (TextUtils.isEmpty(mKey)) {
                    idTvName.setText(schoolsBean.getName());
                } else {
                    idTvName.setText(GkAppUtils.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.c3A8DF7), schoolsBean.getName(), mKey));
                }
                ImageView idIvImg = holder.getView(R.id.id_iv_img);
                Glide.with(mContext).load(schoolsBean.getLogo()).into(idIvImg);
                holder.setText(R.id.id_tv_province, schoolsBean.getProvince());
                holder.setText(R.id.id_tv_type, schoolsBean.getProvince() + "·" + schoolsBean.getNature_name() + "·" + schoolsBean.getType_name());
                TagContainerLayout idTag = holder.getView(R.id.id_tag);
                // Builds the tag list from up to three optional fields and skips empty ones. For
                // example, with F985 empty but F211 and the dual-class name set, the row gets two
                // tags. A fresh list is built on every bind.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(schoolsBean.getF985())) {
                    list.add(schoolsBean.getF985());
                }
                if (!TextUtils.isEmpty(schoolsBean.getF211())) {
                    list.add(schoolsBean.getF211());
                }
                if (!TextUtils.isEmpty(schoolsBean.getDual_class_name())) {
                    list.add(schoolsBean.getDual_class_name());
                }
                idTag.setTags(list);
            }
        };
        mRvSchool.setAdapter(mSchoolAdapter);
        mSchoolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mSchoolList, the adapter's data, so the logged sid and the
                // opened school are the tapped row's.
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索-全部-院校", mSchoolList.get(position).getSid() + "");
                SchoolDetailActivity.start(mContext, mSchoolList.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Binds one major row: the plain or highlighted name, a "level2-level3" line, and the
        // level1 name as the tag content.
        mMajorAdapter = new CommonAdapter<SearchResultAllBean.MajorBean>(mContext, R.layout.rv_item_search_major, mMajorList) {
            @Override
            protected void convert(ViewHolder holder, SearchResultAllBean.MajorBean majorBean, int position) {
                TextView idTvName = holder.getView(R.id.id_tv_name);
                if (TextUtils.isEmpty(mKey)) {
                    idTvName.setText(majorBean.getName());
                } else {
                    idTvName.setText(GkAppUtils.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.c3A8DF7), majorBean.getName(), mKey));
                }
                holder.setText(R.id.id_tv_level, majorBean.getLevel2_name() + "-" + majorBean.getLevel3_name());
                TagContainerLayout idTag = holder.getView(R.id.id_tag);
                idTag.setTags(majorBean.getLevel1_name());
            }
        };
        mRvMajor.setAdapter(mMajorAdapter);
        mMajorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opening a major needs a server round trip: the id is sent to getHasMajorDetail
                // before any screen opens. majorId is final so the callback can use it after this
                // method returns.
                final String majorId = mMajorList.get(position).getId() + "";
                RetrofitRequest.getHasMajorDetail(mContext, majorId, new IResponseCallBack<BaseBean<HasMajorDetailBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HasMajorDetailBean> baseModel) {
                        // Only isset equal to 1 logs the click and opens the detail screen. Any
                        // other value, like a failed request, shows the same short toast instead.
                        if (baseModel.getData().getIsset() == 1) {
                            UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索_全部_专业", majorId);
                            MajorDetailNewActivity.start(mContext, majorId);
                        } else {
                            ToastUtils.showShort("无该专业详细数据");
                        }

                    }

                    @Override
                    public void onFail(OkHttpException e) {
                        ToastUtils.showShort("无该专业详细数据");
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Career and wiki rows use the same text view id and show only plain or highlighted text.
        // Careers show the name, wiki entries the content.
        mCareerAdapter = new CommonAdapter<SearchResultAllBean.CareerBean>(mContext, R.layout.rv_item_search_career, mCareerList) {
            @Override
            protected void convert(ViewHolder holder, SearchResultAllBean.CareerBean careerBean, int position) {
                TextView idTvName = holder.getView(R.id.textTv);
                if (TextUtils.isEmpty(mKey)) {
                    idTvName.setText(careerBean.getName());
                } else {
                    idTvName.setText(GkAppUtils.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.c3A8DF7), careerBean.getName(), mKey));
                }
            }
        };
        mRvCareer.setAdapter(mCareerAdapter);
        mCareerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索_全部_职业", mCareerList.get(position).getId() + "");
                // The career id is passed as a string, with a fixed 0 as the third argument.
                ProfessionDetailActivityV2.start(mContext, mCareerList.get(position).getId() + "",0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mWikiAdapter = new CommonAdapter<SearchResultAllBean.CyclopediaBean>(mContext, R.layout.rv_item_search_wiki, mWikiList) {
            @Override
            protected void convert(ViewHolder holder, SearchResultAllBean.CyclopediaBean careerBean, int position) {
                TextView idTvName = holder.getView(R.id.textTv);
                if (TextUtils.isEmpty(mKey)) {
                    idTvName.setText(careerBean.getContent());
                } else {
                    idTvName.setText(GkAppUtils.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.c3A8DF7), careerBean.getContent(), mKey));
                }
            }
        };
        idRvWiki.setAdapter(mWikiAdapter);
        mWikiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索-全部-百科", mWikiList.get(position).getId()+"");
                // Hands GptActivity this fragment's label, the entry's content and its id, so the
                // wiki text itself travels along with the id.
                GptActivity.start(mContext,"SearchAllFragment",mWikiList.get(position).getContent(),mWikiList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Runs the first search only after all four adapters and the loading manager exist.
        // searchAll's callback notifies every adapter, so calling it earlier would reach null
        // fields.
        searchAll();
    }

    @Override
    protected void initDatas() {

    }

    // Event id 2 asks the search screen to switch to the named tab
    @OnClick({R.id.id_ll_school_more, R.id.id_ll_major_more, R.id.id_ll_career_more, R.id.id_ll_wiki_more})
    void OnClick(View view) {
        // Each branch records a "more" click and posts event id 2 with that section's label. Only
        // the four ids bound to OnClick reach this switch.
        switch (view.getId()) {
            case R.id.id_ll_school_more:
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索-全部-院校更多", "");
                EventBus.getDefault().post(new EventPostBean(2, "院校"));
                break;
            case R.id.id_ll_major_more:
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索-全部-专业更多", "");
                EventBus.getDefault().post(new EventPostBean(2, "专业"));
                break;
            case R.id.id_ll_career_more:
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索-全部-职业更多", "");
                EventBus.getDefault().post(new EventPostBean(2, "职业"));
                break;
            case R.id.id_ll_wiki_more:
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索-全部-百科更多", "");
                EventBus.getDefault().post(new EventPostBean(2, "百科"));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so key-change events reach this fragment only while it
        // is started. An event posted while stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the results when the search key changes (event id 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean repairMessage) {
        LogUtils.e("postId---" + repairMessage.getId());
        if (repairMessage.getId() == 1) {
            // mKey is set from the message here, but searchAll re-reads it from SearchActivity as
            // its first step. The activity's key is therefore what gets searched.
            mKey = repairMessage.getMessage();
            searchAll();
        }
    }


    private void searchAll() {
        // Requires the host to be SearchActivity, since any other host makes this cast throw
        // ClassCastException.
        mKey = ((SearchActivity) getActivity()).getKey();
        // Loading stays up until the callback switches the area to empty or content.
        mLoadingAndRetryManager.showLoading();
        RetrofitRequest.searchAllType(mContext, mKey, 1, 1, new IResponseCallBack<BaseBean<SearchResultAllBean>>() {
            @Override
            public void onSuccess(BaseBean<SearchResultAllBean> baseModel) {
                // All four lists are emptied before any is refilled, and every adapter is notified
                // afterwards, so rows from the previous key never mix with the new ones.
                mSchoolList.clear();
                mMajorList.clear();
                mCareerList.clear();
                mWikiList.clear();
                mSchoolList.addAll(baseModel.getData().getSchools());
                mMajorList.addAll(baseModel.getData().getMajor());
                mCareerList.addAll(baseModel.getData().getCareer());
                mWikiList.addAll(baseModel.getData().getCyclopedia());
                mSchoolAdapter.notifyDataSetChanged();
                mMajorAdapter.notifyDataSetChanged();
                mCareerAdapter.notifyDataSetChanged();
                mWikiAdapter.notifyDataSetChanged();
                // Each section card is hidden when its list is empty and shown otherwise. For
                // example, 3 schools with no majors, careers or wiki entries leaves only the
                // school card visible, and the content view is still shown.
                if (mSchoolList.size() == 0) {
                    mSlSchool.setVisibility(View.GONE);
                } else {
                    mSlSchool.setVisibility(View.VISIBLE);
                }
                if (mMajorList.size() == 0) {
                    mSlMajor.setVisibility(View.GONE);
                } else {
                    mSlMajor.setVisibility(View.VISIBLE);
                }
                if (mCareerList.size() == 0) {
                    mSlCareer.setVisibility(View.GONE);
                } else {
                    mSlCareer.setVisibility(View.VISIBLE);
                }
                if (mWikiList.size() == 0) {
                    idSlWiki.setVisibility(View.GONE);
                } else {
                    idSlWiki.setVisibility(View.VISIBLE);
                }

                // The whole content area switches to the empty view only when schools, majors,
                // careers and wiki entries are all empty.
                if (mSchoolList.size() == 0 && mMajorList.size() == 0 && mCareerList.size() == 0 && mWikiList.size() == 0) {
                    mLoadingAndRetryManager.showEmpty();
                } else {
                    mLoadingAndRetryManager.showContent();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                // A failed request shows the same empty view as a search with no results. The
                // lists keep whatever the previous search put in them.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }
}
