/*
 * Shows a loading dialog with a Lottie animation and a caption. The caption given to the
 * constructor replaces the field's default, and onCreate writes it to the text view.
 */
package com.alvabex.treasy.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ksly.gkzxrj.R;

public class LoadingDialog extends Dialog {

    @BindView(R.id.loading)
    LottieAnimationView loading;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    private String mStr = "加载中";

    public LoadingDialog(@NonNull Context context, String str) {
        super(context);
        // Whatever is passed here, null included, replaces the default and reaches setText
        // unchanged.
        mStr = str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Text and animation are set only after binding, because the views exist only once the
        // layout has been inflated.
        mTvContent.setText(mStr);
        loading.playAnimation();
    }
}
