package com.alvabex.treasy.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.NormalWebTestActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;

/**
 * Shown when a VIP payment did not go through. It names the payment channel and what was being
 * bought; the user can close it and pay again on the same screen, or contact customer service.
 * It starts no payment itself and changes no VIP state.
 */
public class PayFailureDialog extends Dialog {

    private Context mContext;
    /**
     * Payment channel as the VIP screens use it: 1 WeChat, 2 Alipay.
     */
    private int mPayType;
    /**
     * What was being bought: Config.VIP_VIP, VIP_SVIP or VIP_ZJ.
     */
    private int mVipType;

    @BindView(R.id.tv_lx_service)
    TextView tvLx;

    public PayFailureDialog(@NonNull Context context) {
        super(context, R.style.myDialog);
        mContext = context;
    }

    public PayFailureDialog setPayType(int payType) {
        mPayType = payType;
        return this;
    }

    public PayFailureDialog setVipType(int vipType) {
        mVipType = vipType;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_failure);
        // Must follow setContentView, since the bound views live in that layout.
        ButterKnife.bind(this);
        String payName = mPayType == 2 ? "支付宝" : "微信";
        TextView tvContent = findViewById(R.id.tv_pay_failure_content);
        tvContent.setText(payName + "支付没有完成，" + getVipName() + "还没有开通。你可以继续支付，扣了款却没有开通请联系客服。");
    }

    private String getVipName() {
        if (mVipType == Config.VIP_SVIP) {
            return "SVIP会员";
        } else if (mVipType == Config.VIP_ZJ) {
            return "专家服务";
        }
        return "VIP会员";
    }

    @OnClick({R.id.tv_lx_service, R.id.img_close, R.id.tv_jixu, R.id.tv_complete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lx_service:
                dismiss();
                contactService();
                break;
            // 继续支付: the pay button is on the screen below, so the dialog only closes.
            case R.id.tv_jixu:
            // 已完成支付: the VIP state is whatever the server reports; the screens reload it.
            case R.id.tv_complete:
            case R.id.img_close:
            default:
                dismiss();
                break;
        }
    }

    /**
     * Opens the WeChat customer-service page, as the settings screen does: the server's url, or
     * the configured one when the request fails or returns none.
     */
    private void contactService() {
        if (!GkAppUtils.isWeixinAvilible(mContext)) {
            ToastUtils.showShort("请安装微信客户端");
            return;
        }
        RetrofitRequest.getCustomerUrl(mContext, new IResponseCallBack<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean bean) {
                startService(bean.getData() == null ? null : (String) bean.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                startService(null);
            }
        });
    }

    private void startService(String url) {
        if (TextUtils.isEmpty(url)) {
            url = Config.URL_WX_SERVICE;
        }
        if (TextUtils.isEmpty(url)) {
            url = Config.SERVICES.optString("wx");
        }
        NormalWebTestActivity.start(mContext, url);
    }
}
