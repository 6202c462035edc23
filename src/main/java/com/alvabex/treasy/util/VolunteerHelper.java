/*
 * Keeps the user's application form, a list of school entries that each hold a list of majors, as
 * one JSON string in MMKV under "spf_volunteer". saveUserVolunteer and clearUserVolunteer write
 * that key and then send the same content through RetrofitRequest.getVolunteerAdd. The province
 * config's volunteer type picks how adds and deletes treat existing entries: type 2 makes one
 * entry per major, type 1 groups majors under an entry with the same school name, and type 3
 * groups them by school name plus group name. Each add or delete re-reads the stored JSON, edits
 * the parsed bean in place and saves the whole bean back. addAiVolunteer builds a complete form
 * from a result list and overwrites whatever was stored.
 */
package com.alvabex.treasy.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.SchoolCCBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.bean.VoluteerBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 志愿工具类
 */
public class VolunteerHelper {
    /**
     * Shared instance, created on the first getInstance call. Later calls return it and ignore
     * their context argument, so mContext stays the one passed first.
     */
    private static VolunteerHelper inst;
    /**
     * Context passed on to every RetrofitRequest call made by this helper.
     */
    private Context mContext;
    /**
     * Raw JSON snapshot read at the start of addSchool. The VT*extracted methods only test whether
     * it is empty, to choose between starting a new form and appending to the stored one.
     */
    private String userVolunteerInfo;
    /**
     * Set in the constructor and refreshed by addSchool and addAiVolunteer.
     * delSchool(SchoolCCBean, ...) reads it without refreshing, so it uses the type from the last
     * of those calls.
     */
    private ProvinceConfigBean provinceConfig;


    /**
     * Lazy singleton accessor. The check and the assignment are not synchronized, so it relies on
     * being called from one thread.
     */
    public static VolunteerHelper getInstance(Context context) {
        if (inst == null) {
            inst = new VolunteerHelper(context);
        }
        return inst;
    }

    /**
     * Loads the province config once, from the province in the stored user info. The public
     * constructor also lets callers make separate instances, each with its own config field.
     */
    public VolunteerHelper(Context context) {
        mContext = context;
       // Only a null province takes the fallback branch. An empty province string still goes to
       // getProvinceConfig as it is.
       if (UserBiz.getInstance().getUserInfoFromMMKV().getProvince()!=null){
           provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
       }else {
           //默认显示北京市的志愿样式
           provinceConfig = UserBiz.getInstance().getProvinceConfig("北京");
       }

    }

    /**
     * 添加学校
     *  @param schoolDetail  学校信息
     * @param majorDetail  专业信息
     * @param probability  概率
     * @param typePosition volunteerType=3时，专业组的位置
     * @param schoolIndex schoolIndex
     */
    public void addSchool(SchoolCCBean schoolDetail, SchoolCCBean.ZyGroupsBean.ZyListBean majorDetail, String probability, int typePosition, int schoolIndex, String schoolBatchName, int type) {
        //获取spf中志愿填报全部信息
        userVolunteerInfo = getUserVolunteerInfo();
        // Re-reads the config so that the volunteer type follows the province stored now. Unlike
        // the constructor, there is no null-province branch here.
        provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
        // Dispatch on volunteer type. Any value other than 1, 2 or 3 adds nothing and saves
        // nothing.
        if (provinceConfig.getVolunteer_type()==2){
            VT2extracted(schoolDetail,majorDetail,probability,schoolIndex,schoolBatchName,type);
        } else if (provinceConfig.getVolunteer_type()==3){
            VT3extracted(schoolDetail,majorDetail,probability,typePosition,schoolIndex,schoolBatchName,type);
        } else if (provinceConfig.getVolunteer_type()==1){
            VT1extracted(schoolDetail,majorDetail,probability,schoolIndex,schoolBatchName,type);
        }

    }

    /**
     * 添加学校(volunteerType=3)
     * 需要对比学校和专业组是否已存在
     * @param schoolDetail
     * @param majorDetail
     * @param probability
     * @param typePosition
     * @param schoolBatchName
     * @param type
     */
    private void VT3extracted(SchoolCCBean schoolDetail, SchoolCCBean.ZyGroupsBean.ZyListBean majorDetail, String probability, int typePosition, int schoolIndex, String schoolBatchName, int type) {
        // Nothing stored yet, so this branch builds a one-entry form from scratch instead of
        // merging with stored data.
        if (userVolunteerInfo.isEmpty()){
            // The caller's schoolIndex is kept only when a batch name was passed and it equals the
            // school's own batch; otherwise it becomes -1 and slot 0 is used. Example: schoolIndex
            // 4 with batch "A" on a school whose batch is "A" gives index 4, while the same call
            // on a school in batch "B" gives 0.
            if (schoolBatchName.isEmpty()){
                schoolIndex=-1;
            }else   if (!schoolBatchName.equals((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name())){
                schoolIndex=-1;
            }
            // Fresh bean with a single entry that holds a single major. Nothing from earlier
            // storage survives, because storage was empty.
            VolunteerFormItemBean volunteerFormItemBean = new VolunteerFormItemBean();
            List<VolunteerFormItemBean.DataBean> dataBeans0 = new ArrayList<>();
            VolunteerFormItemBean.DataBean dataBean0 = new VolunteerFormItemBean.DataBean();
            dataBean0.setSchoolName(schoolDetail.getName());
            dataBean0.setSchoolCode(schoolDetail.getSid());
            dataBean0.setZs_code(schoolDetail.getCode());
            // The entry's batch comes from the first major of the school's first group, not from
            // majorDetail. zy_groups and that first zy_list must be non-empty, or get(0) throws
            // IndexOutOfBoundsException.
            dataBean0.setBatch_name((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name());
            dataBean0.setSg_name(schoolDetail.getSg_name());
            dataBean0.setProbability(probability);
            if (schoolIndex!=-1){
                dataBean0.setIndex(schoolIndex);
            }else {
                dataBean0.setIndex(0);
            }
            dataBean0.setSchoolProType(type);
            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
            VolunteerFormItemBean.DataBean.MajorsBean majorsBean0 = new VolunteerFormItemBean.DataBean.MajorsBean();
            majorsBean0.setTb_sp_code(majorDetail.getTb_sn_code());
            majorsBean0.setMajorName(majorDetail.getSpname());
            // Detail text is "<length>/<tuition>元". For example, length "4" and tuition 5000 give
            // "4/5000元".
            majorsBean0.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");
            majorsBean0.setMajor_index(0); //给出索引值
            majorsBean0.setZy_id(majorDetail.getSpcode());
            majorsBean0.setSg_info(majorDetail.getSg_infos());
            majorsBean0.setXuefei(String.valueOf(majorDetail.getTuition()));
            majorsBean0.setXuezhi(majorDetail.getLength());
            majorsBean0.setMin_section(String.valueOf(majorDetail.getMin_section()));
            majorsBean0.setMin_score(String.valueOf(majorDetail.getMin()));
            majorsBean0.setZs_num(majorDetail.getNum());
            majorsBean0.setSg_name(majorDetail.getSg_name());
            majorsBeans.add(majorsBean0);

            dataBean0.setMajors(majorsBeans);
            dataBeans0.add(dataBean0);
            volunteerFormItemBean.setData(dataBeans0);

            // Writes the form to MMKV and also sends it to the server.
            saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息到spf
            LogUtils.e("type=3 志愿表为空 添加新学校");
        }else {
            // Parses the stored JSON again. dataBeans is the bean's own list, so adding to it or
            // editing it changes what the later save writes.
            VolunteerFormItemBean volunteerFormItemBean=getUserVolunteerInfoBean(); //获取缓存中的志愿信息
            List<VolunteerFormItemBean.DataBean> dataBeans = volunteerFormItemBean.getData(); //已有的data志愿列表
            //判断 此时要添加的学校是否已经存在
            boolean schoolIsNotExist=true;
            int schoolIdx=0;
            // An existing entry matches when its school name equals the new school's name and any
            // of its majors carries the group name found at typePosition. typePosition must be a
            // valid index into zy_groups. The loop does not break, so with several matches
            // schoolIdx ends on the last one.
            for (int i =0;i<dataBeans.size(); i++ ){
                VolunteerFormItemBean.DataBean dataBean =dataBeans.get(i);
                if (dataBean.getSchoolName().equals(schoolDetail.getName())){
                    for (int m = 0; m < dataBean.getMajors().size(); m++) {
                        // getSg_name is called on each stored major. A stored major with a null
                        // group name throws NullPointerException here.
                        if (dataBean.getMajors().get(m).getSg_name().equals(schoolDetail.getZy_groups().get(typePosition).getSg_name())){
                            schoolIsNotExist =false;
                            schoolIdx=i;
                        }else {
                            LogUtils.e("无相同");
                        }
                    }
                }
            }

            // No entry has this school and group, so a new entry is appended rather than merged.
            if (schoolIsNotExist){
                // Same rule for keeping the caller's schoolIndex as in the empty-form branch,
                // checked against the school's first-group batch.
                if (schoolBatchName.isEmpty()){
                    schoolIndex=-1;
                }else   if (!schoolBatchName.equals((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name())){
                    schoolIndex=-1;
                }

                //添加学校
                String batchName = majorDetail.getLocal_batch_name();
                // Collects the index of every stored entry whose batch equals majorDetail's batch.
                // Only those slots count when choosing a free one.
                ArrayList<Integer> arrayList=new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (batchName.equals(dataBeans.get(i).getBatch_name())){
                        arrayList.add(dataBeans.get(i).getIndex());
                    }
                }

                //取同批次中第一个空出的索引值
                int dataBeans_shoolNameIdx=0;
                // After sorting, the loop walks up from 0 and stops at the first gap, giving the
                // smallest unused index. Example: [0,1,3] gives 2. [] gives 0. [1,2] gives 0. With
                // duplicates [0,0,1] it stops at the second 0 and yields 1.
                Collections.sort(arrayList);
                for (int j = 0; j < arrayList.size(); j++) {
                    if (arrayList.get(j).equals(dataBeans_shoolNameIdx)){
                        dataBeans_shoolNameIdx = arrayList.get(j)+1;
                    }else {
                        break;
                    }
                }

                //1、创建数据新的 DataBean
                VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
                dataBean.setSchoolName(schoolDetail.getName());//学校名称
                dataBean.setSchoolCode(schoolDetail.getSid()); //学校代码
                dataBean.setBatch_name((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name());
                dataBean.setSg_name(schoolDetail.getSg_name()); //给出专业组名称
                dataBean.setProbability(probability); //设置 概率
                // The caller's slot wins when it survived the batch check; otherwise the computed
                // first free slot in the batch is used.
                if (schoolIndex!=-1){
                    dataBean.setIndex(schoolIndex);
                }else {
                    dataBean.setIndex(dataBeans_shoolNameIdx); //给出索引值
                }
                dataBean.setSchoolProType(type);
                dataBean.setZs_code(schoolDetail.getCode());
                //1-2-1、设置 majors 专业数据
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                majorsBean.setTb_sp_code(majorDetail.getTb_sn_code());
                majorsBean.setMajorName(majorDetail.getSpname());
                majorsBean.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");
                // In type 3 a new school's first major is the first major of its entry.
                majorsBean.setMajor_index(0); //给出索引值
                majorsBean.setZy_id(majorDetail.getSpcode());
                majorsBean.setSg_info(majorDetail.getSg_infos());
                majorsBean.setXuefei(String.valueOf(majorDetail.getTuition()));
                majorsBean.setXuezhi(majorDetail.getLength());
                majorsBean.setMin_section(String.valueOf(majorDetail.getMin_section()));
                majorsBean.setMin_score(String.valueOf(majorDetail.getMin()));
                majorsBean.setZs_num(majorDetail.getNum());
                majorsBean.setSg_name(majorDetail.getSg_name());
                majorsBeans.add(majorsBean);
                //1-2-2、将1-2-1的数据majors 赋值给 dataBean
                dataBean.setMajors(majorsBeans);
                // Appended at the end of the list. The list order is not kept sorted by index;
                // index is a separate field.
                dataBeans.add(dataBean);

                LogUtils.e("type=3 志愿表不空 添加新学校");
                saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息

            } else {
                //给老的学校添加专业
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = dataBeans.get(schoolIdx).getMajors();
                //1-2-1、设置 majors 专业数据
                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                // Adds a major to the matched entry, whose index, batch and probability stay
                // unchanged.
                majorsBean.setTb_sp_code(majorDetail.getTb_sn_code());
                majorsBean.setMajorName(majorDetail.getSpname());
                majorsBean.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");

                // The new major's position is the entry's current major count. For example, an
                // entry that already holds 2 majors gives the new one major_index 2.
                majorsBean.setMajor_index(majorsBeans.size()); //给出索引值
                majorsBean.setZy_id(majorDetail.getSpcode());
                majorsBean.setSg_info(majorDetail.getSg_infos());
                majorsBean.setXuefei(String.valueOf(majorDetail.getTuition()));
                majorsBean.setXuezhi(majorDetail.getLength());
                majorsBean.setMin_section(String.valueOf(majorDetail.getMin_section()));
                majorsBean.setMin_score(String.valueOf(majorDetail.getMin()));
                majorsBean.setZs_num(majorDetail.getNum());
                majorsBean.setSg_name(majorDetail.getSg_name());
                majorsBeans.add(majorsBean);
                LogUtils.e("type=3 志愿表不空 旧学校 添加专业");
                // The edit went into a list owned by volunteerFormItemBean, so saving that bean
                // persists it.
                saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息
            }
        }

    }

    /**
     * 志愿类型1：
     * 需要对比学校信息是否存在
     * @param schoolDetail  学校信息
     * @param majorDetail  专业信息
     * @param probability  概率
     * @param schoolIndex  志愿索引值
     * @param type  学校类型
     */
    private void VT1extracted(SchoolCCBean schoolDetail, SchoolCCBean.ZyGroupsBean.ZyListBean majorDetail, String probability, int schoolIndex, String schoolBatchName, int type) {
        // Same empty-form path as type 3. Here an entry later counts as existing by school name
        // alone.
        if (userVolunteerInfo.isEmpty()){
            if (schoolBatchName.isEmpty()){
                schoolIndex=-1;
            }else   if (!schoolBatchName.equals((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name())){
                schoolIndex=-1;
            }

            //创建志愿Bean
            VolunteerFormItemBean volunteerFormItemBean = new VolunteerFormItemBean();
            List<VolunteerFormItemBean.DataBean> dataBeans0 = new ArrayList<>();
            VolunteerFormItemBean.DataBean dataBean0 = new VolunteerFormItemBean.DataBean();
            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
            dataBean0.setSchoolName(schoolDetail.getName());
            dataBean0.setSchoolCode(schoolDetail.getSid());
            dataBean0.setZs_code(schoolDetail.getCode());
            dataBean0.setBatch_name((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name());
            dataBean0.setSg_name(schoolDetail.getSg_name());
            dataBean0.setProbability(probability);
            if (schoolIndex!=-1){
                dataBean0.setIndex(schoolIndex);
            }else {
                dataBean0.setIndex(0);
            }
            dataBean0.setSchoolProType(type);

            VolunteerFormItemBean.DataBean.MajorsBean majorsBean0 = new VolunteerFormItemBean.DataBean.MajorsBean();
            majorsBean0.setSg_name(majorDetail.getSg_name());
            majorsBean0.setTb_sp_code(majorDetail.getTb_sn_code());
            majorsBean0.setMajorName(majorDetail.getSpname());
            majorsBean0.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");
            majorsBean0.setMajor_index(0); //给出索引值
            majorsBean0.setZy_id(majorDetail.getSpcode());
            majorsBean0.setSg_info(majorDetail.getSg_infos());
            majorsBean0.setXuefei(String.valueOf(majorDetail.getTuition()));
            majorsBean0.setXuezhi(majorDetail.getLength());
            majorsBean0.setMin_section(String.valueOf(majorDetail.getMin_section()));
            majorsBean0.setMin_score(String.valueOf(majorDetail.getMin()));
            majorsBean0.setZs_num(majorDetail.getNum());
            // Inserting at 0 into an empty list has the same effect as a plain add.
            majorsBeans.add(0,majorsBean0);
            dataBean0.setMajors(majorsBeans);
            dataBeans0.add(dataBean0);
            volunteerFormItemBean.setData(dataBeans0);
            saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息到spf
        }else {
            // Parses the stored form. Its data list is edited in place and then saved.
            VolunteerFormItemBean volunteerFormItemBean=getUserVolunteerInfoBean(); //获取缓存中的志愿信息
            List<VolunteerFormItemBean.DataBean> dataBeans = volunteerFormItemBean.getData(); //已有的data志愿列表
            //判断 此时要添加的学校是否已经存在
            boolean schoolIsNotExist=true;
            int schoolIdx=0;
            // Matches on school name only. The loop does not break, so schoolIdx ends on the last
            // entry with that name.
            for (int i =0;i<dataBeans.size(); i++ ){
                if (dataBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                    schoolIsNotExist =false;
                    schoolIdx=i;
                }
            }

            // Unknown school: a new entry goes into the first free slot of its batch unless the
            // caller's slot survives the batch check.
            if (schoolIsNotExist){  //1.2 学校不存在 添加学校
                if (schoolBatchName.isEmpty()){
                    schoolIndex=-1;
                }else   if (!schoolBatchName.equals((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name())){
                    schoolIndex=-1;
                }

                //添加学校
                String batchName = majorDetail.getLocal_batch_name();
                // Indices already used in majorDetail's batch are gathered here for the gap search
                // below.
                ArrayList<Integer> arrayList=new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (batchName.equals(dataBeans.get(i).getBatch_name())){
                        arrayList.add(dataBeans.get(i).getIndex());
                    }
                }

                //取同批次中第一个空出的索引值
                int dataBeans_shoolNameIdx=0;
                // Smallest index not yet used in the batch, found as in type 3. For example, used
                // slots [0,2] give 1.
                Collections.sort(arrayList);
                for (int j = 0; j < arrayList.size(); j++) {
                    if (arrayList.get(j).equals(dataBeans_shoolNameIdx)){
                        dataBeans_shoolNameIdx = arrayList.get(j)+1;
                    }else {
                        break;
                    }
                }

                //1、创建数据新的 DataBean
                VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
                dataBean.setSchoolName(schoolDetail.getName());//学校名称
                dataBean.setSchoolCode(schoolDetail.getSid()); //学校代码
                dataBean.setBatch_name((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name()); //填报批次
                dataBean.setSg_name(schoolDetail.getSg_name()); //给出专业组名称
                dataBean.setProbability(probability); //设置 概率
                // Keeps the caller's slot when it survived the batch check; otherwise the first
                // free slot is used.
                if (schoolIndex!=-1){
                    dataBean.setIndex(schoolIndex);
                }else {
                    dataBean.setIndex(dataBeans_shoolNameIdx); //给出索引值
                }
                dataBean.setSchoolProType(type);
                dataBean.setZs_code(schoolDetail.getCode());
                //1-2-1、设置 majors 专业数据
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                majorsBean.setTb_sp_code(majorDetail.getTb_sn_code());
                majorsBean.setMajorName(majorDetail.getSpname());
                majorsBean.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");
                majorsBean.setZy_id(majorDetail.getSpcode());
                majorsBean.setSg_info(majorDetail.getSg_infos());
                majorsBean.setXuefei(String.valueOf(majorDetail.getTuition()));
                majorsBean.setXuezhi(majorDetail.getLength());
                majorsBean.setMin_section(String.valueOf(majorDetail.getMin_section()));
                majorsBean.setMin_score(String.valueOf(majorDetail.getMin()));
                majorsBean.setZs_num(majorDetail.getNum());
                majorsBeans.add(majorsBean);
                //1-2-2、将1-2-1的数据majors 赋值给 dataBean
                dataBean.setMajors(majorsBeans);
                // The new entry goes at the end of the stored list. Only its index field records
                // its slot.
                dataBeans.add(dataBean);

                saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息

            } else {
                // Parses storage once more, replacing the bean read above. Nothing was saved in
                // between, so schoolIdx still points at the same entry.
                volunteerFormItemBean = getUserVolunteerInfoBean();
                //给老的学校添加专业
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = volunteerFormItemBean.getData().get(schoolIdx).getMajors();
                //1-2-1、设置 majors 专业数据
                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                majorsBean.setTb_sp_code(majorDetail.getTb_sn_code());
                majorsBean.setMajorName(majorDetail.getSpname());
                majorsBean.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");

                // Appends after the existing majors. For example, 1 existing major gives index 1.
                majorsBean.setMajor_index(majorsBeans.size()); //给出索引值
                majorsBean.setZy_id(majorDetail.getSpcode());
                majorsBean.setSg_info(majorDetail.getSg_infos());
                majorsBean.setXuefei(String.valueOf(majorDetail.getTuition()));
                majorsBean.setXuezhi(majorDetail.getLength());
                majorsBean.setMin_section(String.valueOf(majorDetail.getMin_section()));
                majorsBean.setMin_score(String.valueOf(majorDetail.getMin()));
                majorsBean.setZs_num(majorDetail.getNum());
                majorsBeans.add(majorsBean);
                saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息
            }
        }
    }

    /**
     * 志愿类型2：
     * 直接添加新的志愿，不需要对比学校信息是否存在
     * @param schoolDetail  学校信息
     * @param majorDetail  专业信息
     * @param probability  概率
     * @param schoolIndex  志愿索引值
     * @param schoolType  学校类型
     */
    private void VT2extracted(SchoolCCBean schoolDetail, SchoolCCBean.ZyGroupsBean.ZyListBean majorDetail, String probability, int schoolIndex, String schoolBatchName, int schoolType) {
        // Type 2 never merges. Every call adds a new entry holding exactly one major.
        if (userVolunteerInfo.isEmpty()){
            if (schoolBatchName.isEmpty()){
                schoolIndex=-1;
            }else   if (!schoolBatchName.equals((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name())){
                schoolIndex=-1;
            }
            //创建志愿Bean
            VolunteerFormItemBean volunteerFormItemBean = new VolunteerFormItemBean();
            List<VolunteerFormItemBean.DataBean> dataBeans0 = new ArrayList<>();
            VolunteerFormItemBean.DataBean dataBean0 = new VolunteerFormItemBean.DataBean();
            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
            dataBean0.setSchoolName(schoolDetail.getName());
            dataBean0.setSchoolCode(schoolDetail.getSid());
            dataBean0.setZs_code(schoolDetail.getCode());
            dataBean0.setBatch_name((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name());
            dataBean0.setSg_name(schoolDetail.getSg_name());
            dataBean0.setProbability(probability);
            if (schoolIndex!=-1){
                dataBean0.setIndex(schoolIndex);
            }else {
                dataBean0.setIndex(0);
            }
            dataBean0.setSchoolProType(schoolType);

            VolunteerFormItemBean.DataBean.MajorsBean majorsBean0 = new VolunteerFormItemBean.DataBean.MajorsBean();
            majorsBean0.setSg_name(majorDetail.getSg_name());
            majorsBean0.setTb_sp_code(majorDetail.getTb_sn_code());
            majorsBean0.setMajorName(majorDetail.getSpname());
            majorsBean0.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");
            majorsBean0.setMajor_index(0); //给出索引值
            majorsBean0.setZy_id(majorDetail.getSpcode());
            majorsBean0.setSg_info(majorDetail.getSg_infos());
            majorsBean0.setXuefei(String.valueOf(majorDetail.getTuition()));
            majorsBean0.setXuezhi(majorDetail.getLength());
            majorsBean0.setMin_section(String.valueOf(majorDetail.getMin_section()));
            majorsBean0.setMin_score(String.valueOf(majorDetail.getMin()));
            majorsBean0.setZs_num(majorDetail.getNum());
            majorsBeans.add(0,majorsBean0);
            dataBean0.setMajors(majorsBeans);
            dataBeans0.add(dataBean0);
            volunteerFormItemBean.setData(dataBeans0);
            saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息到spf

        }else {
            // In this branch the batch check on the caller's schoolIndex runs before the stored
            // form is read.
            if (schoolBatchName.isEmpty()){
                schoolIndex=-1;
            }else   if (!schoolBatchName.equals((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name())){
                schoolIndex=-1;
            }
            VolunteerFormItemBean volunteerFormItemBean=getUserVolunteerInfoBean(); //获取缓存中的志愿信息
            List<VolunteerFormItemBean.DataBean> dataBeans = volunteerFormItemBean.getData(); //已有的data志愿列表

            //添加学校
            String batchName = majorDetail.getLocal_batch_name(); //添加的学校的  学校批次
            // Every stored entry in majorDetail's batch contributes its index, and each of those
            // indices marks a slot as taken.
            ArrayList<Integer> arrayList=new ArrayList<>(); //将已有学校的index索引值，放在arrayList中
            for (int i = 0; i < dataBeans.size(); i++) {
                if (batchName.equals(dataBeans.get(i).getBatch_name())){
                    arrayList.add(dataBeans.get(i).getIndex());
                }
            }

            //拿着现有的arrayList值判断，如果相等，则等于arrayList.get(i)+1，不相等则停止
            int dataBeans_shoolNameIdx=0;
            // Finds the smallest unused index. Example: sorted [0,1,2] steps 0→1→2→3 and yields 3.
            // [0,2] yields 1.
            Collections.sort(arrayList);
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).equals(dataBeans_shoolNameIdx)){
                    dataBeans_shoolNameIdx = arrayList.get(j)+1;
                }else {
                    break;
                }
            }
            //1、创建数据新的 DataBean
            VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
            dataBean.setSchoolName(schoolDetail.getName());//学校名称
            dataBean.setSchoolCode(schoolDetail.getSid()); //学校代码
            dataBean.setZs_code(schoolDetail.getCode());
            dataBean.setBatch_name((schoolDetail.getZy_groups().get(0)).getZy_list().get(0).getLocal_batch_name()); //填报批次
            dataBean.setSg_name(schoolDetail.getSg_name()); //给出专业组名称
            dataBean.setProbability(probability); //设置 概率
            if (schoolIndex!=-1){
                dataBean.setIndex(schoolIndex);
            }else {
                dataBean.setIndex(dataBeans_shoolNameIdx); //给出索引值
            }
            dataBean.setSchoolProType(schoolType);
            //1-2-1、设置 majors 专业数据
            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
            VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
            majorsBean.setSg_name(majorDetail.getSg_name());
            majorsBean.setTb_sp_code(majorDetail.getTb_sn_code());
            majorsBean.setMajorName(majorDetail.getSpname());
            majorsBean.setSp_detail(majorDetail.getLength()+"/"+majorDetail.getTuition()+"元");
            majorsBean.setMajor_index(0); //给出索引值
            majorsBean.setZy_id(majorDetail.getSpcode());
            majorsBean.setSg_info(majorDetail.getSg_infos());
            majorsBean.setXuefei(String.valueOf(majorDetail.getTuition()));
            majorsBean.setXuezhi(majorDetail.getLength());
            majorsBean.setMin_section(String.valueOf(majorDetail.getMin_section()));
            majorsBean.setMin_score(String.valueOf(majorDetail.getMin()));
            majorsBean.setZs_num(majorDetail.getNum());
            // Every type 2 entry holds one major at position 0, so major_index is always 0 here.
            majorsBeans.add(0,majorsBean);
            //1-2-2、将1-2-1的数据majors 赋值给 dataBean
            dataBean.setMajors(majorsBeans);
            dataBeans.add(dataBean);
            //1-3、将dataBean 赋值给 VolunteerFormItemBean的data
            volunteerFormItemBean.setData(dataBeans);
            saveUserVolunteer(mContext, volunteerFormItemBean); //保存信息到spf
        }
    }

    /**
     * 删除学校
     * @param schoolDetail
     * @param majorDetail
     */
    public void delSchool(SchoolCCBean schoolDetail, SchoolCCBean.ZyGroupsBean.ZyListBean majorDetail) {
        // Works on a fresh parse of storage and relies on provinceConfig as last set, without
        // refreshing it.
        VolunteerFormItemBean userVolunteerInfo = getUserVolunteerInfoBean();
        List<VolunteerFormItemBean.DataBean> volunteerFormItemBeans = userVolunteerInfo.getData();
        //1、判断志愿类型
        //2、找到这个学校
        //3、删除后保存列表

        if (provinceConfig.getVolunteer_type()==2){
            //判断只有1个学校
            if (volunteerFormItemBeans.size()==1){ //只有1个志愿，直接清空
                // With exactly one stored entry the whole form is cleared, locally and on the
                // server, without checking that it matches the given school and major.
                clearUserVolunteer();
            }else {
                //两个及以上 点谁删除谁
                //清除这个学校和专业
                for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                    // An entry matches when its school name equals the school's name and any of
                    // its majors has majorDetail's spname. After a removal, i-- plus break
                    // re-checks the element that moved into position i, so every matching entry is
                    // removed. For example, two entries with the same school and major both go.
                    if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                        List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                        for (int j = 0; j < majors.size(); j++) {
                            if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                volunteerFormItemBeans.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                }
                // Saved once after the loop, even when nothing matched.
                saveUserVolunteer(mContext, userVolunteerInfo); //保存信息

            }
        }else if (provinceConfig.getVolunteer_type()==3){
            // True when the matched school entry holds exactly one major, so the whole entry goes
            // rather than one major.
            boolean isRemoveOneSchool=false;
            if (volunteerFormItemBeans.size()==1){ //如果只有一个学校
                // One entry holding one major means this delete empties the form, so it is cleared
                // outright without matching names.
                if (volunteerFormItemBeans.get(0).getMajors().size()==1){ //而且只有1个专业，直接清空
                    clearUserVolunteer();
                }else {
                    // Only the school name is compared here, not the group. The flag takes its
                    // value from the last entry with that name.
                    for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                        if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){

                            //只有一个专业，全删
                            isRemoveOneSchool = volunteerFormItemBeans.get(i).getMajors().size()==1;
                        }
                    }

                    // The whole entry is removed when its only major was picked.
                    if (isRemoveOneSchool){ //删除完整的学校
                        //清除这个学校和专业
                        for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                            if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                                List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                                for (int j = 0; j < majors.size(); j++) {
                                    if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                        // Removes the entry and saves it, but break only leaves
                                        // the major loop. The outer loop then moves on to i+1,
                                        // past the element that shifted into position i.
                                        volunteerFormItemBeans.remove(i);
                                        saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                        break;
                                    }
                                }
                            }
                        }
                    }else { //删除学校的单个专业


                        // Removes the first major with the matching name from every entry with the
                        // matching school name, saving after each removal.
                        for (int i = 0;i<volunteerFormItemBeans.size();i++){
                            if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                                List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                                for (int j = 0;j<majors.size();j++){
                                    if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                        majors.remove(j);
                                        saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
            }else {
                //两个及以上
                for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                    // Two or more entries: the flag reflects only the last entry whose school name
                    // matches.
                    if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){

                        //只有一个专业，全删
                        isRemoveOneSchool = volunteerFormItemBeans.get(i).getMajors().size()==1;

                    }
                }

                if (isRemoveOneSchool){ //删除完整的学校
                    //清除这个学校和专业
                    for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                        if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                            for (int j = 0; j < majors.size(); j++) {
                                if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                    // An earlier entry with the same name may hold more majors
                                    // than the last one, so this check drops the whole entry only
                                    // when it has a single major and otherwise removes just that
                                    // major.
                                    if (majors.size()==1){
                                        volunteerFormItemBeans.remove(i);
                                    }else {
                                        majors.remove(j);
                                    }
                                    saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                    break;
                                }
                            }
                        }
                    }
                }else { //删除学校的单个专业

                    // Drops one major per matching school entry. Entries are left in place even if
                    // they end up with no majors.
                    for (int i = 0;i<volunteerFormItemBeans.size();i++){
                        if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                            for (int j = 0;j<majors.size();j++){
                                if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                    majors.remove(j);
                                    saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }else if (provinceConfig.getVolunteer_type()==1){
            // Type 1 follows the same structure as type 3, matching on school name and major name
            // only.
            boolean isRemoveOneSchool=false;
            if (volunteerFormItemBeans.size()==1){ //如果只有一个学校
                // One school with one major left means the form becomes empty, so the whole form
                // is cleared.
                if (volunteerFormItemBeans.get(0).getMajors().size()==1){
                    clearUserVolunteer();
                }else {
                    //判断这个学校是否只有一个专业
                    for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                        if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                            // The last entry with this school name decides whether the whole entry
                            // or a single major is removed.
                            isRemoveOneSchool = volunteerFormItemBeans.get(i).getMajors().size()==1;
                        }
                    }

                    if (isRemoveOneSchool){
                        //清除这个学校和专业
                        for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                            if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                                List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                                for (int j = 0; j < majors.size(); j++) {
                                    if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                        // Whole entry removed and saved. The outer loop continues
                                        // from the next position.
                                        volunteerFormItemBeans.remove(i);
                                        saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                        break;
                                    }
                                }
                            }
                        }
                    }else {
                        // Removes the first major with this name inside each entry with the
                        // matching school name.
                        for (int i = 0;i<volunteerFormItemBeans.size();i++){
                            if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                                List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                                for (int j = 0;j<majors.size();j++){
                                    if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                        majors.remove(j);
                                        saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                // Two or more entries: the flag comes from the last entry with the matching name.
                for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                    if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                        isRemoveOneSchool = volunteerFormItemBeans.get(i).getMajors().size()==1;
                    }
                }

                // The flag only tells whether the last matching entry has one major. Every entry
                // with the name that contains the major is then removed whole.
                if (isRemoveOneSchool){
                    //清除这个学校和专业
                    for (int i = 0; i < volunteerFormItemBeans.size(); i++) {
                        if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                            for (int j = 0; j < majors.size(); j++) {
                                if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                    // Removing at i while the outer loop goes on to i+1 skips the
                                    // entry that shifted down into i.
                                    volunteerFormItemBeans.remove(i);
                                    saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                    break;
                                }
                            }
                        }
                    }
                }else {
                    // Removes only the first major with this name per entry, and saves after each
                    // removal.
                    for (int i = 0;i<volunteerFormItemBeans.size();i++){
                        if (volunteerFormItemBeans.get(i).getSchoolName().equals(schoolDetail.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majors=volunteerFormItemBeans.get(i).getMajors();
                            for (int j = 0;j<majors.size();j++){
                                if (majors.get(j).getMajorName().equals(majorDetail.getSpname())){
                                    majors.remove(j);
                                    saveUserVolunteer(mContext, userVolunteerInfo); //保存信息
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存志愿填报信息 到本地 MMKV
     * 和网络
     * @param mContext            上下文
     * @param volunteerFormItemBean 志愿填报的条目
     */
    public void saveUserVolunteer(Context mContext, VolunteerFormItemBean volunteerFormItemBean) {
        // The local copy is written first and stays written whatever the network result is. The
        // mContext parameter shadows the field.
        MMKV.defaultMMKV().encode("spf_volunteer", GsonUtils.toJson(volunteerFormItemBean));
        // Sends the same JSON string that was stored, so the server receives the whole form rather
        // than a change.
        RetrofitRequest.getVolunteerAdd(mContext,GsonUtils.toJson(volunteerFormItemBean), new IResponseCallBack<BaseBean<VoluteerBean>>() {
            @Override
            public void onSuccess(BaseBean<VoluteerBean> bean) {
            }

            // On failure the server's error text appears in a short toast. The local copy is not
            // rolled back.
            @Override
            public void onFail(OkHttpException emsg) {
                ToastUtils.showShort(emsg.getEmsg());
            }
        });
    }


    /**
     * 从网络获取志愿填报信息
     * 保存到本地 MMKV
     */
    public void upDataNetUserVolunteer() {
        // Replaces the local form with the server's stored copy.
        RetrofitRequest.getVolunteer(mContext, new IResponseCallBack<BaseBean<VoluteerBean>>() {
            @Override
            public void onSuccess(BaseBean<VoluteerBean> voluteerBean) {
                // zyb_data is stored exactly as received, without parsing. Later readers run it
                // through Gson.
                String zyb_data = voluteerBean.getData().getZyb_data();
                MMKV.defaultMMKV().encode("spf_volunteer", zyb_data);
            }

            // Failure is ignored, and the local copy stays as it was.
            @Override
            public void onFail(OkHttpException emsg) {

            }
        });

    }


    /**
     * 清空上一次志愿填报的记录 MMKV
     * 清空网络信息
     */
    public void clearUserVolunteer() {
        // The empty string marks "no form", which every reader tests with isEmpty. The server
        // receives an empty payload through the same add call.
        MMKV.defaultMMKV().encode("spf_volunteer", "");
        RetrofitRequest.getVolunteerAdd(mContext, "", new IResponseCallBack<BaseBean<VoluteerBean>>() {
            @Override
            public void onSuccess(BaseBean<VoluteerBean> bean) {
            }

            @Override
            public void onFail(OkHttpException emsg) {
                ToastUtils.showShort(emsg.getEmsg());
            }
        });

    }

    /**
     * 获取志愿表单的信息
     *
     * @return
     */
    public String getUserVolunteerInfo() {
        // MMKV returns the given default "" when the key is missing, so callers get "" rather than
        // null for an absent form.
        String volunteerFormDataString = MMKV.defaultMMKV().decodeString("spf_volunteer", "");
        if (volunteerFormDataString.isEmpty()) {
            return "";
        } else {
            return volunteerFormDataString;
        }
    }

    /**
     * 获取志愿表单的信息
     *
     * @return
     */
    public VolunteerFormItemBean getUserVolunteerInfoBean() {
        // Reads MMKV twice. An empty value gives a new bean whose data list is whatever its
        // constructor leaves. Text that is not valid JSON makes Gson throw.
        if (getUserVolunteerInfo().isEmpty())
            return new VolunteerFormItemBean();
        return GsonUtils.fromJson(getUserVolunteerInfo(), VolunteerFormItemBean.class);
    }

    /**
     * 整体替换志愿
     * @param removeList
     */
    public void replaceVolunteerForm(List<VolunteerFormItemBean.DataBean> removeList) {
        // Keeps every other field of the stored bean and replaces only data. The list is stored as
        // given, with no re-indexing.
        VolunteerFormItemBean userVolunteerInfoBean = getUserVolunteerInfoBean();
        userVolunteerInfoBean.setData(removeList);
        saveUserVolunteer(mContext,userVolunteerInfoBean);
    }

    /**
     * 删除单个学校
     * @param schoolBean
     */
    public void delSchool(VolunteerFormItemBean.DataBean schoolBean) {
        // Identifies the entry by school name plus the name of its first major. This fits type 2
        // entries, which hold one major each.
        VolunteerFormItemBean userVolunteerInfoBean = getUserVolunteerInfoBean();
        List<VolunteerFormItemBean.DataBean> data = userVolunteerInfoBean.getData();
        // A single stored entry clears the whole form, whether or not it matches schoolBean.
        if (data.size()==1){ //如果只有1条数据
            //直接清空
            clearUserVolunteer();
        }else {
            for (int i =0 ;i<data.size();i++){
                String schoolName=(data.get(i)).getSchoolName();
                // Reads the first major of every entry it scans, so an entry with an empty majors
                // list throws IndexOutOfBoundsException.
                String majorName=(data.get(i)).getMajors().get(0).getMajorName();
                if (schoolName.equals(schoolBean.getSchoolName()) && majorName.equals(schoolBean.getMajors().get(0).getMajorName())){
                    // Only the first matching entry is removed, then the loop stops.
                    data.remove(i);
                    break;
                }
            }
            //存进去
            saveUserVolunteer(mContext,userVolunteerInfoBean);
        }

    }

    /**
     * 获取批次志愿表
     *
     * @param schoolBatchName 批次名称
     */
    public  List<VolunteerFormItemBean.DataBean> getBatchVolunteerFormList(String schoolBatchName) {
        // With no stored form, builds a template of empty slots from the province config and then
        // filters it by batch.
        List<VolunteerFormItemBean.DataBean> list = new ArrayList<>();
        String temp = getUserVolunteerInfo();
        if (TextUtils.isEmpty(temp)) {
            // Uses a local config for the current province, which shadows the field.
            ProvinceConfigBean provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
            int major_count = provinceConfig.getMajor_count();
            List<ProvinceConfigBean.BatchBean> batch = provinceConfig.getBatch();
            for (int i = 0; i < batch.size(); i++) {
                ProvinceConfigBean.BatchBean batchBean = batch.get(i);
                //构建每个志愿 内部的专业
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
                for (int j = 0; j < major_count; j++) {
                    // One placeholder list is built per batch and shared by every entry of that
                    // batch. For example, num 3 and major_count 2 give three entries, indices 0 to
                    // 2, all pointing to the same two placeholders.
                    majorsBeanList.add(new VolunteerFormItemBean.DataBean.MajorsBean(j));
                }
                //当前批次,志愿个数
                for (int j = 0; j < batchBean.getNum(); j++) {
                    //构建志愿列表
                    VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean(j);
                    dataBean.setBatch_name(batchBean.getBatch_name());
                    //该志愿内部的专业列表
                    dataBean.setMajors(majorsBeanList);
                    list.add(dataBean);
                }
            }
            // The template is not saved, so it exists only in the returned list.
            VolunteerFormItemBean volunteerFormItemBean = new VolunteerFormItemBean();
            volunteerFormItemBean.setData(list);
        } else {
            VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
            // With a stored form, all of its entries are candidates, in stored order.
            list.addAll(volunteerFormItemBean.getData());
        }
        //只返回 批次名相同的志愿列表
        List<VolunteerFormItemBean.DataBean> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Keeps entries whose batch name equals the argument, in their original order. Indices
            // are not renumbered.
            if (list.get(i).getBatch_name().equals(schoolBatchName)) {
                resultList.add(list.get(i));
            }
        }
        return resultList;
    }

    /**
     * 已经填报的志愿表
     *
     * @param batchName 批次名称
     */
    public List<VolunteerFormItemBean.DataBean> getVolunteerFormListBtBatchName(String batchName) {
        // Unlike getBatchVolunteerFormList, no template is built here. With nothing stored the
        // result is an empty list.
        String temp = getUserVolunteerInfo();
        List<VolunteerFormItemBean.DataBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(temp)) {
            VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
            list.addAll(volunteerFormItemBean.getData());
        }
        List<VolunteerFormItemBean.DataBean> applyList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The argument is the receiver of equals, so entries with a null batch are skipped,
            // but a null argument throws.
            if (batchName.equals(list.get(i).getBatch_name())) {
                applyList.add(list.get(i));
            }
        }

        // Returns a new list, but its elements are the parsed beans themselves.
        return applyList;
    }

    /**
     * 生成志愿填报模型--AI专属
     * 可以跳转到志愿表
     *
     * @param listBeanBaseBean
     * @return
     */
    public boolean addAiVolunteer(BaseBean<List<SchoolCCBean>> listBeanBaseBean) {
        // Refreshes the type from the current province before building. The result overwrites any
        // stored form.
        provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());

        VolunteerFormItemBean volunteerFormItemBean =new VolunteerFormItemBean();
        // The response list supplies every school. Only the first group of each school is read
        // below.
        List<SchoolCCBean> school_ccbean_list = listBeanBaseBean.getData();
        List<VolunteerFormItemBean.DataBean> volunteerFormBeans = new ArrayList<>();
        if (provinceConfig.getVolunteer_type()==2){
            //先循环所有学校
            int schoolIdx=0;
            // schoolIdx runs across all schools, so entries get consecutive indices. Example:
            // school A with 2 majors and school B with 1 major give indices 0, 1 and 2.
            for (int i = 0; i < school_ccbean_list.size(); i++) {
                //每个专业单独生成一条志愿
                for (int j = 0; j < school_ccbean_list.get(i).getZy_groups().get(0).getZy_list().size(); j++) {
                    //创建志愿表单数据Bean[]的元素
                    VolunteerFormItemBean.DataBean volunteerFormBean = new VolunteerFormItemBean.DataBean();
                    volunteerFormBean.setSchoolName(school_ccbean_list.get(i).getName());
                    volunteerFormBean.setSchoolCode(school_ccbean_list.get(i).getSid());
                    volunteerFormBean.setZs_code(school_ccbean_list.get(i).getCode());
                    volunteerFormBean.setBatch_name(school_ccbean_list.get(i).getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
                    volunteerFormBean.setSg_name(school_ccbean_list.get(i).getSg_name());
                    // Probability is copied from the school's getProvince value as it is.
                    String probability = school_ccbean_list.get(i).getProvince();
                    volunteerFormBean.setProbability(probability);
                    volunteerFormBean.setSchoolProType(school_ccbean_list.get(i).getType());
                    volunteerFormBean.setIndex(schoolIdx);
                    schoolIdx++;

                    List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
                    List<SchoolCCBean.ZyGroupsBean.ZyListBean> zy_list = school_ccbean_list.get(i).getZy_groups().get(0).getZy_list();
                    VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                    majorsBean.setTb_sp_code(zy_list.get(j).getTb_sn_code());
                    majorsBean.setMajorName(zy_list.get(j).getSpname());
                    majorsBean.setSp_detail(zy_list.get(j).getLength()+"/"+zy_list.get(j).getTuition()+"元");
                    // Each type 2 entry holds one major, so its position is always 0.
                    majorsBean.setMajor_index(0); //给出索引值
                    majorsBean.setZy_id(zy_list.get(j).getSpcode());
                    majorsBean.setSg_info(zy_list.get(j).getSg_infos());
                    majorsBean.setXuefei(String.valueOf(zy_list.get(j).getTuition()));
                    majorsBean.setXuezhi(zy_list.get(j).getLength());
                    majorsBean.setMin_section(String.valueOf(zy_list.get(j).getMin_section()));
                    majorsBean.setMin_score(String.valueOf(zy_list.get(j).getMin()));
                    majorsBean.setZs_num(zy_list.get(j).getNum());
                    majorsBean.setSg_name(zy_list.get(j).getSg_name());

                    majorsBeans.add(majorsBean);

                    volunteerFormBean.setMajors(majorsBeans);
                    volunteerFormBeans.add(volunteerFormBean);
                }


            }
        } else if (provinceConfig.getVolunteer_type()==3){

            // One entry per school, indexed by the school's position in the response.
            for (int i = 0; i < school_ccbean_list.size(); i++) {
                //创建志愿表单数据Bean[]的元素
                VolunteerFormItemBean.DataBean volunteerFormBean = new VolunteerFormItemBean.DataBean();
                volunteerFormBean.setIndex(i);
                volunteerFormBean.setSchoolName(school_ccbean_list.get(i).getName());
                volunteerFormBean.setSchoolCode(school_ccbean_list.get(i).getSid());
                volunteerFormBean.setZs_code(school_ccbean_list.get(i).getCode());
                volunteerFormBean.setBatch_name(school_ccbean_list.get(i).getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
                volunteerFormBean.setSg_name(school_ccbean_list.get(i).getSg_name());
                String probability = school_ccbean_list.get(i).getProvince();
                volunteerFormBean.setProbability(probability);
                volunteerFormBean.setSchoolProType(school_ccbean_list.get(i).getType());

                //<<--2、填充专业列表Majors[]
                //申明一个zy_list; 指向当前学校的所有专业

                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();

                for (int j = 0; j < school_ccbean_list.get(i).getZy_groups().get(0).getZy_list().size(); j++) {
                    List<SchoolCCBean.ZyGroupsBean.ZyListBean> zy_list = school_ccbean_list.get(i).getZy_groups().get(0).getZy_list();
                    VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                    majorsBean.setTb_sp_code(zy_list.get(j).getTb_sn_code());
                    majorsBean.setMajorName(zy_list.get(j).getSpname());
                    majorsBean.setSp_detail(zy_list.get(j).getLength()+"/"+zy_list.get(j).getTuition()+"元");
                    // The major's position in the first group becomes its index. For example, 3
                    // majors get 0, 1 and 2.
                    majorsBean.setMajor_index(j); //给出索引值
                    majorsBean.setZy_id(zy_list.get(j).getSpcode());
                    majorsBean.setSg_info(zy_list.get(j).getSg_infos());
                    majorsBean.setXuefei(String.valueOf(zy_list.get(j).getTuition()));
                    majorsBean.setXuezhi(zy_list.get(j).getLength());
                    majorsBean.setMin_section(String.valueOf(zy_list.get(j).getMin_section()));
                    majorsBean.setMin_score(String.valueOf(zy_list.get(j).getMin()));
                    majorsBean.setZs_num(zy_list.get(j).getNum());
                    majorsBean.setSg_name(zy_list.get(j).getSg_name());
                    majorsBeans.add(majorsBean);
                }
                volunteerFormBean.setMajors(majorsBeans);
                volunteerFormBeans.add(volunteerFormBean);
            }

        } else if (provinceConfig.getVolunteer_type()==1){
            for (int i = 0; i < school_ccbean_list.size(); i++) {
                provinceConfig.getBatch().size();
                for (int j = 0; j < school_ccbean_list.size(); j++) {
                    school_ccbean_list.get(i).getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name().equals(provinceConfig.getBatch().size());
                }

                //创建志愿表单数据Bean[]的元素
                VolunteerFormItemBean.DataBean volunteerFormBean = new VolunteerFormItemBean.DataBean();
                // Index follows the school's position in the response list.
                volunteerFormBean.setIndex(i);
                volunteerFormBean.setSchoolName(school_ccbean_list.get(i).getName());
                volunteerFormBean.setSchoolCode(school_ccbean_list.get(i).getSid());
                volunteerFormBean.setZs_code(school_ccbean_list.get(i).getCode());
                volunteerFormBean.setBatch_name(school_ccbean_list.get(i).getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
                volunteerFormBean.setSg_name(school_ccbean_list.get(i).getSg_name());
                int type = school_ccbean_list.get(i).getType();
                String probability; //设置 概率
                // School type maps to a fixed probability string: 0 gives "20%", 1 gives "60%",
                // and any other value gives "90%".
                if (type==0){
                    probability ="20%";
                }else if (type==1){
                    probability ="60%";
                }else {
                    probability ="90%";
                }
                volunteerFormBean.setProbability(probability);
                volunteerFormBean.setSchoolProType(school_ccbean_list.get(i).getType());

                //<<--2、填充专业列表Majors[]
                //申明一个zy_list; 指向当前学校的所有专业

                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();

                for (int j = 0; j < school_ccbean_list.get(i).getZy_groups().get(0).getZy_list().size(); j++) {
                    List<SchoolCCBean.ZyGroupsBean.ZyListBean> zy_list = school_ccbean_list.get(i).getZy_groups().get(0).getZy_list();
                    VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                    majorsBean.setTb_sp_code(zy_list.get(j).getTb_sn_code());
                    majorsBean.setMajorName(zy_list.get(j).getSpname());
                    majorsBean.setSp_detail(zy_list.get(j).getLength()+"/"+zy_list.get(j).getTuition()+"元");
                    // Majors keep their order from the first group, indexed from 0.
                    majorsBean.setMajor_index(j); //给出索引值
                    majorsBean.setZy_id(zy_list.get(j).getSpcode());
                    majorsBean.setSg_info(zy_list.get(j).getSg_infos());
                    majorsBean.setXuefei(String.valueOf(zy_list.get(j).getTuition()));
                    majorsBean.setXuezhi(zy_list.get(j).getLength());
                    majorsBean.setMin_section(String.valueOf(zy_list.get(j).getMin_section()));
                    majorsBean.setMin_score(String.valueOf(zy_list.get(j).getMin()));
                    majorsBean.setZs_num(zy_list.get(j).getNum());
                    majorsBean.setSg_name(zy_list.get(j).getSg_name());
                    majorsBeans.add(majorsBean);
                }
                volunteerFormBean.setMajors(majorsBeans);
                volunteerFormBeans.add(volunteerFormBean);
            }
        }

        //给集合赋值
        volunteerFormItemBean.setData(volunteerFormBeans);
        //保存信息
        saveUserVolunteer(mContext, volunteerFormItemBean);

        // True when at least one entry was built. An empty response or an unknown volunteer type
        // returns false, yet the empty form has already been saved over any stored one.
        return volunteerFormItemBean.getData().size() > 0;
    }

}
