/*
 * Shows a vertical list of category cards from the getIndexAuthority request, each tinted by its
 * position and holding its own nested list of schools. initViews builds the outer adapter over
 * mList and puts the screen into its loading state. initDatas then sends the request, and on reply
 * it refills mList, refreshes the adapter and swaps the loading view for the content view or the
 * empty view. Each card's nested adapter is rebuilt on every bind. Its row clicks and the card's
 * look button both open the detail screen for the whole card, not for a single school.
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
import com.alvabex.treasy.activity.SpecialSchoolDetailOneActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.IndexAuthorityBean;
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

public class SpecialOneFragment extends BaseFragment {
    @BindView(R.id.id_rv_data)
    RecyclerView mRvData;
    /**
     * Backing list shared by the outer adapter and every click listener. It is filled only inside
     * the success callback of initDatas, and it keeps its earlier contents when a reply is empty
     * or fails.
     */
    private List<IndexAuthorityBean> mList = new ArrayList<>();
    /**
     * Raw CommonAdapter over mList. The callback in initDatas calls notifyDataSetChanged on it, so
     * initViews must assign it before any reply arrives.
     */
    private CommonAdapter mAdapter;
    /**
     * Switches the fragment between its loading, content and empty views. The retry hook given to
     * it does nothing, so after a failed load the empty view stays up.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;

    public static SpecialOneFragment getInstance() {
        return new SpecialOneFragment();
    }

    @Override
    protected void initViews() {
        // Outer cards use rv_special_two_item. Each bind reads its views fresh from the holder,
        // because holders are reused for other positions.
        mAdapter = new CommonAdapter<IndexAuthorityBean>(mContext, R.layout.rv_special_two_item, mList) {
            @Override
            protected void convert(ViewHolder holder, IndexAuthorityBean indexDoubleBean, int position) {
                TextView mTvName = holder.getView(R.id.id_tv_name);
                TextView mTvDesc = holder.getView(R.id.id_tv_desc);
                mTvName.setText(indexDoubleBean.getName());
                mTvDesc.setText(indexDoubleBean.getDesc());
                RecyclerView mRvData = holder.getView(R.id.id_rv_schools);
                ShadowLayout mSlBg = holder.getView(R.id.id_sl_bg);
                ShadowLayout mSlLook = holder.getView(R.id.id_sl_look);
                TextView mTvLook = holder.getView(R.id.id_tv_look);
                ImageView mIvLook = holder.getView(R.id.id_iv_look);
                // Three colour schemes repeat by position: positions 0, 3 and 6 take the first
                // case, and position 4 gives 4 % 3 = 1 and takes the second. Every case sets the
                // same set of tinted views, so a reused holder never keeps the previous card's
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

                // A new nested adapter is built on each bind over this card's getArr() list, so
                // the rows always belong to the bound card even in a reused holder. Each row shows
                // the name, a province·nature·type line and the city.
                CommonAdapter<IndexAuthorityBean.ArrBean> adapter = new CommonAdapter<IndexAuthorityBean.ArrBean>(mContext, R.layout.rv_item_home_school_info, indexDoubleBean.getArr()) {
                    @Override
                    protected void convert(ViewHolder holder, IndexAuthorityBean.ArrBean item, int position) {
                        holder.setText(R.id.id_tv_name, item.getName());
                        holder.setText(R.id.id_tv_info, item.getProvince() + "·" + item.getNature_name() + "·" + item.getType_name());
                        holder.setText(R.id.id_tv_city, item.getCity());
                        CircleImageView logo = holder.getView(R.id.id_ci_img);
                        // Glide loads the logo into the round image view, and binding again to the
                        // same view replaces the earlier load.
                        Glide.with(mContext).load(item.getLogo()).into(logo);
                    }
                };
                mRvData.setAdapter(adapter);
                // With nested scrolling off, the inner list does not take scroll gestures from the
                // outer list.
                mRvData.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                        // When ButtonDelayUtil.isFastClick() returns false, the click is dropped.
                        if (!ButtonDelayUtil.isFastClick()) return;
                        // The row index i is ignored: the logged event and the opened screen both
                        // use the outer position captured at bind time and read from mList at
                        // click time. For example, tapping any school in card 2 logs
                        // mList.get(2)'s name_desc_type and opens that card's detail screen.
                        UserBiz.getInstance().informationGathering(mContext, "SpecialOneFragment", "1", "中央院校-子项", mList.get(position).getName() + "_" + mList.get(position).getDesc() + "_" + mList.get(position).getType());
                        SpecialSchoolDetailOneActivity.start(mContext, mList.get(position).getName(), mList.get(position).getDesc(), mList.get(position).getType());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
                // The look button opens the same card-level detail screen as a row click but sends
                // no informationGathering event.
                mSlLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonDelayUtil.isFastClick()) return;
                        SpecialSchoolDetailOneActivity.start(mContext, mList.get(position).getName(), mList.get(position).getDesc(), mList.get(position).getType());
                    }
                });
            }
        };
        mRvData.setAdapter(mAdapter);
        // The loading view is shown at once and stays up until the callback in initDatas chooses
        // the content view or the empty view.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(this, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        mLoadingAndRetryManager.showLoading();
    }

    @Override
    protected void initDatas() {
        // Both callbacks use mAdapter and mLoadingAndRetryManager, which exist only after
        // initViews has run.
        RetrofitRequest.getIndexAuthority(mContext, new IResponseCallBack<BaseBean<List<IndexAuthorityBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<IndexAuthorityBean>> responseObj) {
                // A null response, null data and an empty list all go to the empty view; only a
                // non-empty list replaces mList.
                if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                    // Clearing before adding keeps a single copy of each card if the request runs
                    // again, and notifyDataSetChanged makes every card bind again.
                    mList.clear();
                    mList.addAll(responseObj.getData());
                    mAdapter.notifyDataSetChanged();
                    // Mended: the list stayed hidden under the loading view (the other two tabs show it).
                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException failuerObj) {
                // A failed request shows the same empty view as an empty reply, and nothing
                // triggers a reload.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain id_rv_data, which the generated binding looks up as a required
        // view.
        return R.layout.frag_special_one;
    }
}
