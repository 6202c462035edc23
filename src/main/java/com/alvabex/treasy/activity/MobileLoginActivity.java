/*
 * Phone-number login screen that sends an SMS code, counts down 60 seconds before another code can
 * be requested, and logs in with the phone and code. The Timer thread posts a message each second
 * to timerHandler, which updates the button on the main thread and tears the timer down at zero. A
 * successful login stores the returned user as JSON and sets a login flag in the default MMKV
 * store, then finishes with result code 300.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.CustomTextView;
import com.tencent.mmkv.MMKV;

import java.util.Timer;
import java.util.TimerTask;

public class MobileLoginActivity extends BaseActivity {
    private static final String ARG_IS_LOGIN = "ARG_IS_LOGIN";

    @BindView(R.id.id_et_code)
    EditText mEtCode;
    @BindView(R.id.id_tv_getcode)
    TextView mTvGetCode;
    @BindView(R.id.id_iv_select)
    ImageView mIvSelect;
    @BindView(R.id.id_ct_bind)
    CustomTextView mCtBind;

    @BindView(R.id.id_et_input_phone)
    EditText mEtInputPhone;

    private boolean mIsLogin = false;
    /**
     * True when the agreement box is shown as selected, and it must be true before login is
     * allowed.
     */
    private boolean mUnAgree = false;

    /**
     * Blocks repeat code requests while one is in flight or counting down; it is reset on send
     * failure or when the countdown ends.
     */
    private boolean isSendVerifictionCode = false;
    /**
     * Milliseconds left in the countdown, decreased by 1000 on each tick.
     */
    private long timerNumber = 60 * 1000L;
    private TimerTask task;
    private Timer timer;

    @Override
    protected void initParams() {
        // mUnAgree is still false here, so the unselected icon is shown at first.
        mIsLogin = getIntent().getBooleanExtra(ARG_IS_LOGIN, false);
        if(mUnAgree) {
            mIvSelect.setBackgroundResource(R.drawable.icon_login_select_proctol);
        }else{
            mIvSelect.setBackgroundResource(R.drawable.icon_login_unselect_proctol);
        }
    }

    @Override
    protected void initViews() {
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.id_rl_back, R.id.id_tv_getcode, R.id.id_ll_slect_protocol, R.id.id_ll_wx_login,R.id.id_tv_user,R.id.id_tv_private,R.id.id_ct_bind})
    void OnClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_rl_back:
                // Result code 300 is set on both back and successful login.
                setResult(300);
                finish();
                break;
            case R.id.id_ll_wx_login:

                finish();
                break;
            case R.id.id_tv_user:
                NormalWebActivity.start(MobileLoginActivity.this, "file:///android_asset/xy5.html", "用户协议");
                break;
            case R.id.id_tv_private:
                NormalWebActivity.start(MobileLoginActivity.this, "file:///android_asset/xy4.html", "隐私政策");
                break;
            case R.id.id_ll_slect_protocol:
                if(mUnAgree) {
                    mUnAgree = false;
                    mIvSelect.setBackgroundResource(R.drawable.icon_login_unselect_proctol);
                }else{
                    mUnAgree = true;
                    mIvSelect.setBackgroundResource(R.drawable.icon_login_select_proctol);
                }
                break;
            case R.id.id_tv_getcode:
                if(!isSendVerifictionCode) {
                    String phone = mEtInputPhone.getText().toString().trim();
                    // This check trims the phone number and uses RegexUtils.isMobileSimple, while
                    // the login check uses the raw text with GkAppUtils.isNumber and an exact
                    // length of 11.
                    if (TextUtils.isEmpty(phone)||!RegexUtils.isMobileSimple(phone)) {
                        ToastUtils.showShort("手机号格式有误，请核实");
                        return;
                    }

                    // Set before the request so that a second tap during the request is ignored.
                    isSendVerifictionCode = true;
                    RetrofitRequest.sendSmsCode(this, phone, new IResponseCallBack<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response) {
                            ToastUtils.showShort("验证码已发送至手机，请注意查收");
                            // Each successful send restarts from 60000 ms.
                            timerNumber = 60 * 1000L;
                            //发送倒计时
                            if (timer == null) {
                                timer = new Timer();
                            }
                            if (task == null) {
                                task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        timerHandler.sendEmptyMessage(0);
                                    }
                                };
                            }
                            mTvGetCode.setTextColor(Color.parseColor("#BCBCBC"));
                            // Runs the first tick right away, then one tick every 1000 ms.
                            timer.schedule(task, 0, 1000);
                        }

                        @Override
                        public void onFail(OkHttpException failuer) {
                            ToastUtils.showShort(failuer.getEmsg());
                            // Clearing the guard lets the user request a code again at once.
                            isSendVerifictionCode = false;
                        }
                    });
                }
        break;
            case R.id.id_ct_bind:
                // Checked in order: agreement, code, then phone; the first failure shows a toast
                // and stops.
                if(!mUnAgree){
                    ToastUtils.showShort("请点击同意协议");
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请填写验证码");
                    return;
                }
                String phone = mEtInputPhone.getText().toString();
                if (TextUtils.isEmpty(phone) || !GkAppUtils.isNumber(phone) || phone.length() != 11) {
                    ToastUtils.showShort("手机号格式有误，请核实");
                    return;
                }
                login(phone,code);

                break;
            default:
                break;
        }
    }
    private void login(String phone,String code){
        // Sends 3, the stored user's id, three empty strings, and then the phone and code.
        RetrofitRequest.login(MobileLoginActivity.this,3,
                UserBiz.getInstance().getUserInfoFromMMKV().getId(),"","","",phone,code,new IResponseCallBack<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> response) {
                        // Success requires non-null data with an id above 0; otherwise a failure
                        // toast is shown and the screen stays open.
                        if(response.getData() != null && response.getData().getId() > 0) {
                            ToastUtils.showShort("登录成功");
                            UserBiz.getInstance().marketCount(MobileLoginActivity.this, "2");
                            MMKV.defaultMMKV().encode("spf_userinfo", GsonUtils.toJson(response.getData()));
                            MMKV.defaultMMKV().encode("SPF_IS_LOGIN", true);
                            setResult(300);
                            finish();
                        }else{
                            ToastUtils.showShort("登录失败");
                        }
                    }
                    @Override
                    public void onFail(OkHttpException failuer) {
                        ToastUtils.showShort("登录失败");
                    }

                });
    }
    public static void start(Context context, boolean isLogin) {
        Intent intent = new Intent(context, MobileLoginActivity.class);
        intent.putExtra(ARG_IS_LOGIN, isLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer thread no longer posts to the handler after the screen
        // is destroyed.
        if(timer != null && task != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }

    /**
     * Runs on the main looper because the TimerTask fires on the Timer's background thread and
     * views may only be changed on the main thread.
     */
    Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the bound views have been cleared, ticks are ignored.
            if (mTvGetCode == null) {
                return;
            }
            // From 60000 ms, ticks show 60s down to 1s, and the 61st tick finds 0, which cancels
            // the timer and restores the button.
            if (timerNumber <= 0) {
                if (timer != null && task != null) {
                    timer.cancel();
                    task.cancel();
                    timer = null;
                    task = null;
                }
                mTvGetCode.setTextColor(Color.parseColor("#168ae7"));
                mTvGetCode.setText("获取验证码");
                isSendVerifictionCode = false;
                return;
            }
            // Both operands are longs, so the division already truncates; for example, 59000 gives
            // 59.
            int time = (int) Math.floor(timerNumber / 1000);
            mTvGetCode.setText("重新发送(" + time + "s)");
            timerNumber -= 1000L;
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }
}
