/*
 * Shows every major a school offers, as a list of name, group and info together with a minimum
 * score and a rank position. initParams reads the school id from the launching Intent. initViews
 * sets up the adapter over mMajorList and then requests the majors for that school and the stored
 * user's province, filling the list in place. initEvents attaches the row click handler and
 * dereferences mMajorAdapter, so it relies on initViews having run first. A row click fetches an
 * H5 code and opens a web page for that major.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SchoolDetailMajorBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchoolallMajorActivity extends BaseActivity {

    /**
     * Intent extra key for the school id: start writes it and initParams reads it back.
     */
    public static final String ARG_SID = "arg_data";
    private String mSchoolId;
    private CommonAdapter mMajorAdapter;
    /**
     * Shared by the adapter, the load callback and the click handler. It is refilled in place, so
     * the adapter keeps the same list reference and a clicked position indexes the rows as shown.
     */
    private List<SchoolDetailMajorBean> mMajorList = new ArrayList<>();

    @BindView(R.id.rv_all)
    RecyclerView rvAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_allmajor;
    }

    @Override
    protected void initParams() {
        setTitle("开设专业");
        mSchoolId = getIntent().getStringExtra(ARG_SID);
    }

    @Override
    protected void initViews() {
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_list_divider3));
        rvAll.addItemDecoration(divider);
        mMajorAdapter = new CommonAdapter<SchoolDetailMajorBean>(this, R.layout.rv_item_school_detail_major, mMajorList) {
            @Override
            protected void convert(ViewHolder holder, SchoolDetailMajorBean bean, int position) {
                TextView tvName = holder.getView(R.id.id_tv_name);
                String spName = bean.getSpname();
                String sgName = bean.getSg_name();
                // The major name is joined to the rest with no separator. For example, spname "A",
                // sg_name "B" and empty sp_info give "AB"; with sp_info "C" the result is "AB,C".
                String s = spName + ((TextUtils.isEmpty(bean.getSp_info())) ? sgName : (sgName + "," + bean.getSp_info()));
                SpannableString ss = new SpannableString(s);
                // Bold covers exactly the major-name prefix [0, spName.length()), and grey covers
                // the suffix up to s.length(), so the two spans never overlap.
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, spName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c949494)), spName.length(),s.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(ss);

                // Appending "" turns the numeric min and min_section values into Strings for the
                // holder's text setter.
                holder.setText(R.id.id_tv_grade, bean.getMin() + "");
                holder.setText(R.id.id_tv_pos, bean.getMin_section() + "");
            }
        };
        rvAll.setAdapter(mMajorAdapter);
        RetrofitRequest.getSchoolDetailOpenMajor(this, mSchoolId,
                UserBiz.getInstance().getUserInfoFromMMKV().getProvince()
                , new IResponseCallBack<BaseBean<List<SchoolDetailMajorBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<SchoolDetailMajorBean>> response) {
                        // A null or empty response leaves the current rows untouched instead of
                        // clearing them.
                        if (response.getData() != null && response.getData().size() > 0) {
                            // Clearing and refilling the same list keeps the adapter's reference
                            // valid before notifyDataSetChanged redraws it.
                            mMajorList.clear();
                            mMajorList.addAll(response.getData());
                            mMajorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuerException) {
                    }
                });
    }

    @Override
    protected void initEvents() {
        mMajorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                // The rest of the handler runs only when ButtonDelayUtil.isFastClick() returns
                // true; otherwise the click is dropped.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }

                RetrofitRequest.getH5Code(SchoolallMajorActivity.this, new IResponseCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        if (response.getData() != null) {
                            String h5Code = response.getData();
                            String province = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
                            // Only spname is URI-encoded; mSchoolId, the H5 code and the province
                            // go into the query string as they are. position is final so the async
                            // callback can read the clicked row after the request returns.
                            final String urlTxt = Config.TJMajorUrl + "?sid=" + mSchoolId + "&spname=" + Uri.encode(mMajorList.get(position).getSpname()) + "&code=" + h5Code + "&province=" + province;
                            NormalWebActivity.start(SchoolallMajorActivity.this, urlTxt, "专业详情");
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuerException) {
                        // On failure the server's error message is shown as a short toast, and no
                        // page opens.
                        ToastUtils.showShort(failuerException.getEmsg());
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Opens this screen for the given school id, which becomes mSchoolId via ARG_SID.
     */
    public static void start(Context context, String sID) {
        Intent intent = new Intent(context, SchoolallMajorActivity.class);
        intent.putExtra(ARG_SID, sID);
        context.startActivity(intent);
    }
}
