/*
 * Shows a summary tab for a profession or a major: a description text, up to five related majors
 * in a ranked list, and a paged list of encyclopedia entries. Field `type` decides the layout: 1
 * uses the plain text view and the special-detail request, and any other value uses the expandable
 * text view and the profession-detail request, which also fills the majors list. `initViews`
 * builds both adapters over the two list fields, and the network callbacks append to those lists
 * and refresh the adapters. `initDatas` starts the first encyclopedia page and hooks load-more to
 * fetch the next pages.
 */
package com.alvabex.treasy.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.ProfessionDetailActivityV2;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.ProfessionDetailBean;
import com.alvabex.treasy.bean.SpecialDetailBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CareerSummaryFragment extends BaseFragment {


    /**
     * Next encyclopedia page to request; starts at 1 and rises by one after each non-null
     * response.
     */
    int mPage = 1;
    @BindView(R.id.id_text_view)
    TextView idTextView;
    @BindView(R.id.id_share_layout)
    LinearLayout id_share_layout;
    @BindView(R.id.expand_text_view)
    ExpandableTextView idTvDy;
    @BindView(R.id.expand_collapse)
    ImageButton expand_collapse;
    @BindView(R.id.id_tv_bk_title)
    TextView idTvBkTitle;

    /**
     * Adapter over `zyyqList`; stays null when `initViews` returns early for an empty id.
     */
    private CommonAdapter mZyyqAdapter;
    @BindView(R.id.rv_major)
    RecyclerView rvMajor;
    @BindView(R.id.rv_bk)
    RecyclerView rvBk;
    @BindView(R.id.id_ll_bk)
    LinearLayout llBk;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter over `homeWikiBeanList`; also null when `initViews` returns early, which is why the
     * success callback checks it.
     */
    private CommonAdapter mWikiAdapter;
    /**
     * Grows with each loaded page and is never cleared, so rows from all pages stay in the list.
     */
    private List<EncyclopediaBean> homeWikiBeanList = new ArrayList<>();
    /**
     * Holds at most five majors per profession-detail response, since the response is cut to its
     * first five.
     */
    private List<ProfessionDetailBean.MajorBean> zyyqList = new ArrayList<>();
    @BindView(R.id.id_ll_task)
    LinearLayout idLlTask;
    /**
     * Only set through the four-argument constructor and not stored in the arguments, so it is
     * null when the system re-creates the fragment.
     */
    private WrapContentHeightViewPager viewPager;
    private int fragmentId;
    private String mProfessionId;
    /**
     * 1 selects the major (special) layout and request; in the encyclopedia query, 0 sends
     * category 5 and any other value sends 4.
     */
    int type;


    /**
     * No-argument constructor used when Android re-creates the fragment; the id and type then come
     * back from the arguments in `initParams`.
     */
    public CareerSummaryFragment() {
    }

    public CareerSummaryFragment(WrapContentHeightViewPager viewPager, int fragmentId, String mProfessionId, int isSpecial) {
        this.viewPager = viewPager;
        this.fragmentId = fragmentId;
        this.mProfessionId = mProfessionId;
        this.type=isSpecial;
        // The id and type are also put in the arguments so `initParams` can restore them after
        // re-creation.
        Bundle args = new Bundle();
        args.putString("profession_id", mProfessionId);
        args.putInt("type", isSpecial);
        setArguments(args);
    }

    public static CareerSummaryFragment getInstance(WrapContentHeightViewPager viewPager, int fragmentId, String mProfessionId, int isSpecial) {
        return new CareerSummaryFragment(viewPager, fragmentId, mProfessionId,isSpecial);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers this page's view with the pager for position `fragmentId`; the null check
        // covers a re-created fragment with no pager.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, fragmentId);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initParams() {
        // Overwrites the fields set in the constructor with the argument values, so both paths end
        // with the same id and type.
        mProfessionId = getArguments().getString("profession_id");
        type = getArguments().getInt("type");
    }

    @Override
    protected void initViews() {
        // With no id, neither detail request nor adapter setup runs and the lists stay unbound.
        if (TextUtils.isEmpty(mProfessionId)){
            return;
        }
        // Type 1 hides the majors block and shows the plain text view; any other type shows the
        // majors block and the expandable text.
        if (type==1){
            idLlTask.setVisibility(View.GONE);
            idTextView.setVisibility(View.VISIBLE);
            idTvDy.setVisibility(View.GONE);
            expand_collapse.setVisibility(View.GONE);
            //专业详情
            getSpecialDetail();
        }else {
            idLlTask.setVisibility(View.VISIBLE);
            idTextView.setVisibility(View.GONE);
            idTvDy.setVisibility(View.VISIBLE);
            expand_collapse.setVisibility(View.VISIBLE);
            getProfessionDetail();
        }
        //专业要求
        mZyyqAdapter = new CommonAdapter<ProfessionDetailBean.MajorBean>(mContext, R.layout.cateer_item_zyyq, zyyqList) {
            @Override
            protected void convert(ViewHolder holder, final ProfessionDetailBean.MajorBean bean, int position) {
                // Alternates row backgrounds: even positions white, odd positions light grey.
                holder.setBackgroundColor(R.id.id_ll_bk, position % 2 == 0 ? Color.WHITE : Color.parseColor("#FBFBFB"));

                // Rank colour: the first row red, the second and third orange; rows from the
                // fourth on are set to black below.
                String s = "#ED9C11";
                if (position == 0) {
                    s = "#D92222";
                }
                holder.setTextColor(R.id.id_tv_pos, Color.parseColor(s));
                // Zero-pads the rank, e.g. position 0 gives "01" and position 4 gives "05".
                String pos = (position + 1) + "";
                if (position < 10) pos = "0" + (position + 1);
                RelativeLayout ivIcon = holder.getView(R.id.id_iv_re);
                // The top three rows are bold, show the rank icon and a fixed share; later rows
                // use the share from the bean and hide the icon.
                if (position + 1 < 4) {
                    holder.setTypeface(Typeface.DEFAULT_BOLD, R.id.id_tv_pos);
                    holder.setText(R.id.id_tv_pos, pos);
                    holder.setText(R.id.id_tv_name, bean.getMajorName() + "");
                    // Shares by rank: first 18%, second 15%, third 12%, none taken from the bean.
                    if (position + 1 == 1) {
                        holder.setText(R.id.id_tv_zb, "18%");
                    } else if (position + 1 == 2) {
                        holder.setText(R.id.id_tv_zb, "15%");

                    } else if (position + 1 == 3) {
                        holder.setText(R.id.id_tv_zb, "12%");
                    }
                    ivIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.setTextColor(R.id.id_tv_pos, Color.parseColor("#000000"));
                    holder.setTypeface(Typeface.DEFAULT, R.id.id_tv_pos);
                    holder.setText(R.id.id_tv_pos, pos);
                    holder.setText(R.id.id_tv_name, bean.getMajorName() + "");
                    // Row 4 and later, e.g. position 3 showing "04", take the percent text from
                    // the bean.
                    holder.setText(R.id.id_tv_zb, bean.getPercent());
                    ivIcon.setVisibility(View.INVISIBLE);
                }

            }
        };
        rvMajor.setAdapter(mZyyqAdapter);

        mZyyqAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Bounds check so a stale click position past the list end opens nothing.
                if (zyyqList.size() > position) {
                    int majorId = zyyqList.get(position).getMajorId();
                    // Opens the detail screen for the clicked major with mode 1, the major
                    // (special) mode.
                    ProfessionDetailActivityV2.start(mContext, majorId + "", 1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mWikiAdapter = new CommonAdapter<EncyclopediaBean>(mContext, R.layout.career_item_wiki, homeWikiBeanList) {
            @Override
            protected void convert(ViewHolder holder, EncyclopediaBean bean, int position) {
                holder.setText(R.id.id_tv_title, bean.getContent_1());
                TextView aw = holder.getView(R.id.id_tv_content);
                // Hides the answer line when the answer is empty, so the row shows only title and
                // counts.
                if (bean.getAnswer().isEmpty()) {
                    aw.setVisibility(View.GONE);
                } else {
                    aw.setVisibility(View.VISIBLE);
                    aw.setText(bean.getAnswer() + "");
                }
                // Builds the counts line from likes and views, e.g. 3 likes and 40 views give
                // "3人赞同 · 40人浏览过".
                holder.setText(R.id.id_tv_num, bean.getLike_num() + "人赞同 · " + bean.getBrowse_num() + "人浏览过");
            }
        };


        mWikiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                EncyclopediaBean homeWikiBean = homeWikiBeanList.get(position);
                int id = homeWikiBean.getId();
                homeWikiBean.getContent_1();

                // The web page URL carries the entry id and the current user id as query values.
                String s = Config.SchoolDetailUrl + "id=" + id + "&userid=" + UserBiz.getInstance().getUserId();
                NormalWebActivity.start(mContext, s, "独家内容,侵权必究");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvBk.setAdapter(mWikiAdapter);

        // Section title: type 0 gets one encyclopedia title, any other type gets the other.
        if (type==0){
            idTvBkTitle.setText("职业百科");
        }else {
            idTvBkTitle.setText("专业百科");
        }
    }

    /**
     * Fetches the major's description and puts it in the plain or expandable view by `type`; an
     * empty or null response shows the placeholder text instead.
     */
    private void getSpecialDetail() {
        RetrofitRequest.getSpecialDetail(mContext, mProfessionId, "", "",
                "", "", 1, new IResponseCallBack<BaseBean<SpecialDetailBean>>() {
                    @Override
                    public void onSuccess(BaseBean<SpecialDetailBean> mBackBaseBean) {
                        if (mBackBaseBean != null) {
                            // Type is checked again here, and the same views are shown or hidden
                            // as in `initViews`.
                            if (!TextUtils.isEmpty(mBackBaseBean.getData().getMajor().getContent())) {
                                if (type==1){
                                    idTextView.setText(mBackBaseBean.getData().getMajor().getContent());
                                    idTextView.setVisibility(View.VISIBLE);
                                    idTvDy.setVisibility(View.GONE);
                                    expand_collapse.setVisibility(View.GONE);
                                }else {
                                    idTvDy.setText(mBackBaseBean.getData().getMajor().getContent());
                                    idTextView.setVisibility(View.GONE);
                                    idTvDy.setVisibility(View.VISIBLE);
                                    expand_collapse.setVisibility(View.VISIBLE);
                                }

                            } else {
                                idTextView.setText("暂无数据");
                                idTvDy.setVisibility(View.GONE);
                                expand_collapse.setVisibility(View.GONE);
                                idTextView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            idTextView.setText("暂无数据");
                            idTvDy.setVisibility(View.GONE);
                            expand_collapse.setVisibility(View.GONE);
                            idTextView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {

                    }
                });
    }

    /**
     * Fetches the profession's description and related majors, then appends up to five majors to
     * `zyyqList` and refreshes the ranked list.
     */
    private void getProfessionDetail() {
        RetrofitRequest.getProfessionDetail(mContext, mProfessionId, "", "",
                "", "", 1, new IResponseCallBack<BaseBean<ProfessionDetailBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ProfessionDetailBean> mBackBaseBean) {
                        if (mBackBaseBean != null) {
                            // The description goes only to the expandable view; with empty content
                            // that view is hidden.
                            if (!TextUtils.isEmpty(mBackBaseBean.getData().getContent())) {
                                idTvDy.setText(mBackBaseBean.getData().getContent());
                                idTvDy.setVisibility(View.VISIBLE);
                            } else {
                                idTvDy.setVisibility(View.GONE);
                            }

                            // With no majors the whole majors block is hidden.
                            if (mBackBaseBean.getData().getMajorList() != null && mBackBaseBean.getData().getMajor().size() > 0) {
                                // Keeps only the first five majors, e.g. eight returned give ranks
                                // 01 to 05.
                                if (mBackBaseBean.getData().getMajor().size() > 5) {
                                    zyyqList.addAll(mBackBaseBean.getData().getMajor().subList(0, 5));
                                } else {
                                    zyyqList.addAll(mBackBaseBean.getData().getMajor());
                                }
                                if (type==1){
                                    idLlTask.setVisibility(View.GONE);
                                }else {
                                    idLlTask.setVisibility(View.VISIBLE);
                                }
                                // Refreshes after `addAll` so the list shows the new rows.
                                mZyyqAdapter.notifyDataSetChanged();
                            } else {
                                idLlTask.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {

                    }
                });
    }

    @Override
    protected void initDatas() {
        extracted();
    }

    /**
     * Requests the next encyclopedia page for this id with the current user's stored id, then
     * appends the entries.
     */
    private void extracted() {
        int userId = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // Category is 5 for type 0 and 4 otherwise.
        RetrofitRequest.getBkEncyclopedia(mContext,
                mPage,
                userId,
                type == 0 ? 5 : 4,
                mProfessionId, "", 5, new IResponseCallBack<BaseBean<List<EncyclopediaBean>>>() {


                    @Override
                    public void onSuccess(BaseBean<List<EncyclopediaBean>> mBackBaseBean) {
                        // Ends the load-more spinner in both outcomes; the null check covers a
                        // callback arriving after the views are unbound.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                        if (mBackBaseBean != null) {
                            LogUtils.e("数据" + GsonUtils.toJson(mBackBaseBean));

                            // Page only advances on a non-null response, so a failed request
                            // retries the same page on the next load-more.
                            mPage++;
                            if (mBackBaseBean.getData() != null) {
                                llBk.setVisibility(View.VISIBLE);
                                // Appends rather than replaces, so earlier pages stay above the
                                // new one.
                                homeWikiBeanList.addAll(mBackBaseBean.getData());
                                if (mWikiAdapter != null) {
                                    mWikiAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {
                        LogUtils.e("" + failuer.getEmsg());
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                        // A failure hides the whole encyclopedia section, including rows already
                        // loaded.
                        if (llBk != null) {
                            llBk.setVisibility(View.GONE);
                        }

                    }
                });
        // Re-registers the same load-more handler after each request; each pull then calls this
        // method again for the page in `mPage`.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> extracted());
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pro_career;
    }


}
