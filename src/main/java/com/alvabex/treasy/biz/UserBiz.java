/*
 * Keeps the signed-in user as one JSON record under the MMKV key "spf_userinfo" and derives the
 * token, VIP flag and id from it, parsing the record again on every call. It also resets daily
 * edit and test quotas and sends statistics requests. It drives one-key phone login through the
 * JVerification SDK. userLogin picks between the SDK flow and LoginActivity using
 * Config.CAN_SMS_ONE_KEY_LOGIN. loginAuth first applies the custom auth-page UI and then opens the
 * page. A success code hands the returned token to smsOneKeyLogin, which logs in against the
 * server, stores the user and posts EventBus events. Any other code re-runs preLogin, which
 * rewrites that Config flag for the next attempt.
 */
package com.alvabex.treasy.biz;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.MainApplication;
import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserBiz {

    /**
     * Created on the first getInstance call and reused after that; the constructor is public, so
     * separate instances can still be made with new.
     */
    private static UserBiz instance;
    private VolunteerFormItemBean VolunteerFormItemBean;

    public static UserBiz getInstance() {
        if (instance == null) {
            instance = new UserBiz();
        }
        return instance;
    }

    public UserBiz() {
    }


    /**
     * Returns null when nothing is stored, when Gson yields null, or when the id is 0 or negative,
     * so a record with id 0 counts as no user.
     */
    public UserInfoBean getUserInfoFromMMKV() {
        UserInfoBean userInfoBean = null;
        String userMsg = MMKV.defaultMMKV().decodeString("spf_userinfo", "");
        if (!TextUtils.isEmpty(userMsg)) {
            userInfoBean = GsonUtils.fromJson(userMsg, UserInfoBean.class);
            if (userInfoBean != null && userInfoBean.getId() > 0) {
                return userInfoBean;
            }
        }
        return null;
    }

    /**
     * Uses the same id > 0 check as getUserInfoFromMMKV; without a valid record it returns ""
     * instead of null, otherwise whatever token the record holds.
     */
    public String getToken() {
        String token = "";
        UserInfoBean userInfoBean = null;
        String userMsg = MMKV.defaultMMKV().decodeString("spf_userinfo", "");
        if (!TextUtils.isEmpty(userMsg)) {
            userInfoBean = GsonUtils.fromJson(userMsg, UserInfoBean.class);
            if (userInfoBean != null && userInfoBean.getId() > 0) {
                token = userInfoBean.getToken();
            }
        }
        return token;
    }

    /**
     * Unlike the other getters this does not check the id. Any is_vip above zero counts: is_vip 1
     * gives true, 0 or a missing record gives false.
     */
    public boolean getUserVipState() {
        UserInfoBean userInfoBean = null;
        boolean isVipState = false;
        String userMsg = MMKV.defaultMMKV().decodeString("spf_userinfo", "");
        if (!TextUtils.isEmpty(userMsg)) {
            userInfoBean = GsonUtils.fromJson(userMsg, UserInfoBean.class);
            if (userInfoBean != null && userInfoBean.getIs_vip() > 0) {
                isVipState = true;
            }
        }

        return isVipState;
    }

    /**
     * Returns the id even when it is 0 or negative, so a record with id 0 yields "0". Only an
     * empty or unparsable record gives "".
     */
    public String getUserId() {
        String userId = "";
        UserInfoBean userInfoBean = null;
        String userMsg = MMKV.defaultMMKV().decodeString("spf_userinfo", "");
        if (!TextUtils.isEmpty(userMsg)) {
            userInfoBean = GsonUtils.fromJson(userMsg, UserInfoBean.class);
            if (userInfoBean != null) {
                userId = userInfoBean.getId() + "";
            }
        }
        return userId;
    }


    /**
     * Parses the whole Config.PROVINCE_SELECT_SUB list on every call and returns the first exact,
     * case-sensitive match, or null. provinceName must be non-null because equals is called on it.
     */
    public ProvinceConfigBean getProvinceConfig(String provinceName) {
        List<ProvinceConfigBean> provinceConfigBeans = GsonUtils.fromJson(Config.PROVINCE_SELECT_SUB, new TypeToken<List<ProvinceConfigBean>>() {
        }.getType());
        for (int i = 0; i < provinceConfigBeans.size(); i++) {
            if (provinceName.equals(provinceConfigBeans.get(i).getProvince())) {
                return provinceConfigBeans.get(i);
            }

        }
        return null;
    }


    /**
     * Replaces the entire stored record; every getter above reads back from this key.
     */
    public void saveUserInfo(String userInfo) {
        MMKV.defaultMMKV().encode("spf_userinfo", userInfo);
    }

    /**
     * Compares the stored "yyyy-MM-dd" string with today's. When it is empty or differs, quotas
     * are reset before today's date is written, so later calls on the same day do nothing. A
     * change of calendar day triggers the next reset.
     */
    public void setUpdateTimes() {
        String s = MMKV.defaultMMKV().decodeString("SPF_LAST_DAY", "");
        if (TextUtils.isEmpty(s)) {
            setSpTimes();
            MMKV.defaultMMKV().encode("SPF_LAST_DAY", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        } else {
            if (!s.equals(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))) {
                setSpTimes();
                MMKV.defaultMMKV().encode("SPF_LAST_DAY", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
            }
        }
    }

    /**
     * Sets the VIP quotas to 10 edits and 50 tests, otherwise 3 and 1. VIP state is read only at
     * reset time, so a user who becomes VIP later that day keeps the lower counts until the next
     * day's reset.
     */
    private void setSpTimes() {//每天重置次数
        LogUtils.e("setSpTimes--" + getInstance().getUserVipState());
        if (getInstance().getUserVipState()) {
            MMKV.defaultMMKV().encode("spf_edit_count", 10);
            MMKV.defaultMMKV().encode("spf_test_count", 50);
        } else {
            MMKV.defaultMMKV().encode("spf_edit_count", 3);
            MMKV.defaultMMKV().encode("spf_test_count", 1);

        }

    }


    /**
     * Changes only the local record by setting is_vip to 1, and does nothing when no record is
     * stored. Quota counts are left as they are until the next daily reset.
     */
    public void openVip() {
        String userMsg = MMKV.defaultMMKV().decodeString("spf_userinfo", "");
        if (!TextUtils.isEmpty(userMsg)) {
            UserInfoBean userInfoBean = GsonUtils.fromJson(userMsg, UserInfoBean.class);
            if (userInfoBean != null) {
                userInfoBean.setIs_vip(1);
                getInstance().saveUserInfo(GsonUtils.toJson(userInfoBean));
            }
        }

    }

    /**
     * Fire-and-forget: both callbacks are empty, so the result and any failure are ignored.
     */
    public void marketCount(Context context, String type) {
        RetrofitRequest.appStatistics(context, type, new IResponseCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean data) {

            }

            @Override
            public void onFail(OkHttpException reason) {

            }
        });

    }

    /**
     * The try/catch only covers exceptions thrown while the request is being issued; network
     * failures arrive in onFail and are just logged.
     */
    public void informationGathering(Context context, String page_name, String statistical_type, String statistical_event, String statistical_data) {
        try {
            RetrofitRequest.sendDataInfo(context, page_name, statistical_type, statistical_event, statistical_data, new IResponseCallBack<BaseBean>() {

                @Override
                public void onSuccess(BaseBean data) {
                    LogUtils.e("" + GsonUtils.toJson(data));
                }

                @Override
                public void onFail(OkHttpException reason) {
                    LogUtils.e("" + reason.getEmsg());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * setUIConfig runs first so the auth page opened by loginAuth uses the custom layout.
     */
    public void loginAuth(Context context) {
        setUIConfig(context);
        JVerificationInterface.loginAuth(context, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // On code 6000 the content is the login token, which is handed to smsOneKeyLogin.
                if (code == 6000) {
                    getInstance().informationGathering(context, "LoginActivity", "1", "登录-一键", "");
                    smsOneKeyLogin(content, context);
                } else {
                    // For any other code, preLogin runs with a 3000 ms timeout. Only code 7000
                    // keeps CAN_SMS_ONE_KEY_LOGIN true; any other code sets it false, so the next
                    // userLogin goes straight to LoginActivity.
                    JVerificationInterface.preLogin(context, 3000, new PreLoginListener() {
                        @Override
                        public void onResult(int code, String message) {
                            if (code != 7000) {
                                Config.CAN_SMS_ONE_KEY_LOGIN = false;
                            } else {
                                Config.CAN_SMS_ONE_KEY_LOGIN = true;
                            }
                            LogUtils.e("[" + code + "]message=" + message);
                        }
                    });
                }
                // on success the content is the login token, which is kept out of the log
                LogUtils.e("[" + code + "]message=" + (code == 6000 ? "" : content) + ", operator=" + operator);
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtils.e("[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Builds the privacy link list and a custom bottom view with two entries. Each entry closes
     * the auth page before starting LoginActivity, passing 2 for id_ll_sms and 1 for id_ll_wx.
     */
    private void setUIConfig(Context context) {
        List<PrivacyBean> listPrivacy = new ArrayList<>();
        listPrivacy.add(new PrivacyBean("《隐私政策》", "file:///android_asset/xy4.html", ""));

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout customViewOne = new LinearLayout(context);
        View customViewLinearLayout = inflater.inflate(R.layout.item_jiguang_login_type, null);
        customViewOne.addView(customViewLinearLayout);
        View llSMS = customViewLinearLayout.findViewById(R.id.id_ll_sms);
        View llWX = customViewLinearLayout.findViewById(R.id.id_ll_wx);
        llSMS.setOnClickListener(view -> {
            JVerificationInterface.dismissLoginAuthActivity();
            LoginActivity.start(context, 2);
        });
        llWX.setOnClickListener(view -> {
            JVerificationInterface.dismissLoginAuthActivity();
            LoginActivity.start(context, 1);
        });
        // The view was inflated with a null parent, so it has layout params only because addView
        // above gave it defaults. Moving this before addView would leave params null.
        ViewGroup.LayoutParams params = customViewLinearLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        customViewLinearLayout.setLayoutParams(params);
        // Anchors the container to the bottom of the auth page, centered and lifted 90 dp.
        RelativeLayout.LayoutParams oneWidth = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        oneWidth.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        oneWidth.addRule(RelativeLayout.CENTER_HORIZONTAL);
        oneWidth.setMargins(0, 0, 0, ConvertUtils.dp2px(90));
        customViewOne.setLayoutParams(oneWidth);

        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()

                //授权页导航栏配置
                .setNavColor(0XFF0086D0)
                .setAuthBGImgPath("icon_login_newbg")
                .setNavText("本机号码一键登录")
                .setNavTextColor(0XFF333333)
                .setNavReturnImgPath("icon_login_back")
                .setPrivacyNavReturnBtnPath("icon_login_back")
                .setNavTextSize(18)
                .setNeedCloseAnim(true)
                .setNeedStartAnim(true)
                //授权页logo配置
                .setLogoWidth(109)
                .setLogoHeight(109)
                .setLogoHidden(false)
                //授权页号码栏配置
                .setNumberSize(30)
                .setSloganTextSize(14)
                .setNumberColor(0XFF333333)
                //授权页登录按钮配置
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("shape_onekeylogin_btn")
                //授权页隐私栏的属性配置
                .setPrivacyNameAndUrlBeanList(listPrivacy)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyUnderlineText(false)
                .setPrivacyText("请阅读并同意", "")
                .setPrivacyTextSize(11)
                .setAppPrivacyColor(0XFFA3A3A3, 0XFF177DFE)
                .setUncheckedImgPath("icon_login_unselect_new")
                .setCheckedImgPath("icon_login_select_new")
                .setPrivacyCheckboxSize(12)
                .setSloganTextColor(0XFF999999)
                .setLogoImgPath("icon_login")
                .setNumberFieldOffsetBottomY(260)
                .setSloganBottomOffsetY(242)
                .setLogBtnBottomOffsetY(160)
                .setLogBtnHeight(50)
                .setLogBtnWidth(300)
                .setLogBtnTextSize(18)
                .setPrivacyState(false)
                .setNavTransparent(true)
                .setStatusBarHidden(false)
                .setNavHidden(false)
                .setVirtualButtonHidden(false)
                .setStatusBarTransparent(true)
                .setVirtualButtonTransparent(true)
                .setPrivacyVirtualButtonTransparent(true)
                .setStatusBarDarkMode(true)
                .setNavBarDarkMode(false)
                .enablePrivacyCheckDialog(true)
                .enableHintToast(true, Toast.makeText(context, "亲，你要勾选下协议啊", Toast.LENGTH_SHORT))
                .setPrivacyCheckboxInCenter(true)
                //授权页隐私条的控件的位置配置
                .setPrivacyOffsetX(30)
                .setPrivacyOffsetY(30)
                .setPrivacyCheckboxHidden(false)
                //隐私条是否居中显示
                .setPrivacyTextCenterGravity(true)
                .setPrivacyNavColor(ContextCompat.getColor(context, R.color.page_bg))
                .setPrivacyNavTitleTextColor(ContextCompat.getColor(context, R.color.c323232))
                .addCustomView(customViewOne, true, (context2, view) -> {

                }).build();
        // Registers the config with the SDK, where later loginAuth calls pick it up.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * Needs a stored user with a valid id, because getUserInfoFromMMKV returns null otherwise and
     * getId would throw here. On success it overwrites the record and sets SPF_IS_LOGIN. It
     * records statistic "2" and posts events 3 and 5. Both success and failure close the auth
     * page.
     */
    private void smsOneKeyLogin(String token, Context context) {
        RetrofitRequest.login(context, 1, getInstance().getUserInfoFromMMKV().getId(), token, "", "", "", "", new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> data) {
                LogUtils.e("onSuccess");
                // A response without data, or with an id of 0 or less, is treated as a failed
                // login even though the request succeeded.
                if (data.getData() != null && data.getData().getId() > 0) {
                    MMKV.defaultMMKV().encode("spf_userinfo", GsonUtils.toJson(data.getData()));
                    MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
                    ToastUtils.showShort("登录成功");
                    UserBiz.getInstance().marketCount(context, "2");

                    EventBus.getDefault().post(new EventPostBean(3, ""));
                    EventBus.getDefault().post(new EventPostBean(5, ""));
                } else {
                    ToastUtils.showShort("登录失败");
                }
                JVerificationInterface.dismissLoginAuthActivity();
            }

            @Override
            public void onFail(OkHttpException reason) {
                LogUtils.e("onFail");
                // Shows the server's error message when present, otherwise a generic failure
                // toast.
                if (!TextUtils.isEmpty(reason.getEmsg())) {
                    ToastUtils.showShort(reason.getEmsg());
                } else {
                    ToastUtils.showShort("登录失败");
                }
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
    }

    public void userLogin(Context context) {
        // Both the flag from the last preLogin and the SDK's own environment check must pass;
        // otherwise LoginActivity opens with 1.
        if (Config.CAN_SMS_ONE_KEY_LOGIN && JVerificationInterface.checkVerifyEnable(context)) {
            getInstance().loginAuth(context);
        } else {
            LoginActivity.start(context, 1);
        }
    }

    /**
     * Appending "" turns a null argument into the string "null" rather than storing null.
     */
    public void startPayProgress(String payProgress) {
        MainApplication.payProgress = "";
        MainApplication.payProgress =payProgress + "";
    }

}
