/*
 * Shows a list of cards loaded from RetrofitRequest.getIndexCenter, each with a name, a
 * description and a nested list of schools. initViews builds the outer adapter over mList and
 * shows the loading view over the list. initDatas then fills mList and switches the manager to
 * content, or to the empty view when the call fails or returns no items. convert colours each card
 * by its position and gives the card a fresh inner adapter for its schools. Tapping a school or
 * the card's look button opens SpecialSchoolDetailTwoActivity with the card's name, description
 * and type.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.SpecialSchoolDetailTwoActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.IndexCenterBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialTwoFragment extends BaseFragment {
    @BindView(R.id.id_rv_data)
    RecyclerView mRvData;
    /**
     * The adapter is built around this same list object, so initDatas refills it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<IndexCenterBean> mList = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Created in initViews and used from initDatas's callbacks, so those callbacks rely on
     * initViews having run first.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;

    public static SpecialTwoFragment getInstance() {
        SpecialTwoFragment frag = new SpecialTwoFragment();
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_special_two;
    }

    @Override
    protected void initViews() {
        // Outer adapter: one rv_special_two_item per IndexCenterBean, with the nested school list
        // and click handlers wired on every bind.
        mAdapter = new CommonAdapter<IndexCenterBean>(mContext, R.layout.rv_special_two_item, mList) {
            @Override
            protected void convert(ViewHolder holder, IndexCenterBean s, int position) {
                TextView tvName = (TextView) holder.getView(R.id.id_tv_name);
                TextView tvDesc = (TextView) holder.getView(R.id.id_tv_desc);
                tvName.setText(s.getName());
                tvDesc.setText(s.getDesc());
                RecyclerView rvSchools = (RecyclerView) holder.getView(R.id.id_rv_schools);

                ShadowLayout slBg = (ShadowLayout) holder.getView(R.id.id_sl_bg);
                ShadowLayout slLook = (ShadowLayout) holder.getView(R.id.id_sl_look);
                TextView tvLook = (TextView) holder.getView(R.id.id_tv_look);
                ImageView ivLook = (ImageView) holder.getView(R.id.id_iv_look);

                // Rotates three colour sets by position, so cards 0, 3 and 6 share the first set
                // and position 4 gives index 1, the second set; a position is never negative, so
                // exactly one branch runs.
                int index = position%3;
                if(index == 0){
                    slBg.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cFFF9EC));
                    tvName.setTextColor(ContextCompat.getColor(mContext,R.color.cb58767));
                    tvDesc.setTextColor(ContextCompat.getColor(mContext,R.color.cb58767));

                    slLook.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cF4DCA8));
                    slLook.setLayoutBackgroundTrue(ContextCompat.getColor(mContext, R.color.cF1D392));
                    tvLook.setTextColor(ContextCompat.getColor(mContext,R.color.cB68767));
                    ivLook.setBackgroundResource(R.drawable.icon_special_more1);
                }else if(index == 1){
                    slBg.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cF2F6FE));
                    tvName.setTextColor(ContextCompat.getColor(mContext,R.color.c2B56A5));
                    tvDesc.setTextColor(ContextCompat.getColor(mContext,R.color.c2B56A5));

                    slLook.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cD6E4FE));
                    slLook.setLayoutBackgroundTrue(ContextCompat.getColor(mContext, R.color.cBBD1FA));
                    tvLook.setTextColor(ContextCompat.getColor(mContext,R.color.c2B56A5));
                    ivLook.setBackgroundResource(R.drawable.icon_special_more2);
                }else if(index == 2){
                    slBg.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cEFE9F8));
                    tvName.setTextColor(ContextCompat.getColor(mContext,R.color.c7C409B));
                    tvDesc.setTextColor(ContextCompat.getColor(mContext,R.color.c7C409B));

                    slLook.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cE6D8FB));
                    slLook.setLayoutBackgroundTrue(ContextCompat.getColor(mContext, R.color.cD4BAFC));
                    tvLook.setTextColor(ContextCompat.getColor(mContext,R.color.c7C409B));
                    ivLook.setBackgroundResource(R.drawable.icon_special_more3);
                }

                // A new inner adapter is created each time the card is bound, backed directly by
                // that card's getArr() list.
                CommonAdapter adapterSchools = new CommonAdapter<IndexCenterBean.ArrBean>(mContext, R.layout.rv_item_home_school_info, s.getArr()) {
                    @Override
                    protected void convert(ViewHolder holder, IndexCenterBean.ArrBean news, int position) {
                        holder.setText(R.id.id_tv_name, news.getName());
                        // Joins province, nature name and type name with a middle dot, so the
                        // values A, B and C show as "A·B·C".
                        holder.setText(R.id.id_tv_info, news.getProvince() + "·" + news.getNature_name() + "·" + news.getType_name());
                        holder.setText(R.id.id_tv_city, news.getCity());
                        CircleImageView ivImg = (CircleImageView) holder.getView(R.id.id_ci_img);
                        Glide.with(mContext).load(news.getLogo()).into(ivImg);
                    }
                };
                rvSchools.setAdapter(adapterSchools);
                // Turns off nested scrolling so the inner list does not scroll on its own inside
                // the scrolling outer list.
                rvSchools.setNestedScrollingEnabled(false);
                adapterSchools.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                        // Goes on only when ButtonDelayUtil.isFastClick() returns true; it then
                        // logs an information-gathering event whose last value is the card's name,
                        // description and type joined by underscores.
                        if (!ButtonDelayUtil.isFastClick()) {
                            return;
                        }
                        //info 埋点
                        UserBiz.getInstance().informationGathering(mContext, "SpecialTwoFragment", "1", "中央院校-子项", mList.get(position).getName() + "_" + mList.get(position).getDesc() + "_" + mList.get(position).getType());

                        // Uses the outer card's position, not the tapped index i, so every school
                        // in one card opens the same detail page, keyed by that card's name,
                        // description and type.
                        SpecialSchoolDetailTwoActivity.start(mContext, mList.get(position).getName(), mList.get(position).getDesc(), mList.get(position).getType());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                        return false;
                    }
                });
                slLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonDelayUtil.isFastClick()) {
                            return;
                        }
                        // The look button opens the same detail page as a school tap, without the
                        // logging call.
                        SpecialSchoolDetailTwoActivity.start(mContext, mList.get(position).getName(), mList.get(position).getDesc(), mList.get(position).getType());
                    }
                });
            }
        };
        mRvData.setAdapter(mAdapter);

        // The retry callback is empty, so the manager's retry view triggers no reload.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mRvData, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        // Stays on the loading view until a callback in initDatas switches to content or empty.
        mLoadingAndRetryManager.showLoading();
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initDatas() {
        RetrofitRequest.getIndexCenter(mContext, new IResponseCallBack<BaseBean<List<IndexCenterBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<IndexCenterBean>> responseObj) {
                // Content is shown only for a non-null response with a non-empty data list; a null
                // response, null data or an empty list all fall to the empty view.
                if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                    mList.clear();
                    mList.addAll(responseObj.getData());
                    mAdapter.notifyDataSetChanged();
                    mLoadingAndRetryManager.showContent();

                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                // A failed request shows the same empty view as an empty result, and the old list
                // is left as it was.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }
}
