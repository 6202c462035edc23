/*
 * Shows a list of majors for one of two batch names and lets the user switch batch, open a major's
 * details, or open the search screen. The list is loaded through RetrofitRequest.getMajorList, and
 * the shared mMajorList backs the adapter, so every reload mutates that list and then notifies the
 * adapter. The radio group switches the batch, resets the header labels and the popup, and
 * reloads. Tapping a row fetches that major's content and opens MajorToCollegesActivityV2, or
 * shows a toast. The flag field is shared between the radio listener and the popup's dismiss
 * callback.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.MajorBean;
import com.alvabex.treasy.bean.MajorToCollegesBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.CustomPartShadowPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MajorToDisciplineActivity extends BaseActivity {
    @BindView(R.id.id_rv_majors)
    RecyclerView mRvMajors;
    @BindView(R.id.rg_major)
    RadioGroup radioGroup;
    @BindView(R.id.all_subjects)
    TextView allSubjects;
    @BindView(R.id.popular_majors)
    TextView popularMajors;

    /**
     * Backing list for the adapter, which keeps this same reference, so it must be changed in
     * place rather than reassigned; the click handler indexes into it by adapter position.
     */
    private final List<MajorBean> mMajorList = new ArrayList<>();
    private CommonAdapter mMajorAdapter;


    private CustomPartShadowPopupView popupView;
    /**
     * Current batch name; it is sent with every list request and also picks the subject name in
     * getMajorList().
     */
    private String mBatchName="本科";
    /**
     * When false, the next popup dismissal skips copying the popup's selections into the header
     * labels and sets this back to true.
     */
    private boolean flag = true;

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        // Each row shows "spname3-sp_code" as its title and "spname1-spname2" as the category it
        // belongs to.
        mMajorAdapter = new CommonAdapter<MajorBean>(this, R.layout.rv_item_three_major, mMajorList) {
            @Override
            protected void convert(ViewHolder holder, MajorBean bean, int i) {
                holder.setText(R.id.id_tv_major_name, bean.getSpname3() + "-" + bean.getSp_code());
                holder.setText(R.id.id_tv_major_belong, bean.getSpname1() + "-" + bean.getSpname2());
                holder.setText(R.id.id_tv_year, bean.getLimit_year());
                // An empty or null degree is shown as "-" so the cell is never left blank.
                if(TextUtils.isEmpty(bean.getDegree())){
                    holder.setText(R.id.id_tv_xuewei, "-");
                }else{
                    holder.setText(R.id.id_tv_xuewei, bean.getDegree());
                }
            }
        };
        mRvMajors.setAdapter(mMajorAdapter);
        // The first load runs once the adapter is attached, so results arriving later can fill the
        // list through notifyDataSetChanged().
        getMajorList();

    }

    @Override
    protected void initEvents() {
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // The popup is closed before anything else, with flag cleared so that its onDismiss
            // does not overwrite the labels that are reset below.
            if(popupView != null && popupView.isShow()) {
                flag = false;
                popupView.dismiss();
            }
            // Only a button in the pressed state counts; check changes made without a press are
            // ignored, although the popup has already been dismissed by then.
            if(!radioGroup.findViewById(i).isPressed()){
                return;
            }
            // The list is cleared first because the private getMajorList() appends, so a batch
            // switch would otherwise mix both batches' majors.
            mMajorList.clear();
            mMajorAdapter.notifyDataSetChanged();

            if(i == R.id.rb_ben){
                mBatchName = "本科";
            }else{
                mBatchName = "专科";
            }
            allSubjects.setText("全部选科");
            popularMajors.setText("热门专业");
            // Resets the popup's own selections to match the reset labels; the popup may not exist
            // yet if it was never opened.
            if(popupView != null){
                popupView.clearAllData();
            }
            getMajorList();
        });
        mMajorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // The click position indexes mMajorList directly, which holds because the adapter
                // renders that same list in order.
                String spcode = mMajorList.get(i).getSp_code();
                RetrofitRequest.getMajorContext(MajorToDisciplineActivity.this, 1, spcode, new IResponseCallBack<BaseBean<MajorToCollegesBean>>() {

                    @Override
                    public void onSuccess(BaseBean<MajorToCollegesBean> response) {
                        // If the intro text equals either of the two listed strings or is empty, a
                        // toast is shown and no screen is opened.
                        if(response.getData().getSpecial().getIs_what().equals("暂无介绍") || response.getData().getSpecial().getIs_what().equals("暂无数据") || response.getData().getSpecial().getIs_what().equals("")) {
                            ToastUtils.showShort("暂无介绍");
                        }else {

                            List<MajorToCollegesBean.RecommendBean> recommendBean = response.getData().getRecommend();
                            // A missing recommend list counts as 0 entries; for example, a list of
                            // 4 recommendations passes size 4 to the next screen.
                            int size = 0;
                            if (recommendBean != null) {
                                size = recommendBean.size();
                            }
                            MajorToCollegesActivityV2.start(MajorToDisciplineActivity.this, spcode, size);
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {
                        ToastUtils.showShort("暂无介绍");
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

    }

    @OnClick({R.id.linear_select_major, R.id.linear_search, R.id.id_iv_back})
    void OnClick(View view) {
        // The click is ignored whenever ButtonDelayUtil.isFastClick() returns false.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.linear_select_major:
                //选科
                showPartShadow(view);
                break;
            case R.id.linear_search:
                Intent intent = new Intent(this, ComprehensiveSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void showPartShadow(View view){
        // The popup is built once and anchored to the first view passed in, then reused on later
        // calls.
        if (popupView == null){
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(this)
                    .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .autoOpenSoftInput(false)
                    .autoFocusEditText(false)
                    .isClickThrough(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // On a user dismissal, the popup's chosen subject and major labels are
                            // shown in the header; after a dismissal forced by a batch switch,
                            // only the flag is restored.
                            if(flag){
                                CustomPartShadowPopupView drawerPopupView = (CustomPartShadowPopupView) popupView;
                                allSubjects.setText(drawerPopupView.getAllSubjects());
                                popularMajors.setText(drawerPopupView.getPopularMajors());
                            }else{
                                flag = true;
                            }

                        }
                    })
                    .asCustom(new CustomPartShadowPopupView(this));

        }
        popupView.show();
    }

    private  void getMajorList() {
        String subjectName = "";
        // The subject name follows the batch: "本科" sends "计算机类", and any other batch sends
        // "电子信息类".
        if (mBatchName.equals("本科")) {
            subjectName = "计算机类";
        } else {
            subjectName = "电子信息类";
        }
        RetrofitRequest.getMajorList(this, mBatchName, 3, subjectName, new IResponseCallBack<BaseBean<List<MajorBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MajorBean>> response) {
                LogUtils.d(response);
                if (response.getData() != null) {
                    // Results are appended without clearing, so callers must empty the list first.
                    // On failure nothing changes, which leaves the list empty after a batch
                    // switch.
                    mMajorList.addAll(response.getData());
                    mMajorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
            }
        });
    }

    public boolean isFlag() {
        return flag;
    }
    /**
     * Unlike the private overload, this one sends the given module_id as the subject and replaces
     * the list inside the callback. When data is null, it still clears the list and leaves it
     * empty.
     */
    public void getMajorList(String module_id){
        RetrofitRequest.getMajorList(this, mBatchName, 3, module_id, new IResponseCallBack<BaseBean<List<MajorBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MajorBean>> response) {
                mMajorList.clear();
                if (response.getData() != null) {
                    mMajorList.addAll(response.getData());
                }
                mMajorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException failuer) {
            }
        });

    }

    public String getBatchName() {
        return mBatchName;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar for the status bar after the base setup has run.
        mImmersionBar.titleBar(mToolbar).init();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MajorToDisciplineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_to_discipline;
    }


}
