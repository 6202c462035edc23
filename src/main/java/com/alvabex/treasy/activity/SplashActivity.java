package com.alvabex.treasy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.AppConfigLoader;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.AgreeDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

/**
 * The launcher. Shows AgreeDialog until the consent (Config.SPF_PRIVACY) is stored; then makes sure
 * the device has its anonymous account (temporary_login, stored as the user), resets the daily
 * counts, loads the app and province config, and opens the score profile entry for a user without
 * a province, else MainActivity. A failed account request can be retried by tapping the message.
 */
public class SplashActivity extends BaseActivity {

    private TextView mTvState;
    /** True while the account request has failed and a tap on the message retries it. */
    private boolean mCanRetry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        mTvState = findViewById(R.id.id_tv_splash_state);
        mTvState.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        if (MMKV.defaultMMKV().decodeBool(Config.SPF_PRIVACY, false)) {
            startApp();
        } else {
            AgreeDialog agreeDialog = new AgreeDialog(this);
            // AgreeDialog stores the consent before it calls this.
            agreeDialog.setOnBtnClickListener(this::startApp);
            agreeDialog.show();
        }
    }

    private void startApp() {
        mCanRetry = false;
        mTvState.setText(R.string.start_loading);
        if (UserBiz.getInstance().getUserInfoFromMMKV() != null) {
            loadConfig();
            return;
        }
        RetrofitRequest.temporaryLoginByDeviceId(this, GkAppUtils.getAndroidId(), new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> response) {
                if (response.getData() != null && response.getData().getId() > 0) {
                    UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(response.getData()));
                    loadConfig();
                } else {
                    showRetry(response.getMessage());
                }
            }

            @Override
            public void onFail(OkHttpException reason) {
                showRetry(reason.getEmsg());
            }
        });
    }

    private void showRetry(String reason) {
        mCanRetry = true;
        String message = getString(R.string.start_retry);
        mTvState.setText(TextUtils.isEmpty(reason) ? message : reason + "\n" + message);
    }

    private void loadConfig() {
        // The counts depend on the stored user's VIP state, so this follows the account.
        UserBiz.getInstance().setUpdateTimes();
        AppConfigLoader.load(this::openFirstScreen);
    }

    private void openFirstScreen() {
        if (isFinishing()) {
            return;
        }
        // The tabs need a province (VolunteerFragment reads its config), so it is entered first.
        if (TextUtils.isEmpty(UserBiz.getInstance().getUserInfoFromMMKV().getProvince())) {
            EditScoreActivity.start(this, 1);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_tv_splash_state && mCanRetry) {
            startApp();
        }
        super.onClick(view);
    }
}
