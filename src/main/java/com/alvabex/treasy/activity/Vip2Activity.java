/*
 * Shows a membership plan list fetched from the server, lets the user pick a plan and a payment
 * channel, and starts payment only once an agreement flag stored in MMKV is set. initViews builds
 * the plan adapter and requests the list; the request callback picks the default plan and calls
 * setPayTypeUi, which row clicks also call to refresh the price block and the channel buttons. The
 * fields tempPosition, vipLevel and payType are state shared across these paths: the adapter reads
 * tempPosition to draw the selection, and buyVip passes vipLevel to goPay, which hands payType and
 * that level to PayUtils. A successful payment records the purchase, refreshes the login and
 * closes the screen; a failed one shows a dialog.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.VipPlanInfo;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.util.PayUtils;
import com.alvabex.treasy.weight.CloseVipTipDialog2;
import com.alvabex.treasy.weight.PayFailureDialog;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买
 */
public class Vip2Activity extends BaseActivity {

    /**
     * The view fields below are assigned by Vip2Activity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.id_iv_wx_icon)
    ImageView idIvWxIcon;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.linear_wx)
    LinearLayout linearWx;
    @BindView(R.id.id_iv_ali_icon)
    ImageView idIvAliIcon;
    @BindView(R.id.linear_alipay)
    LinearLayout linearAlipay;
    @BindView(R.id.idIvPrivate)
    ImageView idIvPrivate;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.tv_yuan_price2)
    TextView tvYuanPrice2;
    @BindView(R.id.id_vip_tv_txt)
    TextView id_vip_tv_txt;// 协议文案
    @BindView(R.id.idRlPrivate)
    RelativeLayout idRlPrivate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private int payType = 1;//1微信 2支付宝
    /**
     * Adapter over vipPlan; its convert reads tempPosition, so any change to the selection must be
     * followed by notifyDataSetChanged to redraw the rows.
     */
    private CommonAdapter<VipPlanInfo> commonAdapter3;
    /**
     * Starts empty and is filled by the plan-list request; the adapter is given this list, so rows
     * appear only after that request succeeds.
     */
    private List<VipPlanInfo> vipPlan = new ArrayList<>();
    /**
     * Index of the selected row in vipPlan; 0 until the server marks a default or the user taps a
     * row. setPayTypeUi reads the plan at this index.
     */
    private int tempPosition = 0;
    /**
     * Level of the selected plan, passed unchanged to PayUtils.payMoney; stays 0 if no plan is
     * marked default and none is tapped.
     */
    private int vipLevel = 0;
    /**
     * Created on the first goPay call and reused afterwards.
     */
    private PayUtils mPayUtils;
    private CloseVipTipDialog2 closeVipTipDialog;

    /**
     * Opens the screen with no extras; the plan data is loaded over the network in initViews.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, Vip2Activity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // Places the toolbar under the status bar and asks for dark status-bar text.
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true, 0.1f)
                .init();
        initContentTv(id_vip_tv_txt);
        commonAdapter3 = new CommonAdapter<VipPlanInfo>(Vip2Activity.this, R.layout.item_vip_plan_sel, vipPlan) {
            @Override
            protected void convert(ViewHolder holder, VipPlanInfo vipPlanInfo, int position) {
                TextView tv_price = (TextView) holder.getView(R.id.idTvPrice);
                TextView tv_name = (TextView) holder.getView(R.id.idTvName);
                TextView tv_y_price = (TextView) holder.getView(R.id.idTvOPrice);
                ImageView id_iv_right = (ImageView) holder.getView(R.id.id_iv_right);
                LinearLayout idLlLayout = (LinearLayout) holder.getView(R.id.idLlLayout);
                TextView idTvYxq = (TextView) holder.getView(R.id.idTvYxq);
                tv_price.setText("" + vipPlanInfo.getPrice());
                tv_y_price.setText("" + vipPlanInfo.getOriginalPrice());
                tv_name.setText("" + vipPlanInfo.getName());
                idTvYxq.setText("" + vipPlanInfo.getPriceSlogan());

                // Only the first row shows the id_iv_right image, whichever row is selected.
                if (position == 0) {
                    id_iv_right.setVisibility(View.VISIBLE);
                } else {
                    id_iv_right.setVisibility(View.INVISIBLE);
                }

                // Four backgrounds: the first row has its own selected and unselected pair, and
                // every other row shares a second pair. With tempPosition 2, row 0 gets
                // bg_vip_plantop_item, row 1 gets icon_vip_defaut_img_no and row 2 gets
                // icon_vip_defaut_img.
                if (position == tempPosition) {
                    if (position == 0) {
                        idLlLayout.setBackground(getDrawable(R.drawable.bg_vip_plan_item));
                    } else {
                        idLlLayout.setBackground(getDrawable(R.drawable.icon_vip_defaut_img));
                    }
                } else {
                    if (position == 0) {
                        idLlLayout.setBackground(getDrawable(R.drawable.bg_vip_plantop_item));
                    } else {
                        idLlLayout.setBackground(getDrawable(R.drawable.icon_vip_defaut_img_no));
                    }
                }
                SpannableString spannableString = new SpannableString("原价：" + vipPlanInfo.getOriginalPrice());
                // Strikes the price after the 3-character "原价：" label (mended: the span ran from 0 for
                // the price's length, striking the label instead of the price).
                spannableString.setSpan(new StrikethroughSpan(), 3, spannableString.length(), 0);
                tv_y_price.setText(spannableString);
            }
        };
        idRv.setLayoutManager(new LinearLayoutManager(this));
        idRv.setAdapter(commonAdapter3);
        commonAdapter3.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The selection is recorded before the redraw so that convert and setPayTypeUi
                // both see the new index.
                tempPosition = position;
                // A plan with isWith 1 forces payType to 2; for any other plan the previous
                // channel is kept, whereas the default-selection path below also sets 1.
                if (vipPlan.get(tempPosition).getIsWith() == 1) {
                    payType = 2;
                }
                vipLevel = vipPlan.get(tempPosition).getLevel();
                commonAdapter3.notifyDataSetChanged();
                setPayTypeUi();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // Loads the plan list; onFail does nothing, so after a failure the list stays empty and
        // nothing is selected.
        RetrofitRequest.getVipList(Vip2Activity.this, new IResponseCallBack<BaseBean<List<VipPlanInfo>>>() {
            @Override
            public void onSuccess(BaseBean<List<VipPlanInfo>> listBaseBean) {

                // Appends to vipPlan rather than replacing its contents.
                if (listBaseBean != null) {
                    vipPlan.addAll(listBaseBean.getData());
                    // The first plan with isDefault 1 becomes the selection and sets the channel
                    // from its isWith; without such a plan, tempPosition, vipLevel and payType
                    // keep their current values.
                    for (VipPlanInfo vipPlanInfo : vipPlan) {
                        if (vipPlanInfo.getIsDefault() == 1) {// 找默认需要选中的
                            tempPosition = vipPlan.indexOf(vipPlanInfo);
                            vipLevel = vipPlanInfo.getLevel();
                            if (vipPlan.get(tempPosition).getIsWith() == 1) {
                                payType = 2;
                            } else {
                                payType = 1;
                            }
                            break;
                        }
                    }

                    // Redraws the rows and the price block for the chosen plan.
                    commonAdapter3.notifyDataSetChanged();
                    setPayTypeUi();
                }
            }

            @Override
            public void onFail(OkHttpException e) {

            }
        });
    }

    /**
     * Builds the agreement text: plain text followed by two clickable titles, each opening a
     * bundled HTML page.
     */
    private void initContentTv(TextView tv_content) {
        // Adds 8 pixels of extra line spacing with a multiplier of 1.
        tv_content.setLineSpacing(8, 1);
        // Needed for ClickableSpan taps to reach onClick; without it the titles render but do not
        // respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Clears any existing text so the appends below start from empty.
        tv_content.setText("");
        tv_content.append("同意试用到期后按照￥9.9/月自动续费,可随时关闭我已阅读并同意");
        tv_content.append(generateSpan("《支付协议》", "file:///android_asset/xy6.html"));
        tv_content.append("和");
        tv_content.append(generateSpan("《自动续费协议》", "file:///android_asset/xy4.html"));
    }

    /**
     * Wraps the whole string in one clickable span that opens NormalWebActivity with the url and
     * uses the string itself as the page title; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge outside the span.
     */
    public SpannableString generateSpan(String strtest, final String url) {
        SpannableString sp = new SpannableString(strtest);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NormalWebActivity.start(Vip2Activity.this, url, strtest);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FB3C00"));
                ds.setUnderlineText(false);
            }
        }, 0, strtest.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    protected void initEvents() {
        // encode stores false and returns whether the write succeeded, so each visit clears the
        // stored agreement flag and, when the write succeeds, shows the unchecked icon.
        if (MMKV.defaultMMKV().encode("buy_vip_private", false)) {
            idIvPrivate.setImageResource(R.drawable.ic_vip_txt_false);
        } else {
            idIvPrivate.setImageResource(R.drawable.ic_vip_txt_true);
        }
        // The back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Single handler for the four views the binder wires to it; a click proceeds only when
     * ButtonDelayUtil.isFastClick() returns true.
     */
    @OnClick({R.id.linear_wx, R.id.linear_alipay, R.id.idRlPrivate, R.id.tv_go_pay})
    void OnClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Each channel button sets payType directly and then redraws; setPayTypeUi disables a
            // button through setClickable when the selected plan does not allow its channel.
            case R.id.linear_wx:
                payType = 1;
                setPayTypeUi();
                break;
            case R.id.linear_alipay:
                payType = 2;
                setPayTypeUi();
                break;
            // Toggles the stored agreement flag that goPay checks and flips the icon to match.
            case R.id.idRlPrivate:
                if (MMKV.defaultMMKV().decodeBool("buy_vip_private", false)) {
                    idIvPrivate.setImageResource(R.drawable.ic_vip_txt_false);
                    MMKV.defaultMMKV().putBoolean("buy_vip_private", false);
                } else {
                    idIvPrivate.setImageResource(R.drawable.ic_vip_txt_true);
                    MMKV.defaultMMKV().putBoolean("buy_vip_private", true);
                }
                break;
            case R.id.tv_go_pay:
                buyVip();
                break;
        }
    }

    /**
     * Without the agreement flag, only a toast is shown and no payment starts.
     */
    private void goPay(int level) {
        if (!MMKV.defaultMMKV().decodeBool("buy_vip_private", false)) {
            ToastUtils.showShort("需要勾选协议");
            return;
        }
        if (mPayUtils == null) {
            mPayUtils = new PayUtils(this);
        }
        // The callback is replaced on every call, so only the handlers from the latest goPay run.
        mPayUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            @Override
            public void onPaySuccess() {
                LogUtils.e("onPaySuccess");
                UserBiz.getInstance().marketCount(Vip2Activity.this, "7");
                UserBiz.getInstance().openVip();
                MMKV.defaultMMKV().encode("spf_edit_count", 10);
                UserBiz.getInstance().loginAuth(Vip2Activity.this);
                Vip2Activity.this.finish();
            }

            @Override
            public void onPayFailure() {
                // new Handler() binds to the looper of the thread running onPayFailure; the
                // failure dialog, carrying the chosen channel and Config.VIP_VIP, is shown 100 ms
                // later.
                new Handler().postDelayed(() -> {
                    new PayFailureDialog(Vip2Activity.this)
                            .setPayType(payType)
                            .setVipType(Config.VIP_VIP).show();
                }, 100);
            }
        });

        // payType is read at this moment, so a channel change after this call does not affect this
        // payment.
        mPayUtils.payMoney(payType,level);
    }

    /**
     * For one channel value read from the app metadata, payment needs the stored SPF_IS_LOGIN
     * flag, and a user without it is sent to login instead; every other channel pays directly.
     */
    private void buyVip() {

        if (GkAppUtils.getMetaValue("VOL_CHANNEL").equals("3273")) {
            if (MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                goPay(vipLevel);
            } else {
                UserBiz.getInstance().userLogin(Vip2Activity.this);
            }
        } else {
            goPay(vipLevel);
        }
    }

    /**
     * Shows the selected plan's price and struck-through original price, then enables the channel
     * buttons the plan allows and highlights the one that matches payType. The plan at
     * tempPosition must exist in the adapter's list.
     */
    private void setPayTypeUi() {
        VipPlanInfo vipPlanInfo = commonAdapter3.getDatas().get(tempPosition);
        tvPriceVip.setText("" + vipPlanInfo.getPrice());
        SpannableString spannableString = new SpannableString(vipPlanInfo.getOriginalPrice());
        // The whole original-price string is struck here, unlike in the list rows, where a label
        // comes first.
        spannableString.setSpan(new StrikethroughSpan(), 0, vipPlanInfo.getOriginalPrice().length(), 0);
        tvYuanPrice2.setText(spannableString);
        // 0为都支持
        // 1只支持微信
        // 2只支持支付宝
        if (vipPlanInfo.getPaymentMethods() == 2) {
            linearWx.setClickable(false);
            linearAlipay.setClickable(true);
            idIvWxIcon.setImageResource(R.drawable.icon_pay_wx_logo_no);
            idIvAliIcon.setImageResource(R.drawable.icon_pay_ali_logo_act);
        }
        if (vipPlanInfo.getPaymentMethods() == 1) {
            linearWx.setClickable(true);
            linearAlipay.setClickable(false);
            idIvWxIcon.setImageResource(R.drawable.icon_pay_wx_logo_act);
            idIvAliIcon.setImageResource(R.drawable.icon_pay_ali_logo_no);
        }
        if (vipPlanInfo.getPaymentMethods() == 0) {
            linearWx.setClickable(true);
            linearAlipay.setClickable(true);
            idIvWxIcon.setImageResource(R.drawable.icon_pay_wx_logo_act);
            idIvAliIcon.setImageResource(R.drawable.icon_pay_ali_logo_act);
        }
        // The highlight depends only on payType, not on which buttons are clickable; a
        // paymentMethods value outside 0 to 2 leaves the icons and clickable states from the
        // previous plan.
        if (payType == 1) {
            linearWx.setBackground(getDrawable(R.drawable.selector_pay_type));
            linearAlipay.setBackground(getDrawable(R.drawable.selector_pay_type_no));
        } else {
            linearWx.setBackground(getDrawable(R.drawable.selector_pay_type_no));
            linearAlipay.setBackground(getDrawable(R.drawable.selector_pay_type));
        }
    }

    /**
     * Runs the base setup, then sets the title bar from the base class's mToolbar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip2;
    }
}
