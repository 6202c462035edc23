/*
 * Shows one province's control lines for one year, starting from the stored user's province and
 * letting the server pick the year. getData is the one path to the server. It runs on open and
 * after each pick in the year or province dialog. Its answer replaces mList, mYears and mYear
 * together, and then show() refreshes the list and the empty text. The year dialog lists mYears,
 * so a year can be picked only after a successful answer that named some years. Sharing draws
 * idShareLayout into a bitmap and hands it to the system share sheet.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.BatchBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.ShareImageUtils;
import com.alvabex.treasy.weight.SelectProvinceDialog;
import com.alvabex.treasy.weight.SelectYearDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Province batch control lines (省批次线): the lines of one province and year, the user's
 * province and its latest year at first; year (SelectYearDialog, the years the province has) and
 * province (SelectProvinceDialog) are picked above the table, and the table can be shared as a
 * picture.
 */
public class BatchActivity extends BaseActivity {

    LinearLayout llBatchSelYear;
    LinearLayout llBatchSelProvince;
    RecyclerView rvBatchItem;
    TextView tvBatchYear;
    TextView tvBatchProvince;
    RelativeLayout idRlShare;
    LinearLayout idShareLayout;

    private TextView mTvTitle;
    private TextView mTvEmpty;

    /**
     * Backing list of mAdapter. getData clears and refills it in place, so the adapter keeps the
     * same reference.
     */
    private final List<BatchBean.ListBean> mList = new ArrayList<>();
    /**
     * Years the server gives for the current province. It is empty until a successful answer and
     * is emptied again on failure.
     */
    private final List<String> mYears = new ArrayList<>();
    private CommonAdapter<BatchBean.ListBean> mAdapter;
    /**
     * Province sent to the server and shown beside the picker. It comes from the stored user and
     * is replaced by the province dialog.
     */
    private String mProvince = "";
    /**
     * "" asks for the province's latest year.
     */
    private String mYear = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, BatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initParams() {
        mProvince = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
    }

    @Override
    protected void initViews() {
        mTvTitle = findViewById(R.id.id_tv_batch_title);
        mTvEmpty = findViewById(R.id.id_tv_batch_empty);
        // Each row shows subject, batch name and score with 分 appended, e.g. a score of 480 reads
        // "480分".
        mAdapter = new CommonAdapter<BatchBean.ListBean>(this, R.layout.rv_item_batch, mList) {
            @Override
            protected void convert(ViewHolder holder, BatchBean.ListBean bean, int position) {
                holder.setText(R.id.id_tv_subject, bean.getSubject());
                holder.setText(R.id.id_tv_batch, bean.getBatch_name());
                holder.setText(R.id.id_tv_score, bean.getScore() + "分");
            }
        };
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // by itself.
        rvBatchItem.setNestedScrollingEnabled(false);
        rvBatchItem.setAdapter(mAdapter);
        tvBatchProvince.setText(mProvince);
        // The first request goes out with the stored province and mYear "", which asks for the
        // latest year.
        getData();
    }

    @Override
    protected void initEvents() {

    }

    void OnClick(View view) {
        // The click goes on only when ButtonDelayUtil.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_batch_sel_year:
                // mYears is empty before any successful answer and after a failed one, so there is
                // nothing to offer.
                if (mYears.isEmpty()) {
                    ToastUtils.showShort("暂无可选年份");
                    return;
                }
                SelectYearDialog yearDialog = new SelectYearDialog(this, mYear, mYears);
                // A picked year replaces mYear and reloads; the province stays as it is.
                yearDialog.setIOnSelectYearListener(year -> {
                    mYear = year;
                    getData();
                });
                yearDialog.show();
                break;
            case R.id.ll_batch_sel_province:
                SelectProvinceDialog provinceDialog = new SelectProvinceDialog(this, mProvince);
                provinceDialog.setIOnSelectProvinceListener(province -> {
                    mProvince = province;
                    // Another province has other years: ask for its latest.
                    mYear = "";
                    tvBatchProvince.setText(province);
                    getData();
                });
                provinceDialog.show();
                break;
            case R.id.id_rl_share:
                // An empty list means the last load failed or found no lines, so there is nothing
                // worth sharing.
                if (mList.isEmpty()) {
                    ToastUtils.showShort("请重新加载数据");
                    return;
                }
                // The bitmap is idShareLayout as it is drawn at this moment.
                share(ShareImageUtils.loadBitmapFromView(idShareLayout));
                break;
            default:
                break;
        }
    }

    /**
     * The wrapper's parameters are named province, subject, year but go out by position as
     * unique_id, year, province: so the user id, the year and the province are passed in that
     * order.
     */
    private void getData() {
        // The numeric id becomes a string by concatenation, e.g. 57 gives "57".
        String userId = UserBiz.getInstance().getUserInfoFromMMKV().getId() + "";
        RetrofitRequest.getBatch(this, userId, mYear, mProvince, new IResponseCallBack<BaseBean<BatchBean>>() {
            @Override
            public void onSuccess(BaseBean<BatchBean> responseObj) {
                BatchBean data = responseObj.getData();
                mList.clear();
                // A null data object leaves the list cleared, while the year label and title keep
                // their previous text.
                if (data != null) {
                    // The server's year replaces mYear, so a request made with "" comes back
                    // holding the province's latest year, and the next year dialog starts from it.
                    mYear = data.getYear();
                    mYears.clear();
                    // Null years or a null list leave the matching collection empty instead of
                    // failing.
                    if (data.getYears() != null) {
                        mYears.addAll(data.getYears());
                    }
                    if (data.getList() != null) {
                        mList.addAll(data.getList());
                    }
                    tvBatchYear.setText(mYear + "年");
                    // For example, province 河南 and a returned year Y give the title "河南Y年批次控制线".
                    mTvTitle.setText(mProvince + mYear + "年批次控制线");
                }
                show();
            }

            @Override
            public void onFail(OkHttpException eObj) {
                // A failure shows the server's message, empties both collections and puts the
                // default text back on the year label.
                ToastUtils.showShort(eObj.getEmsg());
                mList.clear();
                mYears.clear();
                tvBatchYear.setText(R.string.home_year_title);
                mTvTitle.setText(mProvince);
                show();
            }
        });
    }

    private void show() {
        // The whole list is refreshed because getData replaces every row at once.
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the picture in the phone's album and offers it to the share sheet.
     */
    private void share(Bitmap bitmap) {
        // insertImage writes the bitmap to the device's image store and returns its content URI as
        // a string, or null when the write fails; the title is "IMG" followed by the current
        // Date's text.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                "IMG" + Calendar.getInstance().getTime(), null);
        if (url == null) {
            LogUtils.e("BatchActivity share: insertImage failed");
            ToastUtils.showShort("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        // The chooser, titled with home_share, lets the user pick the app that receives the image.
        startActivity(Intent.createChooser(intent, getString(R.string.home_share)));
    }
}
