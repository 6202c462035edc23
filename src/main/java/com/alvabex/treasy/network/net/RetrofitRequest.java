/*
 * Wraps the app's server endpoints as static helpers. Most methods turn their arguments into one
 * call on the API object from RetrofitClient.createApi(), then hand the resulting Observable, the
 * caller's IResponseCallBack and a short Chinese label to RetrofitClient.request. Many methods
 * also read the id of the user stored by UserBiz at call time, mostly sending it as decimal text,
 * so those need a stored user first. The three school-list methods read saved filter choices from
 * SPUtils under sel_screen_flag1 to sel_screen_flag3 and join the flagged ScreenBean names into
 * comma lists. appStatistics sends only after the OAID listener fires, and the two video-tracking
 * methods AES-encrypt a small JSON body and supply their own callbacks.
 */
package com.alvabex.treasy.network.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alvabex.treasy.bean.AdmissionBean;
import com.alvabex.treasy.bean.AllMajorBean;
import com.alvabex.treasy.bean.BKGptTask2Bean;
import com.alvabex.treasy.bean.BKGptWrite2Bean;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.BatchBean;
import com.alvabex.treasy.bean.BkGptWriteBean;
import com.alvabex.treasy.bean.CareerBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.EnrPlanBean;
import com.alvabex.treasy.bean.ExamAnalysisBean;
import com.alvabex.treasy.bean.ExamVideoBean;
import com.alvabex.treasy.bean.ExoInfoBean;
import com.alvabex.treasy.bean.GptTaskBean;
import com.alvabex.treasy.bean.HasMajorDetailBean;
import com.alvabex.treasy.bean.HomeScoreLineBean;
import com.alvabex.treasy.bean.HomeUpdataTimeBean;
import com.alvabex.treasy.bean.HomeWikiBean;
import com.alvabex.treasy.bean.IndexAuthorityBean;
import com.alvabex.treasy.bean.IndexCenterBean;
import com.alvabex.treasy.bean.IndexDoubleBean;
import com.alvabex.treasy.bean.IpAddressBean;
import com.alvabex.treasy.bean.IsNoInfoZjOrderBean;
import com.alvabex.treasy.bean.JobToCollegesBean;
import com.alvabex.treasy.bean.JobToIntrouceBean;
import com.alvabex.treasy.bean.JuniorBanner;
import com.alvabex.treasy.bean.MajorBean;
import com.alvabex.treasy.bean.MajorCyclopediaBean;
import com.alvabex.treasy.bean.MajorDetailBean;
import com.alvabex.treasy.bean.MajorDetailsBean;
import com.alvabex.treasy.bean.MajorToCollegesBean;
import com.alvabex.treasy.bean.NumConfigBean;
import com.alvabex.treasy.bean.OrderDetailBean;
import com.alvabex.treasy.bean.PrecedenceBean;
import com.alvabex.treasy.bean.ProfessionDetailBean;
import com.alvabex.treasy.bean.ProfessionLevelBean;
import com.alvabex.treasy.bean.QueryOrderBean;
import com.alvabex.treasy.bean.RankBean;
import com.alvabex.treasy.bean.RankingBean;
import com.alvabex.treasy.bean.RankingNavBean;
import com.alvabex.treasy.bean.RecommendSchoolNumBean;
import com.alvabex.treasy.bean.RecruitBrochureBean;
import com.alvabex.treasy.bean.RecruitBrochureDetailBean;
import com.alvabex.treasy.bean.ResidueNumBean;
import com.alvabex.treasy.bean.SchoolCCBean;
import com.alvabex.treasy.bean.SchoolCommentBean;
import com.alvabex.treasy.bean.SchoolDetailBean;
import com.alvabex.treasy.bean.SchoolDetailMajorBean;
import com.alvabex.treasy.bean.SchoolEnrollmentPlanBean;
import com.alvabex.treasy.bean.SchoolInfoBean;
import com.alvabex.treasy.bean.SchoolLineLimitBean;
import com.alvabex.treasy.bean.SchoolsCyclopediaBean;
import com.alvabex.treasy.bean.ScreenBean;
import com.alvabex.treasy.bean.SearchProfessionBean;
import com.alvabex.treasy.bean.SearchResultAllBean;
import com.alvabex.treasy.bean.SeatBean;
import com.alvabex.treasy.bean.SeatOptionBean;
import com.alvabex.treasy.bean.SelctScreenBean;
import com.alvabex.treasy.bean.SelectMajorBean;
import com.alvabex.treasy.bean.SpecialDetailBean;
import com.alvabex.treasy.bean.SpecialSchoolDetailBean;
import com.alvabex.treasy.bean.StudentSourceBean;
import com.alvabex.treasy.bean.TestAdmissionProbabilityBean;
import com.alvabex.treasy.bean.TjCopyBean;
import com.alvabex.treasy.bean.ToScorTimeBean;
import com.alvabex.treasy.bean.UpdataShowBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.bean.UserOrderBean;
import com.alvabex.treasy.bean.VipPlanInfo;
import com.alvabex.treasy.bean.VolunteerAnalysisBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.bean.VoluteerBean;
import com.alvabex.treasy.bean.WikiAnswerBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.AESUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.util.HuaWeiCallBackHelper;
import com.alvabex.treasy.util.MacUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Declares no fields, and every member is a static method, so nothing is shared between calls
 * except what UserBiz and SPUtils hold. The context argument is mostly just forwarded to
 * RetrofitClient.request; appStatistics also uses it for device lookups.
 */
public class RetrofitRequest {


    /***
     * 综合搜索
     * @param context
     * @param keyword
     * @param type
     * @param callBack
     */
    public static void comprehensiveSearch(Context context, String keyword, int type,
                                        IResponseCallBack<BaseBean> callBack) {
        // keyword and type go into the API call unchanged. The callback is typed with raw
        // BaseBean, so the caller reads the result without a declared data type.
        RetrofitClient.request(context, RetrofitClient.createApi().comprehensiveSearch(keyword,type),
                callBack, "综合搜索");
    }

    /***
     * 获取全部专业
     * @param context
     * @param level
     * @param callBack
     */
    public static void getAllMajor(Context context, String level, IResponseCallBack<BaseBean<List<AllMajorBean>>> callBack) {
        JSONObject j = new JSONObject();
        try {
            j.put("level", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // level is forwarded to getAllMajor as given; an empty or unexpected level is not replaced
        // by a default here, so the server decides how to treat it.
        RetrofitClient.request(context, RetrofitClient.createApi().getAllMajor(level), callBack, "综合搜索");
    }

    /***
     * 获取一分一段表
     * @param context
     * @param level
     * @param callBack
     */
    public static void getPrecedence(Context context, String level, IResponseCallBack<BaseBean<List<PrecedenceBean>>> callBack) {
        JSONObject j = new JSONObject();
        try {
            j.put("level", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getPrecedence on the API takes no arguments, so the request sent here is the same
        // whatever level the caller passes.
        RetrofitClient.request(context, RetrofitClient.createApi().getPrecedence(), callBack, "一分一段表");
    }

    /***
     * 获取一分一段筛选条件
     * @param context
     * @param callBack
     */
    public static void getSeatingOption(Context context, IResponseCallBack<BaseBean<SeatOptionBean>> callBack) {
        // Reads the stored user's int id and sends it as decimal text, for example 1024 becomes
        // "1024". getId() is called directly on the stored user, so a user must already be stored
        // before this runs.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(context, RetrofitClient.createApi().getSeatingOption(String.valueOf(id)), callBack, "一分一段的筛选条件");
    }

    /***
     * 获取一分一段表
     * @param context
     * @param province
     * @param subjectType
     * @param type
     * @param year
     * @param score
     * @param callBack
     */
    public static void getSeating(Context context, String province, String subjectType, String type, String year, String score, IResponseCallBack<BaseBean<SeatBean>> callBack) {
        // The five filters are passed in the order province, subjectType, type, year, score, all
        // as strings. Callers turn numeric scores or years into text before calling.
        RetrofitClient.request(context, RetrofitClient.createApi().getSeating(province, subjectType, type, year, score), callBack, "一分一段表");
    }

    /***
     * 获取省控线
     * @param context
     * @param callBack
     */
    public static void getBatch(Context context, String province, String subject, String year,
                                IResponseCallBack<BaseBean<BatchBean>> callBack) {
        // The API method here is named getBatchBean; the three strings keep the order province,
        // subject, year, and none of them is checked or defaulted.
        RetrofitClient.request(context, RetrofitClient.createApi().getBatchBean(province, subject, year),
                callBack, "省控线");
    }

    /***
     * 根据条件获取学校列表
     * @param context
     * @param province
     * @param subjectType
     * @param batch
     * @param page
     * @param callBack
     */
    public static void getSchoolListByCondi(Context context, String province, String subjectType, String batch, String schoolLevel, int page,
                                            IResponseCallBack<BaseBean<List<SchoolInfoBean>>> callBack) {
        // The four filters are strings and page is an int; schoolLevel sits between batch and
        // page, so callers must not swap it with batch.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolListByCondi(province, subjectType, batch, schoolLevel, page),
                callBack, "根据条件筛选学校");
    }

    /***
     * 根据id获取学校详细信息
     * @param context
     * @param id
     * @param callBack
     */
    public static void getSchoolDetailById(Context context, String id,
                                           IResponseCallBack<BaseBean<SchoolDetailBean>> callBack) {
        // The school id is sent as a string exactly as supplied, and the result is a single
        // SchoolDetailBean rather than a list.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolDetailById(id),
                callBack, "根据id获取学校详细信息");
    }

    /***
     * 根据学校id获取学校校友说
     * @param context
     * @param sid
     * @param page
     * @param callBack
     */
    public static void getSchoolCommentBySid(Context context, String sid, int page,
                                             IResponseCallBack<BaseBean<List<SchoolCommentBean>>> callBack) {
        // sid and page pass through unchanged; paging is done by the caller raising page on each
        // call, this method keeps no cursor.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolCommentBySid(sid, page),
                callBack, "根据学校id获取学校校友说");
    }

    /***
     * 根据学校id获取学校招生简章
     * @param context
     * @param id
     * @param callBack
     */
    public static void getRecruitBrochureList(Context context, String id,
                                              IResponseCallBack<BaseBean<List<RecruitBrochureBean>>> callBack) {
        // Returns a list of RecruitBrochureBean for the given id; the single-entry counterpart is
        // getRecruitBrochureDetail.
        RetrofitClient.request(context, RetrofitClient.createApi().getRecruitBrochureList(id),
                callBack, "根据学校id获取学校招生简章");
    }

    /***
     * 通过设备号登录
     * @param context
     * @param device_id
     * @param callBack
     */
    public static void temporaryLoginByDeviceId(Context context, String device_id,
                                                IResponseCallBack<BaseBean<UserInfoBean>> callBack) {
        // http.agent is the runtime's default HTTP user agent system property; System.getProperty
        // returns null when it is unset, and whatever it holds is sent next to device_id.
        String user_agent = System.getProperty("http.agent");
        RetrofitClient.request(context, RetrofitClient.createApi().temporaryLogin(device_id, user_agent),
                callBack, "设备号登录");
    }

    /***
     * 获取用户信息
     * @param context
     * @param callBack
     */
    public static void getUserInfoByToken(Context context,
                                          IResponseCallBack<BaseBean<UserInfoBean>> callBack) {
        // No argument is sent, so which user comes back depends only on what RetrofitClient adds
        // to the request, not on anything in this method.
        RetrofitClient.request(context, RetrofitClient.createApi().getUserInfoByToken(),
                callBack, "根据token获取用户信息");
    }

    /***
     * 根据分数选科获取省份位次
     * @param context
     * @param prov
     * @param score
     * @param select_subject
     * @param callBack
     */
    public static void getProvinceRank(Context context, String prov, String score, String select_subject,
                                       String type, IResponseCallBack<BaseBean<RankBean>> callBack) {
        // Arguments go in the order prov, score, select_subject, type, all as strings; the result
        // is one RankBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getProvinceRank(prov, score, select_subject,
                type), callBack, "根据分数选科获取省份位次");
    }

    /***
     * 编辑用户信息
     * @param context
     * @param callBack
     */
    public static void editUserInfo(Context context, String mobile, String sex, String birthday,
                                    String prov, String city, String school, String grade,
                                    String accessToken,
                                    IResponseCallBack<BaseBean<UserInfoBean>> callBack) {
        // Eight string fields are sent in declared order, with accessToken last; the token comes
        // from the caller rather than from UserBiz.
        RetrofitClient.request(context, RetrofitClient.createApi().editUserInfo(mobile, sex,
                birthday, prov, city, school, grade, accessToken), callBack, "编辑用户信息");
    }

    /***
     * 登录
     */
    public static void login(Context context, int type, int subscribeType,
                             String accessToken,
                             String mobile, String vbCode, String sceneId, String extra,
                             IResponseCallBack<BaseBean<UserInfoBean>> callBack) {
        // type and subscribeType are ints and the other five values are strings, all passed in the
        // declared order; the logged-in user arrives as a UserInfoBean in the callback.
        RetrofitClient.request(context, RetrofitClient.createApi().
                login(type, subscribeType, accessToken, mobile, vbCode, sceneId, extra), callBack, "登录");
    }

    /***
     * 发送验证码
     * @param context
     * @param mobile
     * @param callBack
     */
    public static void sendSmsCode(Context context, String mobile, IResponseCallBack<BaseBean> callBack) {
        // Only the mobile number is sent; the response is raw BaseBean, so the caller checks
        // success without a typed data field.
        RetrofitClient.request(context, RetrofitClient.createApi().sendSmsCode(mobile), callBack, "发送验证码");
    }

    /***
     * 获取学校招生简章
     * @param context
     * @param id
     * @param callBack
     */
    public static void getRecruitBrochureDetail(Context context, String id,
                                                IResponseCallBack<BaseBean<RecruitBrochureDetailBean>> callBack) {
        // The id is forwarded as a string and the result is a single RecruitBrochureDetailBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getRecruitBrochureDetail(id), callBack, "获取学校招生简章");

    }

    /***
     * 获取学校详情分数线
     * @param context
     * @param id
     * @param prov
     * @param type
     * @param callBack
     */
    public static void getSchoolDetailScoreLine(Context context, String id, String prov,
                                                String type, IResponseCallBack<BaseBean<SchoolLineLimitBean>> callBack) {
        // id, prov and type are forwarded in that order; the whole SchoolLineLimitBean is
        // returned.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolDetailScoreLine(id, prov, type),
                callBack, "获取学校分数线");

    }

    /***
     * 获取2023学校分数线
     * @param context
     * @param id
     * @param prov
     * @param callBack
     */
    public static void getSchoolDetailScoreLine2023(Context context, String id, String prov,
                                                    IResponseCallBack<BaseBean<List<SchoolLineLimitBean.DataBean>>> callBack) {
        // Unlike getSchoolDetailScoreLine, no type is sent, and the callback expects a list of
        // SchoolLineLimitBean.DataBean instead of the whole bean.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolDetailScoreLine2023(id, prov),
                callBack, "获取2023学校分数线");

    }

    /***
     * 测试录取率
     * @param context
     * @param major_id
     * @param score
     * @param callBack
     */
    public static void testAdmissionProbability(Context context, String major_id, String score,
                                                IResponseCallBack<BaseBean<TestAdmissionProbabilityBean>> callBack) {
        // major_id and score are both sent as strings, so a numeric score must be turned into text
        // by the caller.
        RetrofitClient.request(context, RetrofitClient.createApi().testAdmissionProbability(major_id, score),
                callBack, "测试录取率");
    }


    /***
     * 购买vip
     * @param context
     * @param plan_id
     * @param pay_type
     * @param type
     * @param callBack
     */
    public static void buyVip(Context context, int plan_id, int pay_type, int type,
                              IResponseCallBack<BaseBean<JsonObject>> callBack) {
        // plan_id, pay_type and type are sent as ints. The response data arrives as a Gson
        // JsonObject, leaving the caller to pick payment fields by name.
        RetrofitClient.request(context, RetrofitClient.createApi().buyVip(plan_id, pay_type, type),
                callBack, "获取学校分数线");
    }

    /***
     * 查询该订单支付状态
     * @param context
     * @param order_no
     * @param callBack
     */
    public static void queryOrder(Context context, String order_no,
                                  IResponseCallBack<BaseBean<QueryOrderBean>> callBack) {
        // The order number is passed as a string; each call checks the status once, and any repeat
        // checking is up to the caller.
        RetrofitClient.request(context, RetrofitClient.createApi().queryOrder(order_no),
                callBack, "查询订单结果");
    }

    /***
     * 分数查询推荐院校数量
     * @param context
     * @param score
     * @param callBack
     */
    public static void getRecommendSchoolNum(Context context, String score, int type, int batch,
                                             IResponseCallBack<BaseBean<RecommendSchoolNumBean>> callBack) {
        // score is text while type and batch are ints, passed in that order.
        RetrofitClient.request(context, RetrofitClient.createApi().getRecommendSchoolNum(score, type, batch),
                callBack, "根据分数查询推荐院校");
    }

    /***
     * 获取学校详情开设专业
     * @param context
     * @param id
     * @param prov
     * @param callBack
     */
    public static void getSchoolDetailOpenMajor(Context context, String id, String prov,
                                                IResponseCallBack<BaseBean<List<SchoolDetailMajorBean>>> callBack) {
        // id and prov are forwarded; the result is a list of SchoolDetailMajorBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolDetailOpenMajor(id, prov),
                callBack, "获取学校详情开设专业");

    }

    /***
     * 获取学校详情招生计划
     * @param context
     * @param id
     * @param year
     * @param prov
     * @param callBack
     */
    public static void getSchoolDetailZsjh(Context context, String id, String year,
                                           String prov, IResponseCallBack<BaseBean<SchoolEnrollmentPlanBean>> callBack) {
        // The argument order is id, year, prov, which differs from the id, prov order used by the
        // neighbouring school-detail calls.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolDetailZsjh(id, year, prov),
                callBack, "获取学校详情招生计划");
    }


    /***
     * 获取冲刺院校列表
     * type 为 1 时按省份与专业查询，2 时按层次查询，其余按职业查询
     * @param context
     * @param batch
     * @param sort
     * @param prov
     * @param type
     * @param page
     * @param callBack
     */
    public static void schoolCC(Context context, int batch, String sort, String prov, int type,
                                int page, String level, String property, String r_major_id, int p_major_id,
                                IResponseCallBack<BaseBean<List<SchoolCCBean>>> callBack) {
        // Maps the two sort labels to server codes: descending enrollment count becomes "3" and
        // ascending becomes "4". Any other label, including an empty one, leaves the code empty.
        // sort must not be null, because equals is called on it.
        String soryt = "";
        if(sort.equals("按招生人数降序")) {
            soryt = "3";
        }else if(sort.equals("按招生人数升序")) {
            soryt = "4";
        }
        // The stored user's id is read before the filters and later sent as decimal text.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // buffer collects the flagged names from sel_screen_flag1 and buffer2 those from
        // sel_screen_flag2. Both start empty, so a filter with nothing flagged yields an empty
        // parameter.
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        buffer.append("");
        buffer2.append("");
        // SPUtils.getString returns an empty string for a missing key, so a filter that was never
        // saved skips parsing entirely.
        if(!SPUtils.getInstance().getString("sel_screen_flag1").isEmpty()){
            // The saved value is parsed as a JSON array of ScreenBean. Each bean whose
            // isScrrenFlag() is true adds its name followed by a comma.
            ArrayList<ScreenBean> screeList = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag1"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
            for (int i = 0; i < screeList.size(); i++) {
                ScreenBean bean = screeList.get(i);
                if(bean.isScrrenFlag()) {
                    buffer.append(bean.getScreenName());
                    buffer.append(",");
                }
            }
        }

        // Same parsing for the second saved filter, feeding buffer2.
        if(!SPUtils.getInstance().getString("sel_screen_flag2").isEmpty()){
            ArrayList<ScreenBean> screeList2 = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag2"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
            for (int i = 0; i < screeList2.size(); i++) {
                ScreenBean bean = screeList2.get(i);
                if(bean.isScrrenFlag()) {
                    buffer2.append(bean.getScreenName());
                    if(screeList2.size()>0) {
                        buffer2.append(",");
                    }
                }
            }
        }
        String tags = "";
        String features = "";
        // Drops the trailing comma. With flagged names A and C, buffer holds "A,C," and tags
        // becomes "A,C"; with nothing flagged the length is 0 and tags stays empty.
        if(buffer.toString().length()>0) {
            tags = buffer.toString().substring(0,buffer.toString().length()-1);
        }
        // Same trimming for features, so a single flagged name B gives "B".
        if(buffer2.toString().length()>0) {
            features = buffer2.toString().substring(0,buffer2.toString().length()-1);
        }
        // Logs at error level on every call, with type in the tag and prov plus r_major_id in the
        // message.
        Log.e(type+"参TAG=========",prov+"---------"+r_major_id);

        // type decides which optional fields carry values, and the unused slots go as empty
        // strings. For example, type 2 with level "X" sends prov "", level "X", property "" and
        // r_major_id "". Under type 1, prov is sent exactly as given, without the mapping schoolWT
        // applies.
        if(1==type) {
            RetrofitClient.request(context, RetrofitClient.createApi().getSchoolCC(String.valueOf(id), batch, soryt, prov, type,
                    page, tags, features, "", "", r_major_id), callBack, "获取冲刺院校列表");
        }else if(2==type){
            // Each branch passes a different label to request, so logs show which of the three
            // list variants was asked for.
            RetrofitClient.request(context, RetrofitClient.createApi().getSchoolCC(String.valueOf(id), batch, soryt, "", type,
                    page, tags, features, level, "", ""), callBack, "获取专业优先列表");
        }else {
            RetrofitClient.request(context, RetrofitClient.createApi().getSchoolCC(String.valueOf(id), batch, soryt, "", type,
                    page, tags, features, "", property, ""), callBack, "获取职业优先列表");

        }


    }
    /**
     * 获取稳妥院校列表
     */
    public static void schoolWT(Context context, int batch, String sort, String prov, int type, int page,
                                IResponseCallBack<BaseBean<List<SchoolCCBean>>> callBack) {
        // Same sort-label mapping as schoolCC: the two labels become "3" and "4", and anything
        // else leaves the code empty.
        String soryt = "";
        if(sort.equals("按招生人数降序")) {
            soryt = "3";
        }else if(sort.equals("按招生人数升序")) {
            soryt = "4";
        }
        // When prov equals the nationwide label 全国, an empty province is sent; any other value is
        // forwarded unchanged.
        String p1 = "";
        if(!prov.equals("全国")) {
            p1 = prov;
        }

        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();

        // A third buffer is used here, collecting flagged names from sel_screen_flag3 for the
        // levels parameter.
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        StringBuffer buffer3 = new StringBuffer();
        buffer.append("");
        buffer2.append("");
        buffer3.append("");
        // Missing keys come back as empty strings and are skipped. Otherwise the saved JSON
        // becomes a ScreenBean list, and each flagged name is appended with a trailing comma.
        if(!SPUtils.getInstance().getString("sel_screen_flag1").isEmpty()){
            ArrayList<ScreenBean> screeList = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag1"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
            for (int i = 0; i < screeList.size(); i++) {
                ScreenBean bean = screeList.get(i);
                if(bean.isScrrenFlag()) {
                    buffer.append(bean.getScreenName());
                    buffer.append(",");
                }
            }
        }

        if(!SPUtils.getInstance().getString("sel_screen_flag2").isEmpty()){
            ArrayList<ScreenBean> screeList2 = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag2"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
            for (int i = 0; i < screeList2.size(); i++) {
                ScreenBean bean = screeList2.get(i);
                if(bean.isScrrenFlag()) {
                    buffer2.append(bean.getScreenName());
                    if(screeList2.size()>0) {
                        buffer2.append(",");
                    }
                }
            }
        }
        // The third saved filter is read the same way as the first two.
        if(!SPUtils.getInstance().getString("sel_screen_flag3").isEmpty()){
            ArrayList<ScreenBean> screeList3 = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag3"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
            for (int i = 0; i < screeList3.size(); i++) {
                ScreenBean bean = screeList3.get(i);
                if(bean.isScrrenFlag()) {
                    buffer3.append(bean.getScreenName());
                    if(screeList3.size()>0) {
                        buffer3.append(",");
                    }
                }
            }
        }
        String tags = "";
        String features = "";
        String levels = "";
        // Each non-empty buffer loses its last character, the trailing comma, so "A,B," becomes
        // "A,B"; empty buffers leave their parameter as "".
        if(buffer.toString().length()>0) {
            tags = buffer.toString().substring(0,buffer.toString().length()-1);
        }
        if(buffer2.toString().length()>0) {
            features = buffer2.toString().substring(0,buffer2.toString().length()-1);
        }
        if(buffer3.toString().length()>0) {
            levels = buffer3.toString().substring(0,buffer3.toString().length()-1);
        }
        // Sends the user id as text, batch, the sort code, p1, type, page and then the three comma
        // lists tags, features and levels, in that order.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolWT(String.valueOf(id), batch, soryt, p1, type, page, tags, features, levels), callBack, "获取稳妥院校列表");

    }
/**
 * 获取保底院校列表
 */
public static void schoolBD(Context context, int batch, String sort, String prov, int type, int page,
                            IResponseCallBack<BaseBean<List<SchoolCCBean>>> callBack) {
    // Built the same way as schoolWT, with the same sort mapping, nationwide-province mapping and
    // three filter lists; only the API method and label differ.
    String soryt = "";
    if(sort.equals("按招生人数降序")) {
        soryt = "3";
    }else if(sort.equals("按招生人数升序")) {
        soryt = "4";
    }
    // 全国 becomes an empty province, and other values pass through.
    String p1 = "";
    if(!prov.equals("全国")) {
        p1 = prov;
    }

    int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();

    StringBuffer buffer = new StringBuffer();
    StringBuffer buffer2 = new StringBuffer();
    StringBuffer buffer3 = new StringBuffer();
    buffer.append("");
    buffer2.append("");
    buffer3.append("");
    // Reads sel_screen_flag1 into buffer, skipping parsing when the key is missing or empty.
    if(!SPUtils.getInstance().getString("sel_screen_flag1").isEmpty()){
        ArrayList<ScreenBean> screeList = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag1"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
        for (int i = 0; i < screeList.size(); i++) {
            ScreenBean bean = screeList.get(i);
            if(bean.isScrrenFlag()) {
                buffer.append(bean.getScreenName());
                buffer.append(",");
            }
        }
    }

    // Reads sel_screen_flag2 into buffer2 the same way.
    if(!SPUtils.getInstance().getString("sel_screen_flag2").isEmpty()){
        ArrayList<ScreenBean> screeList2 = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag2"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
        for (int i = 0; i < screeList2.size(); i++) {
            ScreenBean bean = screeList2.get(i);
            if(bean.isScrrenFlag()) {
                buffer2.append(bean.getScreenName());
                if(screeList2.size()>0) {
                    buffer2.append(",");
                }
            }
        }
    }
    // Reads sel_screen_flag3 into buffer3, which later becomes levels.
    if(!SPUtils.getInstance().getString("sel_screen_flag3").isEmpty()){
        ArrayList<ScreenBean> screeList3 = GsonUtils.fromJson(SPUtils.getInstance().getString("sel_screen_flag3"),new TypeToken<ArrayList<ScreenBean>>(){}.getType());
        for (int i = 0; i < screeList3.size(); i++) {
            ScreenBean bean = screeList3.get(i);
            if(bean.isScrrenFlag()) {
                buffer3.append(bean.getScreenName());
                if(screeList3.size()>0) {
                    buffer3.append(",");
                }
            }
        }
    }
    String tags = "";
    String features = "";
    String levels = "";
    // Trims the trailing comma from each non-empty buffer; for example "X,Y," becomes "X,Y".
    if(buffer.toString().length()>0) {
        tags = buffer.toString().substring(0,buffer.toString().length()-1);
    }
    if(buffer2.toString().length()>0) {
        features = buffer2.toString().substring(0,buffer2.toString().length()-1);
    }
    if(buffer3.toString().length()>0) {
        levels = buffer3.toString().substring(0,buffer3.toString().length()-1);
    }
    // The argument order matches schoolWT exactly, so the two endpoints can share filter handling
    // on the caller side.
    RetrofitClient.request(context, RetrofitClient.createApi().getSchoolBD(String.valueOf(id), batch, soryt, p1, type, page, tags, features, levels), callBack, "获取保底院校列表");

}
    /***
     * 获取专业详情
     * @param context
     * @param id
     * @param callBack
     */
    public static void getMajorDesc(Context context, String id,
                                    IResponseCallBack<BaseBean<MajorDetailBean>> callBack) {
        // The id is sent as a string and the result is a single MajorDetailBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getMajorDesc(id), callBack, "获取专业详情");

    }

    /***
     * 获取双高那些院校更多
     * @param context
     * @param p_num
     * @param callBack
     */
    public static void getMoreDouble(Context context, int p_num,
                                     IResponseCallBack<BaseBean<SpecialSchoolDetailBean>> callBack) {
        // p_num is forwarded as an int unchanged; the result type is shared with getMoreCenter and
        // getMoreAuthority.
        RetrofitClient.request(context, RetrofitClient.createApi().getMoreDouble(p_num), callBack, "获取双高更多院校");

    }

    /***
     * 获取中央更多院校
     * @param context
     * @param num
     * @param callBack
     */
    public static void getMoreCenter(Context context, int num,
                                     IResponseCallBack<BaseBean<SpecialSchoolDetailBean>> callBack) {
        // num is forwarded as an int, and the callback type matches the other two "more" requests.
        RetrofitClient.request(context, RetrofitClient.createApi().getMoreCenter(num), callBack, "获取中央更多院校");

    }

    /***
     * 获取权威更多院校
     * @param context
     * @param p_num
     * @param callBack
     */
    public static void getMoreAuthority(Context context, int p_num,
                                        IResponseCallBack<BaseBean<SpecialSchoolDetailBean>> callBack) {
        // p_num is forwarded as an int; the result is a SpecialSchoolDetailBean like the two
        // methods above.
        RetrofitClient.request(context, RetrofitClient.createApi().getMoreAuthority(p_num), callBack, "获取权威更多院校");

    }

    /***
     * 获取首页权威院校
     * @param context
     * @param callBack
     */
    public static void getIndexAuthority(Context context,
                                         IResponseCallBack<BaseBean<List<IndexAuthorityBean>>> callBack) {
        // Takes no filter, so every caller gets the same list of IndexAuthorityBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getIndexAuthority(), callBack, "获取权威院校");

    }

    /***
     * 获取首页中央院校
     * @param context
     * @param callBack
     */
    public static void getIndexCenter(Context context,
                                      IResponseCallBack<BaseBean<List<IndexCenterBean>>> callBack) {
        // No arguments; the result is a list of IndexCenterBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getIndexCenter(), callBack, "获取中央院校");

    }

    /***
     * 获取首页半屏双高院校
     * @param context
     * @param callBack
     */
    public static void getIndexDouble(Context context,
                                      IResponseCallBack<BaseBean<List<IndexDoubleBean>>> callBack) {
        // No arguments; the result is a list of IndexDoubleBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getIndexDouble(), callBack, "获取双高院校");

    }

    /***
     * 获取是否有专业详情
     * @param context
     * @param id
     * @param callBack
     */
    public static void getHasMajorDetail(Context context, String id,
                                         IResponseCallBack<BaseBean<HasMajorDetailBean>> callBack) {
        // Checks by id and returns a HasMajorDetailBean, which callers can test before requesting
        // the detail itself.
        RetrofitClient.request(context, RetrofitClient.createApi().getHasMajorDetail(id), callBack, "获取是否有专业详情");

    }

    /***
     * 获取ip地址
     * @param context
     * @param callBack
     */
    public static void getIpAddress(Context context, IResponseCallBack<BaseBean<IpAddressBean>> callBack) {
        // No arguments are sent; the address is whatever the server reports for this request.
        RetrofitClient.request(context, RetrofitClient.createApi().getIpAddress(), callBack, "获取ip地址");
    }

    /***
     * 获取志愿表
     * @param context
     * @param callBack
     */
    public static void getVolunteer(Context context, IResponseCallBack<BaseBean<VoluteerBean>> callBack) {
        // The stored user's id, as text, is the only value sent.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(context, RetrofitClient.createApi().getVolunteer(String.valueOf(id)), callBack, "获取志愿表");
    }

    /***
     * 更新志愿表
     * @param context
     * @param callBack
     */
    public static void getVolunteerAdd(Context context, String volunt, IResponseCallBack<BaseBean<VoluteerBean>> callBack) {
        // The stored user's id is read at call time, so the update applies to whichever user is
        // stored when this runs.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // volunt is forwarded exactly as the caller built it, after the user id; the updated table
        // comes back as a VoluteerBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getVolunteerAdd(String.valueOf(id), volunt), callBack, "更新志愿表");
    }

    /***
     * 获取某个院校推荐专业
     * @param context
     * @param id
     * @param callBack
     */
    public static void getRecDetail(Context context, int id, String prov, int type,
                                    IResponseCallBack<BaseBean<List<SchoolCCBean>>> callBack) {
        // uid is the stored user's id sent as text, while the id parameter goes after it as an
        // int, followed by prov and type, so the two ids must not be swapped.
        int uid = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(context, RetrofitClient.createApi().getRecDetail(String.valueOf(uid), id, prov, type), callBack, "根据学校id 获取该学校的专业");
    }

    /***
     * 获取首页分数线
     * @param context
     * @param prov
     * @param type
     * @param score
     * @param year
     * @param callBack
     */
    public static void getHomeScoreLine(Context context, String prov, String type, String score, int year,
                                        IResponseCallBack<BaseBean<HomeScoreLineBean>> callBack) {
        // prov, type and score are strings and year is an int, passed in that order.
        RetrofitClient.request(context, RetrofitClient.createApi().getHomeScoreLine(prov, type, score, year), callBack, "获取首页分数线");
    }

    /***
     * 获取职业库层级
     * @param context
     * @param callBack
     */
    public static void getProfessionLevel(Context context,
                                          IResponseCallBack<BaseBean<List<ProfessionLevelBean>>> callBack) {
        // No arguments; the result is a list of ProfessionLevelBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getProfessionLevel(), callBack, "获取职业库层级");
    }

    /***
     * 获取职业详情
     * @param context
     * @param callBack
     */
    public static void getProfessionDetail(Context context, String prov, String type, String batch, String score,
                                           String year, int is_gaokao,
                                           IResponseCallBack<BaseBean<ProfessionDetailBean>> callBack) {
        // The API receives is_gaokao third, between type and batch, and a fixed empty string as
        // its last argument. getSpecialDetail differs only in sending "1" there and in its result
        // type.
        RetrofitClient.request(context, RetrofitClient.createApi().getProfessionDetail(prov, type, is_gaokao, batch, score,
                year, ""), callBack, "获取职业详情");
    }

    /***
     * 获取专业详情
     * @param context
     * @param callBack
     */
    public static void getSpecialDetail(Context context, String prov, String type, String batch, String score,
                                        String year, int is_gaokao,
                                        IResponseCallBack<BaseBean<SpecialDetailBean>> callBack) {
        // Fixed last argument "1" here, while getProfessionDetail passes "" in the same slot.
        RetrofitClient.request(context, RetrofitClient.createApi().getSpecialDetail(prov, type, is_gaokao, batch,
                score, year, "1"), callBack, "获取专业详情");
    }

    /***
     * 搜索职业
     * @param context
     * @param callBack
     */
    public static void searchProfession(Context context, String keyword,
                                        IResponseCallBack<BaseBean<List<SearchProfessionBean>>> callBack) {
        // keyword is forwarded unchanged; the result is a list of SearchProfessionBean.
        RetrofitClient.request(context, RetrofitClient.createApi().searchProfession(keyword), callBack, "搜索职业");
    }

    /***
     * 获取选择专业集合
     * @param context
     * @param keyword
     * @param callBack
     */
    public static void getSelectMajorList(Context context, String keyword, int level,
                                          IResponseCallBack<BaseBean<SelectMajorBean>> callBack) {
        // keyword is a string and level an int, passed in that order.
        RetrofitClient.request(context, RetrofitClient.createApi().getSelectMajorList(keyword, level), callBack, "获取选择专业集合");
    }

    /***
     * app统计
     * @param context
     * @param type
     * @param callBack
     */
    public static void appStatistics(Context context, String type,
                                     IResponseCallBack<BaseBean> callBack) {
        // The request is built and sent only inside the OAID listener, so this method returns at
        // once and callBack is reached only after UMConfigure reports an OAID.
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // Logs the OAID value at error level before it is used.
                LogUtils.e("onGetOaid--"+oaid);
                // Both helper strings are looked up with the fixed key "com.alvabex.gaokao".
                // The key does not depend on the context passed in.
                String huawei = HuaWeiCallBackHelper.getInstance(context).getHuaWeiCallBackString("com.alvabex.gaokao");
                String ownHuawei = HuaWeiCallBackHelper.getInstance(context).getHuaWeiInfoString("com.alvabex.gaokao");
                // Sends, in order, the Android id, the IMEI, the OAID, type, the VOL_CHANNEL meta
                // value, the hardware MAC, the huawei string, and ownHuawei prefixed with "hw", so
                // "abc" becomes "hwabc". A raw Observable type holds the call.
                Observable Data = RetrofitClient.createApi().appStatistics(GkAppUtils.getAndroidId(), GkAppUtils.getIMEI(context), oaid, type, GkAppUtils.getMetaValue("VOL_CHANNEL"), MacUtils.getMacFromHardware(context), huawei, "hw" + ownHuawei);
                // The context captured by the listener is reused here, so it must still be usable
                // when the OAID arrives.
                RetrofitClient.request(context,Data, callBack, "app统计");
            }
        });
    }

    /***
     * 志愿表检查
     * @param context
     * @param callBack
     */
    public static void checkVolunteer(Context context,
                                      IResponseCallBack<BaseBean<String>> callBack) {
        // When no user is stored, nothing is requested and callBack is never invoked, so callers
        // must not wait on it for that case.
        if (UserBiz.getInstance().getUserInfoFromMMKV() != null) {
            RetrofitClient.request(context,
                    RetrofitClient.createApi().checkVolunteer(String.valueOf(UserBiz.getInstance().getUserInfoFromMMKV().getId())), callBack, "志愿表检查");
        }
    }

    /***
     * 搜索全部
     * @param context
     * @param keyword
     * @param page
     * @param type
     * @param callBack
     */
    public static void searchAllType(Context context, String keyword, int page, int type,
                                     IResponseCallBack<BaseBean<SearchResultAllBean>> callBack) {
        // keyword, page and type are forwarded in that order; the result is a SearchResultAllBean
        // holding all kinds at once.
        RetrofitClient.request(context, RetrofitClient.createApi().searchAllType(keyword, page, type), callBack, "搜索全部");
    }

    /***
     * 获取学生来源
     * @param context
     * @param id
     * @param callBack
     */
    public static void getStudentSource(Context context, String id,
                                        IResponseCallBack<BaseBean<List<StudentSourceBean>>> callBack) {
        // The id is sent as a string; the result is a list of StudentSourceBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getStudentSource(id), callBack, "获取学生来源");
    }

    /***
     * 搜索学校
     * @param context
     * @param keyword
     * @param page
     * @param callBack
     */
    public static void searchSchoolType(Context context, String keyword, int page, int type,
                                        IResponseCallBack<BaseBean<List<SearchResultAllBean.SchoolsBean>>> callBack) {
        // Returns only the schools part, typed as a list of SearchResultAllBean.SchoolsBean, with
        // the same keyword, page, type order as searchAllType.
        RetrofitClient.request(context, RetrofitClient.createApi().searchSchoolType(keyword, page, type), callBack, "搜索学校");

    }

    /***
     * 搜索专业
     * @param context
     * @param keyword
     * @param page
     * @param callBack
     */
    public static void searchMajorType(Context context, String keyword, int page, int type,
                                       IResponseCallBack<BaseBean<List<SearchResultAllBean.MajorBean>>> callBack) {
        // Returns a list of SearchResultAllBean.MajorBean for the given keyword, page and type.
        RetrofitClient.request(context, RetrofitClient.createApi().searchMajorType(keyword, page, type), callBack, "搜索专业");

    }

    /***
     * 搜索职业
     * @param context
     * @param keyword
     * @param page
     * @param callBack
     */
    public static void searchCareerType(Context context, String keyword, int page, int type,
                                        IResponseCallBack<BaseBean<List<SearchResultAllBean.CareerBean>>> callBack) {
        // Returns a list of SearchResultAllBean.CareerBean for the given keyword, page and type.
        RetrofitClient.request(context, RetrofitClient.createApi().searchCareerType(keyword, page, type), callBack, "搜索职业");

    }

    /***
     * 搜索百科
     * @param context
     * @param keyword
     * @param page
     * @param callBack
     */
    public static void searchWikiType(Context context, String keyword, int page, int type,
                                      IResponseCallBack<BaseBean<List<SearchResultAllBean.CyclopediaBean>>> callBack) {
        // Returns a list of SearchResultAllBean.CyclopediaBean for the given keyword, page and
        // type.
        RetrofitClient.request(context, RetrofitClient.createApi().searchWikiType(keyword, page, type), callBack, "搜索百科");

    }

    /***
     * 获取学院百科
     * @param context
     * @param page
     * @param callBack
     */
    public static void getSchoolsCyclopedia(Context context, int page,
                                            IResponseCallBack<BaseBean<List<SchoolsCyclopediaBean>>> callBack) {
        // page is the only argument; the result is a list of SchoolsCyclopediaBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getSchoolsCyclopedia(page), callBack, "获取学院百科");
    }

    /***
     * 获取专业百科
     * @param context
     * @param page
     * @param callBack
     */
    public static void getMajorCyclopedia(Context context, int page,
                                          IResponseCallBack<BaseBean<List<MajorCyclopediaBean>>> callBack) {
        // page is the only argument; the result is a list of MajorCyclopediaBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getMajorCyclopedia(page), callBack, "获取专业百科");
    }

    /***
     * 获取院校筛选类型
     * @param context
     * @param callBack
     */
    public static void getSelectScreenList(Context context,
                                           IResponseCallBack<BaseBean<SelctScreenBean>> callBack) {
        // No arguments; the filter choices come back as one SelctScreenBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getSelectScreenList(), callBack, "获取院校筛选类型");
    }

    /***
     * 获取百科首页
     * @param context
     * @param callBack
     */
    public static void getHomeWikiList(Context context,
                                       IResponseCallBack<BaseBean<List<HomeWikiBean>>> callBack) {
        // No arguments; the API method called is getHomeWiki and the result is a list of
        // HomeWikiBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getHomeWiki(), callBack, "获取院校筛选类型");
    }

    /***
     * 获取问题回答
     * @param context
     * @param keywords
     * @param type
     * @param callBack
     */
    public static void geWikiAnswer(Context context, String keywords, int type,
                                       IResponseCallBack<BaseBean<WikiAnswerBean>> callBack) {
        // keywords and type are forwarded; the answer arrives as one WikiAnswerBean.
        RetrofitClient.request(context, RetrofitClient.createApi().geWikiAnswer(keywords, type), callBack, "获取院校筛选类型");
    }

    /***
     * ai回答
     * @param context
     * @param question
     * @param callBack
     */
    public static void getBkGptTask(Context context, String question,
                                    IResponseCallBack<BaseBean<GptTaskBean>> callBack) {
        // Only the question text is sent; the result is a GptTaskBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getBkGptTask(question), callBack, "请求gpt回答");
    }

    /***
     * ai回答
     * @param context
     * @param taskId
     * @param callBack
     */
    public static void getBkGptWrite(Context context, String taskId, String question, int type,
                                     IResponseCallBack<BaseBean<BkGptWriteBean>> callBack) {
        // taskId, question and type are forwarded. Each call sends one request, so any repeated
        // querying is up to the caller.
        RetrofitClient.request(context, RetrofitClient.createApi().getBkGptWrite(taskId, question, type), callBack, "请求回答轮询");
    }

    /***
     * 志愿百科回答
     * @param context
     * @param callBack
     */
    public static void getBkEncyclopedia(Context context, int p, int type, int page_size,
                                         String province, String keyword, int source,
                                         IResponseCallBack<BaseBean<List<EncyclopediaBean>>> callBack) {
        // Six values pass through in the order p, type, page_size, province, keyword, source; the
        // result is a list of EncyclopediaBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getBkEncyclopedia(p, type, page_size, province, keyword, source), callBack, "请求回答轮询");
    }

    /***
     * 志愿百科回答
     * @param context
     * @param question
     * @param page
     * @param callBack
     */
    public static void getBkGptTask2(Context context, String question, int page,
                                     IResponseCallBack<BaseBean<BKGptTask2Bean>> callBack) {
        // question and page are forwarded; the result is a BKGptTask2Bean.
        RetrofitClient.request(context, RetrofitClient.createApi().getBkGptTask2(question, page), callBack, "请求问题答案");
    }

    /***
     * 问题回答
     * @param context
     * @param task_id
     * @param type
     * @param callBack
     */
    public static void getBkGptWrite2(Context context, String task_id, String type, int page,
                                      IResponseCallBack<BaseBean<BKGptWrite2Bean>> callBack) {
        // Unlike getBkGptWrite, type is a String here, and page is sent after it.
        RetrofitClient.request(context, RetrofitClient.createApi().getBkGptWrite2(task_id, type, page), callBack, "请求问题答案");

    }

    /***
     * 专家信息查询
     * @param context
     * @param expert_no
     * @param callBack
     */
    public static void getExoInfoBean(Context context, int expert_no,
                                      IResponseCallBack<BaseBean<List<ExoInfoBean>>> callBack) {
        // expert_no is sent as an int; the result is a list of ExoInfoBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getExoInfoBean(expert_no), callBack, "获取专家信息列表");

    }

    /***
     * 获取预估文案
     * @param context
     * @param callBack
     */
    public static void getEstimate(Context context,
                                   IResponseCallBack<BaseBean<String>> callBack) {
        // The stored user's id, as text, is the only value sent; the result is a plain string.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(context, RetrofitClient.createApi().getEstimate(String.valueOf(id)), callBack, "获取预估文案");
    }

    /***
     * 专家上传用户信息
     * @param context
     * @param user_name
     * @param user_sex
     * @param user_birthday
     * @param user_prov
     * @param user_city
     * @param school_name
     * @param user_grade
     * @param user_subject
     * @param callBack
     */
    public static void setEnteringUser(Context context, String user_name, String user_sex,
                                       String user_birthday, String user_prov, String user_city,
                                       String school_name, String user_grade, String user_subject,
                                       String score, IResponseCallBack<BaseBean> callBack) {
        // Nine string fields are sent in declared order, ending with score; none is taken from the
        // stored user.
        RetrofitClient.request(context, RetrofitClient.createApi().setEnteringUser(user_name, user_sex,
                user_birthday, user_prov, user_city, school_name, user_grade, user_subject, score), callBack, "专家上传用户信息");
    }

    /***
     * 志愿报合理化分析
     * @param context
     * @param callBack
     */
    public static void getVolunteerAnalysis(Context context,
                                            IResponseCallBack<BaseBean<List<VolunteerAnalysisBean>>> callBack) {
        // Uses UserBiz.getUserId(), which already yields a String, instead of reading the int id
        // from the stored user.
        String userId = UserBiz.getInstance().getUserId();
        RetrofitClient.request(context, RetrofitClient.createApi().getVolunteerAnalysis(userId), callBack, "志愿报合理化分析");
    }

    /***
     * 获取专家订单列表
     * @param context
     * @param p
     * @param callBack
     */
    public static void getZJUserOrderList(Context context, int p,
                                          IResponseCallBack<BaseBean<List<UserOrderBean>>> callBack) {
        String userId = UserBiz.getInstance().getUserId();
        // The user id from getUserId() goes first and p second.
        RetrofitClient.request(context, RetrofitClient.createApi().getZJUserOrderList(userId, p), callBack, "获取专家订单列表");
    }

    /***
     * 获取订单详情
     * @param context
     * @param id
     * @param callBack
     */
    public static void getOrderDetail(Context context, String id, int user_id,
                                      IResponseCallBack<BaseBean<OrderDetailBean>> callBack) {
        // user_id is taken from the caller as an int, not read from UserBiz, so it may name a user
        // other than the stored one.
        RetrofitClient.request(context, RetrofitClient.createApi().getOrderDetail(id, user_id), callBack, "获取订单详情");

    }

    /***
     * 发送数据埋点
     * @param context
     * @param event_name
     * @param ext_info
     * @param xuanke_type
     * @param callBack
     */
    public static void sendDataInfo(Context context, String event_name, String ext_info, String xuanke_type,
                                    String btn_name,
                                    IResponseCallBack<BaseBean> callBack) {
        // The stored user's id, as text, precedes event_name, ext_info, xuanke_type and btn_name;
        // the response is raw BaseBean.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(context, RetrofitClient.createApi().sendDataInfo(String.valueOf(id), event_name, ext_info, xuanke_type, btn_name), callBack, "数据埋点");

    }

    /***
     * 获取客服链接信息
     * @param context
     * @param callBack
     */
    public static void getCustomerUrl(Context context,
                                      IResponseCallBack<BaseBean<String>> callBack) {
        // No arguments; the result is a plain string.
        RetrofitClient.request(context, RetrofitClient.createApi().getCustomerUrl(), callBack, "获取客服链接信息");
    }

    /***
     * 获取是否购买过专家
     * @param context
     * @param callBack
     */
    public static void getIsNoInfoZjOrder(Context context,
                                          IResponseCallBack<BaseBean<IsNoInfoZjOrderBean>> callBack) {
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // The stored user's id is sent as text, and the answer arrives as an IsNoInfoZjOrderBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getIsNoInfoZjOrder(String.valueOf(id)), callBack, "获取客服链接信息");
    }

    /***
     * 获取H5Code
     * @param context
     * @param callBack
     */
    public static void getH5Code(Context context,
                                 IResponseCallBack<BaseBean<String>> callBack) {
        // No arguments; the result is a plain string.
        RetrofitClient.request(context, RetrofitClient.createApi().getH5Code(), callBack, "获取H5Code");
    }

    /***
     * 获取榜单学校集合
     * @param context
     * @param callBack
     */
    public static void getEnrollmentPlan(Context context,
                                         IResponseCallBack<BaseBean<EnrPlanBean>> callBack) {
        // No arguments; returns an EnrPlanBean, the same type as getEnrollmentScore.
        RetrofitClient.request(context, RetrofitClient.createApi().getEnrollmentPlan(), callBack, "获取榜单学校集合");
    }

    /***
     * 获取榜单学校集合
     * @param context
     * @param callBack
     */
    public static void getEnrollmentScore(Context context,
                                          IResponseCallBack<BaseBean<EnrPlanBean>> callBack) {
        // Same result type as getEnrollmentPlan but a different API method, so the two lists come
        // from separate endpoints.
        RetrofitClient.request(context, RetrofitClient.createApi().getEnrollmentScore(), callBack, "获取榜单学校集合");
    }
    /***
     * 获取更新按钮展示信息
     * @param context
     * @param callBack
     */
    public static void getIndex_version(Context context,
                                        IResponseCallBack<BaseBean<UpdataShowBean>> callBack) {
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // The stored user's id is sent as text; the result is an UpdataShowBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getIndex_version(String.valueOf(id)), callBack, "获取更新按钮展示信息");
    }

    /***
     * 获取专业集合
     * @param context
     * @param s1
     * @param batch
     * @param s2
     * @param callBack
     */
    public static void getMajorList(Context context, String s1,int batch, String s2,
                                    IResponseCallBack<BaseBean<List<MajorBean>>> callBack) {

        // batch is an int placed between the two strings, and all three are forwarded unchanged.
        RetrofitClient.request(context, RetrofitClient.createApi().getMajorList(s1,batch, s2), callBack, "获取专业集合");
    }
    /***
     * 专业推荐学校
     */
    public static void getMajorContext(Context context, int p, String major_id,
                                       IResponseCallBack<BaseBean<MajorToCollegesBean>> callBack) {
        // Unlike most methods here, the stored user may be absent. In that case the province stays
        // "" and the request is still sent.
        UserInfoBean userInfo = UserBiz.getInstance().getUserInfoFromMMKV();
        String province = "";
        if (userInfo != null) {
            province = userInfo.getProvince();
        }
        // Argument order is p, major_id, then the province worked out above.
        RetrofitClient.request(context, RetrofitClient.createApi().getMajorContext(p,major_id, province), callBack, "专业推荐学校");
    }


    /***
     * 专业详情
     */
    public static void getMajorDetails(Context context, String id,
                                       IResponseCallBack<BaseBean<MajorDetailsBean>> callBack) {
        // The API method is named getMajorDetaile; the id is forwarded as a string.
        RetrofitClient.request(context, RetrofitClient.createApi().getMajorDetaile(id), callBack, "专业详情");
    }
    /***
     * 职业列表
     */
    public static void getOccupationList(Context context,
                                         IResponseCallBack<BaseBean<List<JobToCollegesBean>>> callBack) {
        // No arguments; the result is a list of JobToCollegesBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getOccupationList(), callBack, "职业列表");
    }

    /***
     * 职业介绍
     */
    public static void getPlacement(Context context, String id,
                                    IResponseCallBack<BaseBean<JobToIntrouceBean>> callBack) {
        // The id is forwarded as a string; the result is a JobToIntrouceBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getPlacement(id), callBack, "职业介绍");
    }


    /***
     * 排行榜导航
     */
    public static void getNavList(Context context,
                                  IResponseCallBack<BaseBean<List<RankingNavBean>>> callBack) {
        // No arguments; the result is a list of RankingNavBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getNavList(), callBack, "排行榜导航");
    }

    /***
     * 排行榜列表
     */
    public static void getRankingList(Context context, int id,
                                      IResponseCallBack<BaseBean<List<RankingBean>>> callBack) {
        // The int id is turned into text by concatenation, so 7 is sent as "7".
        RetrofitClient.request(context, RetrofitClient.createApi().getRankingList(id + ""), callBack, "排行榜导航");
    }


    /**
     * plan_id is a String here, while buyVip takes an int; the callback data is a raw List.
     */
    public static void sendVip(Context context, String plan_id,
                               IResponseCallBack<BaseBean<List>> callBack) {
        RetrofitClient.request(context, RetrofitClient.createApi().sendVip(plan_id), callBack, "排行榜导航");
    }

    /***
     * 获取考情分析剩余次数
     * @param mContext
     * @param callBack
     */
    public static void getResidueNum(Context mContext, IResponseCallBack<BaseBean<ResidueNumBean>> callBack) {
        // No arguments; the result is a ResidueNumBean.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getResidueNum(), callBack, "获取考情分析剩余次数");

    }



    /***
     * 获取考情分析
     * @param mContext
     * @param callBack
     */
    public static void getExamAnalysis(Context mContext, int page, String prov, String subject, IResponseCallBack<BaseBean<ExamAnalysisBean>> callBack) {
        // page, prov and subject are forwarded in that order.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getExamAnalysis(page, prov,subject), callBack, "考情分析");

    }


    /***
     * 获取考情分析
     * @param mContext
     * @param callBack
     */
    public static void getFirstExamAnalysis(Context mContext, int page, IResponseCallBack<BaseBean<ExamAnalysisBean>> callBack) {
        // token ends up "" when the stored token is null or empty, so the API never receives null;
        // otherwise the stored token is used.
        String token = "";
        if (!TextUtils.isEmpty(UserBiz.getInstance().getToken())) {
            token = UserBiz.getInstance().getToken();
        }else {
            token = "";
        }

        // page goes first and the token second.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getFirstExamAnalysis(page,token), callBack, "考情分析");

    }


    /***
     * ai次数套餐
     * @param mContext
     * @param plan
     * @param callBack
     */
    public static void getNumConfig(Context mContext, String plan, String num, IResponseCallBack<BaseBean<List<NumConfigBean>>> callBack) {
        // plan and num are forwarded as strings; the result is a list of NumConfigBean.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getNumConfig(plan, num), callBack, "ai次数套餐");

    }


    /***
     * 专家价格套餐
     * @param mContext
     * @param plan
     * @param callBack
     */
    public static void getZyConfig(Context mContext, String plan, String num, IResponseCallBack<BaseBean<List<NumConfigBean>>> callBack) {
        // Same argument and result types as getNumConfig, but a different API method.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getZyConfig(plan, num), callBack, "专家价格套餐");

    }


    /***
     * 购买分析次数
     * @param mContext
     * @param plan
     * @param callBack
     */
    public static void getBuyNum(Context mContext, int plan, int pay_type, int numberId, IResponseCallBack<BaseBean<JsonObject>> callBack) {
        // plan, pay_type and numberId are ints in that order; the payment data arrives as a
        // JsonObject.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getBuyNum(plan, pay_type, numberId), callBack, "购买分析次数");

    }


    /***
     * 专家支付
     * @param mContext
     * @param id
     * @param pay_type
     * @param numberId
     * @param callBack
     */
    public static void getBuyZJ(Context mContext, int id, int pay_type, int numberId,int type , IResponseCallBack<BaseBean<JsonObject>> callBack) {
        // Same as getBuyNum plus a fourth int, type, and it calls a different API method.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getBuyZJ(id, pay_type, numberId,type), callBack, "购买分析次数");

    }


    /***
     * 购买分析次数
     * @param mContext
     * @param callBack
     */
    public static void getSNum(Context mContext, IResponseCallBack<BaseBean<String>> callBack) {
        // No arguments; the result is a plain string.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getSNum(), callBack, "购买分析次数");

    }



    /***
     * 查询ai订单是否成功
     * @param mContext
     * @param order_no
     * @param callBack
     */
    public static void findChatOrder(Context mContext, String order_no, IResponseCallBack<BaseBean<QueryOrderBean>> callBack) {
        // order_no is forwarded; the status arrives as a QueryOrderBean, the same type queryOrder
        // uses.
        RetrofitClient.request(mContext, RetrofitClient.createApi().findChatOrder(order_no), callBack, "查询订单是否成功");

    }




    /***
     * 查询专家订单是否成功
     * @param mContext
     * @param order_no
     * @param callBack
     */
    public static void findZjOrder(Context mContext, String order_no, IResponseCallBack<BaseBean<QueryOrderBean>> callBack) {
        // Same shape as findChatOrder but calls findZjOrder on the API.
        RetrofitClient.request(mContext, RetrofitClient.createApi().findZjOrder(order_no), callBack, "查询订单是否成功");

    }





    /***
     * 获取多久出分时间
     * @param mContext
     * @param callBack
     */
    public static void getToScorTime(Context mContext,IResponseCallBack<BaseBean<ToScorTimeBean>> callBack) {
        // The stored user's id is sent as text; the result is a ToScorTimeBean.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(mContext, RetrofitClient.createApi().getToScorTime(String.valueOf(id)), callBack, "查询订单是否成功");

    }


    /***
     * 查询院校位次
     *
     * @param mContext
     * @param area_name 省份
     * @param callBack
     */
    public static void getChong(Context mContext, String area_name, int level, IResponseCallBack<BaseBean<List<AdmissionBean>>> callBack) {
        // The stored user's id is read as an int and sent as text.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // area_name goes first, then the user id text, then level as an int.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getChong(area_name, String.valueOf(id), level), callBack, "查询订单是否成功");

    }


    /***
     * 获取职业分类
     *
     * @param main_code
     * @param sub_name
     * @param callBack
     */
    public static void getNewMajorList(Context mContext, String main_code,String sub_name, IResponseCallBack<BaseBean<List<MajorBean>>> callBack) {
        // main_code and sub_name are forwarded in that order; the result is a list of MajorBean.
        RetrofitClient.request(mContext, RetrofitClient.createApi().getNewMajorList(main_code,sub_name), callBack, "获取职业分类");

    }

/***
 * 职业列表
 */
public static void getCareerList(Context context, String s1, String s2,
                                 IResponseCallBack<BaseBean<List<CareerBean>>> callBack) {
    // The two strings are forwarded unchanged; the result is a list of CareerBean.
    RetrofitClient.request(context, RetrofitClient.createApi().getCareerList(s1, s2), callBack, "获取职业分类");
}

    /***
     * 获取推荐文案
     */
    public static void getTjCopy(Context context,
                                 IResponseCallBack<BaseBean<TjCopyBean>> callBack) {
        // No arguments; the result is a TjCopyBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getTjCopy(), callBack, "获取推荐文案");
    }


    /***
     * 获取更新文件显示时间
     */
    public static void getVersionText(Context context,
                                      IResponseCallBack<BaseBean<HomeUpdataTimeBean>> callBack) {
        // No arguments; the result is a HomeUpdataTimeBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getVersionText(), callBack, "获取推荐文案");
    }

    /***
     * 获取高考视频
     */
    public static void getExamVideoList(Context context, int page,int page_size,int type,
                                        IResponseCallBack<BaseBean<List<ExamVideoBean>>> callBack) {
        // Calls getVideoList on the API with page, page_size and type, all ints.
        RetrofitClient.request(context, RetrofitClient.createApi().getVideoList(page, page_size,type), callBack, "获取高考视频");
    }
    /***
     * 高考视频观看统计
     */
    public static void videoViewCount(Context context, int video_id) {
        // Builds a JSON body with video_id and the stored user's id, for example
        // {"video_id":5,"user_id":1024}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("video_id", video_id);
            jsonObject.put("user_id", UserBiz.getInstance().getUserInfoFromMMKV().getId());
        }catch (Exception e){
            e.printStackTrace();
        }
        // The JSON text is encrypted with AESUtil, and the result is the only value sent.
        String encryptStr = AESUtil.getEncryptStr(jsonObject.toString());
        // Logs the encrypted string at error level.
        LogUtils.e(encryptStr);
        // This method takes no callback; its own empty callback discards both success and failure,
        // so the caller gets no signal.
        RetrofitClient.request(context, RetrofitClient.createApi().videoViewCount(encryptStr), new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {

            }

            @Override
            public void onFail(OkHttpException failuer) {

            }
        }, "高考视频观看统计");
    }

    /***
     * 用户观看记录
     */
    public static void userLookVideoRecord(Context context,  int video_id) {
        // Same body as videoViewCount: video_id plus the stored user's id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("video_id", video_id);
            jsonObject.put("user_id", UserBiz.getInstance().getUserInfoFromMMKV().getId());
        }catch (Exception e){
            e.printStackTrace();
        }
        // The JSON text is encrypted by AESUtil before sending.
        String encryptStr = AESUtil.getEncryptStr(jsonObject.toString());
        LogUtils.e(encryptStr);
        // The built-in callback only logs the outcome, and no result reaches the caller.
        RetrofitClient.request(context, RetrofitClient.createApi().userLookVideoRecord(encryptStr), new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                LogUtils.e("userLookVideoRecord onSuccess");
            }

            @Override
            public void onFail(OkHttpException failuer) {
                LogUtils.e("userLookVideoRecord onFail");
            }
        }, "用户观看记录");
    }

    /***
     * 点赞视频
     */
    public static void likeVideo(Context context, int video_id, IResponseCallBack<BaseBean> callBack) {
        // The stored user's id is sent as an int, not as text, followed by video_id.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(context, RetrofitClient.createApi().likeVideo(id, video_id), callBack, "点赞视频");
    }

    /***
     * 举报视频
     */
    public static void reportVideo(Context context,int video_id,String type ,String content, IResponseCallBack<BaseBean> callBack) {
        // The stored user's id is sent as an int together with video_id, type and content.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitClient.request(context, RetrofitClient.createApi().reportVideo(id, video_id, type, content), callBack, "获取新闻详情");
    }

    /***
     * 获取志愿表格
     */
    public static void getZybList(Context context,
                                          IResponseCallBack<BaseBean<VolunteerFormItemBean>> callBack) {
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // The stored user's id is sent as an int; the result is a VolunteerFormItemBean.
        RetrofitClient.request(context, RetrofitClient.createApi().getZybList(id), callBack, "获取新闻详情");
    }

    /***
     * 获取初中banner
     */
    public static void getJuniorBanner(Context context,
                                           IResponseCallBack<BaseBean<List<JuniorBanner>>> callBack) {
        // No arguments; the result is a list of JuniorBanner.
        RetrofitClient.request(context, RetrofitClient.createApi().getJuniorBanner(), callBack, "获取新闻详情");
    }
    /***
     * 获取vip套餐列表
     */
    public static void getVipList(Context context,
                                      IResponseCallBack<BaseBean<List<VipPlanInfo>>> callBack) {
        // No arguments; the result is a list of VipPlanInfo.
        RetrofitClient.request(context, RetrofitClient.createApi().getVipList(), callBack, "获取新闻详情");
    }
    }
