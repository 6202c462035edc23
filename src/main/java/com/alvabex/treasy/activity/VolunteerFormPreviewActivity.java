/*
 * Shows a read-only preview of the user's saved volunteer form and exports it in two ways: as one
 * tall image saved to the phone, or as page-sized bitmaps sent to the system print service.
 * initViews loads the user profile and gathers every batch's entries from VolunteerHelper in
 * province-config batch order. It binds them to a two-level RecyclerView of schools, each with a
 * two-column grid of majors, and precomputes two page groupings of the same list. The save button
 * rebuilds every row off-screen in getRecyclerItemsToBitmap and stitches the rows into one bitmap.
 * The print button turns each group in mAFourSplitList into a bitmap through getAFourBitmap.
 * mIsSaving, mDialog and mHandler are shared between a save request and its asynchronous
 * completion.
 */
package com.alvabex.treasy.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.print.PrintManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.adapter.MyPrintDocumentAdapter;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.ShareImageUtils;
import com.alvabex.treasy.util.VolunteerHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * @Description 志愿表预览
 */
public class VolunteerFormPreviewActivity extends BaseActivity {
    @BindView(R.id.id_rv_volunteer)
    RecyclerView mRvVolunteer;
    /**
     * Once Glide has loaded into it, its current drawable is copied into the off-screen title and
     * page layouts, so an export carries whatever drawable this view holds at that moment.
     */
    @BindView(R.id.id_iv_qrcode)
    ImageView mIvQrcode;
    /**
     * On-screen header line; the same text is rebuilt separately for the saved image and for every
     * printed page.
     */
    @BindView(R.id.id_tv_userinfo)
    TextView mTvUserInfo;
    /**
     * Outer adapter over mVolunteerFormItemBeanList; initViews fills that list only after handing
     * it to the adapter, then calls notifyDataSetChanged to show the rows.
     */
    private CommonAdapter mAdapter;
    /**
     * Every form entry across batches, grouped by batch in province-config order and ascending by
     * getIndex within each batch; the saved image and both page groupings are derived from it.
     */
    private List<VolunteerFormItemBean.DataBean> mVolunteerFormItemBeanList = new ArrayList<>();
    //志愿列表分页后队列
    private List<List<VolunteerFormItemBean.DataBean>> mSplitList = new ArrayList<>();
    private UserInfoBean mUserInfoBean;
    /**
     * Success counter for the multi-bitmap saveVolunteerFormPic; it is reset to 0 once it reaches
     * mBitmaps.size().
     */
    private int mSaveCount = 0;
    /**
     * Page bitmaps built on each print tap, one per mAFourSplitList group, and handed to
     * MyPrintDocumentAdapter; cleared at the start of each print tap so pages from an earlier tap
     * are not printed again.
     */
    List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Print pages: consecutive entries grouped by getAFourBitmapList so that the summed height
     * values of each group stay below 756.
     */
    List<List<VolunteerFormItemBean.DataBean>> mAFourSplitList = new ArrayList<>(); //志愿列表分页后队列
    /**
     * Set when a save starts and cleared by mHandler on success or by the fail callback; while it
     * is set, a further granted save request returns without doing anything.
     */
    private boolean mIsSaving = false;
    /**
     * Created on the first save and reused for later ones; dismissed on save completion, on
     * failure and in onDestroy.
     */
    private ProgressDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volunteer_preview;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersion bar with the toolbar as title bar so the toolbar is placed
        // relative to the status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {
        // Clears any earlier grouping, since the chunking loop below only appends to mSplitList.
        mSplitList.clear();
        // Profile read through UserBiz; its batch, province, subject, score and rank make up the
        // header line here and in both exported layouts.
        mUserInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();
        Glide.with(this).load(Config.URL_VOLUNTEER_QRCODE).into(mIvQrcode);
        mTvUserInfo.setText(mUserInfoBean.getBatch() + " · " + mUserInfoBean.getProvince() + " · " + mUserInfoBean.getSubject() + " · " +
                mUserInfoBean.getScore() + " · " + mUserInfoBean.getRank() + "名");
        // Each school row shows the entry's one-based position, a coloured band and label chosen
        // by getSchoolProType, the school name, an optional bracketed group name, the batch name,
        // and a nested two-column grid of its majors.
        mAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean>(this, R.layout.rv_item_volunteer_preview_school_pic, mVolunteerFormItemBeanList) {
            @Override
            protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean volunteerFormItemBean, int position) {
                String pro = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
                ProvinceConfigBean provinceConfig = UserBiz.getInstance().getProvinceConfig(pro);

                TextView tvIndex = holder.getView(R.id.id_tv_yes_index);
                RelativeLayout rlProBg = holder.getView(R.id.id_rl_yes_pro_bg);
                // getIndex is zero-based; the addition is evaluated before the string
                // concatenation, so index 4 shows 5, not 41.
                tvIndex.setText(volunteerFormItemBean.getIndex() + 1 + "");

                TextView tvPro = holder.getView(R.id.id_tv_pro);
                // Types 0, 1 and 2 map to the red, yellow and green backgrounds with their labels;
                // any other value changes neither the band nor the label.
                switch (volunteerFormItemBean.getSchoolProType()) {
                    case 0:
                        rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_red);
                        tvPro.setText("冲");
                        break;
                    case 1:
                        rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_yellow);
                        tvPro.setText("稳");
                        break;
                    case 2:
                        rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_green);
                        tvPro.setText("保");
                        break;
                }

                // With a code present the name reads as bracketed code then name, e.g. code 1234
                // and school X give [1234]X.
                if (TextUtils.isEmpty(volunteerFormItemBean.getZs_code())){
                    holder.setText(R.id.id_tv_schoolname, volunteerFormItemBean.getSchoolName());
                } else {
                    holder.setText(R.id.id_tv_schoolname, "[" + volunteerFormItemBean.getZs_code() + "]" + volunteerFormItemBean.getSchoolName());
                }

                // The else branch sets empty text, which matters because row views are reused and
                // would otherwise keep a previous entry's group name.
                if (!TextUtils.isEmpty(volunteerFormItemBean.getSg_name())){
                    holder.setText(R.id.tv_sgname, "(" + volunteerFormItemBean.getSg_name() + ")");
                } else {
                    holder.setText(R.id.tv_sgname, "");
                }

                // Batch name is shown per row, since the list mixes entries from every batch.
                holder.setText(R.id.id_tv_school_level, volunteerFormItemBean.getBatch_name());

                // A fresh list and grid adapter are built on every bind; the list is filled only
                // after setAdapter and the adapter is then notified, so the grid shows exactly
                // this entry's majors.
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
                RecyclerView majorRView = holder.getView(R.id.id_rv_majors);
                majorRView.setLayoutManager(new GridLayoutManager(VolunteerFormPreviewActivity.this, 2));
                CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanCommonAdapter
                        = new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(VolunteerFormPreviewActivity.this,
                        R.layout.rv_item_volunteer_preview_major_pic, majorsBeanList) {
                    @Override
                    protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean majorsBean, int position) {
                        TextView tvIndex1 = holder.getView(R.id.id_tv_index);
                        // Positions 0 to 8 show zero-padded numbers 01 to 09; from position 9 on
                        // the plain number is used, e.g. 10.
                        if (position < 9){
                            tvIndex1.setText("0" + (position + 1));
                        } else {
                            tvIndex1.setText(String.valueOf(position + 1));
                        }


                        TextView tv_major_name = holder.getView(R.id.id_tv_major_name);
                        // Same bracketed-prefix rule as the school name, using the major's own
                        // code.
                        if (TextUtils.isEmpty(majorsBean.getTb_sp_code())){
                            tv_major_name.setText(majorsBean.getMajorName());
                        } else {
                            tv_major_name.setText("[" + majorsBean.getTb_sp_code() + "]" + majorsBean.getMajorName());
                        }

                        TextView tv_select_sub = holder.getView(R.id.id_tv_select_sub);
                        // Subject-requirement and remark lines are set to GONE when their text is
                        // empty, so majors without them take no space in the grid cell.
                        if (TextUtils.isEmpty(majorsBean.getSg_info())){
                            tv_select_sub.setVisibility(View.GONE);
                        } else {
                            tv_select_sub.setText("选科:" + majorsBean.getSg_info());
                            tv_select_sub.setVisibility(View.VISIBLE);
                        }

                        TextView tv_remark = holder.getView(R.id.id_tv_remark);
                        if (TextUtils.isEmpty(majorsBean.getSp_detail())){
                            tv_remark.setVisibility(View.GONE);
                        } else {
                            tv_remark.setVisibility(View.VISIBLE);
                            tv_remark.setText("备注:" + majorsBean.getSp_detail());
                        }

                        //学制学费
                        TextView tv_xf = holder.getView(R.id.id_tv_xf);
                        // Study length and fee are joined with a slash. An empty length shows a
                        // dash before the slash and an empty fee a dash after it, e.g. length 4
                        // and an empty fee give 4/-. The first setText is always replaced by one
                        // of the branches.
                        tv_xf.setText("学制学费:" + majorsBean.getXuezhi() + "/" + majorsBean.getXuefei());
                        if (TextUtils.isEmpty(majorsBean.getXuezhi())){
                            tv_xf.setText("学制学费:-/" + majorsBean.getXuefei());
                        } else {
                            if (TextUtils.isEmpty(majorsBean.getXuefei())){
                                tv_xf.setText("学制学费:" + majorsBean.getXuezhi() + "/-");
                            } else
                                tv_xf.setText("学制学费:" + majorsBean.getXuezhi() + "/" + majorsBean.getXuefei());
                        }

                        //计划
                        TextView tv_zs_num = holder.getView(R.id.id_tv_zs_num);
                        // Plan line: the entry's plan year followed by the major's plan count.
                        if (TextUtils.isEmpty(majorsBean.getZs_num())){
                            tv_zs_num.setText(volunteerFormItemBean.getZs_year_new() + "计划:" + majorsBean.getZs_num());
                        } else {
                            tv_zs_num.setText(volunteerFormItemBean.getZs_year_new() + "计划:" + majorsBean.getZs_num());
                        }

                        TextView tv_min_score = holder.getView(R.id.id_tv_min_score);
                        // Minimum score and minimum rank show a dash when empty; the score line is
                        // prefixed by the entry's minimum-score year.
                        if (TextUtils.isEmpty(majorsBean.getMin_score())){
                            tv_min_score.setText(volunteerFormItemBean.getMin_score_year() + "最低分:-");
                        } else {
                            tv_min_score.setText(volunteerFormItemBean.getMin_score_year() + "最低分:" + majorsBean.getMin_score());
                        }

                        TextView tv_min_section = holder.getView(R.id.id_tv_min_section);
                        if (TextUtils.isEmpty(majorsBean.getMin_section())){
                            tv_min_section.setText("最低位次:" + "-");
                        } else {
                            tv_min_section.setText("最低位次:" + majorsBean.getMin_section());
                        }

                    }
                };
                majorRView.setAdapter(majorsBeanCommonAdapter);
                majorsBeanList.addAll(volunteerFormItemBean.getMajors());
                majorsBeanCommonAdapter.notifyDataSetChanged();
            }

        };
        mRvVolunteer.setAdapter(mAdapter);

        //给mVolunteerFormItemBeanList排个序
        Comparator<VolunteerFormItemBean.DataBean> comparator = new Comparator<VolunteerFormItemBean.DataBean>() {
            @Override
            public int compare(VolunteerFormItemBean.DataBean t1, VolunteerFormItemBean.DataBean t2) {
                try {
                    int index1 = t1.getIndex();
                    int index2 = t2.getIndex();
                    return index1 - index2;

                } catch (Exception e) {

                }
                return 0;
            }
        };
        // The province config decides which batches are listed and in what order; only entries
        // returned for one of its batch names are shown.
        String pro = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
        ProvinceConfigBean provinceConfig = UserBiz.getInstance().getProvinceConfig(pro);
        //获得志愿表中所有批次的志愿
        List<ProvinceConfigBean.BatchBean> batch = provinceConfig.getBatch();
        for (int i = 0; i < batch.size(); i++) {
            ProvinceConfigBean.BatchBean batchBean = batch.get(i);
            // Each batch's list is sorted and appended, so the final list runs batch by batch,
            // each batch ascending by index.
            List<VolunteerFormItemBean.DataBean> batchVolunteerFormList = VolunteerHelper.getInstance(this).getBatchVolunteerFormList(batchBean.getBatch_name());
            Collections.sort(batchVolunteerFormList,comparator);
            mVolunteerFormItemBeanList.addAll(batchVolunteerFormList);
        }
        mAdapter.notifyDataSetChanged();

        // Splits the list into mSplitList chunks of at most five, counting entries with more than
        // three majors as heavy. Chunk sizes 0 to 2 always accept. Size 3 accepts only a light
        // entry and only while fewer than two are heavy. Size 4 accepts only when none is heavy,
        // and size 5 always closes. Example, major counts 2,5,2,2,6: the first four are taken,
        // then the sixth-major entry meets a size-4 chunk holding one heavy entry, so the chunk
        // closes.
        List<VolunteerFormItemBean.DataBean> splitList = new ArrayList<>();
        for (int i = 0; i < mVolunteerFormItemBeanList.size(); i++) {
            VolunteerFormItemBean.DataBean dataBean = mVolunteerFormItemBeanList.get(i);
            int size = splitList.size();
            switch (size){
                case 0:
                case 1:
                case 2:
                    splitList.add(dataBean);
                    break;
                case 4:
                    int listMajorCount = getListMajorCount(splitList);
                    if (listMajorCount < 1) {
                        splitList.add(dataBean);
                    } else {
                        // A copy is stored because splitList is cleared and reused for the next
                        // chunk.
                        List<VolunteerFormItemBean.DataBean> tempList = new ArrayList<>();
                        tempList.addAll(splitList);
                        mSplitList.add(tempList);
                        splitList.clear();
                        splitList.add(dataBean);
                    }
                    break;
                case 3:
                    int listMajorCount1 = getListMajorCount(splitList);
                    if (listMajorCount1 < 2) {
                        if (dataBean.getMajors().size() > 3) {
                            List<VolunteerFormItemBean.DataBean> tempList = new ArrayList<>();
                            tempList.addAll(splitList);
                            mSplitList.add(tempList);
                            splitList.clear();
                            splitList.add(dataBean);
                        } else {
                            splitList.add(dataBean);
                        }
                    } else {
                        List<VolunteerFormItemBean.DataBean> tempList = new ArrayList<>();
                        tempList.addAll(splitList);
                        mSplitList.add(tempList);
                        splitList.clear();
                        splitList.add(dataBean);
                    }
                    break;
                case 5:
                    List<VolunteerFormItemBean.DataBean> tempList = new ArrayList<>();
                    tempList.addAll(splitList);
                    mSplitList.add(tempList);
                    splitList.clear();
                    splitList.add(dataBean);
                    break;
                default:
                    break;
            }
        }
        // The last, still-open chunk is stored as the list itself, since it is no longer reused.
        if (splitList.size() > 0) {
            mSplitList.add(splitList);
        }


        //生成A4大小的bitmap集合
        getAFourBitmapList();
    }

    /**
     * 生成A4大小的bitmap集合
     */
    private void getAFourBitmapList() {
        // Each entry gets a height by its major count: 1–2 → 160, 3–4 → 260, 5–6 → 362, anything
        // else 0. The current page closes when the running sum reaches 756. Example, counts 2,4,6:
        // 160, then 420, then 782, so the first two form a page and the third starts the next with
        // a sum of 362.
        int tempHeight;
        int majorHeight = 0;
        List<VolunteerFormItemBean.DataBean> tempList = new ArrayList<>();

        for (int i = 0; i < mVolunteerFormItemBeanList.size(); i++) {
            VolunteerFormItemBean.DataBean dataBean = mVolunteerFormItemBeanList.get(i);
            switch (dataBean.getMajors().size()){
                case 1:
                case 2:
                    tempHeight = 160;
                    break;
                case 3:
                case 4:
                    tempHeight = 260;
                    break;
                case 5:
                case 6:
                    tempHeight = 362;
                    break;
                default:
                    tempHeight = 0;
                    break;
            }
            // Logs each entry's school name, its height and the running sum, for tracing the page
            // split.
            LogUtils.e("tempHeight---" + dataBean.getSchoolName());
            LogUtils.e("tempHeight---" + tempHeight);
            majorHeight = majorHeight + tempHeight;
            LogUtils.e("majorHeight---" + majorHeight);
            // Resetting the sum to the new entry's own height keeps that entry counted on the page
            // it starts; since no single height exceeds 362, any entry fits on a fresh page.
            if (majorHeight < 756){
                tempList.add(dataBean);
            } else {
                List<VolunteerFormItemBean.DataBean> tempList1 = new ArrayList<>();
                tempList1.addAll(tempList);
                mAFourSplitList.add(tempList1);
                tempList.clear();
                tempList.add(dataBean);
                majorHeight = tempHeight;
            }
        }

        // Adds the final page; an empty form yields no pages, so a print tap then passes an empty
        // bitmap list.
        if (tempList.size() > 0) {
            mAFourSplitList.add(tempList);
        }

    }

    /**
     * 获取列表中方案数大于3的数量
     */
    private int getListMajorCount(List<VolunteerFormItemBean.DataBean> splitList) {
        // Counts entries with more than three majors; the mSplitList chunking uses it to limit how
        // many such entries share a chunk.
        int count = 0;
        for (int i = 0; i < splitList.size(); i++) {
            VolunteerFormItemBean.DataBean dataBean = splitList.get(i);
            if (dataBean.getMajors().size() > 3) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Request code for the app settings screen; onActivityResult only logs when a result arrives
     * with this code.
     */
    private static final int REQUEST_OPEN_APPLICATION_SETTINGS_ZHIYUAN = 1025;
    @OnClick({R.id.id_ct_save_mobile, R.id.id_ct_print})
    void OnClick(View view) {
        // Continues only when ButtonDelayUtil.isFastClick returns true; otherwise the tap is
        // ignored.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_ct_save_mobile:
                // If the system says a rationale should be shown for either storage permission,
                // meaning it was denied before, a dialog offers the app's settings page and the
                // method returns. The request below runs only when neither permission needs a
                // rationale.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setMessage("需要开启存储卡权限才能使用此功能")
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent =new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The settings intent points at this app through a package URI
                                    // built from its own package name.
                                    Uri uri = Uri.fromParts("package",
                                            getPackageName(), null);//注意就是"package",不用改成自己的包名
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                // Requests both storage permissions through XXPermissions; saving starts only when
                // onGranted reports that all were granted.
                XXPermissions.with(VolunteerFormPreviewActivity.this)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // A save already in progress makes a repeated grant return
                                    // early, so only one tall image is built at a time.
                                    if (mIsSaving) {
                                        return;
                                    }
                                    mIsSaving = true;
                                    if (mDialog == null) {
                                        mDialog = new ProgressDialog(VolunteerFormPreviewActivity.this); // 创建进度条对话框
                                        mDialog.setMessage("加载中"); // 设置提示信息
                                    }
                                    // 显示进度条对话框
                                    mDialog.show();
                                    // The whole form is rendered into one bitmap here, before
                                    // ShareImageUtils.saveFile is called.
                                    Bitmap bitmap = getRecyclerItemsToBitmap(VolunteerFormPreviewActivity.this, mRvVolunteer, mVolunteerFormItemBeanList);
                                    // The file name is volunteer_ plus the current time in
                                    // milliseconds, so saves made in different milliseconds get
                                    // different names.
                                    ShareImageUtils.saveFile(bitmap, "volunteer_" + new Date().getTime(), VolunteerFormPreviewActivity.this, new ShareImageUtils.OnCreatePicListener() {
                                        @Override
                                        public void success() {
                                            // Success goes through mHandler with a one-second
                                            // delay; handleMessage then clears mIsSaving,
                                            // dismisses the dialog and shows the saved toast.
                                            mHandler.sendEmptyMessageDelayed(1, 1000);
                                        }

                                        @Override
                                        public void fail() {
                                            // Failure handling is posted to mHandler, so the flag,
                                            // dialog and toast are updated on the handler's thread
                                            // whichever thread calls fail.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mIsSaving = false;
                                                    if (mDialog != null) {
                                                        mDialog.dismiss();
                                                    }
                                                    ToastUtils.showShort("保存失败");
                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Any denial, whatever the never flag says, only shows a toast.
                                ToastUtils.showShort("需要存储卡权限");
                            }
                        });
                break;
            case R.id.id_ct_print:
                // Every page is rebuilt on each tap, so the printed pages follow the current
                // groups.
                mBitmaps.clear();
                Bitmap bitmap;
                for (int i = 0; i < mAFourSplitList.size(); i++) {
                    // Passes the page position so each page carries its own n/total label.
                    bitmap = getAFourBitmap(mAFourSplitList.get(i), i);
                    mBitmaps.add(bitmap);
                }
                doPrint();
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity,
     * the main thread. Every message, whatever its what value, ends a save: the flag is cleared,
     * the dialog dismissed and the saved toast shown.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mIsSaving = false;
            if (mDialog != null) {
                mDialog.dismiss();
            }
            ToastUtils.showShort("保存至手机相册");
        }
    };

    /**
     * 将显示内容比较多的recyclerview 截屏成bitmap,不需要imageview
     */
    public Bitmap getRecyclerItemsToBitmap(Activity activity, View scrollView,
                                           List<VolunteerFormItemBean.DataBean> volunteerFormItemBeanList) {
        // Width is fixed at 360dp converted to pixels, independent of the screen, so every piece
        // is measured and stacked at the same width.
        int w = ConvertUtils.dp2px(360);
        // 第二：把所有要截图的子view（包括标题）的拼接成一列，并生成bitmap集合（日志标签代码bitmapList）
        // 把不同高度的容器bitmap合到同一个画布上去
        // 1.创建bitmapList集合
        List<Bitmap> bitmapList = new ArrayList<>();
        // 用于保存每个子view的bitmap

        View layout = activity.getLayoutInflater().inflate(
                R.layout.rv_item_volunteer_preview_school_title, null);
        // The title layout repeats the profile line and the QR code at the top of the saved image.
        TextView tv_userinfo = layout.findViewById(R.id.id_tv_userinfo);
        tv_userinfo.setText(mUserInfoBean.getBatch() + " · " + mUserInfoBean.getProvince() + " · " + mUserInfoBean.getSubject() + " · " +
                mUserInfoBean.getScore() + " · " + mUserInfoBean.getRank() + "名");

        ImageView iv_qrcode = layout.findViewById(R.id.id_iv_qrcode);
        iv_qrcode.setImageDrawable(mIvQrcode.getDrawable());

        // An exact width with a height spec of 0, which is UNSPECIFIED with size 0, lets the
        // layout take its natural height. That height then sets its bounds before the drawing
        // cache is built.
        int spec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        layout.measure(spec, 0);
        layout.layout(0, 0, w, layout.getMeasuredHeight());
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        // Captured pieces are kept in order in bitmapList; h starts at the title's height and
        // grows by each row's height.
        bitmapList.add(layout.getDrawingCache());
        // 以标题的宽高为新的bitmap（日志标签代码tempBitmap）的宽高
        int h = layout.getMeasuredHeight();
        // 2.合并标题和RecyclerView中各个子元素的bitmap到bitmapList
        for (int i = 0; i < volunteerFormItemBeanList.size(); i++) {
            // Each entry gets a freshly inflated row rather than one from mRvVolunteer, so rows
            // that are off screen are captured too and no text from another entry can remain.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.rv_item_volunteer_preview_school_pic, null);
            VolunteerFormItemBean.DataBean volunteerFormItemBean = volunteerFormItemBeanList.get(i);
            TextView tvIndex = itemView.findViewById(R.id.id_tv_yes_index);
            RelativeLayout rlProBg = itemView.findViewById(R.id.id_rl_yes_pro_bg);
            // Same index-plus-one display as the on-screen row.
            tvIndex.setText(volunteerFormItemBean.getIndex() + 1 + "");

            TextView tvPro = itemView.findViewById(R.id.id_tv_pro);
            switch (volunteerFormItemBean.getSchoolProType()) {
                case 0:
                    rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_red);
                    tvPro.setText("冲");
                    break;
                case 1:
                    rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_yellow);
                    tvPro.setText("稳");
                    break;
                case 2:
                    rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_green);
                    tvPro.setText("保");
                    break;
            }



            TextView tv_schoolname = itemView.findViewById(R.id.id_tv_schoolname);
            if (TextUtils.isEmpty(volunteerFormItemBean.getZs_code())){
                tv_schoolname.setText(volunteerFormItemBean.getSchoolName());
            } else {
                tv_schoolname.setText("[" + volunteerFormItemBean.getZs_code() + "]" + volunteerFormItemBean.getSchoolName());
            }

            TextView tvSgname = itemView.findViewById(R.id.tv_sgname);
            // With an empty group name the text is left unset, so the fresh row keeps its layout
            // default.
            if (!TextUtils.isEmpty(volunteerFormItemBean.getSg_name())){
                tvSgname.setText("(" + volunteerFormItemBean.getSg_name() + ")");
            }

            TextView id_tv_school_level= itemView.findViewById(R.id.id_tv_school_level);
            id_tv_school_level.setText(volunteerFormItemBean.getBatch_name());

            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
            RecyclerView id_rv_majors = itemView.findViewById(R.id.id_rv_majors);
            // The grid gets its adapter and data here and is laid out as part of the row
            // measurement below.
            id_rv_majors.setLayoutManager(new GridLayoutManager(this, 2));
            CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean> adapter = new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(this,
                    R.layout.rv_item_volunteer_preview_major_pic,
                    majorsBeanList) {
                @Override
                protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean majorsBean, int position) {

                    TextView tvIndex = holder.getView(R.id.id_tv_index);
                    if (position < 9){
                        tvIndex.setText("0" + (position + 1));
                    } else {
                        tvIndex.setText(String.valueOf(position + 1));
                    }

                    TextView tvMajorName = holder.getView(R.id.id_tv_major_name);
                    if (TextUtils.isEmpty(majorsBean.getTb_sp_code())){
                        tvMajorName.setText(majorsBean.getMajorName());
                    } else {
                        tvMajorName.setText("[" + majorsBean.getTb_sp_code() + "]" + majorsBean.getMajorName());
                    }

                    TextView tvRemark = holder.getView(R.id.id_tv_remark);
                    if (TextUtils.isEmpty(majorsBean.getSp_detail())){
                        tvRemark.setVisibility(View.GONE);
                    } else {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText("备注:" + majorsBean.getSp_detail());
                    }

                    TextView tvSelectSub = holder.getView(R.id.id_tv_select_sub);
                    if (TextUtils.isEmpty(majorsBean.getSg_info())){
                        tvSelectSub.setVisibility(View.GONE);
                    } else {
                        tvSelectSub.setText("选科:" + majorsBean.getSg_info());
                        tvSelectSub.setVisibility(View.VISIBLE);
                    }

                    //学制学费
                    TextView tvXf = holder.getView(R.id.id_tv_xf);
                    // Unlike the on-screen row, these lines join the values as they are, with no
                    // dash for empty parts.
                    tvXf.setText("学制学费:" + majorsBean.getXuezhi() + "/" + majorsBean.getXuefei());

                    //计划
                    TextView tvZsNum = holder.getView(R.id.id_tv_zs_num);
                    tvZsNum.setText(volunteerFormItemBean.getZs_year_new() + "计划:" + majorsBean.getZs_num());

                    TextView tv_min_score = holder.getView(R.id.id_tv_min_score);
                    tv_min_score.setText(volunteerFormItemBean.getMin_score_year() + "最低分:" + majorsBean.getMin_score());

                    TextView tv_min_section = holder.getView(R.id.id_tv_min_section);
                    tv_min_section.setText("最低位次:" + majorsBean.getMin_section());

                }
            };
            id_rv_majors.setAdapter(adapter);
            majorsBeanList.addAll(volunteerFormItemBean.getMajors());
            adapter.notifyDataSetChanged();

            View convertView;
            convertView = itemView;
            // Measured at the same exact width as the title, so every piece lines up when stacked.
            convertView.measure(View.MeasureSpec.makeMeasureSpec(w , View.MeasureSpec.EXACTLY), 0);
            convertView.layout(0, 0, w, convertView.getMeasuredHeight());
            convertView.setDrawingCacheEnabled(true);
            convertView.buildDrawingCache();
            // The row's height is added to h so the final bitmap fits the title plus every row;
            // e.g. a 200px title and two 500px rows give 1200px.
            bitmapList.add(convertView.getDrawingCache());
            // 对高度进行累加
            h += convertView.getMeasuredHeight();
        }


        // 第三步：把所有的日志标签的bitmap拼接成一个大图
        // 1.获取tempBitmap对象
        Bitmap tempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        // 2.把日志标签控件一个个绘制tempBitmap上面去，达到合并的效果
        Canvas canvas = new Canvas(tempBitmap);
        // The ARGB_4444 canvas is filled with the page background colour first. The pieces are
        // then drawn top to bottom, each at the sum of the heights above it, and each piece is
        // recycled right after it is drawn.
        canvas.drawColor(ContextCompat.getColor(activity, R.color.page_bg));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int iHeight = 0;
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bmp = bitmapList.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            bmp.recycle();
        }

        // Only this combined bitmap remains for the caller, since every piece was recycled in the
        // loop.
        return tempBitmap;
    }

    /**
     * Hands every bitmap in mBitmaps to MyPrintDocumentAdapter under a job name made from the app
     * name and the word Document. Print attributes are passed as null, so the system print dialog
     * supplies the defaults.
     */
    private void doPrint() {

        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R.string.app_name) + " Document";

        // Start a print job, passing in a PrintDocumentAdapter implementation
        // to handle the generation of a print document
        printManager.print(jobName, new MyPrintDocumentAdapter(this, mBitmaps),
                null);

    }


    /**
     * 根据用户信息生成专属的志愿简历，学习内容简历
     */
    private void saveVolunteerFormPic(List<Bitmap> volunteerBitmap) {

        // Saves each bitmap from one background thread with names made of volunteer_, one shared
        // timestamp and the one-based position. Successes are counted against mBitmaps.size(); at
        // that count the dialog is dismissed, the toast shown, and every bitmap in mBitmaps
        // recycled and the list cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = new Date().getTime();
                for (int i = 0; i < volunteerBitmap.size(); i++) {
                    Bitmap bitmap = volunteerBitmap.get(i);
                    ShareImageUtils.saveFile(bitmap, "volunteer_" + time + "_" + (i + 1), VolunteerFormPreviewActivity.this, new ShareImageUtils.OnCreatePicListener() {
                        @Override
                        public void success() {
                            LogUtils.e(mBitmaps.size() + "---success---" + mSaveCount);
                            mSaveCount++;
                            if (mSaveCount == mBitmaps.size()) {
                                mSaveCount = 0;
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtils.showShort("保存至手机相册");
                                for (int i = 0; i < mBitmaps.size(); i++) {
                                    Bitmap bitmap = mBitmaps.get(i);
                                    bitmap.recycle();
                                }
                                mBitmaps.clear();
                            }
                        }

                        @Override
                        public void fail() {
                        }
                    });
                }
            }
        }).start();
    }

    private void saveVolunteerFormPic(Bitmap volunteerBitmap, int index, long time) {

        // Saves one bitmap on a new thread under volunteer_, the given time and index plus one;
        // success sends message 1, so mHandler ends the save state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ShareImageUtils.saveFile(volunteerBitmap, "volunteer_" + time + "_" + (index + 1), VolunteerFormPreviewActivity.this, new ShareImageUtils.OnCreatePicListener() {
                    @Override
                    public void success() {
                        LogUtils.e(mBitmaps.size() + "---success---" + mSaveCount);
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void fail() {
                    }
                });
            }
        }).start();
    }

    private Bitmap getAFourBitmap(List<VolunteerFormItemBean.DataBean> volunteerList, int i) {
        // Inflates the page layout off screen and fills its QR code, profile line and page label,
        // e.g. the third of five pages reads (3/5).
        View pbgView = LayoutInflater.from(this).inflate(R.layout.layout_volunteer_a4_preview, null, false);
        ImageView iv_qrcode = pbgView.findViewById(R.id.id_iv_qrcode);
        iv_qrcode.setImageDrawable(mIvQrcode.getDrawable());
        TextView id_tv_userinfo = pbgView.findViewById(R.id.id_tv_userinfo);
        id_tv_userinfo.setText(mUserInfoBean.getBatch() + " · " + mUserInfoBean.getProvince() + " · " + mUserInfoBean.getSubject() + " · " +
                mUserInfoBean.getScore() + " · " + mUserInfoBean.getRank() + "名");
        TextView id_tv_num = pbgView.findViewById(R.id.id_tv_num);
        id_tv_num.setText("（" + ((i + 1)) + "/" + mAFourSplitList.size() + "）");
        RecyclerView rv_volunteer = pbgView.findViewById(R.id.id_rv_volunteer);

        // Page rows use the A4 row layouts; the band colour still follows getSchoolProType, but
        // the label text comes from getProbability.
        CommonAdapter<VolunteerFormItemBean.DataBean> adapter = new CommonAdapter<VolunteerFormItemBean.DataBean>(this, R.layout.rv_item_volunteer_preview_school_a4, volunteerList) {

            @Override
            protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean volunteerFormItemBean, int position) {
                TextView tvIndex = holder.getView(R.id.id_tv_yes_index);
                RelativeLayout rlProBg = holder.getView(R.id.id_rl_yes_pro_bg);
                // The label is the word for volunteer followed by index plus one, e.g. index 0
                // gives 志愿1.
                tvIndex.setText("志愿" + (volunteerFormItemBean.getIndex() + 1));
                switch (volunteerFormItemBean.getSchoolProType()) {
                    case 0:
                        rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_red);
                        break;
                    case 1:
                        rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_yellow);
                        break;
                    case 2:
                        rlProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_green);
                        break;
                }
                holder.setText(R.id.id_tv_pro, volunteerFormItemBean.getProbability());

                if (TextUtils.isEmpty(volunteerFormItemBean.getZs_code())){
                    holder.setText(R.id.id_tv_schoolname, volunteerFormItemBean.getSchoolName());
                } else {
                    holder.setText(R.id.id_tv_schoolname, "[" + volunteerFormItemBean.getZs_code() + "]" + volunteerFormItemBean.getSchoolName());
                }

                if (!TextUtils.isEmpty(volunteerFormItemBean.getSg_name())){
                    holder.setText(R.id.tv_sgname, "(" + volunteerFormItemBean.getSg_name() + ")");
                }

                holder.setText(R.id.id_tv_school_level, volunteerFormItemBean.getBatch_name());

                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
                RecyclerView majorRView = holder.getView(R.id.id_rv_majors);
                majorRView.setLayoutManager(new GridLayoutManager(VolunteerFormPreviewActivity.this, 2));
                CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanCommonAdapter
                        = new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(VolunteerFormPreviewActivity.this, R.layout.rv_item_volunteer_preview_major_a4, majorsBeanList) {
                    @Override
                    protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean majorsBean, int position) {
                        TextView tvIndex = holder.getView(R.id.id_tv_index);
                        if (position < 9){
                            tvIndex.setText("0" + (position + 1));
                        } else {
                            tvIndex.setText(String.valueOf(position + 1));
                        }


                        TextView tv_major_name = holder.getView(R.id.id_tv_major_name);
                        if (TextUtils.isEmpty(majorsBean.getTb_sp_code())){
                            // On the page, the remark text is appended directly to the major name
                            // instead of getting its own line.
                            tv_major_name.setText(majorsBean.getMajorName() + majorsBean.getSp_detail());
                        } else {
                            tv_major_name.setText("[" + majorsBean.getTb_sp_code() + "]" + majorsBean.getMajorName() + majorsBean.getSp_detail());
                        }


                        TextView tv_select_sub = holder.getView(R.id.id_tv_select_sub);
                        if (TextUtils.isEmpty(majorsBean.getSg_info())){
                            tv_select_sub.setVisibility(View.GONE);
                        } else {
                            tv_select_sub.setText("选科:" + majorsBean.getSg_info());
                            tv_select_sub.setVisibility(View.VISIBLE);
                        }

                        //学制学费
                        TextView tv_xf = holder.getView(R.id.id_tv_xf);
                        tv_xf.setText("学制学费:" + majorsBean.getXuezhi() + "/" + majorsBean.getXuefei());

                        //计划
                        TextView tv_zs_num = holder.getView(R.id.id_tv_zs_num);
                        if (TextUtils.isEmpty(majorsBean.getZs_num())){
                            tv_zs_num.setText(volunteerFormItemBean.getZs_year_new() + "计划:" + majorsBean.getZs_num());
                        } else {
                            tv_zs_num.setText(volunteerFormItemBean.getZs_year_new() + "计划:" + majorsBean.getZs_num());
                        }

                        TextView tv_min_score = holder.getView(R.id.id_tv_min_score);
                        tv_min_score.setText(volunteerFormItemBean.getMin_score_year() + "最低分:" + majorsBean.getMin_score());

                        TextView tv_min_section = holder.getView(R.id.id_tv_min_section);
                        tv_min_section.setText("最低位次:" + majorsBean.getMin_section());

                    }
                };
                majorRView.setAdapter(majorsBeanCommonAdapter);
                majorsBeanList.addAll(volunteerFormItemBean.getMajors());
                majorsBeanCommonAdapter.notifyDataSetChanged();
            }

        };
        rv_volunteer.setAdapter(adapter);

        // Lays the page out at 595 by 841 through ShareImageUtils, so the RecyclerViews create and
        // bind their rows during this layout pass before the view is captured.
        ShareImageUtils.layoutView(pbgView, 595, 841);
        return ShareImageUtils.loadBitmapFromView(pbgView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_APPLICATION_SETTINGS_ZHIYUAN:
                LogUtils.e("检测到你刚刚从权限设置界面返回回来");
                break;
        }
    }

    /**
     * Starts the preview from any Context without extras; the activity reads everything it shows
     * from UserBiz and VolunteerHelper.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VolunteerFormPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed success message so handleMessage cannot run after the activity
        // is gone, and dismisses the dialog so its window is not left attached.
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
