/*
 * Runs a login screen with two routes: WeChat sign-in through the Umeng share API, and carrier
 * one-key login through JVerification. When one-key login is switched off or unavailable, it falls
 * back to the SMS login screen. The agreement flag in mUnAgree gates the WeChat route. Once the
 * platform returns user data, RetrofitRequest.login is called, and a response with a positive user
 * id is written to the default MMKV instance before the activity finishes. One-key login first
 * installs portrait and landscape auth-page configs, then passes the returned token to the same
 * login request. A single ProgressDialog field is shared by the show and dismiss helpers on both
 * routes.
 */
package com.alvabex.treasy.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.LoadingDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WxLoginActivity extends BaseActivity {


    private LoadingDialog mLoadingDialog;

    /**
     * Bound by WxLoginActivity_ViewBinding; its background always mirrors mUnAgree, switched
     * between the selected and unselected protocol icons.
     */
    @BindView(R.id.id_iv_select)
    ImageView mIvSelect;
    /**
     * True once the user has ticked the agreement row; the WeChat login click proceeds only while
     * it is true. It starts false, so initViews first shows the unselected icon.
     */
    private boolean mUnAgree = false;

    /**
     * Shared progress dialog: showLoadingDialog swaps in a new instance each time, and
     * dismissLoadingDialog closes whichever instance is current.
     */
    private ProgressDialog dialog;

    @Override
    protected void initParams() {
        // Gives the field a non-null dialog from the start, so error and cancel paths can call
        // dismissLoadingDialog before anything was shown.
        dialog = new ProgressDialog(this);
        dialog.setMessage("登录中");
    }

    @Override
    protected void initViews() {
        // Draws the icon from the current flag so the checkbox picture matches the state when the
        // views are set up.
        if (mUnAgree) {
            mIvSelect.setBackgroundResource(R.drawable.icon_login_select_proctol);
        } else {
            mIvSelect.setBackgroundResource(R.drawable.icon_login_unselect_proctol);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    /**
     * Single handler for the six views wired in WxLoginActivity_ViewBinding; each case is chosen
     * by the clicked view's id.
     */
    @OnClick({R.id.id_tv_mobile_login, R.id.id_ll_slect_protocol, R.id.id_rl_back, R.id.id_cl_login, R.id.id_tv_user, R.id.id_tv_private})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_mobile_login:
                // One-key login needs both the Config switch and the SDK's environment check to
                // pass. Otherwise the SMS login screen opens and this activity finishes, so
                // pressing back does not return here.
                if (Config.CAN_SMS_ONE_KEY_LOGIN && JVerificationInterface.checkVerifyEnable(this)) {
                    loginAuth();
                } else {
                    MobileLoginActivity.start(this, true);
                    finish();
                }
                break;
            case R.id.id_ll_slect_protocol:
                // Flag and icon are flipped together so they never disagree.
                if (mUnAgree) {
                    mUnAgree = false;
                    mIvSelect.setBackgroundResource(R.drawable.icon_login_unselect_proctol);
                } else {
                    mUnAgree = true;
                    mIvSelect.setBackgroundResource(R.drawable.icon_login_select_proctol);
                }
                break;
            case R.id.id_rl_back:
                finish();
                break;
            case R.id.id_cl_login:
                // WeChat auth starts only after agreement. From here authListener drives the
                // progress dialog and the follow-up profile request.
                if (mUnAgree) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, authListener);
                } else {
                    ToastUtils.showShort("请点击同意协议");
                }
                break;
            case R.id.id_tv_user:
                // Both protocol pages are bundled HTML files loaded from the app's assets.
                NormalWebActivity.start(this, "file:///android_asset/xy5.html", "用户协议");
                break;
            case R.id.id_tv_private:
                NormalWebActivity.start(this, "file:///android_asset/xy4.html", "隐私政策");
                break;
        }
    }

    /**
     * Listener for the first getPlatformInfo call. onStart shows progress; onComplete ignores its
     * map and calls getWxUserInfo, which requests the platform info again and performs the login.
     * onError toasts and logs the message, and onCancel only logs; both close the progress dialog.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // mLoadingDialog is built at most once per activity; the dialog actually put on screen
            // comes from showLoadingDialog.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(WxLoginActivity.this, "登陆中");
            }

            showLoadingDialog("登录中");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            getWxUserInfo();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingDialog();
            ToastUtils.showShort(t.getMessage());
            LogUtils.e("authListener 错误" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
            LogUtils.e("UMAuthListener 用户已取消");
        }
    };

    /**
     * Requests WeChat platform info a second time and sends its openid and unionid to the backend
     * login. The progress dialog opened by authListener stays up until this chain ends in success,
     * failure, error or cancel, each of which dismisses it.
     */
    private void getWxUserInfo() {
        UMShareAPI.get(this).getPlatformInfo(WxLoginActivity.this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                StringBuilder sb = new StringBuilder();
                Set<String> keys = data.keySet();
                // Each key is followed by a newline, so a map with two keys yields a single log
                // entry of two lines.
                for (String key : keys) {
                    // values can hold access tokens, so only the keys are logged
                    sb.append(key)
                            .append("\n");
                }

                LogUtils.e(sb.toString());

                // Login type 2 is sent with the stored user's id, an empty token, and the WeChat
                // openid and unionid, plus "0" for the last two string arguments.
                // getUserInfoFromMMKV must return an object here because getId is called on it
                // directly.
                RetrofitRequest.login(WxLoginActivity.this, 2,UserBiz.getInstance().getUserInfoFromMMKV().getId(), "", data.get("openid"), data.get("unionid"),"0","0", new IResponseCallBack<BaseBean<UserInfoBean>>() {

                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> t) {
                        dismissLoadingDialog();

                        // Success needs non-null data and a user id above zero. For example, id 0
                        // or a null data body both fall through to the failure toast.
                        if (t.getData()!=null&&t.getData().getId() > 0) {
                            // Stores the user JSON and the login flag, plus the WeChat nickname
                            // and avatar URL taken from the platform map rather than from the
                            // server response.
                            MMKV.defaultMMKV().encode("spf_userinfo", GsonUtils.toJson(t.getData()));
                            MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
                            MMKV.defaultMMKV().encode("spf_username", data.get("name"));
                            MMKV.defaultMMKV().encode("spf_user_headimg", data.get("iconurl"));
                            // A caller that started this activity for a result receives code 300,
                            // and the activity then closes.
                            setResult(300);
                            finish();
                            ToastUtils.showShort("登录成功");

                            // The login is reported through marketCount with the fixed value "2";
                            // the one-key route passes the same value.
                            UserBiz.getInstance().marketCount(WxLoginActivity.this, "2");
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {
                        // Shows the server's error text when there is any, otherwise a generic
                        // failure message; the dialog is dismissed either way.
                        if (!TextUtils.isEmpty(failuer.getEmsg())) {
                            ToastUtils.showShort(failuer.getEmsg());
                        }else {
                            ToastUtils.showShort("登录失败");
                        }
                        dismissLoadingDialog();
                    }
                });

            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Unlike authListener.onError, this only logs and shows no toast.
                dismissLoadingDialog();
                LogUtils.e("getWxUserInfo 错误" + t.getMessage());
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissLoadingDialog();
                LogUtils.e("getWxUserInfo 用户已取消");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share API's use of this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle on so the Umeng API can store its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mToolbar comes from BaseActivity; titleBar lets the immersion bar offset it below the
        // status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Plain intent with no flags; the custom WeChat button on the one-key auth page also opens
     * this screen through here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WxLoginActivity.class));
    }

    /**
     * setUIConfig must run before loginAuth so the auth page uses these layouts. Result code 6000
     * closes the auth page and hands content, the carrier token, to smsOneKeyLogin. Any other code
     * only closes the progress dialog.
     */
    private void loginAuth() {

        setUIConfig();
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                if (code == 6000) {//成功
                    JVerificationInterface.dismissLoginAuthActivity();

                    smsOneKeyLogin(content);
                } else {

                    dismissLoadingDialog();
                }
                // on success the content is the login token, which is kept out of the log
                LogUtils.e("[" + code + "]message=" + (code == 6000 ? "" : content) + ", operator=" + operator);
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {

                // Auth page events are only logged; none of them change this screen.
                LogUtils.e("[onEvent]. [" + cmd + "]message=" + msg);

            }

        });
    }

    /**
     * Sends login type 1 with the stored user id and the carrier token, leaving the WeChat and
     * trailing arguments empty. The success rule matches the WeChat path, but only the user JSON
     * and login flag are stored: no name, no avatar and no result code.
     */
    private void smsOneKeyLogin(String token) {

        RetrofitRequest.login(this, 1,UserBiz.getInstance().getUserInfoFromMMKV().getId(), token, "", "","","", new IResponseCallBack<BaseBean<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseBean<UserInfoBean> t) {
                LogUtils.e("onSuccess");

                LogUtils.e(GsonUtils.toJson(t.getData()));


                dismissLoadingDialog();


                if (t.getData()!=null&&t.getData().getId() > 0) {
                    MMKV.defaultMMKV().encode("spf_userinfo", GsonUtils.toJson(t.getData()));
                    MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
                    finish();
                    ToastUtils.showShort("登录成功");

                    UserBiz.getInstance().marketCount(WxLoginActivity.this, "2");
                } else {
                    ToastUtils.showShort("登录失败");
                }
            }


            @Override
            public void onFail(OkHttpException failuer) {
                LogUtils.e("onFail");

                if (!TextUtils.isEmpty(failuer.getEmsg())) {
                    ToastUtils.showShort(failuer.getEmsg());
                }else {
                    ToastUtils.showShort("登录失败");
                }

                dismissLoadingDialog();
            }
        });
    }


    private void setUIConfig() {
        // Registers the portrait config first and the landscape config second.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(), getLandscapeConfig());
    }


    /**
     * Builds the portrait auth page: fixed logo, number, slogan and button offsets and a single
     * privacy-policy link. Custom views add a nav button, a close icon, a slogan line, an
     * SMS-login title and a WeChat-login button. Each call creates fresh views.
     */
    private JVerifyUIConfig getPortraitConfig() {

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        //自定义授权界面

            ImageView mCloseView = new ImageView(getApplicationContext());
            mCloseView.setImageResource(R.drawable.umcsdk_load_dot_white);
            RelativeLayout.LayoutParams mCloseParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mCloseParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            mCloseView.setLayoutParams(mCloseParam);


            // Portrait lists only the privacy policy; the landscape config lists the user
            // agreement as well.
            List<PrivacyBean> privacyBeans = new ArrayList<>();
            PrivacyBean privacyBean4 = new PrivacyBean("《隐私政策》", "file:///android_asset/xy4.html", "");
            privacyBeans.add(privacyBean4);

            //自定义导航栏按钮
            final Button customButton = new Button(this);
            customButton.setText("导航栏按钮");
            customButton.setTextColor(0xff3A404C);
            customButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            customButton.setLayoutParams(btnParams);

            //自定义slogan view
            final TextView customSlogan = new TextView(this);
            customSlogan.setText("成功帮助1千万考生填志愿");
            customSlogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            customSlogan.setTextColor(ContextCompat.getColor(this, R.color.c9D9D9D));

            RelativeLayout.LayoutParams sloganLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            sloganLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            // dp2px scales by screen density; at density 3.0, 250dp becomes a 750px top margin.
            sloganLp.topMargin = ConvertUtils.dp2px(250);

            customSlogan.setLayoutParams(sloganLp);


            ImageView customView = new ImageView(this);
            customView.setImageResource(R.drawable.icon_login_close);
            // 15dp square icon; at density 2.0 it is 30x30px, set 40px in from the top and left.
            RelativeLayout.LayoutParams customParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
            customParams.setMargins(ConvertUtils.dp2px(20),ConvertUtils.dp2px(20), 0,0);
            customView.setLayoutParams(customParams);


            //自定义内容
            final TextView customTitle = new TextView(this);
            customTitle.setText("短信登录");
            customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            customTitle.setTextColor(ContextCompat.getColor(this, R.color.c333333));

            RelativeLayout.LayoutParams customTitleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            customTitleLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            customTitleLp.topMargin = ConvertUtils.dp2px(510);

            customTitle.setLayoutParams(customTitleLp);


            // Row holding the WeChat icon and its label, centred by gravity; it serves as the
            // page's WeChat login button.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundResource(R.drawable.selecor_corner_blue);
            linearLayout.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.icon_login_wx);
            linearLayout.addView(imageView);

            TextView tvView = new TextView(this);
            tvView.setText("微信登录");
            tvView.setTextColor(ContextCompat.getColor(this, R.color.white));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(ConvertUtils.dp2px(5), 0, 0, 0);
            tvView.setLayoutParams(lp);
            linearLayout.addView(tvView);

            // A 120x40dp button anchored 80dp above the bottom edge and centred horizontally.
            RelativeLayout.LayoutParams linearLayoutLp = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(120), ConvertUtils.dp2px(40));
            linearLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linearLayoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linearLayoutLp.bottomMargin = ConvertUtils.dp2px(80);
            linearLayout.setLayoutParams(linearLayoutLp);

            // Logo, number field, slogan and login button are placed top-down at offsets 150, 300,
            // 340 and 430. setPrivacyState(false) starts the privacy checkbox unticked.
            builder.setNavColor(0xFF0086D0).setNavText("登录").setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg").setPrivacyNavReturnBtnPath("black_arrow_back")
                    .setNeedCloseAnim(true).setNeedStartAnim(true)
                    .setLogoWidth(92)
                    .setLogoHeight(92)
                    .setLogoHidden(false)
                    .setNumberSize(30)
                    .setSloganTextSize(14)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(privacyBeans)
                    .setPrivacyWithBookTitleMark(true)
                    .setPrivacyUnderlineText(true)
                    .setPrivacyText("登录即代表同意", "")
                    .setAppPrivacyColor(0xff666666, 0xFF0085D0)
                    .setUncheckedImgPath("unselect_proctol")
                    .setCheckedImgPath("xuanze")
                    .setPrivacyCheckboxSize(15)
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(150)
                    .setLogoImgPath("icon")
                    .setNumFieldOffsetY(300)
                    .setSloganOffsetY(340)
                    .setLogBtnOffsetY(430)
                    .setLogBtnHeight(50)
                    .setLogBtnWidth(325)
                    .setLogBtnTextSize(18)
                    .setLogBtnImgPath("selecor_corner_blue")
                    .setPrivacyState(false)
                    .setNavTransparent(true)
                    .setStatusBarHidden(false)
                    .setNavHidden(true)
                    .setVirtualButtonHidden(true)
                    .setStatusBarTransparent(true)
                    .setVirtualButtonTransparent(true)
                    .setPrivacyVirtualButtonTransparent(true)
                    .setStatusBarDarkMode(true)
                    .setNavBarDarkMode(false)
                    .enablePrivacyCheckDialog(true)
                    .enableHintToast(true, Toast.makeText(getApplicationContext(), "亲，你要勾选下协议啊", Toast.LENGTH_SHORT))
                    .setPrivacyCheckboxInCenter(true)
                    .setPrivacyOffsetX(30)
                    .setPrivacyOffsetY(150)
                    .setPrivacyCheckboxHidden(false)
                    .setPrivacyTextCenterGravity(true)
                    .setPrivacyNavColor(ContextCompat.getColor(this, R.color.page_bg))
                    .setPrivacyNavTitleTextColor(ContextCompat.getColor(this, R.color.c323232))
                    .addNavControlView(customButton, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(customTitle, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // Opens the SMS login screen and finishes this activity; the context
                            // passed in is the SDK's.
                            MobileLoginActivity.start(context, true);
                            finish();
                        }
                    })
                    .addCustomView(customView, true, null)
                    .addCustomView(customSlogan, false, null)
                    .addCustomView(linearLayout, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // Starts a new WxLoginActivity through start, using the context the
                            // SDK supplies.
                            start(context);
                        }
                    });

        return builder.build();
    }

    /**
     * Landscape variant: a background image, two privacy links, smaller logo and number, tighter
     * offsets. Its only custom views are the nav button and a close icon that has no click
     * callback.
     */
    private JVerifyUIConfig getLandscapeConfig() {

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        //自定义横屏授权界面

            List<PrivacyBean> privacyBeans2 = new ArrayList<>();
            PrivacyBean privacyBean = new PrivacyBean("《用户协议》", "file:///android_asset/xy5.html", "");
            PrivacyBean privacyBean2 = new PrivacyBean("《隐私政策》", "file:///android_asset/xy4.html", "");
            privacyBeans2.add(privacyBean);
            privacyBeans2.add(privacyBean2);

            //自定义导航栏按钮
            Button customButton = new Button(this);
            customButton.setText("导航栏按钮");
            customButton.setTextColor(0xff3A404C);
            customButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            customButton.setLayoutParams(btnParams);

            ImageView customView = new ImageView(this);
            customView.setImageResource(R.drawable.icon_login_close);
            RelativeLayout.LayoutParams customParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
            customParams.setMargins(ConvertUtils.dp2px(20),ConvertUtils.dp2px(20), 0,0);
            customView.setLayoutParams(customParams);

            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xFF0086D0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setPrivacyNavReturnBtnPath("back_white")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setNumberSize(15)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(privacyBeans2)
                    .setAppPrivacyColor(0xff666666, 0xFF0085D0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(30)
                    .setLogoImgPath("icon")
                    .setNumFieldOffsetY(150)
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10)
                    .setPrivacyState(false)
                    .setNavTransparent(true)
                    .setStatusBarTransparent(true)
                    .setStatusBarDarkMode(true)
                    .setNavBarDarkMode(true)
                    .addNavControlView(customButton, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(customView, true, null);
        return builder.build();
    }


    /**
     * 展示进度对话框
     */
    public void showLoadingDialog(String content) {
        // Any showing dialog is closed before the field is replaced, so a stale dialog is not left
        // on screen.
        dismissLoadingDialog();
        dialog = new ProgressDialog(this);
        dialog.setMessage(content);
        dialog.show();
    }

    /**
     * 关闭进度对话框
     */
    public void dismissLoadingDialog() {
        // The null and isShowing checks let every exit path call this, even when nothing is
        // displayed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
