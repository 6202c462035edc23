/*
 * Shows a school's admission score lines in two lists: one filled by the 2023 score-line request,
 * made only for VIP users, and one filled by the general score-line request filtered by a
 * category. initDatas calls getScoreList, which fires both requests, and the first general
 * response also supplies the category options. Clicking the category header flips an arrow and
 * opens a drop-down of those options; picking one stores it in mFlType, reloads, and updates the
 * header text. The fragment's view is also registered with the wrap-content pager at its position.
 */
package com.alvabex.treasy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.VipActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SchoolLineLimitBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LineScoreFragment extends BaseFragment{
    public static final String TAG = "LineScoreFragment";
    @BindView(R.id.rv_score_line)
    RecyclerView rvScoreLine;
    @BindView(R.id.rv_wenli)
    RecyclerView rvWenli;
    @BindView(R.id.tv_wenli)
    TextView tvWenli;

    @BindView(R.id.id_ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.id_no_ll)
    LinearLayout mLlNo;
    @BindView(R.id.id_no_btn)
    TextView noBtn;

    LoadingAndRetryManager mLoadingAndRetryManager;

    /**
     * Backs wenliAdapter, which holds this same list, so it is refilled in place with clear/addAll
     * and never reassigned.
     */
    private List<SchoolLineLimitBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Backs scoreLineAdapter the same way, filled only by the 2023 request.
     */
    private List<SchoolLineLimitBean.DataBean> mDataList2023 = new ArrayList<>();
    private CommonAdapter<SchoolLineLimitBean.DataBean> wenliAdapter, scoreLineAdapter;
    /**
     * Arrow icon, taken lazily from the clicked header's second child and reused by the popup's
     * dismiss listener.
     */
    private ImageView imgJt;
    /**
     * Built on first open and reused for every later open.
     */
    private PopupWindow mPopupWindow;

    /**
     * Current category filter; the first option "全部" stands for no filter and is sent as an empty
     * string.
     */
    private String mFlType = "全部";
    /**
     * Options shown in the popup; the popup adapter wraps this same list.
     */
    private List<String> mSelectTypeList = new ArrayList<>();

    private String mSchoolId;

    private WrapContentHeightViewPager viewPager;
    private int fragmentId;

    /**
     * Keeps the pager and position for onViewCreated and copies the school id into the arguments
     * so initParams can read it back after recreation.
     */
    public LineScoreFragment(WrapContentHeightViewPager viewPager, int i, String mSchoolId){
        super();
        this.viewPager = viewPager;
        this.fragmentId = i;
        this.mSchoolId = mSchoolId;
        Bundle args = new Bundle();
        args.putString("school_id", mSchoolId);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment. The pager is then null; the school id comes
     * back from the arguments.
     */
    public LineScoreFragment(){}

    public static LineScoreFragment getInstance(WrapContentHeightViewPager viewPager, int i, String mSchoolId){
        LineScoreFragment homeFragment = new LineScoreFragment(viewPager,i, mSchoolId);
        return homeFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After recreation through the no-arg constructor the pager is null, so registration is
        // skipped.
        if (this.viewPager != null){
            // 将fragment的view设置为viewpager对应位置的object
            viewPager.setObjectForPosition(view, fragmentId);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_score;
    }

    @Override
    protected void initParams() {
        // Replaces the constructor value with the arguments copy, which is the only source after
        // recreation.
        mSchoolId = getArguments().getString("school_id");
    }

    @Override
    protected void initViews() {
        // Seeds the options with the no-filter entry, so the list has size 1 until the first
        // general response fills it.
        mSelectTypeList.add("全部");
        // One divider decoration is shared by both lists.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.shape_score_divider));
        wenliAdapter = new CommonAdapter<SchoolLineLimitBean.DataBean>(mContext, R.layout.rv_item_school_scores, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolLineLimitBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_year, dataBean.getYear()+"");
                holder.setText(R.id.tv_sname, dataBean.getYx_zsfx());
                holder.setText(R.id.tv_batch, dataBean.getLocal_batch_name());
                holder.setText(R.id.tv_xuanke, dataBean.getKemu());
                // Score and rank are joined with a blank line, e.g. 650 and 1200 render as "650",
                // an empty line, "1200".
                holder.setText(R.id.tv_text1, dataBean.getMax_score() + "\n\n" + dataBean.getMax_section());
                holder.setText(R.id.tv_text2, dataBean.getMin() + "\n\n" + dataBean.getMin_section());
                // Alternates rows: even positions 0, 2, 4 are white, odd ones transparent.
                holder.getConvertView().setBackgroundColor(position%2==0?Color.WHITE:Color.TRANSPARENT);
            }
        };
        rvWenli.addItemDecoration(itemDecoration);
        rvWenli.setAdapter(wenliAdapter);

        // Same row layout as the first list, but shows the school name instead of getYx_zsfx.
        scoreLineAdapter = new CommonAdapter<SchoolLineLimitBean.DataBean>(mContext, R.layout.rv_item_school_scores, mDataList2023) {
            @Override
            protected void convert(ViewHolder holder, SchoolLineLimitBean.DataBean dataBean, int position) {
                // Only this list hides the tv_yugu view in its rows.
                holder.setVisible(R.id.tv_yugu,false);
                holder.setText(R.id.tv_year, dataBean.getYear()+"");
                holder.setText(R.id.tv_sname, dataBean.getSchool_name());
                holder.setText(R.id.tv_batch, dataBean.getLocal_batch_name());
                holder.setText(R.id.tv_xuanke, dataBean.getKemu());
                holder.setText(R.id.tv_text1, dataBean.getMax_score() + "\n\n" + dataBean.getMax_section());
                holder.setText(R.id.tv_text2, dataBean.getMin() + "\n\n" + dataBean.getMin_section());
                holder.getConvertView().setBackgroundColor(position%2==0?Color.WHITE:Color.TRANSPARENT);
            }
        };
        rvScoreLine.addItemDecoration(itemDecoration);
        rvScoreLine.setAdapter(scoreLineAdapter);

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipActivity.start(mContext);
            }
        });
    }

    @Override
    protected void initDatas() {
        getScoreList();
    }

    private void getScoreList() {
        // Converts the no-filter label to an empty string before sending; mFlType then stays empty
        // until a popup pick sets it again.
        if (mFlType.equals("全部")){
            mFlType = "";
        }

        // Non-VIP users see the upgrade prompt and the 2023 request is skipped; the general
        // request below runs in both cases.
        if (!UserBiz.getInstance().getUserVipState()){
            mLlNo.setVisibility(View.VISIBLE);
        }else {
            mLlNo.setVisibility(View.GONE);
            RetrofitRequest.getSchoolDetailScoreLine2023(mContext, mSchoolId, UserBiz.getInstance().getUserInfoFromMMKV().getProvince(),
                    new IResponseCallBack<BaseBean<List<SchoolLineLimitBean.DataBean>>>() {
                        @Override
                        public void onSuccess(BaseBean<List<SchoolLineLimitBean.DataBean>> data) {
                            // A null payload leaves the previous rows in place.
                            if (null != data.getData()){
                                mDataList2023.clear();
                                mDataList2023.addAll(data.getData());
                                scoreLineAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFail(OkHttpException failuer) {
                            // Failures are only logged, so the list keeps its old contents.
                            LogUtils.e(failuer.getEmsg()+"");
                        }
                    });
        }

        // Carries the current category filter; an empty string means no filter.
        RetrofitRequest.getSchoolDetailScoreLine(mContext, mSchoolId, UserBiz.getInstance().getUserInfoFromMMKV().getProvince(),
                mFlType, new IResponseCallBack<BaseBean<SchoolLineLimitBean>>() {
                    @Override
                    public void onSuccess(BaseBean<SchoolLineLimitBean> data) {
                        if (null != data.getData()){
                            mDataList.clear();
                            mDataList.addAll(data.getData().getData());
                            wenliAdapter.notifyDataSetChanged();

                            // Options are filled only while just the seed entry exists, e.g. a
                            // first response with categories A and B gives [全部, A, B] and later
                            // filtered responses leave that list alone.
                            if (mSelectTypeList.size() <=1){
                                mSelectTypeList.clear();
                                mSelectTypeList.add("全部");
                                mSelectTypeList.addAll(data.getData().getFl());
                            }
                        }
                    }
                    @Override
                    public void onFail(OkHttpException failuer) {
                        LogUtils.e(failuer.getEmsg()+"");
                    }
                });
    }

    /**
     * Bound to the header click through the view binding class.
     */
    @OnClick(R.id.linear_wenli)
    void OnClick(View view){
        if (null == imgJt){
            // Relies on the header being a LinearLayout whose second child is the arrow image.
            imgJt = (ImageView) ((LinearLayout)view).getChildAt(1);
        }
        // Toggles the arrow between 0 and 180 degrees on each click.
        imgJt.setRotation(imgJt.getRotation() == 0 ? 180f : 0f);
        showPopupWindow(view, tvWenli);
    }

    private void showPopupWindow(View itemView, TextView selTextView) {
        if (null == mPopupWindow){
            //设置contentView
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_zsjh_year, null);

            RecyclerView rv_data = (RecyclerView) contentView.findViewById(R.id.id_rv_data);

            // Wraps mSelectTypeList directly, so it shows whatever that list holds when the rows
            // are bound.
            CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, R.layout.vw_point_subject_tv_item, mSelectTypeList) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    holder.setText(R.id.id_tv_item, item);
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Picking position 0 selects the no-filter label, which getScoreList turns
                    // into an empty filter.
                    mFlType = mSelectTypeList.get(position);
                    getScoreList();
                    if (null != selTextView){
                        selTextView.setText(mSelectTypeList.get(position));
                    }
                    // Dismissing also fires the dismiss listener, which resets the arrow.
                    mPopupWindow.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            rv_data.setAdapter(commonAdapter);

            //创建popupWindow对象
            mPopupWindow = new PopupWindow(contentView,
                    ConvertUtils.dp2px(65), WindowManager.LayoutParams.WRAP_CONTENT, true);
            //非PopupWindow区域是否可触摸，默认false
            mPopupWindow.setOutsideTouchable(true);

            // A background drawable is what lets outside touches dismiss the window on older
            // Android versions.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Resets the arrow on every dismissal, including outside touches, so it matches the
            // popup being closed.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imgJt.setRotation(0);
                }
            });
        }

        //显示PopupWindow
        mPopupWindow.showAsDropDown(itemView, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
