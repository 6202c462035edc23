/*
 * Shows one batch's volunteer form as a fixed number of slots, as many as the province config
 * allows for that batch. It fills the slots from the locally stored entries of that batch. refresh
 * runs on every onResume: it rebuilds blank slots, puts each stored entry at its index and pads
 * its majors to the configured count. Filled rows offer sort, delete, move up and move down; the
 * moves go through sortVolunteerForm, which swaps slots and writes the new indices back to
 * storage. Delete blanks the slot and notifies the host; a blank row opens the school tab screen.
 */
package com.alvabex.treasy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.VolunteerHelper;
import com.alvabex.treasy.weight.ConversationDialog;
import com.alvabex.treasy.weight.SelectVolunteerIndexDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BlankTestFragment extends BaseFragment {
    @BindView(R.id.id_rv_schools)
    RecyclerView idRvSchools;
    /**
     * Adapter over mVolunteerFormItemList; the list is changed in place and the adapter notified,
     * so the list object must stay the same.
     */
    CommonAdapter mSchoolAdapter;
    private String mBatchName;
    private List<String> schoolNames = new ArrayList<>();
    /**
     * Slot list where position equals volunteer index; a bean with a null school name marks an
     * empty slot.
     */
    private List<VolunteerFormItemBean.DataBean> mVolunteerFormItemList = new ArrayList<>();
    private ProvinceConfigBean provinceConfigBean;
    private String mProvince;
    /**
     * Set only by the three-argument constructor, so after recreation through the no-argument one
     * it stays null, which the delete handler checks for.
     */
    private OnDeleteListener mOnDeleteListener;

    /**
     * Used when the system recreates the fragment: the batch and province come back from the
     * arguments.
     */
    public BlankTestFragment() {
    }

    /**
     * Batch and province also go into the argument bundle because initParams reads them back from
     * there; the listener cannot be kept in the bundle.
     */
    public BlankTestFragment(String batchName,String province,OnDeleteListener onDeleteListener) {
        mBatchName = batchName;
        this.mProvince = province;
        Bundle args = new Bundle();
        args.putString("batch_name", batchName);
        args.putString("province", province);
        setArguments(args);
        mOnDeleteListener = onDeleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank_test;
    }

    @Override
    protected void initParams() {
        // Reading from the arguments lets the values survive recreation, since the system restores
        // the bundle set by the three-argument constructor.
        mBatchName = getArguments().getString("batch_name");
        mProvince = getArguments().getString("province");
        // Used by convert to choose the index label wording.
        provinceConfigBean = UserBiz.getInstance().getProvinceConfig(mProvince);

    }

    @Override
    protected void initViews() {
        mSchoolAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean>(mContext, R.layout.rv_item_volunteer_form, mVolunteerFormItemList) {
            @Override
            protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean item, int position) {
                RecyclerView idRvYesMajor = holder.getView(R.id.id_rv_yes_major);
                TextView idTvYesSchoolName = holder.getView(R.id.id_tv_yes_school_name);
                TextView idTvYesZscode = holder.getView(R.id.id_tv_yes_zscode);
                TextView idTvYesIndex = holder.getView(R.id.id_tv_yes_index);
                TextView idTvYesDesc = holder.getView(R.id.id_tv_pro);
                RelativeLayout idRlYesProBg = holder.getView(R.id.id_rl_yes_pro_bg);
                LinearLayoutCompat idLlYesSort = holder.getView(R.id.id_ll_yes_sort);
                LinearLayoutCompat idLlYesDelete = holder.getView(R.id.id_ll_yes_delete);
                LinearLayoutCompat idLlYesUp = holder.getView(R.id.id_ll_yes_up);
                LinearLayoutCompat idLlYesDown = holder.getView(R.id.id_ll_yes_down);
                LinearLayoutCompat idLlyesvolunteer = holder.getView(R.id.id_ll_yes_volunteer);

                RelativeLayout idRlNoVolunteer = holder.getView(R.id.id_rl_no_volunteer);




                // Empty when the school name is null, as with the blank beans that refresh and
                // delete put in.
                if (mVolunteerFormItemList.get(position).getSchoolName() == null) {
                    idRlNoVolunteer.setVisibility(View.VISIBLE);
                    idLlyesvolunteer.setVisibility(View.GONE);
                    // Label is 1-based: position 0 shows 院校志愿1.
                    holder.setText(R.id.id_tv_no_index, "院校志愿" + (position + 1));
                    idRlNoVolunteer.setOnClickListener(v -> {
                        SchoolTabActivity.start(mContext);
                    });
                } else {
                    idRlNoVolunteer.setVisibility(View.GONE);
                    idLlyesvolunteer.setVisibility(View.VISIBLE);
                    idTvYesDesc.setText(item.getProbability() + "");
                    // Only the exact strings 20%, 60% and 90% set a background; any other value
                    // leaves the background unchanged.
                    if (item.getProbability().equals("20%")) {
                        idRlYesProBg.setBackground(mContext.getDrawable(R.drawable.icon_volunteer_pro_bottom_red));
                    } else if (item.getProbability().equals("60%")) {
                        idRlYesProBg.setBackground(mContext.getDrawable(R.drawable.icon_volunteer_pro_bottom_yellow));
                    } else if (item.getProbability().equals("90%")) {
                        idRlYesProBg.setBackground(mContext.getDrawable(R.drawable.icon_volunteer_pro_bottom_green));
                    }
                    idTvYesSchoolName.setText(item.getSchoolName() + "");
                    // The enrolment code shown comes from the first major of the item.
                    idTvYesZscode.setText("招生代码" + item.getMajors().get(0).getTb_sp_code() + " 服从专业调剂");


                    // volunteer_type picks the label wording, and the index is shown 1-based, so
                    // index 2 shows 3; types other than 1 to 3 leave the text unchanged.
                    switch (provinceConfigBean.getVolunteer_type()) {
                        case 1:
                            idTvYesIndex.setText("院校\n志愿" + (item.getIndex() + 1));
                            break;
                        case 2:
                            idTvYesIndex.setText("志愿" + (item.getIndex() + 1));
                            break;
                        case 3:
                            idTvYesIndex.setText("院校\n专业组" + (item.getIndex() + 1));
                            break;
                    }



                    // Each action below runs only when ButtonDelayUtil.isFastClick returns true.
                    idLlYesSort.setOnClickListener(v -> {
                        if (ButtonDelayUtil.isFastClick()) {
                            // The dialog is given the slot count; picking the row's own position
                            // changes nothing.
                            SelectVolunteerIndexDialog selectVolunteerIndexDialog = new SelectVolunteerIndexDialog(mContext, mVolunteerFormItemList.size());
                            selectVolunteerIndexDialog.show();
                            selectVolunteerIndexDialog.setOnSelectIndexListener(index -> {
                                // position is the adapter position captured when this row was
                                // bound.
                                if (position != index) {
                                    sortVolunteerForm(position, index);
                                }
                            });
                        }
                    });
                    idLlYesDelete.setOnClickListener(v -> {
                        if (ButtonDelayUtil.isFastClick()) {
                            // The cast requires mContext to be an Activity.
                            ConversationDialog conversationDialog = new ConversationDialog(((Activity) mContext)).builder();
                            conversationDialog.setBtnText(R.string.delete);
                            conversationDialog.setGravity(Gravity.CENTER);
                            conversationDialog.settitlemessage(getResources().getString(R.string.delete_info));
                            conversationDialog.setOnClickListener(new ConversationDialog.OnClickListener() {
                                @Override
                                public void clickRightBtn() {
                                    // The school leaves storage, then the slot gets a blank bean
                                    // so the slot count stays the same and the row redraws as
                                    // empty.
                                    VolunteerHelper.getInstance(mContext).delSchool(item);
                                    mVolunteerFormItemList.set(position, new VolunteerFormItemBean.DataBean());
                                    mSchoolAdapter.notifyDataSetChanged();
                                    if(mOnDeleteListener!=null){
                                        mOnDeleteListener.delete();
                                    }
                                    conversationDialog.dismiss();
                                }

                                @Override
                                public void clickLeftBtn() {
                                    conversationDialog.dismiss();

                                }
                            });
                            conversationDialog.show();
                        }
                    });
                    idLlYesUp.setOnClickListener(v -> {
                        if (ButtonDelayUtil.isFastClick()) {
                            // The top slot cannot move up.
                            if (position != 0) {
                                sortVolunteerForm(position, position - 1);
                            }
                        }
                    });
                    idLlYesDown.setOnClickListener(v -> {
                        if (ButtonDelayUtil.isFastClick()) {
                            // The last slot cannot move down.
                            if (position < mVolunteerFormItemList.size() - 1) {
                                sortVolunteerForm(position, position + 1);
                            }
                        }
                    });



                    // Nested adapter over this item's majors; after refresh this list holds
                    // major_count entries, with blank beans where no major was stored.
                    CommonAdapter commonAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(mContext, R.layout.rv_item_add_volunteer_major, item.getMajors()) {
                        @Override
                        protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean mjmajorsBean, int position) {
                            TextView idTvIndex = holder.getView(R.id.id_tv_index);
                            TextView idTvContent = holder.getView(R.id.id_tv_content);
                            // Major number is 1-based.
                            idTvIndex.setText(""+(position+1));
                            if(mjmajorsBean.getMajorName()!=null){
                                // The bracketed code prefix appears only when tb_sp_code is
                                // non-empty: a code of 01 gives [01] followed by the name and
                                // detail.
                                if (TextUtils.isEmpty(mjmajorsBean.getTb_sp_code())) {
                                    idTvContent.setText(mjmajorsBean.getMajorName() + mjmajorsBean.getSp_detail());
                                } else {
                                    idTvContent.setText("[" + mjmajorsBean.getTb_sp_code() + "]" + mjmajorsBean.getMajorName() + mjmajorsBean.getSp_detail());

                                }
                                idTvContent.setTextColor(ContextCompat.getColor(mContext,R.color.text_33));
                            }else{
                                // A blank major slot with a null name shows a prompt in the
                                // highlight color instead.
                                idTvContent.setText("点击添加");
                                idTvContent.setTextColor(ContextCompat.getColor(mContext,R.color.c008CFF));
                            }
                        }
                    };
                    idRvYesMajor.setAdapter(commonAdapter);
                }

            }
        };


        idRvSchools.setAdapter(mSchoolAdapter);
    }

    /**
     * Swaps the slots at index and index1, rewrites both beans' index fields, then copies the new
     * indices onto this batch's stored beans with the same school code and saves the whole list.
     * Swapping 0 and 2 gives the bean that was at 0 index 2 and the other index 0. An empty slot has
     * a null school code and matches nothing in storage.
     */
    private void sortVolunteerForm(int index, int index1) {
        VolunteerFormItemBean.DataBean item_one = mVolunteerFormItemList.get(index);
        VolunteerFormItemBean.DataBean item_second = mVolunteerFormItemList.get(index1);
        item_one.setIndex(index1);
        item_second.setIndex(index);
        mVolunteerFormItemList.set(index1, item_one);
        mVolunteerFormItemList.set(index, item_second);

        // Full stored list across all batches; entries are matched by school code and this batch's
        // name, so the same school in another batch keeps its index.
        List<VolunteerFormItemBean.DataBean> beanList = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean().getData();

        ProvinceConfigBean provinceConfigBean = UserBiz.getInstance().getProvinceConfig(mProvince);
        //修改数据
        for (int i = 0; i < beanList.size(); i++) {
            // An empty slot has a null code and updates nothing.
            if (item_one.getSchoolCode() != null) {
                if (beanList.get(i).getSchoolCode().equals(item_one.getSchoolCode()) && mBatchName.equals(beanList.get(i).getBatch_name())) {
                    beanList.get(i).setIndex(index1);
                }
            }
            if (item_second.getSchoolCode() != null) {
                if (beanList.get(i).getSchoolCode().equals(item_second.getSchoolCode()) && mBatchName.equals(beanList.get(i).getBatch_name())) {
                    beanList.get(i).setIndex(index);
                }

            }

        }
        // The whole list is written back, not just the two changed entries.
        VolunteerHelper.getInstance(mContext).replaceVolunteerForm(beanList);

        if(mSchoolAdapter!=null){
            mSchoolAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initDatas() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume keeps the slots in step with storage, for example after
        // returning from the screen started by an empty row.
        refresh();
    }



    /**
     * Clears the slots, adds blank slots for this batch, then overlays the stored entries of this
     * batch and notifies the adapter.
     */
    private void refresh() {
        mVolunteerFormItemList.clear();
        // The config here comes from the province in the stored user info rather than mProvince.
        ProvinceConfigBean provinceConfigBean = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());

        LogUtils.e(provinceConfigBean.toString());
        List<ProvinceConfigBean.BatchBean> batchBeanList = provinceConfigBean.getBatch();
        for (int i = 0; i < batchBeanList.size(); i++) {
            ProvinceConfigBean.BatchBean batchBean = batchBeanList.get(i);
            if (mBatchName.equals(batchBean.getBatch_name())) {
                // Adds getNum blank slots for the first batch whose name matches; with no match
                // the list stays empty and no stored entry can be placed.
                for (int j = 0; j < batchBean.getNum(); j++) {
                    VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
                    mVolunteerFormItemList.add(dataBean);
                }
                break;
            }
        }

        //获取本地所有有关于该批次的，然后渲染
        if(VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean()!=null) {
            List<VolunteerFormItemBean.DataBean> dataBeans = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean().getData();
            for (int i = 0; i < dataBeans.size(); i++) {
                VolunteerFormItemBean.DataBean dataBean = dataBeans.get(i);
                if (dataBean.getBatch_name().equals(mBatchName)) {
                    //对专业进行排序
                    List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
                    // Pads to major_count blank majors, then puts each stored major at its
                    // major_index: with a count of 6, a major with index 2 lands in the third of
                    // six rows.
                    for (int k = 0; k < provinceConfigBean.getMajor_count(); k++) {
                        VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                        majorsBeans.add(majorsBean);
                    }
                    LogUtils.e("" + dataBean.getSchoolName());
                    for (int k = 0; k < dataBean.getMajors().size(); k++) {

                        // A major whose major_index is beyond the major slots is dropped.
                        if (dataBean.getMajors().get(k).getMajor_index() < majorsBeans.size()) {
                            majorsBeans.set(dataBean.getMajors().get(k).getMajor_index(), dataBean.getMajors().get(k));
                        }

                    }
                    // The row then shows major_count lines, blanks included.
                    dataBean.setMajors(majorsBeans);
                    // Entries whose index is past the last slot are not shown; a later entry with
                    // the same index replaces an earlier one.
                    if (dataBean.getIndex() < mVolunteerFormItemList.size()) {
                        mVolunteerFormItemList.set(dataBean.getIndex(), dataBean);
                    }
                }

            }
        }

        Log.e("TAG", "refresh: "+GsonUtils.toJson(mVolunteerFormItemList));
        if(mSchoolAdapter!=null){
            mSchoolAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called after a slot's school has been deleted from storage.
     */
    public interface OnDeleteListener{
        void delete();
    }
}
