/*
 * Shows the signed-in user's avatar, name, ID, score, subject and batch on the "me" screen, and
 * sends taps on its rows to other screens. On each resume, RetrofitRequest.getUserInfoByToken
 * saves the profile through UserBiz. showMyUserInfo then reads that stored copy, not the response.
 * The login flag and the name and avatar keys in the default MMKV instance are state shared by
 * several methods: updateLoginInfo reads them and the delayed logout handler clears them. EventBus
 * is registered in onCreate and unregistered in onDestroy, and the result launcher is registered
 * in onCreate, before any launch.
 */
package com.alvabex.treasy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.EditScoreActivity;
import com.alvabex.treasy.activity.ExoOrderListActivity;
import com.alvabex.treasy.activity.FollowCollegeActivity;
import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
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

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {


    @BindView(R.id.id_ci_headimg)
    CircleImageView mHeadImg;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_id)
    TextView mTvId;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_kelei)
    TextView tvKelei;
    @BindView(R.id.tv_pici)
    TextView tvPici;
    @BindView(R.id.linear_edit)
    LinearLayout mLlEdit;

    /**
     * Logout button, bound by the tv_exit id; updateLoginInfo shows it only while the MMKV login
     * flag is true.
     */
    @BindView(R.id.tv_exit)
    ShadowLayout slExit;
    /**
     * Created on the first logout tap and reused after that; the logout handler dismisses it once
     * the local state has been cleared.
     */
    private LoadingDialog mLoadingDialog;

    public static MeFragment getInstance() {
        return new MeFragment();
    }


    /**
     * Starts EditScoreActivity; its callback redraws the profile only when that screen returns
     * result code 200.
     */
    private ActivityResultLauncher<Intent> mIntentActivityResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation to destruction, so MAIN-thread events arrive even while the
        // fragment is hidden or stopped.
        EventBus.getDefault().register(this);

        // Has to be registered here, during creation; registering later in the lifecycle throws
        // IllegalStateException.
        mIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                // Any other code, including a cancel (0), leaves the views as they are until the
                // next resume fetch.
                if (activityResult.getResultCode() == 200) {
                    showMyUserInfo();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_me_new;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        //标题栏
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .init();

    }

    @Override
    protected void initDatas() {


    }

    /**
     * One handler for all eight rows; it goes on only when ButtonDelayUtil.isFastClick returns
     * true.
     */
    @OnClick(value = {R.id.id_ll_login, R.id.id_rl_school, R.id.id_rl_dd, R.id.id_rl_service, R.id.id_rl_set, R.id.id_rl_vip, R.id.linear_edit, R.id.tv_exit})
    void onClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The header and the edit row share a case and are told apart again by id; each branch
            // first records an informationGathering event.
            case R.id.id_ll_login:
            case R.id.linear_edit:
                if (view.getId() == R.id.linear_edit) {
                    //修改分数
                    UserBiz.getInstance().informationGathering(mContext, "MeFragment", "1", "我的-修改分数", "");
                    Intent intent = new Intent(mContext, EditScoreActivity.class);
                    // Goes through the launcher rather than startActivity, so a 200 result from
                    // that screen triggers showMyUserInfo.
                    mIntentActivityResultLauncher.launch(intent);
                } else {
                    //登录
                    UserBiz.getInstance().informationGathering(mContext, "MeFragment", "1", "我的-登录头像", "");

                    // A tap on the header while already logged in does nothing beyond the tracking
                    // call.
                    if (!MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                        LoginActivity.start(mContext, 1);

                    }
                }

                break;
            case R.id.id_rl_dd:
                ExoOrderListActivity.start(mContext);
                break;
            case R.id.id_rl_school:
                //关注院校
                UserBiz.getInstance().informationGathering(mContext, "MeFragment", "1", "我的-关注院校", "");
                Intent intent = new Intent(mContext, FollowCollegeActivity.class);
                startActivity(intent);
                break;
            case R.id.id_rl_service:
                //联系客服
                LoadingDialog loadingDialog = new LoadingDialog(mContext, "正在加载");
                loadingDialog.show();
                UserBiz.getInstance().informationGathering(mContext, "MeFragment", "1", "我的-联系客服", "");
                if (GkAppUtils.isWeixinAvilible(mContext)) {
                    RetrofitRequest.getCustomerUrl(mContext, new IResponseCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccess(BaseBean<String> responseBean) {
                            loadingDialog.dismiss();
                            // A null data field falls back to Config.URL_WX_SERVICE; an empty
                            // string still reaches startWX, which swaps in the "wx" entry of
                            // Config.SERVICES.
                            if (responseBean.getData() != null) {
                                String url = responseBean.getData();
                                startWX(url);

                            } else {
                                startWX(Config.URL_WX_SERVICE);

                            }


                        }

                        @Override
                        public void onFail(OkHttpException failuer) {
                            loadingDialog.dismiss();
                            // A failed request uses the same fixed fallback as a null URL.
                            startWX(Config.URL_WX_SERVICE);

                        }
                    });
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("请安装微信客户端");
                }

                break;
            case R.id.id_rl_set:
                //我的设置
                UserBiz.getInstance().informationGathering(mContext, "MeFragment", "1", "我的-设置", "");

                SettingActivity.start(mContext);
                break;
            case R.id.id_rl_vip: {
                //开通vip
                UserBiz.getInstance().informationGathering(mContext, "MeFragment", "1", "我的-开通vip", "");
                VipActivity.start(getContext());
            }
            break;
            case R.id.tv_exit:
                //退出登录
                UserBiz.getInstance().informationGathering(mContext, "MeFragment", "1", "我的-退出", "");
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(mContext, "退出中...");
                }

                mLoadingDialog.show();

                mHandler.sendEmptyMessageDelayed(1, 1000);
                break;

        }
    }


    /**
     * An empty or null URL is replaced by the "wx" value of Config.SERVICES; optString gives an
     * empty string when that key is absent.
     */
    private void startWX(String url) {
        JSONObject services = Config.SERVICES;
        if (TextUtils.isEmpty(url)) {
            url = services.optString("wx");
        }
        NormalWebActivity.start(mContext, url, "在线客服");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Runs only on becoming visible: it redraws from MMKV without a network fetch and sets the
        // status bar alpha to 0.
        if (!hidden) {
            showMyUserInfo();

            ImmersionBar.with(this)
                    .statusBarAlpha(0)
                    .init();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume fetches the profile again, so coming back from the login, settings or VIP
        // screens shows current data.
        refreshUserInfo();

    }

    private void refreshUserInfo() {
        RetrofitRequest.getUserInfoByToken(mContext, new IResponseCallBack<BaseBean<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseBean<UserInfoBean> responseBean) {
                // The response is saved only with a positive id and a non-empty province;
                // otherwise nothing is stored and the views are not redrawn.
                if (responseBean != null && responseBean.getData() != null && responseBean.getData().getId() > 0 && !TextUtils.isEmpty(responseBean.getData().getProvince())) {
                    // Saved as JSON first, because showMyUserInfo reads from MMKV and not from
                    // this response.
                    UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(responseBean.getData()));

                    showMyUserInfo();

                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                LogUtils.e("getUserInfoByToken====" + failuer.getEmsg());
                // On failure the last stored profile is still shown, and the login section is
                // brought in line with the MMKV flag.
                showMyUserInfo();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Event id 3 redraws from the stored profile and id 4 starts UserBiz.loginAuth; other ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean bean) {
        switch (bean.getId()) {
            case 3:
                showMyUserInfo();
                break;
            case 4:
                LogUtils.e("EVENTBUS_ONEKEY_LOGIN");
                UserBiz.getInstance().loginAuth(mContext);
                break;
        }
    }


    /**
     * Does the logout one second after the tap, since message 1 is posted with a 1000 ms delay;
     * msg.what is not checked.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Revokes the Umeng authorization for the WEIXIN platform; every listener method is
            // empty, so the local logout below runs whatever the outcome.
            UMShareAPI.get(mContext).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
            // These three keys are what updateLoginInfo reads, so it switches to the logged-out
            // look; the profile stored through UserBiz is not touched here.
            MMKV.defaultMMKV().encode("SPF_IS_LOGIN", false);
            MMKV.defaultMMKV().encode("spf_username", "");
            MMKV.defaultMMKV().encode("spf_user_headimg", "");
            ToastUtils.showShort("退出成功");

            updateLoginInfo();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }

        }
    };

    /**
     * Score, subject, batch and ID are filled only when the stored profile has a positive id;
     * otherwise those views keep their last text, while updateLoginInfo runs in both cases.
     */
    private void showMyUserInfo() {
        UserInfoBean userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();
        if (userInfoBean != null && userInfoBean.getId() > 0) {
            // For example, a score of 560 is shown as "560分".
            tvScore.setText(userInfoBean.getScore() + "分");
            tvKelei.setText(userInfoBean.getSubject() + "");
            if (!TextUtils.isEmpty(userInfoBean.getBatch())) {
                tvPici.setText(userInfoBean.getBatch() + "");
            } else {
                // An empty or null batch shows the fixed label 专科批.
                tvPici.setText("专科批");
            }

            // The text is the literal prefix, then the value GkAppUtils.getMetaData returns for
            // VOL_CHANNEL, then the id; channel "c1" and id 42 give "ID:GKZYZJc142".
            mTvId.setText("ID:GKZYZJ" + GkAppUtils.getMetaData(mContext, "VOL_CHANNEL") + userInfoBean.getId());

        }

        updateLoginInfo();

    }

    /**
     * Reads the flag on every call, so it shows the logout right after the handler clears the key.
     */
    private void updateLoginInfo() {
        boolean isLogin = MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false);
        if (isLogin) {
            slExit.setVisibility(View.VISIBLE);
        } else {
            slExit.setVisibility(View.GONE);
        }
        // Logged out: default avatar and the tap-to-login prompt.
        if (!isLogin) {
            Glide.with(mContext).load(R.drawable.icon_me_default_headimg).into(mHeadImg);
            mTvName.setText("点击头像登录");
        } else {
            String name = MMKV.defaultMMKV().decodeString("spf_username");
            String headImg = MMKV.defaultMMKV().decodeString("spf_user_headimg");
            // With no stored avatar URL, the bundled default image is loaded.
            if (TextUtils.isEmpty(headImg)) {
                Glide.with(mContext).load(R.drawable.icon_me_default_headimg).into(mHeadImg);
            } else {
                Glide.with(mContext).load(headImg).into(mHeadImg);
            }
            // With no stored name, the masked phone number from the profile is shown; with no
            // phone either, the name view keeps its previous text.
            if (TextUtils.isEmpty(name)) {
                UserInfoBean userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();
                String phone = userInfoBean != null ? userInfoBean.getPhone() : null;
                if (!TextUtils.isEmpty(phone)) {
                    // 手机号中间四位打码
                    String regex = "(\\d{3})\\d{4}(\\d{4})";
                    String replace = phone.replaceAll(regex, "$1****$2");
                    mTvName.setText(replace);
                }
            } else {
                mTvName.setText(name);
            }
        }

    }
}
