/*
 * Screen on the activity_exo_school_tab layout that takes an order number through the order_no
 * extra; no views or click ids are bound.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.util.ButtonDelayUtil;

public class ExoSchoolTabActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exo_school_tab;
    }

    @Override
    protected void initParams() {
        String orderNo = getIntent().getStringExtra("order_no");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * The OnClick id list is empty, so the binding attaches no listener and this handler is not
     * wired to any view.
     */
    @OnClick({})
    void OnClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        view.getId();
    }

    /**
     * The order number is stored under order_no, the key initParams reads.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, ExoSchoolTabActivity.class);
        intent.putExtra("order_no", orderNo);
        context.startActivity(intent);
    }
}
