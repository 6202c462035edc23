/*
 * Shows four fields of an UpdataShowBean, namely update time and the up_yx, up_zs and up_zy
 * values, in four text views. Tapping the root layout dismisses the dialog.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.UpdataShowBean;

/**
 * 更新明细dialog
 */
public class UpdataHirtDialog extends Dialog implements View.OnClickListener {


    private android.app.Activity activity;
    private UpdataShowBean data;
    private TextView tv1,tv2,tv3,tv4;

    public UpdataHirtDialog(@androidx.annotation.NonNull Context context) {
        this(context, com.ksly.gkzxrj.R.style.myDialog);
    }

    public UpdataHirtDialog(@androidx.annotation.NonNull Context context, @androidx.annotation.StyleRes int themeResId) {
        super(context, themeResId);
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Only this constructor sets data, which onCreate dereferences, so the dialog must be built
     * through it before show.
     */
    public UpdataHirtDialog(com.alvabex.treasy.activity.MainActivity context, UpdataShowBean data) {
        this(context, com.ksly.gkzxrj.R.style.myDialog);
        this.data = data;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so the lookups below must follow it.
        setContentView(com.ksly.gkzxrj.R.layout.dialog_updata_hirt);
        setCancelable(true);
        android.widget.LinearLayout id_ll_layout = findViewById(com.ksly.gkzxrj.R.id.id_ll_layout);
        id_ll_layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        // Concatenating with "" turns each value into text, so a null field shows as "null".
        tv1.setText(""+data.getUpdate_time());
        tv2.setText(""+data.getUp_yx());
        tv3.setText(""+data.getUp_zs());
        tv4.setText(""+data.getUp_zy());

    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
    }
}
