/*
 * Shows a bottom-anchored, full-width purchase sheet with three package cards and two payment
 * rows, then hands the chosen pair to PayUtils. onCreate sets up the window, then initView looks
 * up the views and attaches the click handlers, then initData requests the package configuration
 * and fills each card with corner text, price and name. Card taps and payment-row taps only
 * repaint the views and set two shared fields, vip_level and pay_type. Nothing is sent until the
 * pay button calls goPay, which passes whatever those fields hold at that moment. A successful
 * payment closes the dialog; a failed one shows a short toast.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.NumConfigBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.util.PayUtils;

import java.util.List;

public class SelectBuyZjDialog extends Dialog {

    private FrameLayout flPackage1;
    private FrameLayout flPackage2;
    private FrameLayout flPackage3;
    private View topBg1;
    private View topBg2;
    private View topBg3;
    private TextView iconBg1;
    private TextView iconBg2;
    private TextView iconBg3;
    private TextView price1;
    private TextView price2;
    private TextView price3;
    private TextView num1;
    private TextView num2;
    private TextView num3;

    private LinearLayout linearAlipay;
    private LinearLayout linearWx;

    private ImageView wxCheck;
    private ImageView alipayCheck;

    private TextView goPay;

    private ImageView idIvExit;

    /**
     * The hosting Activity, kept so that the window manager, the resources and PayUtils can use
     * it; it has to be an Activity because onCreate reads its display width through
     * getWindowManager.
     */
    private Activity mContext;

    private int pay_type = 1; //1,微信支付;2,支付宝，
    /**
     * Package code sent with the payment: 2, 3 or 4 for the first, second or third card. The
     * default of 2 is the value the first card sets, and the first card is also the one whose
     * price initData writes into the pay button.
     */
    private int vip_level = 2;

    /**
     * Created on the first pay tap and reused for every later tap.
     */
    private PayUtils mPayUtils;


    public SelectBuyZjDialog(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_buy_zj_num);
        ButterKnife.bind(this);

        // A transparent window background lets the layout's own shapes and corners show instead of
        // the default dialog frame.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window w = this.getWindow();
        w.setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.dialogstyle);

        // Stretch the dialog to the full screen width
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Display.getWidth gives the full display width in pixels; together with the bottom
        // gravity set above, the dialog sits as a strip along the bottom edge.
        lp.width = d.getWidth();

        w.setAttributes(lp);

        // initData's callback writes into the TextViews that initView assigns, so the views are
        // looked up first.
        initView();
        initData();
    }

    private void initView() {
        flPackage1 = findViewById(R.id.fl_package1);
        flPackage2 = findViewById(R.id.fl_package2);
        flPackage3 = findViewById(R.id.fl_package3);
        topBg1 = findViewById(R.id.view_package_top_bg1);
        topBg2 = findViewById(R.id.view_package_top_bg2);
        topBg3 = findViewById(R.id.view_package_top_bg3);
        iconBg1 = findViewById(R.id.tv_package_icon_bg1);
        iconBg2 = findViewById(R.id.tv_package_icon_bg2);
        iconBg3 = findViewById(R.id.tv_package_icon_bg3);
        price1 = findViewById(R.id.tv_package_price1);
        price2 = findViewById(R.id.tv_package_price2);
        price3 = findViewById(R.id.tv_package_price3);
        num1 = findViewById(R.id.tv_package_num1);
        num2 = findViewById(R.id.tv_package_num2);
        num3 = findViewById(R.id.tv_package_num3);
        linearAlipay = findViewById(R.id.linear_alipay);
        linearWx = findViewById(R.id.linear_wx);
        wxCheck = findViewById(R.id.img_wx_check);
        alipayCheck = findViewById(R.id.img_alipay_check);
        goPay = findViewById(R.id.tv_go_pay);
        idIvExit = findViewById(R.id.id_iv_exit);
        // The two payment rows act as a radio pair: each tap sets pay_type and swaps the check and
        // uncheck images so exactly one row shows as checked.
        linearAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                alipayCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_vip_pay_check));
                wxCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_vip_pay_uncheck));
            }
        });

        linearWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 1;
                alipayCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_vip_pay_uncheck));
                wxCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_vip_pay_check));

            }
        });

        idIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each card handler repaints all three cards, giving the tapped one the selected
        // background, corner badge and text colours and resetting the other two, so only one card
        // looks selected at a time. It also rewrites the pay button label from that card's price
        // and sets vip_level: card 1 gives 2, card 2 gives 3, card 3 gives 4.
        flPackage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flPackage1.setBackgroundResource(R.drawable.bg_ffc292_8);
                flPackage2.setBackgroundResource(R.drawable.bg_f3f3f3_8);
                flPackage3.setBackgroundResource(R.drawable.bg_f3f3f3_8);
                topBg1.setBackgroundResource(R.drawable.bg_fffaf6_8);
                topBg2.setBackgroundResource(R.drawable.bg_ffffff_8);
                topBg3.setBackgroundResource(R.drawable.bg_ffffff_8);
                iconBg1.setBackgroundResource(R.drawable.icon_package_selected);
                iconBg2.setBackgroundResource(R.drawable.icon_package_unselected);
                iconBg3.setBackgroundResource(R.drawable.icon_package_unselected);
                iconBg1.setTextColor(Color.parseColor("#FFFAF6"));
                iconBg2.setTextColor(Color.parseColor("#787A7B"));
                iconBg3.setTextColor(Color.parseColor("#787A7B"));
                num1.setTextColor(Color.parseColor("#903D1C"));
                num2.setTextColor(Color.parseColor("#787A7B"));
                num3.setTextColor(Color.parseColor("#787A7B"));
                // The label is built from the price TextView's current text, so once initData has
                // filled the cards it shows the server price; before that it shows whatever the
                // layout holds.
                goPay.setText("立即支付（￥"+price1.getText()+"）");
                vip_level = 2;
            }
        });
        flPackage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flPackage2.setBackgroundResource(R.drawable.bg_ffc292_8);
                flPackage1.setBackgroundResource(R.drawable.bg_f3f3f3_8);
                flPackage3.setBackgroundResource(R.drawable.bg_f3f3f3_8);
                topBg2.setBackgroundResource(R.drawable.bg_fffaf6_8);
                topBg1.setBackgroundResource(R.drawable.bg_ffffff_8);
                topBg3.setBackgroundResource(R.drawable.bg_ffffff_8);
                iconBg2.setBackgroundResource(R.drawable.icon_package_selected);
                iconBg1.setBackgroundResource(R.drawable.icon_package_unselected);
                iconBg3.setBackgroundResource(R.drawable.icon_package_unselected);
                iconBg2.setTextColor(Color.parseColor("#FFFAF6"));
                iconBg1.setTextColor(Color.parseColor("#787A7B"));
                iconBg3.setTextColor(Color.parseColor("#787A7B"));
                num2.setTextColor(Color.parseColor("#903D1C"));
                num1.setTextColor(Color.parseColor("#787A7B"));
                num3.setTextColor(Color.parseColor("#787A7B"));
                goPay.setText("立即支付（￥"+price2.getText()+"）");
                // For example, if the response gave the second card a price of 30, tapping it puts
                // 30 into the pay label and sets vip_level to 3.
                vip_level = 3;
            }
        });
        flPackage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flPackage3.setBackgroundResource(R.drawable.bg_ffc292_8);
                flPackage2.setBackgroundResource(R.drawable.bg_f3f3f3_8);
                flPackage1.setBackgroundResource(R.drawable.bg_f3f3f3_8);
                topBg3.setBackgroundResource(R.drawable.bg_fffaf6_8);
                topBg2.setBackgroundResource(R.drawable.bg_ffffff_8);
                topBg1.setBackgroundResource(R.drawable.bg_ffffff_8);
                iconBg3.setBackgroundResource(R.drawable.icon_package_selected);
                iconBg2.setBackgroundResource(R.drawable.icon_package_unselected);
                iconBg1.setBackgroundResource(R.drawable.icon_package_unselected);
                iconBg3.setTextColor(Color.parseColor("#FFFAF6"));
                iconBg2.setTextColor(Color.parseColor("#787A7B"));
                iconBg1.setTextColor(Color.parseColor("#787A7B"));
                num3.setTextColor(Color.parseColor("#903D1C"));
                num2.setTextColor(Color.parseColor("#787A7B"));
                num1.setTextColor(Color.parseColor("#787A7B"));
                goPay.setText("立即支付（￥"+price3.getText()+"）");
                vip_level = 4;
            }
        });


        goPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               goPay();
            }
        });
    }


    /**
     * Runs on every pay tap. The callback is set again each time, replacing the previous one, and
     * pay_type and vip_level are read as plain ints at this call, so changing the selection
     * afterwards does not alter a payment already started.
     */
    private void goPay() {
        if (mPayUtils == null) {
            mPayUtils = new PayUtils(mContext);
        }
        mPayUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            @Override
            public void onPaySuccess() {
               dismiss();
            }
            @Override
            public void onPayFailure() {
                   // Failure logs and shows a short toast but leaves the dialog open, so the user
                   // can switch method or package and tap pay again.
                   LogUtils.e("参数onPaySuccess===" + "支付失败");
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
        mPayUtils.payZjMoney(pay_type,vip_level);
    }


    /**
     * Requests the package list with the app version name and a fixed code argument, then copies
     * at most the first three entries into the cards in order.
     */
    private void initData() {
        RetrofitRequest.getZyConfig(mContext, GkAppUtils.getVersionName(), "0001", new IResponseCallBack<BaseBean<List<NumConfigBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<NumConfigBean>> data) {
                // Entries beyond the third are ignored and cards without an entry keep their
                // layout text; a two-item list, for example, fills cards 1 and 2 and leaves card 3
                // untouched. A null data list changes nothing.
                if(data.getData() != null){
                    List<NumConfigBean> list = data.getData();
                    if(list.size() > 0){
                        NumConfigBean configBean = list.get(0);
                        iconBg1.setText(configBean.getCorner_script());
                        price1.setText(configBean.getPrice());
                        num1.setText(configBean.getName());
                        // Only the first entry sets the pay button label, matching the default
                        // vip_level of 2, which belongs to the first card.
                        goPay.setText("立即支付（￥"+configBean.getPrice()+"）");
                    }
                    if(list.size() > 1){
                        NumConfigBean configBean = list.get(1);
                        iconBg2.setText(configBean.getCorner_script());
                        price2.setText(configBean.getPrice());
                        num2.setText(configBean.getName());
                    }
                    if(list.size() > 2){
                        NumConfigBean configBean = list.get(2);
                        iconBg3.setText(configBean.getCorner_script());
                        price3.setText(configBean.getPrice());
                        num3.setText(configBean.getName());
                    }
                }
            }
            @Override
            public void onFail(OkHttpException e) {
            }
        });
    }
}
