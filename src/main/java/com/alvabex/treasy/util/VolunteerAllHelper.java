/*
 * Keeps a user's application table of schools and their majors in MMKV under the key
 * "spf_volunteer" as JSON, and adds or removes entries by one of three layouts picked by the
 * province config's volunteer_type (1, 2 or 3). Every change follows the same path: read the
 * stored string, parse it with Gson into a VolunteerFormItemBean, change its data list in place,
 * then pass the whole bean to saveUserVolunteer. When a delete would leave the table empty,
 * clearUserVolunteer runs instead: it writes "" locally and sends an empty table to the server.
 * addSchool must run before the VT*extracted helpers, because it fills the userVolunteerInfo and
 * provinceConfig fields they read. upDataNetUserVolunteer fills the same MMKV key from the server,
 * and the two batch queries filter the stored list by batch name.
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

public class VolunteerAllHelper {

    /**
     * Lazily created shared instance; it keeps whatever Context was passed on the first
     * getInstance call.
     */
    private static VolunteerAllHelper inst;
    /**
     * Context passed on to saveUserVolunteer and to the RetrofitRequest calls.
     */
    private Context mContext;
    /**
     * Snapshot of the stored table string, taken by addSchool just before it dispatches; the
     * VT*extracted methods treat "" as "no table yet".
     */
    private String userVolunteerInfo;
    /**
     * Set in the constructor and refreshed by addSchool; delSchool(SchoolCCBean, ...) reads it
     * without refreshing, so it picks its layout from whatever config was loaded last.
     */
    private ProvinceConfigBean provinceConfig;

    /**
     * Later calls return the existing instance and ignore their context argument, so the first
     * caller's context is the one every network call and save uses.
     */
    public static VolunteerAllHelper getInstance(Context context){
        if(inst == null){
            inst = new VolunteerAllHelper(context);
        }
        return inst;
    }

    public VolunteerAllHelper(Context context){
        this.mContext = context;

        // 个人信息中有省份
        if(UserBiz.getInstance().getUserInfoFromMMKV().getProvince()!= null){
            // Loads the config for the province stored in the user's profile; when that province
            // is null, the config for the literal name "北京" is used instead.
            provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
        }else{
            provinceConfig  = UserBiz.getInstance().getProvinceConfig("北京");
        }
    }

    /**
     * @param schoolCCBean
     * @param zyListBean
     * @param probability
     * @param schoolIndex 注意这个变量传递过来的是 GroupIndex
     * @param majorIndex
     */
    public void addSchool(SchoolCCBean schoolCCBean, SchoolCCBean.ZyGroupsBean.ZyListBean zyListBean, String probability, int schoolIndex, int majorIndex,
                          String limitBatchName, int schoolProType) {
        // Both fields are read again on every add, so a province changed since construction takes
        // effect here; the helpers below depend on these values being current.
        userVolunteerInfo = getUserVolunteerInfo();
        provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
        // Dispatches on the layout: 2 makes one entry per added major, 3 groups majors under a
        // school and a major group, 1 groups majors under a school name only; any other value adds
        // nothing.
        if(provinceConfig.getVolunteer_type() == 2){
            VT2extracted(schoolCCBean, zyListBean, probability, majorIndex, limitBatchName, schoolProType);
        }else if(provinceConfig.getVolunteer_type() == 3){
            VT3extracted(schoolCCBean, zyListBean, probability, schoolIndex, majorIndex, limitBatchName, schoolProType);
        }else if(provinceConfig.getVolunteer_type() == 1){
            VT1extracted(schoolCCBean, zyListBean, probability, majorIndex, limitBatchName, schoolProType);
        }
    }

    /**
     * Type-3 add: a school entry is reused only when it already holds a major from the same major
     * group (sg_name of group schoolIndex); otherwise a new entry is appended at a free slot index
     * within its batch.
     */
    private void VT3extracted(SchoolCCBean schoolCCBean, SchoolCCBean.ZyGroupsBean.ZyListBean zyListBean, String probability, int schoolIndex, int majorIndex, String limitBatchName, int schoolProType) {
        if(userVolunteerInfo.isEmpty()){ // 如果志愿表为空
            // 数据修复
            if(limitBatchName.isEmpty() || !limitBatchName.equals(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name())){
                // The requested slot is kept only when the caller's batch equals the batch of the
                // school's first major in its first group. For example, with limitBatchName "本科批"
                // and a school whose first major is in "专科批", majorIndex becomes -1 and slot 0 is
                // used.
                majorIndex = -1;
            }

            // With no stored table, a fresh bean holding just this one entry is built, and it
            // replaces whatever the save target held.
            VolunteerFormItemBean volunteerFormItemBean = new VolunteerFormItemBean();
            List<VolunteerFormItemBean.DataBean> dataBeanList = new ArrayList<>();

            VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
            dataBean.setSchoolName(schoolCCBean.getName());
            dataBean.setSchoolCode(schoolCCBean.getSid());
            dataBean.setZs_code(schoolCCBean.getCode());
            // The entry's batch is always taken from group 0, major 0, whichever group the added
            // major belongs to.
            dataBean.setBatch_name(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
            dataBean.setSg_name(schoolCCBean.getSg_name());
            dataBean.setProbability(probability);
            if(majorIndex != -1){
                dataBean.setIndex(majorIndex);
            }else{
                dataBean.setIndex(0);
            }

            dataBean.setSchoolProType(schoolProType);

            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
            VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
            majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());

            majorsBean.setMajorName(zyListBean.getSpname());
            // The detail text is length, a slash, then the tuition with the yuan sign, e.g. length
            // "4" and tuition 5000 give "4/5000元".
            majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
            majorsBean.setMajor_index(0);
            majorsBean.setZy_id(zyListBean.getSpcode());
            majorsBean.setSg_info(zyListBean.getSg_infos());
            majorsBean.setXuefei(String.valueOf(zyListBean.getTuition())); // 添加学费
            majorsBean.setXuezhi(zyListBean.getLength());
            majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
            majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
            majorsBean.setZs_num(zyListBean.getNum());
            majorsBean.setSg_name(zyListBean.getSg_name());

            majorsBeanList.add(majorsBean);
            dataBean.setMajors(majorsBeanList);
            dataBeanList.add(dataBean);
            volunteerFormItemBean.setData(dataBeanList);

            saveUserVolunteer(mContext, volunteerFormItemBean);
            LogUtils.e("type=3 志愿表为空 添加新学校");
        }else{ // 如果志愿表不为空
            VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
            List<VolunteerFormItemBean.DataBean> dataBeanList = volunteerFormItemBean.getData();
            boolean isNewSchool = true;
            int countIndex = 0;
            // Checks every entry, so when several entries of the same school hold the group,
            // countIndex ends on the last one found.
            for (int i = 0; i < dataBeanList.size(); i++) { // 遍历志愿表
                VolunteerFormItemBean.DataBean dataBean = dataBeanList.get(i);
                if(dataBean.getSchoolName().equals(schoolCCBean.getName())){ // 志愿表中有此学校
                    for (int j = 0; j < dataBean.getMajors().size(); j++) { // 遍历学校专业列表
                        // Compares each stored major's sg_name with the sg_name of group
                        // schoolIndex in the incoming school, not with zyListBean's own group.
                        if(dataBean.getMajors().get(j).getSg_name().equals(schoolCCBean.getZy_groups().get(schoolIndex).getSg_name())){ // 对比志愿表中专业是否有相同专业组
                            // 志愿表中有相同专业组
                            isNewSchool = false;
                            countIndex = i;
                        }else{
                            LogUtils.e("无相同");
                        }
                    }
                }
            }
            if(isNewSchool){ // 新学校添加到列表中
                // 添加新学校
                // 数据修复
                if(limitBatchName.isEmpty() || !limitBatchName.equals(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name())){
                    majorIndex = -1;
                }
                // The free-slot search groups entries by the added major's own local batch name,
                // while the new entry stores the batch of group 0, major 0; the two can differ
                // when a school has majors in several batches.
                String batchName = zyListBean.getLocal_batch_name(); // 批次名称

                List<Integer> integerList = new ArrayList<>();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    VolunteerFormItemBean.DataBean dataBean = dataBeanList.get(i);
                    if(batchName.equals(dataBean.getBatch_name())){
                        integerList.add(dataBean.getIndex());
                    }
                }
                // 排序
                Collections.sort(integerList);
                // 遍历找空位
                int index = 0;
                // Walks the sorted slot indexes of that batch and stops at the first gap. For
                // example, [0,1,3] gives 2, [] gives 0, and [0,0,1] gives 1, because the repeated
                // 0 stops the scan early.
                for (int i : integerList) {
                    if(i == index){
                        index++;
                    }else{
                        break;
                    }
                }

                // The new entry carries the same fields as in the empty-table case, but its slot
                // defaults to the gap index found above rather than to 0.
                VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
                dataBean.setSchoolName(schoolCCBean.getName());
                dataBean.setSchoolCode(schoolCCBean.getSid());
                dataBean.setBatch_name(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
                dataBean.setSg_name(schoolCCBean.getSg_name());
                dataBean.setProbability(probability);
                if(majorIndex != -1){
                    dataBean.setIndex(majorIndex);
                }else{
                    dataBean.setIndex(index);
                }

                dataBean.setSchoolProType(schoolProType);
                dataBean.setZs_code(schoolCCBean.getCode());

                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());
                majorsBean.setMajorName(zyListBean.getSpname());
                majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
                // A new school's first major is the first major of its entry.
                majorsBean.setMajor_index(0);
                majorsBean.setZy_id(zyListBean.getSpcode());
                majorsBean.setSg_info(zyListBean.getSg_infos());

                majorsBean.setXuefei(String.valueOf(zyListBean.getTuition()));
                majorsBean.setXuezhi(zyListBean.getLength());
                majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
                majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
                majorsBean.setZs_num(zyListBean.getNum());
                majorsBean.setSg_name(zyListBean.getSg_name());

                majorsBeanList.add(majorsBean);
                dataBean.setMajors(majorsBeanList);

                dataBeanList.add(dataBean);
                LogUtils.e("type=3 志愿表不空 添加新学校");
                saveUserVolunteer(mContext, volunteerFormItemBean);
            }else{ // 已有学校添加专业到志愿表
                // The major is appended to the list of the matched entry inside the loaded bean,
                // so saving that bean carries the change with it.
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = dataBeanList.get(countIndex).getMajors();

                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());

                majorsBean.setMajorName(zyListBean.getSpname());
                majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
                // The new major's index is the list size before the append. For example, an entry
                // with 2 majors gives the new one major_index 2, which keeps the indexes at 0..n-1
                // as long as nothing was removed from the middle.
                majorsBean.setMajor_index(majorsBeanList.size());
                majorsBean.setZy_id(zyListBean.getSpcode());
                majorsBean.setSg_info(zyListBean.getSg_infos());
                majorsBean.setXuefei(String.valueOf(zyListBean.getTuition()));
                majorsBean.setXuezhi(zyListBean.getLength());
                majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
                majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
                majorsBean.setZs_num(zyListBean.getNum());
                majorsBean.setSg_name(zyListBean.getSg_name());

                majorsBeanList.add(majorsBean);
                LogUtils.e("type=3 志愿表不空 旧学校 添加专业");
                saveUserVolunteer(mContext, volunteerFormItemBean);
            }
        }
    }

    /**
     * Type-1 add: majors are grouped by school name alone, with no major-group check, and a new
     * school gets a slot index the same way as in type 3.
     */
    private void VT1extracted(SchoolCCBean schoolCCBean, SchoolCCBean.ZyGroupsBean.ZyListBean zyListBean, String probability, int majorIndex, String limitBatchName, int schoolProType) {
        // 如果志愿表为空
        if(userVolunteerInfo.isEmpty()){
            // 数据修复
            if(limitBatchName.isEmpty() || !limitBatchName.equals(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name())){
                // Same batch check as type 3: a mismatching or empty limitBatchName drops the
                // requested slot, and the entry then gets slot 0.
                majorIndex = -1;
            }

            VolunteerFormItemBean volunteerFormItemBean = new VolunteerFormItemBean();
            List<VolunteerFormItemBean.DataBean> dataBeanList = new ArrayList<>();

            VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
            dataBean.setSchoolName(schoolCCBean.getName());
            dataBean.setSchoolCode(schoolCCBean.getSid());
            dataBean.setZs_code(schoolCCBean.getCode());
            dataBean.setBatch_name(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
            dataBean.setSg_name(schoolCCBean.getSg_name());
            dataBean.setProbability(probability);
            if(majorIndex != -1){
                dataBean.setIndex(majorIndex);
            }else{
                dataBean.setIndex(0);
            }

            dataBean.setSchoolProType(schoolProType);

            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
            VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();

            // 添加一个专业组，暂时放在专业对象中
            majorsBean.setSg_name(zyListBean.getSg_name());

            majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());

            majorsBean.setMajorName(zyListBean.getSpname());
            majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
            majorsBean.setMajor_index(0);
            majorsBean.setZy_id(zyListBean.getSpcode());
            majorsBean.setSg_info(zyListBean.getSg_infos());

            majorsBean.setXuefei(String.valueOf(zyListBean.getTuition()));
            majorsBean.setXuezhi(zyListBean.getLength());
            majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
            majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
            majorsBean.setZs_num(zyListBean.getNum());

            // Inserting at position 0 of the new empty list has the same effect as an append.
            majorsBeanList.add(0, majorsBean);
            dataBean.setMajors(majorsBeanList);
            dataBeanList.add(dataBean);
            volunteerFormItemBean.setData(dataBeanList);

            saveUserVolunteer(mContext, volunteerFormItemBean);
        }else{ // 如果志愿表不为空
            VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
            List<VolunteerFormItemBean.DataBean> dataBeanList = volunteerFormItemBean.getData();

            boolean isNewSchool = true;
            int countIndex = 0;
            // Matches on school name only, and the last matching entry wins as the target.
            for (int i = 0; i < dataBeanList.size(); i++) {
                if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                    isNewSchool = false;
                    countIndex = i;
                }
            }
            // New school: the slot is chosen as in type 3. This entry's major is built without
            // major_index or sg_name being set, so those keep whatever the bean's defaults are.
            if(isNewSchool){
                // 添加新学校
                // 数据修复
                if(limitBatchName.isEmpty() || !limitBatchName.equals(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name())){
                    majorIndex = -1;
                }

                String batchName = zyListBean.getLocal_batch_name(); // 批次名称

                List<Integer> integerList = new ArrayList<>();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    VolunteerFormItemBean.DataBean dataBean = dataBeanList.get(i);
                    if(batchName.equals(dataBean.getBatch_name())){
                        integerList.add(dataBean.getIndex());
                    }
                }
                // 排序
                Collections.sort(integerList);
                // 遍历找空位
                int index = 0;
                // Gap search over the sorted slots of the added major's batch. For example, [1,2]
                // stops at once, so the new entry takes slot 0.
                for (int i : integerList) {
                    if(i == index){
                        index++;
                    }else{
                        break;
                    }
                }

                VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
                dataBean.setSchoolName(schoolCCBean.getName());
                dataBean.setSchoolCode(schoolCCBean.getSid());
                dataBean.setBatch_name(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
                dataBean.setSg_name(schoolCCBean.getSg_name());
                dataBean.setProbability(probability);
                if(majorIndex != -1){
                    dataBean.setIndex(majorIndex);
                }else{
                    dataBean.setIndex(index);
                }

                dataBean.setSchoolProType(schoolProType);
                dataBean.setZs_code(schoolCCBean.getCode());

                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());
                majorsBean.setMajorName(zyListBean.getSpname());
                majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
                majorsBean.setZy_id(zyListBean.getSpcode());
                majorsBean.setSg_info(zyListBean.getSg_infos());

                majorsBean.setXuefei(String.valueOf(zyListBean.getTuition()));
                majorsBean.setXuezhi(zyListBean.getLength());
                majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
                majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
                majorsBean.setZs_num(zyListBean.getNum());

                majorsBeanList.add(majorsBean);
                dataBean.setMajors(majorsBeanList);

                dataBeanList.add(dataBean);

            }else{
                // The table is parsed again, and the variable is pointed at the fresh object. That
                // matters because the save after the if/else writes this variable, so the new
                // major has to live in this object and not in the copy loaded earlier.
                volunteerFormItemBean = getUserVolunteerInfoBean();
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = volunteerFormItemBean.getData().get(countIndex).getMajors();

                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
                majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());
                majorsBean.setMajorName(zyListBean.getSpname());
                majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
                // Appended major indexes follow the current count. For example, a school with 1
                // major gets index 1.
                majorsBean.setMajor_index(majorsBeanList.size());
                majorsBean.setZy_id(zyListBean.getSpcode());
                majorsBean.setSg_info(zyListBean.getSg_infos());

                majorsBean.setXuefei(String.valueOf(zyListBean.getTuition()));
                majorsBean.setXuezhi(zyListBean.getLength());
                majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
                majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
                majorsBean.setZs_num(zyListBean.getNum());

                majorsBeanList.add(majorsBean);
            }
            // Both branches end here, so exactly one save happens per type-1 add once a table
            // exists.
            saveUserVolunteer(mContext, volunteerFormItemBean);
        }
    }

    /**
     * Type-2 add: each call appends a new entry holding one major at index 0, without checking
     * whether that school is already present.
     */
    private void VT2extracted(SchoolCCBean schoolCCBean, SchoolCCBean.ZyGroupsBean.ZyListBean zyListBean, String probability, int majorIndex, String limitBatchName, int schoolProType) {
        // Empty table: the new bean holds only this entry, and its slot is majorIndex or 0.
        if (userVolunteerInfo.isEmpty()) { // 如果志愿表为空
            // 数据修复
            if(limitBatchName.isEmpty() || !limitBatchName.equals(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name())){
                majorIndex = -1;
            }

            VolunteerFormItemBean volunteerFormItemBean = new VolunteerFormItemBean();
            List<VolunteerFormItemBean.DataBean> dataBeanList = new ArrayList<>();

            VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
            dataBean.setSchoolName(schoolCCBean.getName());
            dataBean.setSchoolCode(schoolCCBean.getSid());
            dataBean.setZs_code(schoolCCBean.getCode());
            dataBean.setBatch_name(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
            dataBean.setSg_name(schoolCCBean.getSg_name());
            dataBean.setProbability(probability);
            if(majorIndex != -1){
                dataBean.setIndex(majorIndex);
            }else{
                dataBean.setIndex(0);
            }

            dataBean.setSchoolProType(schoolProType);

            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
            VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
            majorsBean.setSg_name(zyListBean.getSg_name());
            majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());
            majorsBean.setMajorName(zyListBean.getSpname());
            majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
            majorsBean.setMajor_index(0);
            majorsBean.setZy_id(zyListBean.getSpcode());
            majorsBean.setSg_info(zyListBean.getSg_infos());

            majorsBean.setXuefei(String.valueOf(zyListBean.getTuition()));
            majorsBean.setXuezhi(zyListBean.getLength());
            majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
            majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
            majorsBean.setZs_num(zyListBean.getNum());

            majorsBeanList.add(0, majorsBean);
            dataBean.setMajors(majorsBeanList);
            dataBeanList.add(dataBean);
            volunteerFormItemBean.setData(dataBeanList);

            saveUserVolunteer(mContext, volunteerFormItemBean);

        }else{ // 如果志愿表不为空
            // 数据修复
            if(limitBatchName.isEmpty() || !limitBatchName.equals(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name())){
                // Unlike types 1 and 3, the batch check runs before the slot search on every add
                // to a non-empty table.
                majorIndex = -1;
            }
            VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
            List<VolunteerFormItemBean.DataBean> dataBeanList = volunteerFormItemBean.getData();
            // The slot search uses the added major's own batch name. Entries whose stored
            // batch_name differs from it are not counted.
            String batchName = zyListBean.getLocal_batch_name(); // 批次名称

            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < dataBeanList.size(); i++) {
                VolunteerFormItemBean.DataBean dataBean = dataBeanList.get(i);
                if(batchName.equals(dataBean.getBatch_name())){
                    integerList.add(dataBean.getIndex());
                }
            }
            // 排序
            Collections.sort(integerList);
            // 遍历找空位
            int index = 0;
            // Takes the smallest unused slot from 0 upward. For example, sorted slots [0,2] give
            // 1.
            for (int i : integerList) {
                if(i == index){
                    index++;
                }else{
                    break;
                }
            }

            // Even when a gap index was found, a requested slot that passed the batch check takes
            // priority and may repeat an index already in use.
            VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean();
            dataBean.setSchoolName(schoolCCBean.getName());
            dataBean.setSchoolCode(schoolCCBean.getSid());
            dataBean.setZs_code(schoolCCBean.getCode());
            dataBean.setBatch_name(schoolCCBean.getZy_groups().get(0).getZy_list().get(0).getLocal_batch_name());
            dataBean.setSg_name(schoolCCBean.getSg_name());
            dataBean.setProbability(probability);

            if(majorIndex != -1){
                dataBean.setIndex(majorIndex);
            }else{
                dataBean.setIndex(index);
            }

            dataBean.setSchoolProType(schoolProType);

            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
            VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean();
            majorsBean.setSg_name(zyListBean.getSg_name());
            majorsBean.setTb_sp_code(zyListBean.getTb_sn_code());
            majorsBean.setMajorName(zyListBean.getSpname());
            majorsBean.setSp_detail(zyListBean.getLength() + "/" + zyListBean.getTuition() + "元");
            majorsBean.setMajor_index(0);
            majorsBean.setZy_id(zyListBean.getSpcode());
            majorsBean.setSg_info(zyListBean.getSg_infos());

            majorsBean.setXuefei(String.valueOf(zyListBean.getTuition()));
            majorsBean.setXuezhi(zyListBean.getLength());
            majorsBean.setMin_section(String.valueOf(zyListBean.getMin_section()));
            majorsBean.setMin_score(String.valueOf(zyListBean.getMin()));
            majorsBean.setZs_num(zyListBean.getNum());

            // The single major goes in as the entry's first and only element, with major_index 0.
            majorsBeanList.add(0, majorsBean);
            dataBean.setMajors(majorsBeanList);
            dataBeanList.add(dataBean);
            volunteerFormItemBean.setData(dataBeanList);
            saveUserVolunteer(mContext, volunteerFormItemBean);
        }
    }

    /**
     * @param schoolCCBean
     * @param zyListBean
     */
    public void delSchool(SchoolCCBean schoolCCBean, SchoolCCBean.ZyGroupsBean.ZyListBean zyListBean) {
        // Loads the table once; every branch below changes this one bean and saves it, or clears
        // the store instead.
        VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
        List<VolunteerFormItemBean.DataBean> dataBeanList = volunteerFormItemBean.getData();

        // Uses the cached provinceConfig, which is only as fresh as the last constructor run or
        // addSchool call.
        if(provinceConfig.getVolunteer_type() == 2){
            // A table with one entry is cleared outright, both locally and on the server, without
            // checking that the entry matches the school or major given.
            if(dataBeanList.size() == 1){
                clearUserVolunteer();
            }else{
                // Removes every entry whose school name matches and that holds a major named
                // zyListBean's spname; the i-- steps back so the entry that moved into slot i is
                // checked too.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                        List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = dataBeanList.get(i).getMajors();
                        for (int j = 0; j < majorsBeanList.size(); j++) {
                            if(majorsBeanList.get(j).getMajorName().equals(zyListBean.getSpname())){
                                dataBeanList.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                }
                saveUserVolunteer(mContext, volunteerFormItemBean);
            }
        }else if(provinceConfig.getVolunteer_type() == 3){
            // 判断志愿表大小
            if(dataBeanList.size() == 1 && dataBeanList.get(0).getMajors().size() == 1){ // 志愿表只有一个志愿
                // The last major of the last entry is being removed, so the whole table is cleared
                // instead of saving an empty list.
                clearUserVolunteer();
            }else{ // 志愿表不止一个志愿
                // Set from the last entry whose school name matches: true only when that entry
                // holds exactly one major. It stays false when no entry matches.
                boolean hasOneMajor = false;
                // 先遍历学校是否有1个专业
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                        // 是否只有1个专业
                        hasOneMajor = dataBeanList.get(i).getMajors().size() == 1 ? true : false;
                    }
                }
                // One-major case: the first matching major in each matching entry is removed, the
                // entry goes with it when it was the entry's only major, and the table is saved
                // after each removal.
                if(hasOneMajor){ // 学校只有一个专业
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = dataBeanList.get(i).getMajors();
                            // 只有一个专业可以直接移除
                            for (int j = 0; j < majorsBeanList.size(); j++) {
                                if(majorsBeanList.get(j).getMajorName().equals(zyListBean.getSpname())){
                                    // The whole entry goes when its only major matched; otherwise
                                    // only that major is removed. The table is saved right after
                                    // each removal.
                                    if(majorsBeanList.size() == 1){
                                        dataBeanList.remove(i);
                                    }else{
                                        majorsBeanList.remove(j);
                                    }
                                    saveUserVolunteer(mContext, volunteerFormItemBean);
                                    break;
                                }
                            }
                        }
                    }
                }else{
                    // Several-majors case: only the first major with a matching name is removed
                    // from each matching entry, and the entry itself stays even when its list
                    // becomes empty.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = dataBeanList.get(i).getMajors();
                            // 只移除对应专业
                            for (int j = 0; j < majorsBeanList.size(); j++) {
                                if(majorsBeanList.get(j).getMajorName().equals(zyListBean.getSpname())){
                                    majorsBeanList.remove(j);
                                    saveUserVolunteer(mContext, volunteerFormItemBean);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }else if(provinceConfig.getVolunteer_type() == 1){
            // 判断志愿表大小
            if(dataBeanList.size() == 1 && dataBeanList.get(0).getMajors().size() == 1){ // 志愿表只有一个志愿
                // Same rule as type 3: one entry with one major means the table is cleared rather
                // than saved empty.
                clearUserVolunteer();
            }else{ // 志愿表不止一个志愿
                // Decided by the last entry whose school name matches, as in the type-3 branch.
                boolean hasOneMajor = false;
                // 先遍历学校是否有1个专业
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                        // 是否只有1个专业
                        hasOneMajor = dataBeanList.get(i).getMajors().size() == 1 ? true : false;
                    }
                }
                if(hasOneMajor){ // 学校只有一个专业
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = dataBeanList.get(i).getMajors();
                            // 只有一个专业可以直接移除
                            for (int j = 0; j < majorsBeanList.size(); j++) {
                                if(majorsBeanList.get(j).getMajorName().equals(zyListBean.getSpname())){
                                    // Here the whole entry is removed on a name match, with no
                                    // check of how many majors it holds; saveUserVolunteer runs
                                    // after each removal.
                                    dataBeanList.remove(i);
                                    saveUserVolunteer(mContext, volunteerFormItemBean);
                                    break;
                                }
                            }
                        }
                    }
                }else{
                    // Removes only the first matching major of each matching entry and saves after
                    // each removal.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if(dataBeanList.get(i).getSchoolName().equals(schoolCCBean.getName())){
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = dataBeanList.get(i).getMajors();
                            // 只移除对应专业
                            for (int j = 0; j < majorsBeanList.size(); j++) {
                                if(majorsBeanList.get(j).getMajorName().equals(zyListBean.getSpname())){
                                    majorsBeanList.remove(j);
                                    saveUserVolunteer(mContext, volunteerFormItemBean);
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
     * Replaces the local table with the server copy when the request succeeds; on failure nothing
     * is changed or reported, and the local table stays as it was.
     */
    public void upDataNetUserVolunteer(){
        // 向服务器获取用户志愿表
        RetrofitRequest.getVolunteer(mContext, new IResponseCallBack<BaseBean<VoluteerBean>>() {
            @Override
            public void onSuccess(BaseBean<VoluteerBean> voluteerBeanBaseBean) {
                // zyb_data is stored as it arrives. Later reads parse it as VolunteerFormItemBean
                // JSON, so the server must send that same shape.
                String zybData = voluteerBeanBaseBean.getData().getZyb_data();
                MMKV.defaultMMKV().encode("spf_volunteer", zybData);
            }

            @Override
            public void onFail(OkHttpException failEvent) {
            }
        });
    }


    /**
     *  移除掉用户现有志愿表
     */
    public void clearUserVolunteer(){
        // The local copy is emptied first, so an "is empty" check elsewhere sees no table even
        // before the server answers.
        MMKV.defaultMMKV().encode("spf_volunteer", "");

        // An empty table string is sent to the server's add endpoint. On failure only a toast
        // shows the error message, and the local store stays cleared.
        RetrofitRequest.getVolunteerAdd(mContext, "", new IResponseCallBack<BaseBean<VoluteerBean>>() {
            @Override
            public void onSuccess(BaseBean<VoluteerBean> voluteerBeanBaseBean) {

            }

            @Override
            public void onFail(OkHttpException failEvent) {
                ToastUtils.showShort(failEvent.getEmsg());
            }
        });
    }

    /** 获取用户的志愿表
     * @return
     */
    public String getUserVolunteerInfo(){
        // A missing key returns the default "", which every caller treats as "no table".
        String volunteerStr = MMKV.defaultMMKV().decodeString("spf_volunteer", "");
        if(volunteerStr.isEmpty()){
            volunteerStr = "";
        }
        return volunteerStr;
    }

    /**
     * Returns a new, default bean when nothing is stored; otherwise it parses the stored JSON.
     * Each call yields a separate object, so changes to one result are not seen in another until
     * saved.
     */
    public VolunteerFormItemBean getUserVolunteerInfoBean(){
        if(getUserVolunteerInfo().isEmpty()){
            return new VolunteerFormItemBean();
        }else{
            // The stored string is read a second time for parsing, rather than reusing the value
            // checked just above.
            return GsonUtils.fromJson(getUserVolunteerInfo(), VolunteerFormItemBean.class);
        }
    }

    public void  saveUserVolunteer(Context mContext ,VolunteerFormItemBean volunteerFormItemBean){
    }

    /**
     * Loads the stored bean so its fields other than data are kept, swaps in the caller's list,
     * and saves the result.
     */
    public void replaceVolunteerForm(List<VolunteerFormItemBean.DataBean> dataBeanList){
        VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
        volunteerFormItemBean.setData(dataBeanList);
        saveUserVolunteer(mContext, volunteerFormItemBean);
    }


    /**
     * Deletes by entry content: the first entry whose school name and first major's name both
     * match the given entry is removed.
     */
    public void delSchool(VolunteerFormItemBean.DataBean dataBean) {
        VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
        List<VolunteerFormItemBean.DataBean> dataBeanList = volunteerFormItemBean.getData();
        // 判断志愿表大小
        if(dataBeanList.size() == 1){ // 志愿表只有一个志愿
            // A one-entry table is cleared whatever entry was passed in.
            clearUserVolunteer();
        }else{
            for (int i = 0; i < dataBeanList.size(); i++) {
                String schoolName = dataBeanList.get(i).getSchoolName();
                // Every stored entry, and the argument, must hold at least one major, because
                // get(0) is called on each majors list.
                String majorName = dataBeanList.get(i).getMajors().get(0).getMajorName();

                if(schoolName.equals(dataBean.getSchoolName()) && majorName.equals(dataBean.getMajors().get(0).getMajorName())){
                    dataBeanList.remove(i);
                    break;
                }
            }
            saveUserVolunteer(mContext, volunteerFormItemBean);
        }
    }

    /**
     * 获取特定批次名称的志愿表
     * @param limitBatchName
     * @return
     */
    public List<VolunteerFormItemBean.DataBean> getBatchVolunteerFormList(String limitBatchName){
        // When no table is stored, it returns placeholder entries built from the province config;
        // otherwise it returns the stored entries, in both cases filtered to limitBatchName.
        String userCollectStr = getUserVolunteerInfo();
        List<VolunteerFormItemBean.DataBean> userData = new ArrayList<>();
        if(TextUtils.isEmpty(userCollectStr)){
            ProvinceConfigBean provinceConfigBean = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
            // major_count sets how many placeholder majors each batch's entries get.
            int majorCount = provinceConfigBean.getMajor_count();
            List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
            for (int i = 0; i < batch.size(); i++) {
                ProvinceConfigBean.BatchBean batchBean = batch.get(i);

                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeanList = new ArrayList<>();
                for (int j = 0; j < majorCount; j++) {
                    // The constructor argument j gives each placeholder major its position, 0 to
                    // majorCount-1.
                    VolunteerFormItemBean.DataBean.MajorsBean majorsBean = new VolunteerFormItemBean.DataBean.MajorsBean(j);
                    // 志愿表中该批次的专业
                    majorsBeanList.add(majorsBean);
                }

                // batchBean.getNum() entries are made per batch, each numbered j. All entries of
                // one batch refer to the same majors list. For example, num 3 with major_count 6
                // gives 3 entries that share one 6-item list, so a change through one entry shows
                // in all three.
                for (int j = 0; j < batchBean.getNum(); j++) {
                    VolunteerFormItemBean.DataBean dataBean = new VolunteerFormItemBean.DataBean(j);
                    dataBean.setBatch_name(batchBean.getBatch_name());

                    dataBean.setMajors(majorsBeanList);
                    userData.add(dataBean);
                }
            }

            VolunteerFormItemBean volunteerFormItemBeanInner = new VolunteerFormItemBean();
            volunteerFormItemBeanInner.setData(userData);
        }else{
            VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
            userData.addAll(volunteerFormItemBean.getData());
        }

        // Keeps only entries whose batch name equals limitBatchName exactly; the result is a new
        // list, but the entries in it are the same objects.
        List<VolunteerFormItemBean.DataBean> dataBeanList4Cat = new ArrayList<>();

        for (int i = 0; i < userData.size(); i++) {
            if(userData.get(i).getBatch_name().equals(limitBatchName)){
                dataBeanList4Cat.add(userData.get(i));
            }
        }
        return dataBeanList4Cat;
    }


    /**
     * Unlike getBatchVolunteerFormList, this returns an empty list when no table is stored, with
     * no placeholders.
     */
    public List<VolunteerFormItemBean.DataBean> getVolunteerFormListBtBatchName(String batchName){
        String userCollectStr = getUserVolunteerInfo();
        List<VolunteerFormItemBean.DataBean> userData = new ArrayList<>();
        // The stored string is read here and again inside getUserVolunteerInfoBean, so both reads
        // see the same MMKV key.
        if(!TextUtils.isEmpty(userCollectStr)){
            VolunteerFormItemBean volunteerFormItemBean = getUserVolunteerInfoBean();
            userData.addAll(volunteerFormItemBean.getData());
        }

        List<VolunteerFormItemBean.DataBean> dataBeanList4Cat = new ArrayList<>();

        for (int i = 0; i < userData.size(); i++) {
            // The comparison is batchName.equals(entry's batch name), so entries with a null batch
            // name are skipped rather than failing.
            if(batchName.equals(userData.get(i).getBatch_name())){
                dataBeanList4Cat.add(userData.get(i));
            }
        }

        return dataBeanList4Cat;
    }
}
