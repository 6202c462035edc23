/*
 * Shows category cards from the getIndexDouble request, tinted by position, each with a numbered
 * nested table built from its getArr() list. initViews builds the outer adapter over mList and
 * shows the loading view. initDatas then fills mList from the reply and switches to the content
 * view or the empty view. The first card differs from the rest: its rows put getName() in the name
 * column and getZhuanye() in the id_tv_zy column and log an informationGathering event on click.
 * The other cards swap those two columns and open the detail screen without logging.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.SpecialSchoolDetailThreeActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.IndexDoubleBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialThreeFragment extends BaseFragment {
    @BindView(R.id.id_rv_data)
    RecyclerView mRvData;
    /**
     * Cards bound by the outer adapter and read again by every click listener at click time. It
     * changes only in the success callback.
     */
    private List<IndexDoubleBean> mList = new ArrayList<>();
    /**
     * Raw CommonAdapter that is notified after mList is refilled, so it must exist before a reply
     * arrives.
     */
    private CommonAdapter mAdapter;
    /**
     * Its retry hook is empty, so a failure leaves the empty view showing.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;

    public static SpecialThreeFragment getInstance() {
        return new SpecialThreeFragment();
    }

    @Override
    protected void initViews() {
        // position is declared final because the anonymous listeners below capture it and read
        // mList with it when clicked.
        mAdapter = new CommonAdapter<IndexDoubleBean>(mContext, R.layout.rv_special_two_item, mList) {
            @Override
            protected void convert(ViewHolder holder, IndexDoubleBean indexDoubleBean, final int position) {
                TextView mTvName = holder.getView(R.id.id_tv_name);
                TextView mTvDesc = holder.getView(R.id.id_tv_desc);
                mTvName.setText(indexDoubleBean.getName());
                mTvDesc.setText(indexDoubleBean.getDesc());
                RecyclerView mRvData = holder.getView(R.id.id_rv_schools);
                ShadowLayout mSlBg = holder.getView(R.id.id_sl_bg);
                ShadowLayout mSlLook = holder.getView(R.id.id_sl_look);
                TextView mTvLook = holder.getView(R.id.id_tv_look);
                ImageView mIvLook = holder.getView(R.id.id_iv_look);
                // The colour scheme is picked by position % 3: position 5 gives 2 and takes the
                // third case. Each case sets every tinted view, so reused holders keep no old
                // colours.
                switch (position % 3) {
                    case 0:
                        mSlBg.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cFFF9EC));
                        mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.cb58767));
                        mTvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.cb58767));
                        mSlLook.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cF4DCA8));
                        mSlLook.setLayoutBackgroundTrue(ContextCompat.getColor(mContext, R.color.cF1D392));
                        mTvLook.setTextColor(ContextCompat.getColor(mContext, R.color.cB68767));
                        mIvLook.setBackgroundResource(R.drawable.icon_special_more1);
                        break;
                    case 1:
                        mSlBg.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cF2F6FE));
                        mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.c2B56A5));
                        mTvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.c2B56A5));
                        mSlLook.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cD6E4FE));
                        mSlLook.setLayoutBackgroundTrue(ContextCompat.getColor(mContext, R.color.cBBD1FA));
                        mTvLook.setTextColor(ContextCompat.getColor(mContext, R.color.c2B56A5));
                        mIvLook.setBackgroundResource(R.drawable.icon_special_more2);
                        break;
                    case 2:
                        mSlBg.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cEFE9F8));
                        mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.c7C409B));
                        mTvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.c7C409B));
                        mSlLook.setLayoutBackground(ContextCompat.getColor(mContext, R.color.cE6D8FB));
                        mSlLook.setLayoutBackgroundTrue(ContextCompat.getColor(mContext, R.color.cD4BAFC));
                        mTvLook.setTextColor(ContextCompat.getColor(mContext, R.color.c7C409B));
                        mIvLook.setBackgroundResource(R.drawable.icon_special_more3);
                        break;
                }

                // Only the card at position 0 takes this branch. Its rows are numbered from 1 (row
                // index 0 shows "1"). Inside the inner convert, position and indexDoubleBean are
                // the row's own parameters and shadow the outer ones.
                if (position == 0) {
                    CommonAdapter<IndexDoubleBean.ArrBean> adapter = new CommonAdapter<IndexDoubleBean.ArrBean>(mContext, R.layout.rv_item_home_school_zk_info, indexDoubleBean.getArr()) {
                        @Override
                        protected void convert(ViewHolder holder, IndexDoubleBean.ArrBean indexDoubleBean, int position) {
                            holder.setText(R.id.id_tv_index, (position + 1) + "");
                            holder.setText(R.id.id_tv_name, indexDoubleBean.getName());
                            holder.setText(R.id.id_tv_level, indexDoubleBean.getDangci());
                            holder.setText(R.id.id_tv_zy, indexDoubleBean.getZhuanye());
                            holder.setText(R.id.id_tv_province, indexDoubleBean.getProvince());
                        }
                    };
                    // The nested adapter is replaced on every bind, so a reused holder shows this
                    // card's getArr() list. Nested scrolling is left unchanged here.
                    mRvData.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                            // The row index i is not used: the logged event and the opened screen
                            // both come from mList.get(position) for the outer card, so every row
                            // of card 0 opens the same detail screen.
                            if (!ButtonDelayUtil.isFastClick()) return;
                            UserBiz.getInstance().informationGathering(mContext, "SpecialTwoFragment", "1", "中央院校-子项", mList.get(position).getName() + "_" + mList.get(position).getDesc() + "_" + mList.get(position).getType());
                            SpecialSchoolDetailThreeActivity.start(mContext, mList.get(position).getName(), mList.get(position).getDesc(), mList.get(position).getType());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                            return false;
                        }
                    });
                } else {
                    // Every card after the first uses the same row layout but swaps two columns:
                    // getZhuanye() goes into id_tv_name and getName() into id_tv_zy.
                    CommonAdapter<IndexDoubleBean.ArrBean> adapter = new CommonAdapter<IndexDoubleBean.ArrBean>(mContext, R.layout.rv_item_home_school_zk_info, indexDoubleBean.getArr()) {
                        @Override
                        protected void convert(ViewHolder holder, IndexDoubleBean.ArrBean indexDoubleBean, int position) {
                            holder.setText(R.id.id_tv_index, (position + 1) + "");
                            holder.setText(R.id.id_tv_name, indexDoubleBean.getZhuanye());
                            holder.setText(R.id.id_tv_level, indexDoubleBean.getDangci());
                            holder.setText(R.id.id_tv_zy, indexDoubleBean.getName());
                            holder.setText(R.id.id_tv_province, indexDoubleBean.getProvince());
                        }
                    };
                    mRvData.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                            if (!ButtonDelayUtil.isFastClick()) return;
                            // Rows of these cards open the card's detail screen and send no
                            // informationGathering event.
                            SpecialSchoolDetailThreeActivity.start(mContext, mList.get(position).getName(), mList.get(position).getDesc(), mList.get(position).getType());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                            return false;
                        }
                    });
                }
                // The look button opens the same card-level detail screen on every card and never
                // logs.
                mSlLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonDelayUtil.isFastClick()) return;
                        SpecialSchoolDetailThreeActivity.start(mContext, mList.get(position).getName(), mList.get(position).getDesc(), mList.get(position).getType());
                    }
                });
            }
        };
        mRvData.setAdapter(mAdapter);
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(this, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        // The loading view stays up until the callback in initDatas switches it.
        mLoadingAndRetryManager.showLoading();
    }

    @Override
    protected void initDatas() {
        // The callbacks use mAdapter and mLoadingAndRetryManager, so initViews must have run
        // before a reply arrives.
        RetrofitRequest.getIndexDouble(mContext, new IResponseCallBack<BaseBean<List<IndexDoubleBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<IndexDoubleBean>> responseObj) {
                // A null response, null data and an empty list all show the empty view and leave
                // mList as it was.
                if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                    // Clearing and then calling addAll replaces the cards rather than appending
                    // duplicates if the request runs again. showContent then reveals the list that
                    // has been hidden since initViews.
                    mList.clear();
                    mList.addAll(responseObj.getData());
                    mAdapter.notifyDataSetChanged();
                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException failuerObj) {
                // A failure shows the empty view; with the empty retry hook, nothing reloads.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain id_rv_data, which the binding requires.
        return R.layout.frag_special_three;
    }
}
