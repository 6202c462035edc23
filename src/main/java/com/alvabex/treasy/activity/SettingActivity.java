/*
 * A settings screen with five rows: clearing the image cache, opening a customer service web page,
 * the user agreement, the privacy policy, and an about page. Every tap goes through onClick, which
 * drops taps unless ButtonDelayUtil.isFastClick returns true, records an event with UserBiz for
 * most rows, and then acts by view ID. Clearing the cache runs on a worker thread and posts
 * message 1 to mHandler, which closes the loading dialog and shows the new cache size. The
 * customer service row asks the server for a URL and falls back to configured URLs.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.ClickLayoutUtils;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.util.GlideCacheUtil;
import com.alvabex.treasy.weight.ConversationDialog;
import com.alvabex.treasy.weight.LoadingDialog;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.id_rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.id_rl_destory_acount)
    RelativeLayout mRlDestoryAcount;
    @BindView(R.id.id_rl_user_xieyi)
    RelativeLayout mRlUserxieyi;
    @BindView(R.id.id_rl_yinsi)
    RelativeLayout mRlYinsi;
    @BindView(R.id.id_rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.id_tv_cache)
    TextView mTvCache;
    @BindView(R.id.id_tv1)
    TextView tv1;
    @BindView(R.id.id_tv2)
    TextView tv2;
    @BindView(R.id.id_tv3)
    TextView tv3;
    @BindView(R.id.id_tv4)
    TextView tv4;
    @BindView(R.id.id_tv5)
    TextView tv5;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // Each row is paired with its label view through ClickLayoutUtils.
        ClickLayoutUtils.clickLayout(SettingActivity.this, mRlClearCache, tv1);
        ClickLayoutUtils.clickLayout(SettingActivity.this, mRlDestoryAcount, tv2);
        ClickLayoutUtils.clickLayout(SettingActivity.this, mRlUserxieyi, tv3);
        ClickLayoutUtils.clickLayout(SettingActivity.this, mRlYinsi, tv4);
        ClickLayoutUtils.clickLayout(SettingActivity.this, mRlAboutUs, tv5);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * The click proceeds only when isFastClick returns true; otherwise it is ignored before any
     * dialog or request starts.
     */
    @Override
    @OnClick({2131231278, 2131231306, 2131231313, 2131231264, 2131231272, 2131231271})
    public void onClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_rl_clear_cache:
                UserBiz.getInstance().informationGathering(SettingActivity.this, "SettingActivity", "1", "设置-清缓", "");

                final ConversationDialog conversationDialog = new ConversationDialog(SettingActivity.this).builder();
                conversationDialog.setBtnText(R.string.clear);
                conversationDialog.setGravity(Gravity.CENTER);
                conversationDialog.settitlemessage(getResources().getString(R.string.clear_info));
                conversationDialog.setOnClickListener(new ConversationDialog.OnClickListener() {
                    @Override
                    public void clickRightBtn() {
                        // Kept in a field rather than a local so that mHandler can dismiss it once
                        // clearing has finished.
                        loadingDialog = new LoadingDialog(SettingActivity.this, "清理中...");
                        loadingDialog.show();

                        conversationDialog.dismiss();
                        // Clearing runs off the main thread; the message is sent 500 ms later so
                        // that the dialog closes and the size label updates on the handler's
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                                mHandler.sendEmptyMessageDelayed(1, 500);
                            }
                        }).start();

                    }

                    @Override
                    public void clickLeftBtn() {
                        conversationDialog.dismiss();
                    }
                });

                conversationDialog.show();
                break;

            case R.id.id_rl_destory_acount:
                // Each path below dismisses this dialog: the request's success, the request's
                // failure, or the branch taken when isWeixinAvilible returns false.
                final LoadingDialog loading = new LoadingDialog(SettingActivity.this, "正在加载");
                loading.show();

                UserBiz.getInstance().informationGathering(SettingActivity.this, "MeFragment", "1", "我的-联系客服", "");
                if (GkAppUtils.isWeixinAvilible(SettingActivity.this)) {
                    // The fallback URL is Config.URL_WX_SERVICE, or the "wx" value of
                    // Config.SERVICES when that is empty. It is used only if the request fails.
                    JSONObject json = Config.SERVICES;
                    String urlWxService = Config.URL_WX_SERVICE;
                    if (TextUtils.isEmpty(urlWxService)) {
                        urlWxService = json.optString("wx");
                    }
                    String finalUrl = urlWxService;

                    RetrofitRequest.getCustomerUrl(SettingActivity.this, new IResponseCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            loading.dismiss();
                            if (bean.getData() != null) {
                                String url = (String) bean.getData();
                                startWX(url);
                            }
                        }

                        @Override
                        public void onFail(OkHttpException e) {
                            loading.dismiss();
                            startWX(finalUrl);
                        }
                    });
                } else {
                    loading.dismiss();
                    ToastUtils.showShort("请安装微信客户端");
                }
                break;

            case R.id.id_rl_user_xieyi:
                UserBiz.getInstance().informationGathering(SettingActivity.this, "SettingActivity", "1", "设置-用协", "");
                NormalWebActivity.start(this, "file:///android_asset/xy5.html", "用户协议");
                break;

            case R.id.id_rl_yinsi:
                UserBiz.getInstance().informationGathering(SettingActivity.this, "SettingActivity", "1", "设置-隐协", "");
                NormalWebActivity.start(this, "file:///android_asset/xy4.html", "隐私政策");
                break;

            case R.id.id_rl_about_us:
                UserBiz.getInstance().informationGathering(SettingActivity.this, "SettingActivity", "1", "设置-关于", "");

                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            default:
        }
    }

    // 打开微信客服页面
    private void startWX(String url) {
        // A null or empty url is replaced by the "wx" value from Config.SERVICES, so a failed
        // request with an empty fallback still opens that address.
        JSONObject Services = Config.SERVICES;
        NormalWebTestActivity.start(SettingActivity.this, TextUtils.isEmpty(url) ? Services.optString("wx") : url);
    }

    /**
     * Handles only what == 1, the message sent after the cache is cleared; the null check covers a
     * message arriving before any loading dialog was made.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this));
            }
        }
    };

    /**
     * Opens the settings screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
}
