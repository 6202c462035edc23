/*
 * Screen built on the activity_exo_edit_user_info layout that receives an order number through the
 * order_no extra; views are bound by ExoEditActivity_ViewBinding, and the grade field starts
 * empty.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.util.ButtonDelayUtil;

public class ExoEditActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exo_edit_user_info;
    }

    @Override
    protected void initParams() {
        String orderNo = getIntent().getStringExtra("order_no");
    }

    @Override
    protected void initViews() {
        mEtGrade.setText("");
    }

    @BindView(R.id.id_et_grade)
    EditText mEtGrade;

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.id_rl_select_province})
    void OnClick(View view) {
        // A click goes on to the switch only when ButtonDelayUtil.isFastClick() returns true;
        // otherwise it is dropped.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_rl_select_province:
                break;
        }
    }

    /**
     * The order number travels under the order_no key that initParams reads back; a null orderNo
     * arrives as null.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, ExoEditActivity.class);
        intent.putExtra("order_no", orderNo);
        context.startActivity(intent);
    }
}
