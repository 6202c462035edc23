/*
 * Shows a title and a body of text, taking them from one of two sources chosen by the intent
 * extras. If ARG_ID is nonzero, it shows a loading dialog and fetches a wiki answer for that title
 * and id over the network, then writes the title and the answer on separate lines. Otherwise it
 * uses ARG_TITLE as the screen title and renders ARG_TEXT as HTML. initParams copies ARG_TEXT into
 * text, and initViews reads it later.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.WikiAnswerBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.LoadingDialog;

public class SynopsisActivity extends BaseActivity {

    public static final String TAG = "SynopsisActivity";

    public static final String Q_ID = "q_id";
    public static final String Q_CONTENT = "q_content";


    public static void start(Context ctx, String qID, int direction, String qContent){
        final Intent i = new Intent(ctx, SynopsisActivity.class);
        i.putExtra(Q_ID, qID);
        i.putExtra(Q_CONTENT, qContent);
        ctx.startActivity(i);
    }

    @BindView(R.id.tv_text)
    TextView tvText;

    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_TEXT = "arg_text";
    public static final String ARG_ID = "arg_id";

    /**
     * Can become null when the ARG_TEXT extra is absent, and the isEmpty check in initViews
     * handles that case.
     */
    private String text = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_synopsis;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initParams() {
        Intent param = getIntent();
        text = param.getStringExtra(ARG_TEXT);
    }

    @Override
    protected void initViews() {
        Intent param = getIntent();
        int id = param.getIntExtra(ARG_ID, 0);
        String title = param.getStringExtra(ARG_TITLE);
        // getIntExtra returns 0 when the extra is missing, so the network path runs only for a
        // nonzero id, such as one passed through start(context, title, id).
        if(id != 0){ //显示百科内容
            setTitle("高考志愿填报专家");
            LoadingDialog loadingDialog = new LoadingDialog(this, "正在加载");
            loadingDialog.show();
            // Both callbacks dismiss the dialog, so it closes whether the request succeeds or
            // fails. title is captured from the local variable for use in the success text.
            RetrofitRequest.geWikiAnswer(this, title, id, new IResponseCallBack<BaseBean<WikiAnswerBean>>() {
                @Override
                public void onSuccess(BaseBean<WikiAnswerBean> response) {
                    // For example, the title "Q" and the answer "A" appear as "Q" on the first
                    // line and "A" on the second.
                    tvText.setText(title + "\r\n" + response.getData().getAnswer());
                    loadingDialog.dismiss();
                }

                @Override
                public void onFail(OkHttpException failuer) {
                    LogUtils.e("获取百科答案错误：" + failuer.getEmsg());
                    ToastUtils.showShort("加载失败,请稍后再试");
                    loadingDialog.dismiss();
                }
            });

        }else{
            setTitle(title);
            // TextUtils.isEmpty is true for both null and "", and in either case the view keeps
            // whatever text the layout gave it.
            if (!TextUtils.isEmpty(text)) {
                // trim runs first and only removes whitespace at the ends. Then the ideographic
                // space and non-breaking space characters are removed before the text is parsed as HTML.
                tvText.setText(Html.fromHtml(text.trim().replace("\u3000", "").replace("\u00a0", "")));
            }
        }



    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keeps the base bar setup, then places the toolbar under the status bar before it calls
        // init.
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * No ARG_ID is set here, so the id reads as 0 and initViews renders this text as HTML.
     */
    public static void start(Context ctx, String title, String text) {
        final Intent i = new Intent(ctx, SynopsisActivity.class);
        i.putExtra(ARG_TITLE, title);
        i.putExtra(ARG_TEXT, text);
        ctx.startActivity(i);
    }

    public static void start(Context context, String title, int id) {
        final Intent i = new Intent(context, SynopsisActivity.class);
        i.putExtra(ARG_TITLE, title);
        i.putExtra(ARG_ID, id);
        context.startActivity(i);
    }
}
