/*
 * Declares the Retrofit contract for the app's backend. Each method describes one HTTP call and
 * returns an RxJava3 Observable of a BaseBean envelope. The envelope's type argument tells the
 * JSON converter how to parse the payload. Most methods are form-encoded POSTs whose @Field
 * arguments make up the request body, while the few @Query methods put their values in the URL and
 * send no body. The interface holds no state, so identifiers such as unique_id, order_no or
 * task_id must be passed in by the caller on every call. Several methods share one endpoint and
 * differ only in the response type they declare.
 */
package com.alvabex.treasy.network.service;

import com.google.gson.JsonObject;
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

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiService {
    //获取ip地址
    @POST("/api/v1/ip_addr")
    Observable<BaseBean<IpAddressBean>> getIpAddress();

    /**
     * 发送验证码
     *
     * @param phone_num
     * @return
     */
    @POST("/api/v1/send_code")
    @FormUrlEncoded
    Observable<BaseBean> sendSmsCode(
            @Field("phone_num") String phone_num
    );

    /**
     * 登录
     *
     * @param type
     * @param unique_id
     * @param login_token
     * @param wxopenid
     * @param unionid
     * @param phonenumber
     * @param phonecode
     * @return
     */
    @POST("/api/v3/login")
    @FormUrlEncoded
    Observable<BaseBean<UserInfoBean>> login(
            @Field("type") int type,
            @Field("unique_id") int unique_id,
            @Field("login_token") String login_token,
            @Field("wxopenid") String wxopenid,
            @Field("unionid") String unionid,
            @Field("phonenumber") String phonenumber,
            @Field("phonecode") String phonecode
    );

    /**
     * 广告归因统计上报
     *
     * @param android_id
     * @param imei
     * @param oaid
     * @param conv_type
     * @param channel
     * @param mac
     * @param huawei_callback
     * @param huawei_other
     * @return
     */
    @POST("/api/v1_1/appads")
    @FormUrlEncoded
    Observable<BaseBean> appStatistics(@Field("android_id") String android_id,
                                       @Field("imei") String imei,
                                       @Field("oaid") String oaid,
                                       @Field("conv_type") String conv_type,
                                       @Field("channel") String channel,
                                       @Field("mac") String mac,
                                       @Field("huawei_callback") String huawei_callback,
                                       @Field("huawei_other") String huawei_other
    );

    //获取当前用户信息
    @POST("/api/v3/me")
    Observable<BaseBean<UserInfoBean>> getUserInfoByToken();

    /**
     * On the wire the first key is the hyphenated "version-name", not the underscored Java
     * parameter name. Retrofit leaves a null String field out of the body rather than sending an
     * empty value.
     */
    @POST("/api/v1/number_config")
    @FormUrlEncoded
    Observable<BaseBean<List<NumConfigBean>>> getNumConfig(
            @Field("version-name") String version_name,
            @Field("product_id") String product_id
    );

    /**
     * Takes the same two form keys as getNumConfig and parses its reply into the same
     * List<NumConfigBean>. The two endpoints can therefore feed one config-handling path on the
     * client.
     */
    @POST("/api/v4/zj_config")
    @FormUrlEncoded
    Observable<BaseBean<List<NumConfigBean>>> getZyConfig(
            @Field("version-name") String version_name,
            @Field("product_id") String product_id
    );

    /**
     * Sends unique_id as a String, whereas getZybList declares it as an int. Both reach the server
     * as decimal text, so the wire value is the same when the digits match. The data is returned
     * as a plain String.
     */
    @POST("/api/v1/reh")
    @FormUrlEncoded
    Observable<BaseBean<String>> checkVolunteer(
            @Field("unique_id") String unique_id
    );

    /**
     * All three keys are primitive ints, so each one is always present in the body. The reply
     * stays a Gson JsonObject with no bean mapping, so callers must read the payment fields by key
     * name. A renamed server key would not be caught when the response is parsed.
     */
    @POST("/api/v3/buy_vip")
    @FormUrlEncoded
    Observable<BaseBean<JsonObject>> buyVip(
        @Field("vip_level") int vip_level,  //套餐类型
        @Field("pay_type") int pay_type,   //支付类型
        @Field("app_pay") int app_pay
    );
    /**
     * All four arguments are ints with no type distinction, so swapping pay_type and level at a
     * call site compiles and sends the wrong values. Like buyVip, the response is an untyped
     * JsonObject.
     */
    @POST("/api/v4/a_buy_expert")
    @FormUrlEncoded
    Observable<BaseBean<JsonObject>> getBuyZJ(
            @Field("pay_type") int pay_type,
            @Field("order_demand") int order_demand,
            @Field("app_pay") int app_pay,
            @Field("level") int level
    );

    /**
     * Uses the same three keys as buyVip but takes pay_type before vip_level. Callers must follow
     * this method's own parameter order, because a transposed pair of ints still compiles. The
     * server matches fields by key, not by position.
     */
    @POST("/api/v1/buy_chat")
    @FormUrlEncoded
    Observable<BaseBean<JsonObject>> getBuyNum(
            @Field("pay_type") int pay_type,
            @Field("vip_level") int vip_level,
            @Field("app_pay") int app_pay
    );

    @POST("/api/v3/vip_list")
    Observable<BaseBean<List<VipPlanInfo>>> getVipList();

    /**
     * 综合搜索
     *
     * @param keys
     * @param page
     * @return
     */
    @POST("/api/v1/search")
    @FormUrlEncoded
    Observable<BaseBean> comprehensiveSearch(@Field("keys") String keys, @Field("page") int page);
    /**
     * 新综合搜索，按类型返回结果
     */
    @POST("/api/v2/overall_search")
    @FormUrlEncoded
    Observable<BaseBean<List<SearchResultAllBean.SchoolsBean>>> searchSchoolType(@Field("content") String content, @Field("type") int type, @Field("page") int page);

    /**
     * Hits the same endpoint with the same three fields as searchSchoolType. Only the declared
     * return type differs, and that type alone makes the converter read the data as a list of
     * CyclopediaBean. The caller must pair this method with the type value whose response has that
     * shape.
     */
    @POST("/api/v2/overall_search")
    @FormUrlEncoded
    Observable<BaseBean<List<SearchResultAllBean.CyclopediaBean>>> searchWikiType(@Field("content") String content, @Field("type") int type, @Field("page") int page);

    /**
     * Same request as the other overall_search methods, with the payload parsed as a list of
     * SearchResultAllBean.MajorBean. Which list comes back is decided by the server from the type
     * field.
     */
    @POST("/api/v2/overall_search")
    @FormUrlEncoded
    Observable<BaseBean<List<SearchResultAllBean.MajorBean>>> searchMajorType(@Field("content") String content, @Field("type") int type, @Field("page") int page);

    /**
     * Same request again, with the payload read as a list of SearchResultAllBean.CareerBean. Page
     * numbering follows whatever page value the caller passes, because the interface adds no
     * default.
     */
    @POST("/api/v2/overall_search")
    @FormUrlEncoded
    Observable<BaseBean<List<SearchResultAllBean.CareerBean>>> searchCareerType(@Field("content") String content, @Field("type") int type, @Field("page") int page);

    /**
     * Unlike the four list variants, this one parses the payload as a single SearchResultAllBean
     * object. The nested classes that the list variants use as their element types belong to that
     * object.
     */
    @POST("/api/v2/overall_search")
    @FormUrlEncoded
    Observable<BaseBean<SearchResultAllBean>> searchAllType(@Field("content") String content, @Field("type") int type, @Field("page") int page);


    /**
     * 获取就业去向列表
     *
     * @return
     */
    @POST("/api/v3/occupation_list")
    Observable<BaseBean<List<JobToCollegesBean>>> getOccupationList();


    /**
     * 获取职业详情
     * @param id
     * @return
     */
    @POST("/api/v3/get_occupation_detail")
    Observable<BaseBean<JobToIntrouceBean>> getPlacement(@Query("id") String id);

    /**
     * 获取职业
     * @return
     */
    @POST("/api/v1/profession")
    Observable<BaseBean<List<ProfessionLevelBean>>> getProfessionLevel();

    /**
     * Sent as a POST with no parameters and no body. The payload is parsed as a bare String, so
     * any structure in it is left to the caller.
     */
    @POST("/api/v1/s_num")
    Observable<BaseBean<String>> getSNum();

    /**
     * Takes no arguments and sends no form body. The code comes back as a String in the envelope's
     * data.
     */
    @POST("/api/v3/randcode")
    Observable<BaseBean<String>> getH5Code();

    //设置用户看视频次数
    @POST("/api/v1/set/user/video")
    Observable<BaseBean> userLookVideoRecord(@Query("sc") String sc);

    // 获取排行榜列表
    @POST("/api/v3/rank")
    Observable<BaseBean<List<RankingBean>>> getRankingList(@Query("id") String id);


    // 获取排行榜导航
    @POST("/api/v3/nav_list")
    Observable<BaseBean<List<RankingNavBean>>> getNavList();


    /**
     * 临时登陆
     *
     * @return
     */
    @POST("/api/v1/temporary_login")
    @FormUrlEncoded
    Observable<BaseBean<UserInfoBean>> temporaryLogin(@Field("device_no") String device_no, @Field("ua") String ua);

    // 查询省内位次
    @POST("/api/v1/get_precedence")
    @FormUrlEncoded
    Observable<BaseBean<RankBean>> getProvinceRank(
            @Field("p_name") String p_name,
            @Field("subject") String subject,
            @Field("xuanke") String xuanke,
            @Field("score") String score
    );

    /**
     * 首页展示小表
     *
     * @return
     */
    @POST("/api/v1/score_line")
    @FormUrlEncoded
    Observable<BaseBean<HomeScoreLineBean>> getHomeScoreLine(@Field("province") String province, @Field("nature_name") String nature_name
            , @Field("local") String local, @Field("page") int page);

    //更多轮播图
    @POST("/api/v1/get_more_center")
    @FormUrlEncoded
    Observable<BaseBean<SpecialSchoolDetailBean>> getMoreCenter(@Field("type") int type);

    //更多轮播图
    @POST("/api/v1/get_more_authority")
    @FormUrlEncoded
    Observable<BaseBean<SpecialSchoolDetailBean>> getMoreAuthority(@Field("type") int type);

    //更多轮播图
    @POST("/api/v1/get_more_double")
    @FormUrlEncoded
    Observable<BaseBean<SpecialSchoolDetailBean>> getMoreDouble(@Field("type") int type);


    //志愿分析数据
    @POST("/api/v3/analysis")
    @FormUrlEncoded
    Observable<BaseBean<List<VolunteerAnalysisBean>>> getVolunteerAnalysis(@Field("unique_id") String unique_id);

    /**
     * Has no parameters and returns a list of IndexCenterBean. The related get_more_center call
     * takes an int type and returns a single SpecialSchoolDetailBean instead, so the two responses
     * are parsed into different shapes.
     */
    @POST("/api/v1/get_index_center")
    Observable<BaseBean<List<IndexCenterBean>>> getIndexCenter();

    /**
     * Mirrors getIndexCenter for the authority section. It returns a List<IndexAuthorityBean>,
     * while its get_more_authority counterpart returns a SpecialSchoolDetailBean.
     */
    @POST("/api/v1/get_index_authority")
    Observable<BaseBean<List<IndexAuthorityBean>>> getIndexAuthority();

    /**
     * The third bodyless index list, parsed as List<IndexDoubleBean>. Its get_more_double
     * counterpart above takes an int type.
     */
    @POST("/api/v1/get_index_double")
    Observable<BaseBean<List<IndexDoubleBean>>> getIndexDouble();

    /**
     * A bodyless v2 call whose result is parsed as a list of HomeWikiBean.
     */
    @POST("/api/v2/gk_encyclopedia")
    Observable<BaseBean<List<HomeWikiBean>>> getHomeWiki();

    //获取剩余次数
    @POST("/api/v1/times")
    Observable<BaseBean<ResidueNumBean>> getResidueNum();


    //提交用户新增个人信息
    @POST("/api/v1_1/info_entry")
    @FormUrlEncoded
    Observable<BaseBean<UserInfoBean>> editUserInfo(@Field("device_no") String device_no,
                                                    @Field("unique_id") String unique_id,
                                                    @Field("p_name") String p_name,
                                                    @Field("subject") String subject,
                                                    @Field("xuanke") String xuanke,
                                                    @Field("score") String score,
                                                    @Field("rank") String rank,
                                                    @Field("batch") String batch
    );

    //获取视频列表
    @POST("/api/v1/get_video_list")
    @FormUrlEncoded
    Observable<BaseBean<List<ExamVideoBean>>> getVideoList(@Field("videoId") int videoId, @Field("page_size") int page_size, @Field("size") int size);

    //每个省具体批次
    @POST("http://app.volunteer.example/api/v1/province_batch")
    @FormUrlEncoded
    Observable<BaseBean<BatchBean>> getBatchBean(@Field("unique_id") String unique_id, @Field("year") String year, @Field("province") String province);

    //获取考试解析(有次数限制的
    @POST("/api/v1/kaoshi_analysis")
    @FormUrlEncoded
    Observable<BaseBean<ExamAnalysisBean>> getExamAnalysis(@Field("type") int type, @Field("school") String school, @Field("speciality") String speciality);

    //获取考试解析(第一次使用的用户有次数)
    @POST("/api/v1/first_kaoshi_analysis")
    @FormUrlEncoded
    Observable<BaseBean<ExamAnalysisBean>> getFirstExamAnalysis(@Field("type") int type, @Field("token") String token);

    /**
     * Takes no arguments. The banner entries are parsed as a List<JuniorBanner>.
     */
    @POST("/api/v1/junior_banner")
    Observable<BaseBean<List<JuniorBanner>>> getJuniorBanner();

    /**
     * 点赞视频
     */
    @POST("/api/v1/get_video_zan")
    @FormUrlEncoded
    Observable<BaseBean> likeVideo(@Field("user_id") int user_id, @Field("video_id") int video_id);

    /**
     * 举报视频
     */
    @POST("/api/v1/get_video_feedback")
    @FormUrlEncoded
    Observable<BaseBean> reportVideo(@Field("user_id") int user_id, @Field("video_id") int video_id,
                                     @Field("type") String type, @Field("content") String content);

    /**
     * 视频播放量统计
     */
    @POST("/api/v1/get_video_look")
    Observable<BaseBean> videoViewCount(@Query("sc") String sc);

    //获取首页的更新期 数据
    @POST("/api/v4/version_text")
    Observable<BaseBean<HomeUpdataTimeBean>> getVersionText();

    /**
     * Unlike getVersionText above, which sends nothing, this call identifies the user with the
     * unique_id form field. The reply is parsed as UpdataShowBean.
     */
    @POST("/api/v4/index_version")
    @FormUrlEncoded
    Observable<BaseBean<UpdataShowBean>> getIndex_version(@Field("unique_id") String unique_id);

    /**
     * content is an int, so it is always sent and goes out as its decimal text.
     */
    @POST("/api/v1_1/major_cyclopedia")
    @FormUrlEncoded
    Observable<BaseBean<List<MajorCyclopediaBean>>> getMajorCyclopedia(@Field("content") int content);

    /**
     * Same form shape as getMajorCyclopedia, but the reply is parsed as a list of
     * SchoolsCyclopediaBean.
     */
    @POST("/api/v1_1/schools_cyclopedia")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolsCyclopediaBean>>> getSchoolsCyclopedia(@Field("content") int content);

    /**
     * A null question is dropped from the body, but question_id is a primitive int and is always
     * sent, defaulting to whatever the caller passes, including 0.
     */
    @POST("/api/v2/search_gpt")
    @FormUrlEncoded
    Observable<BaseBean<WikiAnswerBean>> geWikiAnswer(@Field("question")String question, @Field("question_id")int question_id);

    /**
     * The camel-case path bk_gptTask is a different route from the snake-case bk_gpt_task used by
     * getBkGptTask2. The two also parse into different beans, GptTaskBean here and BKGptTask2Bean
     * there.
     */
    @POST("/api/v2/bk_gptTask")
    @FormUrlEncoded
    Observable<BaseBean<GptTaskBean>> getBkGptTask(@Field("question")String question);

    /**
     * Adds an int issue_id to the question. Because issue_id is primitive, it is present in every
     * request.
     */
    @POST("/api/v2/bk_gpt_task")
    @FormUrlEncoded
    Observable<BaseBean<BKGptTask2Bean>> getBkGptTask2(@Field("question")String question, @Field("issue_id")int issue_id);

    /**
     * task_id is a String, while issue_id is an int. Retrofit omits a null task_id from the form,
     * but issue_id always appears.
     */
    @POST("/api/v2/bk_gptWrite")
    @FormUrlEncoded
    Observable<BaseBean<BkGptWriteBean>> getBkGptWrite(@Field("question") String question, @Field("task_id") String task_id, @Field("issue_id")int issue_id);

    /**
     * Sends the same three fields as getBkGptWrite to the snake-case route. The result is parsed
     * into BKGptWrite2Bean rather than BkGptWriteBean.
     */
    @POST("/api/v2/bk_gpt_write")
    @FormUrlEncoded
    Observable<BaseBean<BKGptWrite2Bean>> getBkGptWrite2(@Field("question") String question, @Field("task_id") String task_id, @Field("issue_id")int issue_id);

    //1.设置报考信息
    @POST("/api/v3/entering_user")
    @FormUrlEncoded
    Observable<BaseBean> setEnteringUser(@Field("uid") String uid,
                                         @Field("name") String name,
                                         @Field("sex") String sex,
                                         @Field("Intended_area") String Intended_area,
                                         @Field("Intended_schools_major") String Intended_schools_major,
                                         @Field("hobby") String hobby,
                                         @Field("Intended_zhiye") String Intended_zhiye,
                                         @Field("phone") String phone,
                                         @Field("zyb_data") String zyb_data
    );

    //获取志愿表
    @POST("/api/v1/volunteer")
    @FormUrlEncoded
    Observable<BaseBean<VoluteerBean>> getVolunteer(@Field("unique_id") String unique_id);

    //添加志愿
    @POST("/api/v1/volunteer_add")
    @FormUrlEncoded
    Observable<BaseBean<VoluteerBean>> getVolunteerAdd(@Field("unique_id") String unique_id, @Field("volunteer") String volunteer);

    //获取志愿表列表
    @POST("/api/v5/zyb_list?test=qc")
    @FormUrlEncoded
    Observable<BaseBean<VolunteerFormItemBean>> getZybList(@Field("unique_id") int unique_id);

    //获取招生简章列表
    @POST("/api/v3/zsjz")
    @FormUrlEncoded
    Observable<BaseBean<List<RecruitBrochureBean>>> getRecruitBrochureList(@Field("id") String id);

    //获取开设该专业的院校
    @POST("/api/v4/get_major_schools")
    @FormUrlEncoded
    Observable<BaseBean<MajorToCollegesBean>> getMajorContext(@Field("page") int page, @Field("spcode") String spcode, @Field("province") String province);


    //获取招生简章新闻行列表的详情
    @POST("/api/v1/news")
    @FormUrlEncoded
    Observable<BaseBean<RecruitBrochureDetailBean>> getRecruitBrochureDetail(@Field("id") String id);

    //估分
    @POST("/api/v3/estimate")
    @FormUrlEncoded
    Observable<BaseBean<String>> getEstimate(@Field("unique_id") String unique_id);

    //搜索职业
    @POST("/api/v1/profession")
    @FormUrlEncoded
    Observable<BaseBean<List<SearchProfessionBean>>> searchProfession(@Field("profession") String profession);

    //获取超过的位次数据
    @POST("/api/v1/seating")
    @FormUrlEncoded
    Observable<BaseBean<SeatBean>> getSeating(@Field("unique_id") String unique_id, @Field("year") String year, @Field("km") String km, @Field("level") String level, @Field("my_score") String my_score);

    /**
     * This is a GET whose query string is fixed inside the annotation. Since the method takes no
     * parameters, every call sends the same request. getSeating uses the same path but POSTs
     * caller-supplied form fields.
     */
    @GET("/api/v1/seating?province=江苏&year=2022&km=物理")
    Observable<BaseBean<List<PrecedenceBean>>> getPrecedence();

    @POST("/api/v1/seating_option")
    @FormUrlEncoded
    Observable<BaseBean<SeatOptionBean>> getSeatingOption(@Field(("unique_id")) String unique_id);

    //专业大厅
    @POST("/api/v3/levels")
    @FormUrlEncoded
    Observable<BaseBean<List<MajorBean>>> getMajorList(@Field(("batch_name")) String batch_name,
                                                       @Field(("level")) int level,
                                                       @Field(("special")) String special);

    /**
     * level is a String here, while getMajorList on the v3 levels route takes it as an int.
     * Callers must format it to match this endpoint's field.
     */
    @POST("/api/v4/level")
    @FormUrlEncoded
    Observable<BaseBean<List<MajorBean>>> getNewMajorList(@Field("level") String level, @Field("spname") String spname);

    /**
     * sort is free text and may be null, in which case it is omitted. page is an int and is always
     * sent.
     */
    @POST("/api/v1_1/selectSpecial")
    @FormUrlEncoded
    Observable<BaseBean<SelectMajorBean>> getSelectMajorList(@Field("sort") String sort, @Field("page") int page);

    /**
     * The school identifier goes out under the form key "sid".
     */
    @POST("/api/v1_1/source")
    @FormUrlEncoded
    Observable<BaseBean<List<StudentSourceBean>>> getStudentSource(@Field(("sid")) String sid);

    //上报埋点统计数据
    @POST("/api/v2/statistics")
    @FormUrlEncoded
    Observable<BaseBean> sendDataInfo(@Field(("unique_id")) String unique_id,
                                      @Field(("pagename")) String pagename,
                                      @Field(("event_name")) String event_name,
                                      @Field(("type")) String type,
                                      @Field(("event_content")) String event_content);
    //查询订单详情
    @POST("/api/v1/find_order")
    @FormUrlEncoded
    Observable<BaseBean<QueryOrderBean>> queryOrder(@Field(("order_no")) String order_no);


    /**
     * A single level field, sent as a String. The reply is parsed as a list of AllMajorBean.
     */
    @POST("/api/v1/level")
    @FormUrlEncoded
    Observable<BaseBean<List<AllMajorBean>>> getAllMajor(@Field("level") String level);

    /**
     * order_type is an int and is always sent next to order_no. Both are needed to pick the order
     * whose details are parsed into OrderDetailBean.
     */
    @POST("/api/v3/order_detail")
    @FormUrlEncoded
    Observable<BaseBean<OrderDetailBean>> getOrderDetail(@Field("order_no")String order_no, @Field("order_type") int order_type);

    /**
     * Takes no parameters and returns the customer link as a plain String in the envelope's data.
     */
    @POST("/api/v3/customer")
    Observable<BaseBean<String>> getCustomerUrl();

    //赠送会员
    @POST("/api/v1/give")
    @FormUrlEncoded
    Observable<BaseBean<List>> sendVip(@Field("unique_id") String unique_id);

    /**
     * 查询专家订单
     * @param order_no
     * @return
     */
    @POST("/api/v4/a_find_order")
    @FormUrlEncoded
    Observable<BaseBean<QueryOrderBean>> findZjOrder(@Field("order_no") String order_no);

    /**
     * 查询chat订单
     * @param order_no
     * @return
     */
    @POST("/api/v3/find_chat_order")
    @FormUrlEncoded
    Observable<BaseBean<QueryOrderBean>> findChatOrder(@Field("order_no") String order_no);

    /**
     * 获取当前用户订单
     */
    @POST("/api/v3/user_order")
    @FormUrlEncoded
    Observable<BaseBean<List<UserOrderBean>>> getZJUserOrderList(@Field("unique_id") String unique_id, @Field("status") int status);


    /**
     * 查看是否有未填写信息的专家订单
     */
    @POST("/api/v3/is_entering")
    @FormUrlEncoded
    Observable<BaseBean<IsNoInfoZjOrderBean>> getIsNoInfoZjOrder(@Field("unique_id") String unique_id);


    /**
     * 获取校友评价列表
     */
    @POST("/api/v1/xiaoyoushuo")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolCommentBean>>> getSchoolCommentBySid(@Field("id") String sid, @Field("page") int page);

    /**
     * 获取学校详情
     *
     * @param id
     * @return
     */
    @POST("/api/v1/schoolDesc")
    @FormUrlEncoded
    Observable<BaseBean<SchoolDetailBean>> getSchoolDetailById(@Field("id") String id);

    /**
     * 获取学校分数线
     *
     * @param id
     * @return
     */
    @POST("/api/v1/fenshuxian")
    @FormUrlEncoded
    Observable<BaseBean<SchoolLineLimitBean>> getSchoolDetailScoreLine(@Field("id") String id, @Field("province") String province, @Field("kemu") String kemu);

    /**
     * 获取学校分数线
     *
     * @param sid
     * @param province
     * @return
     */
    @POST("/api/v4/scoreline")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolLineLimitBean.DataBean>>> getSchoolDetailScoreLine2023(@Field("sid") String sid, @Field("province") String province);

    /**
     * 学校专业招生计划
     *
     * @param id
     * @param province
     * @return
     */
    @POST("/api/v1/zhaoshengjihua")
    @FormUrlEncoded
    Observable<BaseBean<SchoolEnrollmentPlanBean>> getSchoolDetailZsjh(@Field("id") String id, @Field("province") String province, @Field("year") String year);

    /**
     * The Java parameter is named id, but it goes out under the form key "sid". Renaming the
     * parameter does not change the request, while changing the annotation value does.
     */
    @POST("/api/v1/openMajor")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolDetailMajorBean>>> getSchoolDetailOpenMajor(@Field("sid") String id, @Field("province") String province);

    /**
     * 获取学校列表根据条件
     *
     * @param tese
     * @param level
     * @param area
     * @param type
     * @param page
     * @return
     */
    @POST("/api/v4/school")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolInfoBean>>> getSchoolListByCondi(@Field("area") String area, @Field("level") String level, @Field("type") String type, @Field("tese") String tese, @Field("page") int page);


    //稳妥列表
    @POST("/api/v5/wen")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolCCBean>>> getSchoolWT(@Field("unique_id") String unique_id, @Field("page") int page,
                                                         @Field(("sort")) String sort, @Field(("province")) String province,
                                                         @Field("tab_type") int tab_type, @Field("rec_type") int rec_type,
                                                         @Field("feature_name") String feature_name, @Field("nature_name") String nature_name,
                                                         @Field(("type_name")) String type_name);

    //保底列表
    @POST("/api/v5/bao")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolCCBean>>> getSchoolBD(@Field("unique_id") String unique_id, @Field("page") int page,
                                                         @Field(("sort")) String sort, @Field(("province")) String province,
                                                         @Field("tab_type") int tab_type, @Field("rec_type") int rec_type,
                                                         @Field("feature_name") String feature_name, @Field("nature_name") String nature_name,
                                                         @Field(("type_name")) String type_name);

    //冲击列表
    @POST("/api/v5/chong")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolCCBean>>> getSchoolCC(@Field("unique_id") String unique_id, @Field("page") int page,
                                                         @Field(("sort")) String sort, @Field(("province")) String province,
                                                         @Field("tab_type") int tab_type, @Field("rec_type") int rec_type,
                                                         @Field("feature_name") String feature_name, @Field("nature_name") String nature_name,
                                                         @Field("major") String major, @Field("career") String career,
                                                         @Field(("type_name")) String type_name);

    //冲击列表（录取数据）
    @POST("api/v5/chong")
    @FormUrlEncoded
    Observable<BaseBean<List<AdmissionBean>>> getChong(@Field("tab_type") String tab_type, @Field("unique_id") String unique_id,
                                                       @Field("page") int page);


    /**
     * rec_type and rec_type_1 are separate int keys, and both are always sent. Passing the same
     * value to both still produces two distinct fields.
     */
    @POST("/api/v5/rec_detail")
    @FormUrlEncoded
    Observable<BaseBean<List<SchoolCCBean>>> getRecDetail(@Field("unique_id") String unique_id, @Field(("rec_type")) int rec_type, @Field(("school_id")) String school_id, @Field(("rec_type_1")) int rec_type_1);

    //推荐院校的数量基础数据展示
    @POST("/api/v5/cwb_num")
    @FormUrlEncoded
    Observable<BaseBean<RecommendSchoolNumBean>> getRecommendSchoolNum(@Field("unique_id") String unique_id, @Field(("rec_type")) int rec_type, @Field(("type")) int type);

    /**
     * 获取出分时间
     */
    @POST("/api/v4/estimate_time")
    @FormUrlEncoded
    Observable<BaseBean<ToScorTimeBean>> getToScorTime(@Field("unique_id") String unique_id);

    /**
     * 获取专业详情
     */
    @POST("/api/v4/special_detail")
    @FormUrlEncoded
    Observable<BaseBean<SpecialDetailBean>> getSpecialDetail(@Field("id") String id, @Field("province") String province,
                                                             @Field("page") int page, @Field("province_school") String province_school,//院校省份
                                                             @Field("type_name") String type_name, @Field("level_name") String level_name,
                                                             @Field("is_special") String is_special);

    /**
     * 获取专业详情
     */
    @POST("/api/v3/special_detail")
    @FormUrlEncoded
    Observable<BaseBean<MajorDetailsBean>> getMajorDetaile(@Field("spcode") String spcode);

    /**
     * 获取求职的职业列表
     */
    @POST("/api/v4/career")
    @FormUrlEncoded
    Observable<BaseBean<List<CareerBean>>> getCareerList(@Field("type") String type, @Field("name") String name);


    /**
     * Has the same seven form keys, in the same order, as getSpecialDetail. It targets
     * career_detail and parses the result into ProfessionDetailBean. Any null String, such as
     * province_school, is left out of the body.
     */
    @POST("/api/v4/career_detail")
    @FormUrlEncoded
    Observable<BaseBean<ProfessionDetailBean>> getProfessionDetail(@Field("id") String id, @Field("province") String province,
                                                                   @Field("page") int page, @Field("province_school") String province_school,//院校省份
                                                                   @Field("type_name") String type_name, @Field("level_name") String level_name,
                                                                   @Field("is_special") String is_special
    );

    //高考百科列表
    @POST("/api/v2/gk_gpt")
    @FormUrlEncoded
    Observable<BaseBean<List<EncyclopediaBean>>> getBkEncyclopedia(@Field("page") int page, @Field("user_id") int user_id,
                                                                   @Field("type") int type, @Field("other_id") String other_id,
                                                                   @Field("keyword") String keyword, @Field("limit") int limit
    );

    /**
     * 获取专业详情(第一栏目)
     */
    @POST("/api/v1_1/major1")
    @FormUrlEncoded
    Observable<BaseBean<HasMajorDetailBean>> getHasMajorDetail(@Field("major_id") String major_id);

    /**
     * 获取专业详情(第二栏目)
     */
    @POST("/api/v1_1/majorDesc")
    @FormUrlEncoded
    Observable<BaseBean<MajorDetailBean>> getMajorDesc(@Field("major_id") String major_id);

    //获取招生计划
    @POST("/api/v3/enrollment_plan")
    Observable<BaseBean<EnrPlanBean>> getEnrollmentPlan();

    //获取招生计划 和 往年分数线的信息
    @POST("/api/v3/enrollment_score")
    Observable<BaseBean<EnrPlanBean>> getEnrollmentScore();

    //获取录取概率
    @POST("/api/v4/evaluating")
    @FormUrlEncoded
    Observable<BaseBean<TestAdmissionProbabilityBean>> testAdmissionProbability(@Field("unique_id") String unique_id, @Field(("schoolId")) String schoolId);


    //获取专家列表
    @POST("/api/v3/expert")
    @FormUrlEncoded
    Observable<BaseBean<List<ExoInfoBean>>> getExoInfoBean(@Field(("page")) int page);

    /**
     * A bodyless POST with no parameters, parsed as TjCopyBean.
     */
    @POST("/api/v4/tj_copy")
    Observable<BaseBean<TjCopyBean>> getTjCopy();

    //获取院校筛选条件
    @POST("/api/v2/school_type")
    Observable<BaseBean<SelctScreenBean>> getSelectScreenList();
}
