/*
 * Shows the user profile page in its signed-in or guest state and sends each tap on its rows to a
 * screen, a web page or a network call. Login flag, name and avatar come from MMKV keys, and the
 * cached user comes from UserBiz. updateLoginInfo redraws the header and VIP widgets from that
 * stored state when views are set up, after the token lookup in onResume, after logout, and on an
 * EventBus event with id 3. Switches in Config.ZJMODEL decide whether the order row, feedback row
 * and VIP gift entry appear. onResume also fetches a remaining count into num, which gates the
 * gift dialog.
 */
package com.alvabex.treasy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.ExoOrderListActivity;
import com.alvabex.treasy.activity.FollowCollegeActivity;
import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.activity.NormalWebTestActivity;
import com.alvabex.treasy.activity.SettingActivity;
import com.alvabex.treasy.activity.VipActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.LoadingDialog;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with EventBus from onCreate until onDestroy, so onMessageEvent can arrive at any
 * point in between.
 */
public class MeFragmentV2 extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.frag_me_new_v2;
    }

    @BindView(R.id.id_toolbar)
    Toolbar idToolbar;
    @BindView(R.id.id_ci_headimg)
    CircleImageView idCiHeadimg;

    @BindView(R.id.id_rl_my_order)//我的订单
            RelativeLayout idRlMyOrder;

    @BindView(R.id.id_rl_my_ts_jy)
    RelativeLayout idRlMyTsJy;

    @BindView(R.id.id_rl_my_customer_service)//客服
            RelativeLayout idRlMyCustomerService;

    @BindView(R.id.id_rl_my_school)//关注院校
            RelativeLayout idRlMySchool;

    @BindView(R.id.id_rl_my_setting)//设置
            RelativeLayout idRlMySetting;

    @BindView(R.id.id_iv_vip_ic)
    ImageView idIvVipIc;

    @BindView(R.id.id_iv_open_vip_banner)
    ImageView idIvOpenVipBanner;

    @BindView(R.id.id_ll_send_vip)
    LinearLayout idLlSendVip;
    /**
     * Remaining gift count as last returned by getSNum. It starts at "0", so the gift dialog stays
     * closed until a response sets another value; any other string, even an empty one, lets it
     * open.
     */
    private String num = "0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy rather than onStop, so login events still update
        // this fragment while it is stopped.
        EventBus.getDefault().register(this);

    }

    @BindView(R.id.id_iv_vip_btn_ban)
    ImageView idIvVipBtnBan;

    @BindView(R.id.id_ll_login)
    LinearLayout idLlLogin;
    @BindView(R.id.id_tv_user_title)
    TextView idTvUserTitle;
    @BindView(R.id.id_tv_user_hide)
    TextView idTvUserHide;
    @BindView(R.id.id_iv_me_next_arrow)
    ImageView idIvMeNextArrow;

    /**
     * Exit button; updateLoginInfo shows it only in the logged-in branch.
     */
    @BindView(R.id.tv_exit)
    ShadowLayout tvExit;

    @BindView(R.id.id_tv_vip_time)
    TextView idTvVipTime;

    @BindView(R.id.id_tv_p_num)
    TextView idTvPNum;

    @BindView(R.id.id_iv_top_bg)
    ImageView idIvTopBg;

    /**
     * Wrapper of the order row, shown or hidden from the ZJMODEL "meorder" value on every resume.
     */
    @BindView(R.id.id_ll_my_order_item)
    LinearLayout idLlMyOrder_item;

    @BindView(R.id.img_my_order)
    ImageView imgMyOrder;

    @BindView(R.id.img_customer_service)
    ImageView imgCustomerService;

    @BindView(R.id.img_my_school)
    ImageView imgMySchool;

    @BindView(R.id.img_my_setting)
    ImageView imgMySetting;
    public static MeFragmentV2 getInstance() {
        return new MeFragmentV2();
    }


    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // Draws the header from stored state at once; the network refresh in onResume redraws it
        // again later.
        updateLoginInfo();

    }

    @Override
    protected void initDatas() {

    }

    /**
     * A fast-click guard runs first, then the view id picks exactly one branch below.
     */
    @OnClick({R.id.id_ll_login, R.id.id_iv_vip_btn_ban, R.id.id_iv_open_vip_banner, R.id.id_rl_my_customer_service, R.id.id_rl_my_school, R.id.id_rl_my_setting,
            R.id.id_rl_my_ts_gx, R.id.id_rl_my_order, R.id.tv_exit, R.id.id_rl_my_ts_jy,R.id.id_ll_send_vip_onclick})
    void onClick(View view) {

        //防止快速点击造成的多次跳转
        if (!ButtonDelayUtil.isFastClick())
            return;

        switch (view.getId()) {

            case R.id.id_ll_send_vip_onclick:
                // "0" means no quota left, so the tap is ignored with no message.
                if(!"0".equals(num)){
                    Dialog dialog = new Dialog(mContext, R.style.default_dialog_style_with_dim);
                    // Back press and outside touch do not close the dialog; both send callbacks
                    // dismiss it.
                    dialog.setCancelable(false);
                    View sendView = getLayoutInflater().inflate(R.layout.dialog_show_send_vip, null);

                    EditText userId = sendView.findViewById(R.id.et_user_id);
                    TextView tvSend = sendView.findViewById(R.id.id_tv_send);

                    dialog.setContentView(sendView);
                    dialog.show();

                    tvSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The typed text is passed unchanged to sendVip.
                            String uId = userId.getText().toString();
                            RetrofitRequest.sendVip(mContext, uId, new IResponseCallBack<BaseBean<List>>() {
                                @Override
                                public void onSuccess(BaseBean<List> data) {
                                    // Any non-null body counts as success; the list inside it is
                                    // not read.
                                    if(data!=null){
                                        ToastUtils.showShort("赠送成功");
                                    }else{
                                        ToastUtils.showShort("赠送失败");
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFail(OkHttpException e) {
                                    ToastUtils.showShort(e.getEmsg());
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                }
                break;
            case R.id.id_rl_my_ts_jy:
                //投诉与建议
                try {
                    UserInfoBean tsJyUser = UserBiz.getInstance().getUserInfoFromMMKV();
                    // Opens only when ZJMODEL holds a non-empty "metsjyurl" and a cached user
                    // exists. A missing key throws JSONException, caught below, so the tap does
                    // nothing. With base B and user id 42 the page opens at B + "?uid=42".
                    if(!Config.ZJMODEL.getString("metsjyurl").isEmpty() && tsJyUser != null){
                        String url = Config.ZJMODEL.getString("metsjyurl")+"?uid="+ tsJyUser.getId();
                        NormalWebActivity.start(mContext,url,"投诉与建议");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.id_iv_vip_btn_ban:
                // Both VIP entries log the tap before branching; VIP users get a toast instead of
                // VipActivity.
                UserBiz.getInstance().informationGathering(mContext,"MeFragment","1","我的-开通vipBanner","");

                if (UserBiz.getInstance().getUserVipState()) {
                    //已经是vip，只做提示
                    ToastUtils.showShort("您已经是尊贵的VIP了");
                } else {
                    VipActivity.start(getContext());
                }

                break;

            case R.id.id_iv_open_vip_banner:
                UserBiz.getInstance().informationGathering(mContext,"MeFragment","1","我的-开通vip","");

                if (UserBiz.getInstance().getUserVipState()) {
                    //已经是vip，只做提示
                    ToastUtils.showShort("您已经是尊贵的VIP了");
                } else {
                    VipActivity.start(getContext());
                }

                break;

            case R.id.id_rl_my_order://我的订单
                ExoOrderListActivity.start(mContext);
                break;

            case R.id.id_rl_my_customer_service://客服
                // Shown before the WeChat check so that every path closes it: at once when WeChat
                // is not installed, otherwise in either callback.
                LoadingDialog loadingDialog = new LoadingDialog(mContext, "正在加载");
                loadingDialog.show();
                UserBiz.getInstance().informationGathering(mContext,"MeFragment","1","我的-联系客服","");

                //跳转微信
                if(GkAppUtils.isWeixinAvilible(mContext)){
                    RetrofitRequest.getCustomerUrl(mContext,new IResponseCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccess(BaseBean data) {
                            loadingDialog.dismiss();
                            String wxData = "";
                            // A server-provided link wins; null data and a failed request both
                            // fall back to Config.URL_WX_SERVICE, and startWX swaps an empty URL
                            // for the "wx" entry of Config.SERVICES.
                            if (data.getData() != null) {
                                wxData = (String) data.getData();
                                startWX(wxData);
                            }else{
                                startWX(Config.URL_WX_SERVICE);
                            }
                        }

                        @Override
                        public void onFail(OkHttpException e) {
                            loadingDialog.dismiss();
                            startWX(Config.URL_WX_SERVICE);
                        }

                    });
                }else {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("请安装微信客户端");
                }
                break;

            case R.id.id_rl_my_school://关注院校
                UserBiz.getInstance().informationGathering(mContext,"MeFragment","1","我的-关注院校","");
                startActivity(new Intent(mContext, FollowCollegeActivity.class));
                break;

            case R.id.id_rl_my_setting://设置
                UserBiz.getInstance().informationGathering(mContext,"MeFragment","1","我的-设置","");
                SettingActivity.start(mContext);
                break;

            case R.id.id_rl_my_ts_gx://检查更新

                // An update is offered only when UPDATE_isShow is 1 and UPDATE_versionCode exceeds
                // the installed code, e.g. 12 against 11 posts an EventPostBean with id 1002,
                // which onMessageEvent here ignores; 11 against 11 shows the up-to-date toast.
                if (Config.UPDATE_isShow == 1) {
                    if (Config.UPDATE_versionCode > GkAppUtils.getAPPVersionCode()) {
                        EventBus.getDefault().post(new EventPostBean(1002, ""));


                    } else {
                        ToastUtils.showShort("已是最新版本");
                    }
                } else {
                    ToastUtils.showShort("已是最新版本");
                }
                break;

            case R.id.id_ll_login://登录头像区域
                UserBiz.getInstance().informationGathering(mContext,"MeFragment","1","我的-登录头像","");

                //未登录时优先一键登录，否则进入登录页
                if (!MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                    // One-key login needs both the Config flag and a positive
                    // JVerificationInterface.checkVerifyEnable result; otherwise the normal login
                    // screen opens with argument 1.
                    if (Config.CAN_SMS_ONE_KEY_LOGIN && JVerificationInterface.checkVerifyEnable(mContext)) {
                        UserBiz.getInstance().loginAuth(mContext);
                    } else {
                        LoginActivity.start(mContext, 1);
                    }
                }
                break;
            case R.id.tv_exit: {//点击退出
                UserBiz.getInstance().informationGathering(mContext,"MeFragment","1","我的-退出","");

                // Created on the first exit tap and reused after that.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(mContext, "退出中...");
                }
                mLoadingDialog.show();
                // The actual logout runs in mHandler one second later while this dialog stays up;
                // mHandler dismisses it.
                mHandler.sendEmptyMessageDelayed(1, 1000);
                return;
            }
        }
    }

    /**
     * Saves the fetched user only when its id is above zero and its province is non-empty, then
     * redraws. On failure it redraws from the existing cache. For example, a response with id 7
     * and an empty province is dropped, and the screen is not redrawn.
     */
    private void refreshUserInfo() {
        RetrofitRequest.getUserInfoByToken(mContext, new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> data) {
                if (data != null && data.getData() != null && data.getData().getId() > 0&&!TextUtils.isEmpty(data.getData().getProvince())) {
                    UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(data.getData()));
                    updateLoginInfo();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                LogUtils.e("getUserInfoByToken====" + e.getEmsg());
                updateLoginInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data changed on a login or settings screen shows on return.
        refreshUserInfo();
        try {
            // A missing key throws and is caught, leaving the row as it was.
            if(Config.ZJMODEL.getInt("meorder")==0){
                idLlMyOrder_item.setVisibility(View.GONE);
            }else{
                idLlMyOrder_item.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if(Config.ZJMODEL.getInt("metsjy")==0){
                idRlMyTsJy.setVisibility(View.GONE);
            }else{
                idRlMyTsJy.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success the label shows the count, e.g. "3" gives "剩余名额：3名", and num takes the same
        // value so the gift dialog opens; a failure changes neither.
        RetrofitRequest.getSNum(mContext,new IResponseCallBack<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.getData() != null) {
                    String pNum = (String) data.getData();
                    idTvPNum.setText("剩余名额："+pNum+"名");
                    num = pNum;


                }

            }

            @Override
            public void onFail(OkHttpException e) {

            }
        });

    }

    /**
     * Performs the logout: revokes the WeChat authorization through UMShareAPI with all callbacks
     * empty, so its result is not awaited, then sets SPF_IS_LOGIN to false and empties the stored
     * name and avatar. It does not read msg.what.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UMShareAPI.get(mContext).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                }
            });
            //清除登录信息
            MMKV.defaultMMKV().encode("SPF_IS_LOGIN", false);
            MMKV.defaultMMKV().encode("spf_username", "");
            MMKV.defaultMMKV().encode("spf_user_headimg", "");
            ToastUtils.showShort("退出成功");
            // With the login flag now false, this takes the guest branch.
            updateLoginInfo();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    };

    /**
     * Loading dialog of the exit flow, shared between onClick and mHandler.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of onMessageEvent after the fragment is destroyed.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A non-empty url is used as given. A null or empty one falls back to Config.SERVICES "wx",
     * which optString turns into an empty string when absent. The result opens in
     * NormalWebTestActivity.
     */
    private void startWX(String url) {
        JSONObject s = Config.SERVICES;
        String loadUrl = "";
        if (TextUtils.isEmpty(url)) {
            loadUrl = s.optString("wx");
        } else {
            loadUrl = url;
        }
        //跳转webview
        NormalWebTestActivity.start(mContext,loadUrl);
    }

    /**
     * Only redraws from stored state and makes no network call. It branches first on the MMKV
     * login flag, then, in both branches, on UserBiz VIP state.
     */
    private void updateLoginInfo() {

        boolean isLogin = MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false);

        if (isLogin) {
            //登录
            idIvTopBg.setImageResource(R.drawable.me_top_bg_login_v2);
            tvExit.setVisibility(View.VISIBLE);

            String username = MMKV.defaultMMKV().decodeString("spf_username");
            String headimg = MMKV.defaultMMKV().decodeString("spf_user_headimg");
            // An empty stored avatar URL loads the bundled default image.
            if (TextUtils.isEmpty(headimg)) {
                Glide.with(mContext).load(R.drawable.icon_me_default_headimg).into(idCiHeadimg);
            } else {
                Glide.with(mContext).load(headimg).into(idCiHeadimg);
            }

            UserInfoBean userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();

            // Name and id lines are written only for a cached user with a positive id; otherwise
            // they keep whatever text they had.
            if (userInfoBean != null && userInfoBean.getId() > 0) {//可能存在用户信息没有获取到的情况
                // A stored username wins; without one the cached phone is shown masked, and with
                // neither the title is left unchanged.
                if (TextUtils.isEmpty(username)) {
                    String phone = UserBiz.getInstance().getUserInfoFromMMKV().getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        // Masks the middle four of eleven digits, e.g. "13812345678" becomes
                        // "138****5678"; a ten-digit string does not match and is shown as is.
                        String regex = "(\\d{3})\\d{4}(\\d{4})";
                        String replacement = "$1****$2";
                        String phoneString = phone.replaceAll(regex, replacement);
                        idTvUserTitle.setText(phoneString);
                        idTvUserTitle.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    idTvUserTitle.setText(username);
                    idTvUserTitle.setTextColor(getResources().getColor(R.color.white));
                }
                idTvUserHide.setText("ID:" + userInfoBean.getId());
                idTvUserHide.setTextSize(14);
                idTvUserHide.setTextColor(getResources().getColor(R.color.white));

            }

            idIvVipIc.setVisibility(View.VISIBLE);

            // The "sendvip" switch gates a different widget per state: for VIP users the gift
            // entry with the VIP button hidden, for others the VIP button with the gift entry
            // hidden.
            if (UserBiz.getInstance().getUserVipState()) {
                //会员
                idIvVipIc.setImageResource(R.drawable.me_vip_ic);
                idIvOpenVipBanner.setImageResource(R.drawable.me_open_vip_no_banner);
                idIvVipBtnBan.setVisibility(View.GONE);
                try {
                    if(Config.ZJMODEL.getInt("sendvip")==0){
                        idLlSendVip.setVisibility(View.GONE);
                    }else{
                        idLlSendVip.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                idIvVipIc.setImageResource(R.drawable.me_no_vip_ic);
                idIvOpenVipBanner.setImageResource(R.drawable.me_open_vip_banner);
                idLlSendVip.setVisibility(View.GONE);
                try {
                    if(Config.ZJMODEL.getInt("sendvip")==0){
                        idIvVipBtnBan.setVisibility(View.GONE);
                    }else{
                        idIvVipBtnBan.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        } else {
            //未登录
            idIvTopBg.setImageResource(R.drawable.me_top_bg_v2);
            // Guest branch: resets the avatar, title, subtitle and their colors to the login
            // prompt.
            tvExit.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.icon_me_default_headimg).into(idCiHeadimg);
            idTvUserTitle.setText("登录/注册");
            idTvUserTitle.setTextColor(getResources().getColor(R.color.FF333333));
            idTvUserHide.setText("登录后体验更多功能");
            idTvUserHide.setTextColor(getResources().getColor(R.color.c999999));
            idIvOpenVipBanner.setImageResource(R.drawable.me_open_vip_banner);

            // VIP state is checked here too, with the same widget rules as the logged-in branch,
            // so a VIP flag still reported by UserBiz after logout keeps the VIP images.
            if (UserBiz.getInstance().getUserVipState()) {
                //会员
                idIvVipIc.setImageResource(R.drawable.me_vip_ic);
                idIvOpenVipBanner.setImageResource(R.drawable.me_open_vip_no_banner);
                idIvVipBtnBan.setVisibility(View.GONE);

                try {
                    if(Config.ZJMODEL.getInt("sendvip")==0){
                        idLlSendVip.setVisibility(View.GONE);
                    }else{
                        idLlSendVip.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                idIvVipIc.setImageResource(R.drawable.me_no_vip_ic);
                idIvOpenVipBanner.setImageResource(R.drawable.me_open_vip_banner);

                idLlSendVip.setVisibility(View.GONE);

                try {
                    if(Config.ZJMODEL.getInt("sendvip")==0){
                        idIvVipBtnBan.setVisibility(View.GONE);
                    }else{
                        idIvVipBtnBan.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Delivered on the main thread, so the view updates are allowed. Id 3 redraws the login state,
     * id 4 starts one-key login, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean event) {

        switch (event.getId()) {

            case 3:
                //登录状态变化，刷新界面
                updateLoginInfo();
                break;
            case 4:

                LogUtils.e("EVENTBUS_ONEKEY_LOGIN");
                UserBiz.getInstance().loginAuth(mContext);
                break;
            default:
                break;
        }

    }


}
