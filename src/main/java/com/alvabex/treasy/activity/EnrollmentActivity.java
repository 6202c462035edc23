/*
 * Shows a school's enrollment plan as a table for a chosen year, with a year picker for VIP users
 * and a membership prompt for everyone else. On each resume it first requests the plan with a
 * fixed year argument only to read the list of available years, shows the first year and then
 * requests that year's plan. Picking another year from the dropdown requests the plan again. Rows
 * are built only for VIP users, so others see just the column headers. The table adapter, the
 * header list and the popup are created on first use and then reused, and the years list is shared
 * with the popup's adapter.
 */
package com.alvabex.treasy.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evrencoskun.tableview.TableView;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.adapter.ZsplanTableViewAdapter;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SchoolEnrollmentPlanBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnrollmentActivity extends BaseActivity {


    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.linear_govip)
    LinearLayout linearGovip;
    @BindView(R.id.tv_open_vip)
    TextView mTvOpen;
    @BindView(R.id.tableview)
    TableView tableView;
    @BindView(R.id.linear_year)
    LinearLayout mLlYear;
    /**
     * Rows of the table, one list of six strings per plan entry in header order; reused and
     * cleared between loads.
     */
    private List<List<String>> tabledatas = new ArrayList<>();
    private List<String> columnHeaders = new ArrayList<>();


    private PopupWindow mPopupWindow;
    public static final String ARG_SID = "arg_sid";
    /**
     * School id from the intent; falls back to 102 when ARG_SID is absent.
     */
    private int mSchoolId;
    private ZsplanTableViewAdapter tableViewAdapter;


    @Override
    protected void initViews() {

    }

    @Override
    protected void initParams() {
        setTitle("招生计划");
        mSchoolId = getIntent().getIntExtra(ARG_SID, 102);
    }

    @Override
    protected void initEvents() {
        mImmersionBar.titleBar(mToolbar)
                .init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrollment;
    }

    @Override
    protected void onResume() {
        mTvOpen.setText("成为会员");
        // VIP state toggles the two rows in opposite directions: VIP users get the year selector,
        // others get the open-membership row.
        linearGovip.setVisibility(UserBiz.getInstance().getUserVipState() ? View.GONE:View.VISIBLE);
        mLlYear.setVisibility(UserBiz.getInstance().getUserVipState() ? View.VISIBLE:View.GONE);
        // Runs on every resume, so returning from the membership screen reloads the years and the
        // plan with the new VIP state.
        getZsYear();
        super.onResume();
    }

    /**
     * Filled from the first response and handed by reference to the popup's adapter, so it must
     * stay the same list object.
     */
    private List<String> years = new ArrayList<>();

    private void getZsYear(){
        // The fixed year string is passed only to obtain getF1, the list of years; an empty list
        // leaves the year label and the table untouched.
        RetrofitRequest.getSchoolDetailZsjh(this, mSchoolId + "", UserBiz.getInstance().getUserInfoFromMMKV().getProvince(), "2022", new IResponseCallBack<BaseBean<SchoolEnrollmentPlanBean>>() {
            @Override
            public void onSuccess(BaseBean<SchoolEnrollmentPlanBean> entity) {
                if (entity.getData() != null) {
                    years.clear();
                    years.addAll(entity.getData().getF1());
                    if(years.size() > 0){
                        tvYear.setText(years.get(0));
                        getEnrollmentPlan(years.get(0));
                    }
                }

            }

            @Override
            public void onFail(OkHttpException reasonObj) {
                LogUtils.e(reasonObj.getEmsg());
            }
        });
    }
    private void getEnrollmentPlan(String year) {
        RetrofitRequest.getSchoolDetailZsjh(this, mSchoolId + "", UserBiz.getInstance().getUserInfoFromMMKV().getProvince(),""+ year, new IResponseCallBack<BaseBean<SchoolEnrollmentPlanBean>>() {
            @Override
            public void onSuccess(BaseBean<SchoolEnrollmentPlanBean> entity) {
                if (entity.getData() != null) {
                    if (tableViewAdapter == null) {
                        tableViewAdapter = new ZsplanTableViewAdapter();
                        tableView.setAdapter(tableViewAdapter);
                    }

                    // True only on the first successful load, when the headers are added; later
                    // loads clear the old rows instead, so the headers are never duplicated.
                    boolean intTile = false;
                    if (columnHeaders.size() == 0) {
                        columnHeaders.add("代码");
                        columnHeaders.add("院校/专业名称");
                        columnHeaders.add("选科");
                        columnHeaders.add("计划");
                        columnHeaders.add("学制");
                        columnHeaders.add("学费");
                        intTile = true;
                    } else {
                        tabledatas.clear();
                    }

                    if (UserBiz.getInstance().getUserVipState()) {
                        int len = 0;
                        if (entity.getData().getData() != null) {
                            len = entity.getData().getData().size();
                        }
                        // Each entry becomes a row of code, name, subject info, plan count, length
                        // and tuition; empty subject info or length shows as "-". For example, a
                        // null length yields "-" while a num of 30 yields "30".
                        for (int i = 0; i < len; i++) {
                            List<String> dts = new ArrayList<>();
                            dts.add(entity.getData().getData().get(i).getSpcode());
                            dts.add(entity.getData().getData().get(i).getSpname());
                            String sg_info = entity.getData().getData().get(i).getSg_info();
                            dts.add(TextUtils.isEmpty(sg_info) ? "-" : sg_info);
                            dts.add("" + entity.getData().getData().get(i).getNum());
                            String length = entity.getData().getData().get(i).getLength();
                            dts.add(TextUtils.isEmpty(length) ? "-" : length);
                            dts.add(entity.getData().getData().get(i).getTuition() + "");
                            tabledatas.add(dts);
                        }
                    }
                    // The first load sets headers and cells together; later loads replace only the
                    // cells and keep the existing headers.
                    if (intTile) {
                        tableViewAdapter.setAllItems(columnHeaders, null, tabledatas);
                    } else {
                        tableViewAdapter.setCellItems(tabledatas);
                    }
                }
            }

            @Override
            public void onFail(OkHttpException reasonObj) {
                LogUtils.e(reasonObj.getEmsg());
                ToastUtils.showShort(year + "年招生计划加载失败");
            }
        });
    }

    private ImageView imgJt;

    private void showPopupWindow(View view, final List<String> data, TextView selTextView) {
        // Built once; later calls reuse the popup with the data list and label captured on the
        // first call.
        if (mPopupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.popup_select_zsjh_year, null);
            RecyclerView recyclerView = popView.findViewById(R.id.id_rv_data);
            CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.vw_point_subject_tv_item, data) {
                @Override
                protected void convert(ViewHolder holder, String bean, int position) {
                    holder.setText(R.id.id_tv_item, bean);
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Item clicks proceed only when ButtonDelayUtil.isFastClick() returns true.
                    if (!ButtonDelayUtil.isFastClick())
                        return;

                    getEnrollmentPlan(data.get(position));
                    if (selTextView != null) {
                        selTextView.setText(data.get(position));
                    }
                    // Dismissing fires the dismiss listener, which resets the arrow's rotation.
                    mPopupWindow.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            recyclerView.setAdapter(adapter);
            // Focusable, and with the outside-touchable flag and a background drawable a tap
            // outside the popup dismisses it.
            mPopupWindow = new PopupWindow(popView, ConvertUtils.dp2px(65), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());

            popView.measure(0, 0);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // imgJt is assigned in OnClick before the popup is shown, so it is set by the
                    // time the popup is dismissed.
                    imgJt.setRotation(0);
                }
            });
        }
        mPopupWindow.showAsDropDown(view, 0, 0);
    }

    @OnClick({R.id.linear_year, R.id.linear_govip})
    void OnClick(View v) {
        // The click proceeds only when ButtonDelayUtil.isFastClick() returns true.
        if (!ButtonDelayUtil.isFastClick())
            return;
        if (v.getId() == R.id.linear_govip) {
            VipActivity.start(this);
        } else {
            // Relies on the year row's layout: child 1 must be the arrow image and child 0 the
            // year label, or these casts throw ClassCastException.
            imgJt = (ImageView) ((LinearLayout) v).getChildAt(1);
            // Flips between 0 and 180: a closed arrow at 0 turns to 180 as the popup opens, and
            // the dismiss listener returns it to 0.
            imgJt.setRotation(imgJt.getRotation() == 0 ? 180 : 0);
            showPopupWindow(v, years, ((TextView) ((LinearLayout) v).getChildAt(0)));
        }
    }
}
