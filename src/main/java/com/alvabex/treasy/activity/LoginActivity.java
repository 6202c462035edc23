/*
 * Drives the login screen, which offers SMS-code login, WeChat login through UMShareAPI, and a
 * hand-off to one-key login. Every tap arrives in OnClick. OnClick switches between the SMS and
 * WeChat panels, holds both login paths behind the agreement state mIsSelect, and requests SMS
 * codes. After a code is sent, a Timer ticks once a second into a main-looper Handler that counts
 * the resend button down. Both login paths call RetrofitRequest.login. When the returned user has
 * a positive id, they store the user in MMKV and close the screen.
 */
package com.alvabex.treasy.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.AgreeDialog;
import com.alvabex.treasy.weight.LoginAgreeDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 登录页面
 */
public class LoginActivity extends BaseActivity {
    /**
     * These views are bound from the layout by LoginActivity_ViewBinding, whose unbind sets them
     * back to null, so code that runs late, such as the countdown handler, must check them first.
     */
    @BindView(R.id.id_ll_sms_login)
    LinearLayout mLlSmsLogin;//短信登录页面
    @BindView(R.id.id_ll_wx_login)
    LinearLayout mLlWxLogin;//微信登录页面
    @BindView(R.id.id_iv_select)
    ImageView mIvSelect;
    @BindView(R.id.id_tv_getcode)
    TextView mTvGetCode;
    @BindView(R.id.id_et_input_phone)
    EditText mEtInputPhone;
    @BindView(R.id.id_et_code)
    EditText mEtCode;
    /**
     * Whether the user has accepted the agreement; while it is false both login buttons open
     * LoginAgreeDialog instead of logging in, and setCheckSelect keeps the icon matching it.
     */
    private boolean mIsSelect = false;
    /**
     * showLoadingDialog replaces this with a new instance each time, so dismissLoadingDialog only
     * ever closes the latest dialog.
     */
    private ProgressDialog dialog;
    /**
     * Starts true, but initViews sets it to false, so the SMS panel is what the screen shows
     * first.
     */
    private boolean mIsWxLoginPage = true;//当前处于微信登录页面

    /**
     * Launches the screen with an int extra "type"; initParams reads it back and uses 1 when the
     * extra is absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initParams() {

        dialog = new ProgressDialog(this);
        dialog.setMessage("登录中");
        mType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersion bar to mToolbar, both inherited from BaseActivity, after the base
        // setup has run.
        mImmersionBar.titleBar(mToolbar).init();

    }

    @Override
    protected void initViews() {
        // Opens on the SMS panel; the WeChat panel is reached only through the id_ll_sms_wx case
        // in OnClick.
        mIsWxLoginPage = false;
        mLlWxLogin.setVisibility(View.GONE);
        mLlSmsLogin.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvents() {

    }


    /**
     * 微信授权的回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shows the loading dialog as WeChat authorization begins; every later outcome of this
            // flow, here or in getWxUserInfo's listener and its login callbacks, closes it again.
            showLoadingDialog("登录中");

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //授权成功,拿到了授权信息
            getWxUserInfo();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failure ends the flow here: the dialog closes, and the SDK's message
            // is shown and logged.
            dismissLoadingDialog();
            ToastUtils.showShort(t.getMessage());
            LogUtils.e("authListener 错误" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
            LogUtils.e("UMAuthListener 用户已取消");

        }
    };

    /**
     * One handler for all eleven clickable ids; LoginActivity_ViewBinding routes each click here,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.id_ll_sms_wx, R.id.id_ll_wx_sms, R.id.id_iv_select, R.id.id_btn_wxlogin, R.id.id_ll_select, R.id.id_sl_sms_btn_login, R.id.id_ll_sms_onekey, R.id.id_ll_wx_onekey, R.id.id_tv_getcode, R.id.id_tv_yinsi, R.id.id_tv_user})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_yinsi:
                // Opens the bundled privacy page from the app's assets; the next case opens the
                // user agreement page the same way.
                NormalWebActivity.start(this, "file:///android_asset/xy4.html", "隐私政策");
                break;
            case R.id.id_tv_user:
                NormalWebActivity.start(this, "file:///android_asset/xy5.html", "用户协议");
                break;
            case R.id.id_ll_sms_wx://切换到微信登录页面
                mIsWxLoginPage = true;
                mLlWxLogin.setVisibility(View.VISIBLE);
                mLlSmsLogin.setVisibility(View.GONE);
                // Leaving the SMS panel stops any running countdown. Both references are nulled so
                // that the next successful code request builds a new Timer and TimerTask, because
                // a cancelled Timer cannot schedule new tasks.
                if (timer != null && task != null) {
                    timer.cancel();
                    task.cancel();
                    timer = null;
                    task = null;
                }
                break;
            case R.id.id_ll_wx_sms://切换到短信登录页面
                UserBiz.getInstance().informationGathering(this, "LoginActivity", "1", "登录-一键", "");

                mLlWxLogin.setVisibility(View.GONE);
                mLlSmsLogin.setVisibility(View.VISIBLE);
                mIsWxLoginPage = false;
                // Returning to SMS clears both inputs and re-enables the code button; clearing
                // isSendVerifictionCode matters because leaving the panel stopped the countdown
                // without resetting that flag.
                mEtCode.setText("");
                mEtInputPhone.setText("");
                isSendVerifictionCode = false;
                mTvGetCode.setTextColor(Color.parseColor("#0084FD"));
                mTvGetCode.setText("获取验证码");
                break;
            case R.id.id_sl_sms_btn_login:
                //短信登录
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    ToastUtils.showShort("请填写验证码");
                    return;
                }
                String phone = mEtInputPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || !GkAppUtils.isNumber(phone) || phone.length() != 11) {
                    ToastUtils.showShort("手机号格式有误，请核实");
                    return;
                }
                // Without agreement, only the dialog's agree button continues: it sets the flag,
                // redraws the icon, closes the dialog and then calls smsLogin.
                if (mIsSelect) {
                    smsLogin();
                } else {
                    LoginAgreeDialog loginAgreeDialog = new LoginAgreeDialog(this);
                    loginAgreeDialog.show();
                    loginAgreeDialog.setOnBtnClickListener(new AgreeDialog.OnBtnClickListener() {
                        @Override
                        public void clickAgreeBtn() {
                            mIsSelect = true;
                            setCheckSelect();
                            loginAgreeDialog.dismiss();
                            smsLogin();
                        }
                    });
                }
                break;
            case R.id.id_btn_wxlogin:
                //微信登录

                if (mIsSelect) {
                    wxLogin();
                } else {
                    LoginAgreeDialog loginAgreeDialog = new LoginAgreeDialog(this);
                    loginAgreeDialog.show();
                    loginAgreeDialog.setOnBtnClickListener(new AgreeDialog.OnBtnClickListener() {
                        @Override
                        public void clickAgreeBtn() {
                            mIsSelect = true;
                            setCheckSelect();
                            loginAgreeDialog.dismiss();
                            wxLogin();
                        }
                    });
                }
                break;
            case R.id.id_iv_select:
            case R.id.id_ll_select:
                //选中协议
                if (mIsSelect) {
                    mIsSelect = false;
                } else {
                    mIsSelect = true;
                }
                setCheckSelect();
                break;
            case R.id.id_ll_wx_onekey:
            case R.id.id_ll_sms_onekey:
                // One-key login needs both the Config flag and a positive JVerificationInterface
                // check; the screen then posts an EventPostBean with id 4 and closes, leaving the
                // rest to whatever subscribes to that event.
                if (Config.CAN_SMS_ONE_KEY_LOGIN && JVerificationInterface.checkVerifyEnable(this)) {
                    EventBus.getDefault().post(new EventPostBean(4, ""));
                    finish();
                } else {
                    ToastUtils.showShort("获取本机号码失败");
                }

                break;
            case R.id.id_tv_getcode:
                //获取验证码
                if (isSendVerifictionCode) {
                    return;
                }
                // Trimmed here, and smsLogin trims it the same way.
                String input = mEtInputPhone.getText().toString().trim();
                // This check uses RegexUtils.isMobileSimple, whereas the login button tests the
                // number with GkAppUtils.isNumber and a length of 11.
                if (TextUtils.isEmpty(input) || !RegexUtils.isMobileSimple(input)) {
                    ToastUtils.showShort("手机号格式有误，请核实");
                    return;
                }
                this.isSendVerifictionCode = true;
                RetrofitRequest.sendSmsCode(this, input, new IResponseCallBack<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean responseObj) {
                                ToastUtils.showShort("验证码已发送至手机，请注意查收");
                                // Restarts the count at 60000 ms. The handler shows 60s on the
                                // first tick and 59s a second later, down to 1s; on the 61st tick
                                // the count is 0 and the button is restored.
                                timerNumber = 60 * 1000;
                                // The timer and task are created only when null, because the
                                // handler, the panel switch and onDestroy null them after
                                // cancelling.
                                if (timer == null) {
                                    timer = new Timer();
                                }

                                if (task == null) {
                                    task = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // TimerTask runs on the Timer's own thread, so it only
                                            // posts a message, and the text changes happen on the
                                            // main looper in timerHandler.
                                            timerHandler.sendEmptyMessage(0);
                                        }
                                    };
                                }
                                mTvGetCode.setTextColor(Color.parseColor("#BCBCBC"));
                                // A delay of 0 makes the first tick immediate, then one tick every
                                // 1000 ms.
                                timer.schedule(task, 0, 1000);
                            }

                            @Override
                            public void onFail(OkHttpException failuer) {
                                ToastUtils.showShort(failuer.getEmsg());
                                // A failed request clears the flag so the user can ask for a code
                                // again at once.
                                isSendVerifictionCode = false;
                            }
                        }
                );
                break;

        }
    }

    private static final int COUNT_DOWN_TIME_MILLS = 60 * 1000;
    //发送短信验证码的定时器
    private Timer timer;
    private TimerTask task;
    private int mType = 1;

    //是否已发送短信验证码
    private boolean isSendVerifictionCode = false;
    /**
     * Milliseconds left on the resend countdown; only timerHandler lowers it, by 1000 per tick.
     */
    private long timerNumber = COUNT_DOWN_TIME_MILLS;

    //每秒刷新一次验证码倒计时
    Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind sets this view to null, so a tick that arrives after the screen is torn down
            // does nothing.
            if (mTvGetCode == null) {
                return;
            }

            // At zero the countdown ends: the timer is stopped and dropped, the button text and
            // colour are restored, and a new code may be requested.
            if (timerNumber <= 0) {
                if (timer != null && task != null) {
                    timer.cancel();
                    task.cancel();
                    timer = null;
                    task = null;
                }
                mTvGetCode.setTextColor(Color.parseColor("#0084FD"));
                mTvGetCode.setText("获取验证码");
                isSendVerifictionCode = false;
                return;
            }
            // timerNumber / 1000 is already whole-number division on a long, so 59000 gives 59 and
            // the floor does not change it.
            int plies = (int) Math.floor(timerNumber / 1000);
            mTvGetCode.setText("重新发送(" + plies + "s)");
            timerNumber -= 1000;

        }
    };

    /**
     * 微信登录,获取授权
     */
    private void wxLogin() {
        UserBiz.getInstance().informationGathering(this, "LoginActivity", "1", "登录-微信", "");

        // Asks UMShareAPI for WeChat platform info with authListener, whose onComplete continues
        // the flow in getWxUserInfo.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, authListener);
    }

    /*
   获取登陆人的信息
  */
    private void getWxUserInfo() {

        // Fetches the WeChat info a second time with its own listener; this map supplies openid
        // and unionid for the server login, and name and iconurl for storage.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                // Only key names go to the log. The login that follows uses type 2, the stored
                // MMKV user id, and openid and unionid; the two positions that carry phone and
                // code in smsLogin get "0" here.
                StringBuilder stringBuilder = new StringBuilder();
                for (String key : map.keySet()) {
                    // 只记录字段名，不输出授权令牌等值
                    stringBuilder.append(key).append("\n");
                }
                LogUtils.e(stringBuilder.toString());
                // openid  unionid
                RetrofitRequest.login(LoginActivity.this, 2, UserBiz.getInstance().getUserInfoFromMMKV().getId(), "", map.get("openid"), map.get("unionid"), "0", "0", new IResponseCallBack<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> responseObj) {
                        dismissLoadingDialog();
                        // Login counts as a success only when the user is non-null with an id
                        // above 0; a response whose user has id 0 is treated as a failed login.
                        if (responseObj.getData() != null && responseObj.getData().getId() > 0) {//登录成功
                            // Stores the user JSON and the login flag, plus the map's name and
                            // iconurl values, before closing the screen.
                            MMKV.defaultMMKV().encode("spf_userinfo", GsonUtils.toJson(responseObj.getData()));
                            MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
                            MMKV.defaultMMKV().encode("spf_username", map.get("name"));
                            MMKV.defaultMMKV().encode("spf_user_headimg", map.get("iconurl"));
                            LoginActivity.this.finish();
                            ToastUtils.showShort("登录成功");

                            UserBiz.getInstance().marketCount(LoginActivity.this, "2");
                        } else {//登录失败
                            ToastUtils.showShort("登录失败");
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {
                        // Shows the server message when there is one, otherwise a generic failure
                        // text.
                        if (!TextUtils.isEmpty(failuer.getEmsg())) {
                            ToastUtils.showShort(failuer.getEmsg());
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                dismissLoadingDialog();
                LogUtils.e("getWxUserInfo 错误" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {
                dismissLoadingDialog();
                LogUtils.e("getWxUserInfo 用户已取消");
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the screen is hidden
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 主线程，收到 id 为 3 的事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean msg) {
        if (msg.getId() == 3) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI and stops any countdown so the Timer thread stops posting ticks once
        // the screen is gone.
        UMShareAPI.get(this).release();
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    private void setCheckSelect() {
        // The icon follows mIsSelect alone; callers change the flag first and then call this.
        if (mIsSelect == false) {
            mIvSelect.setBackgroundResource(R.drawable.icon_login_unselect_new);
        } else {
            mIvSelect.setBackgroundResource(R.drawable.icon_login_select_new);
        }
    }

    /**
     * show loading dialog
     */
    public void showLoadingDialog(String msg) {
        // Closes any showing dialog before the field is replaced; otherwise the old dialog would
        // stay on screen with no reference left to dismiss it.
        dismissLoadingDialog();
        ProgressDialog progDialog = new ProgressDialog(this);
        dialog = progDialog;
        progDialog.setMessage(msg);
        progDialog.show();
    }

    /**
     * dismiss loading dialog
     */
    public void dismissLoadingDialog() {
        // Does nothing when the dialog is null or already hidden, so every callback can call it
        // without checking first.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void smsLogin() {
        // The code is sent untrimmed while the phone is trimmed; this path shows no loading
        // dialog.
        String code = mEtCode.getText().toString();
        String phone = mEtInputPhone.getText().toString().trim();
        // Login type 3 passes the phone and code in the last two string positions, with openid and
        // unionid empty, the reverse of the WeChat call.
        RetrofitRequest.login(this, 3, UserBiz.getInstance().getUserInfoFromMMKV().getId(), "", "", "", phone, code, new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> responseObj) {
                // Uses the same success rule as WeChat login, but stores only the user JSON and
                // the login flag, with no name or image keys.
                if (responseObj.getData() != null && responseObj.getData().getId() > 0) {
                    ToastUtils.showShort("登录成功");
                    UserBiz.getInstance().marketCount(LoginActivity.this, "2");
                    MMKV.defaultMMKV().encode("spf_userinfo", GsonUtils.toJson(responseObj.getData()));
                    MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
                    LoginActivity.this.finish();
                } else {
                    ToastUtils.showShort("登录失败");
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                // Every failure shows the same generic text, and the server message is ignored.
                ToastUtils.showShort("登录失败");
            }
        });
    }


}
