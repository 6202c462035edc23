/*
 * Presents a bottom sheet for buying one of three packages and paying with one of two methods.
 * onCreate sizes the window to the display width, initView wires the views, and initData fills the
 * three package slots from a server config list. Two fields carry the user's choice: pay_type, set
 * by the two payment rows, and vip_level, set by the three package cards. goPay hands both to
 * PayUtils.payNumMoney. A successful payment closes this sheet and opens a separate confirmation
 * dialog, while a failed one only shows a toast.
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

public class SelectBuyNumDialog extends Dialog {
    private Activity mContext;

    /**
     * Payment method passed to payNumMoney: 1 after a tap on linearWx and 2 after a tap on
     * linearAlipay. It starts at 1, so paying without touching either row uses 1.
     */
    private int pay_type = 1;
    /**
     * Package index from 1 to 3, matching flPackage1 to flPackage3 and the slot order that
     * initData fills; it stays at 1 until a card is tapped.
     */
    private int vip_level = 1;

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
     * Created on the first goPay call and reused afterwards.
     */
    private PayUtils mPayUtils;

    /**
     * Takes an Activity rather than any Context because onCreate reads its WindowManager to size
     * the window.
     */
    public SelectBuyNumDialog(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_num);
        ButterKnife.bind(this);

        // A transparent window background lets the layout's own shape show instead of the theme's
        // dialog background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = this.getWindow();
        // Gravity BOTTOM anchors the sheet to the lower edge of the screen, and the width set
        // below makes it as wide as the display in pixels; the changed attributes take effect only
        // once they are passed back through setAttributes.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);

        // initView must run before initData because the success callback writes into the text
        // views that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        // findViewById searches this dialog's content view, so setContentView must already have
        // run.
        flPackage1 = (FrameLayout) findViewById(R.id.fl_package1);
        flPackage2 = (FrameLayout) findViewById(R.id.fl_package2);
        flPackage3 = (FrameLayout) findViewById(R.id.fl_package3);
        topBg1 = findViewById(R.id.view_package_top_bg1);
        topBg2 = findViewById(R.id.view_package_top_bg2);
        topBg3 = findViewById(R.id.view_package_top_bg3);
        iconBg1 = (TextView) findViewById(R.id.tv_package_icon_bg1);
        iconBg2 = (TextView) findViewById(R.id.tv_package_icon_bg2);
        iconBg3 = (TextView) findViewById(R.id.tv_package_icon_bg3);
        price1 = (TextView) findViewById(R.id.tv_package_price1);
        price2 = (TextView) findViewById(R.id.tv_package_price2);
        price3 = (TextView) findViewById(R.id.tv_package_price3);
        num1 = (TextView) findViewById(R.id.tv_package_num1);
        num2 = (TextView) findViewById(R.id.tv_package_num2);
        num3 = (TextView) findViewById(R.id.tv_package_num3);
        linearAlipay = (LinearLayout) findViewById(R.id.linear_alipay);
        linearWx = (LinearLayout) findViewById(R.id.linear_wx);
        wxCheck = (ImageView) findViewById(R.id.img_wx_check);
        alipayCheck = (ImageView) findViewById(R.id.img_alipay_check);
        goPay = (TextView) findViewById(R.id.tv_go_pay);
        idIvExit = (ImageView) findViewById(R.id.id_iv_exit);

        linearAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both check icons are reset on every tap so that exactly one row shows as
                // checked; the linearWx handler does the mirror image with pay_type 1.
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

        flPackage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each card handler restyles all three cards, not just the tapped one, so the
                // previous selection loses its highlight without any record of which card it was;
                // the other two handlers repeat this with the indices rotated.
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
                // Builds the pay button text from the price this card currently shows, so a tap
                // before initData succeeds uses the layout's initial text; a price text of 68
                // gives 立即支付（￥68）.
                goPay.setText("立即支付（￥" + price1.getText() + "）");
                vip_level = 1;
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
                goPay.setText("立即支付（￥" + price2.getText() +"）");
                vip_level = 2;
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
                goPay.setText("立即支付（￥" + price3.getText() +"）");
                vip_level = 3;
            }
        });

        goPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPay();
            }
        });
    }

    private void goPay() {
        if (mPayUtils == null) {
            mPayUtils = new PayUtils(mContext);
        }

        // A new callback object is registered on every tap, before payNumMoney is called, so it is
        // in place when a result is reported.
        mPayUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            @Override
            public void onPaySuccess() {
                // This sheet is dismissed first; the confirmation is a separate Dialog on the same
                // Activity, so it stays on screen after the sheet is gone.
                dismiss();
                Dialog dialog = new Dialog(mContext, R.style.default_dialog_style_with_dim);
                // Not cancelable, so the back key and taps outside don't close it; only the two
                // close views wired below do.
                dialog.setCancelable(false);
                View inflate = getLayoutInflater().inflate(R.layout.dialog_show_pay_success, null);
                inflate.findViewById(R.id.id_iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                inflate.findViewById(R.id.id_tv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(inflate);
                dialog.show();
            }

            @Override
            public void onPayFailure() {
                // Only logs and shows a toast; the sheet stays open so the user can change the
                // selection and pay again.
                LogUtils.e("参数" + "onPaySuccess===支付失败");
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Passes the current selections; with no taps at all this call is payNumMoney(1, 1).
        mPayUtils.payNumMoney(pay_type, vip_level);
    }

    private void initData() {
        // Sends the app's version name and the fixed string 0001 with the request; the response
        // list is read by position into the three slots.
        RetrofitRequest.getNumConfig(mContext, GkAppUtils.getVersionName(), "0001", new IResponseCallBack<BaseBean<List<NumConfigBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<NumConfigBean>> bean) {
                if (bean.getData() != null) {
                    List<NumConfigBean> configBeans = bean.getData();
                    // Each slot is guarded by the list size, so a short list fills only the
                    // leading slots. With two entries, slots 1 and 2 get their corner text, price
                    // and name, while slot 3 keeps its layout text; entries past the third are
                    // ignored.
                    if (configBeans.size() > 0) {
                        NumConfigBean numConfigBean1 = configBeans.get(0);
                        iconBg1.setText(numConfigBean1.getCorner_script());
                        // The price text set here is what the card handlers later read into the
                        // pay button.
                        price1.setText(numConfigBean1.getPrice());
                        num1.setText(numConfigBean1.getName());
                    }
                    if (configBeans.size() > 1) {
                        NumConfigBean numConfigBean2 = configBeans.get(1);
                        iconBg2.setText(numConfigBean2.getCorner_script());
                        price2.setText(numConfigBean2.getPrice());
                        num2.setText(numConfigBean2.getName());
                    }
                    if (configBeans.size() > 2) {
                        NumConfigBean numConfigBean3 = configBeans.get(2);
                        iconBg3.setText(numConfigBean3.getCorner_script());
                        price3.setText(numConfigBean3.getPrice());
                        num3.setText(numConfigBean3.getName());
                    }
                }
            }

            // A failed request changes nothing and leaves every slot with its layout text.
            @Override
            public void onFail(OkHttpException e) {

            }
        });
    }
}
