package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BKGptTask2Bean;
import com.alvabex.treasy.bean.BKGptWrite2Bean;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.BkGptWriteBean;
import com.alvabex.treasy.bean.GptTaskBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;

/**
 * Question-and-answer page (高考问答): opened on a listed question (title and its id, from the home
 * guide, a major's or a career's Q&amp;A list, search) it asks for that question's answer; the box
 * at the bottom asks a question of one's own. An answer is a task that is started once and then
 * polled until it is complete, the text growing as it is written.
 */
public class GptActivity extends BaseActivity {

    public static final String ARG_SOURCE = "arg_source";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_ID = "arg_id";
    /**
     * Time between two polls of an answer.
     */
    private static final long POLL_DELAY_MS = 1000;

    private TextView mTvQuestion;
    private TextView mTvState;
    private TextView mTvAnswer;
    private EditText mEtQuestion;

    private String mSource = "";
    private String mTitle = "";
    private int mId = 0;
    /**
     * True from asking until the answer is complete or fails; a new question waits for it.
     */
    private boolean mAnswering = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * source names the calling page (for the statistics), title the question and id its issue id
     * (0 for none).
     */
    public static void start(Context context, String source, String title, int id) {
        Intent intent = new Intent(context, GptActivity.class);
        intent.putExtra(ARG_SOURCE, source);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gpt;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        mSource = intent.getStringExtra(ARG_SOURCE);
        mTitle = intent.getStringExtra(ARG_TITLE);
        mId = intent.getIntExtra(ARG_ID, 0);
    }

    @Override
    protected void initViews() {
        mTvQuestion = findViewById(R.id.id_tv_question);
        mTvState = findViewById(R.id.id_tv_state);
        mTvAnswer = findViewById(R.id.id_tv_answer);
        mEtQuestion = findViewById(R.id.id_et_question);
        UserBiz.getInstance().informationGathering(this, "GptActivity", "2", "百科问答-" + mSource, mId + "");
        if (!TextUtils.isEmpty(mTitle)) {
            ask(mTitle, mId);
        }
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.id_tv_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.id_tv_send) {
            String question = mEtQuestion.getText().toString().trim();
            if (TextUtils.isEmpty(question)) {
                ToastUtils.showShort(R.string.home_gpt_empty);
                return;
            }
            if (mAnswering) {
                ToastUtils.showShort(R.string.home_gpt_busy);
                return;
            }
            mEtQuestion.setText("");
            UserBiz.getInstance().informationGathering(this, "GptActivity", "1", "百科问答-提问", question);
            ask(question, 0);
        }
    }

    /**
     * Shows the question and starts its answer: a listed question (issueId &gt; 0) by its id, any
     * other by its text.
     */
    private void ask(String question, int issueId) {
        mAnswering = true;
        mTvQuestion.setText(question);
        mTvAnswer.setText("");
        mTvState.setVisibility(View.VISIBLE);
        if (issueId > 0) {
            RetrofitRequest.getBkGptTask2(this, question, issueId, new IResponseCallBack<BaseBean<BKGptTask2Bean>>() {
                @Override
                public void onSuccess(BaseBean<BKGptTask2Bean> responseObj) {
                    pollListed(question, responseObj.getData().getTask_id(), issueId);
                }

                @Override
                public void onFail(OkHttpException eObj) {
                    failed(eObj);
                }
            });
        } else {
            RetrofitRequest.getBkGptTask(this, question, new IResponseCallBack<BaseBean<GptTaskBean>>() {
                @Override
                public void onSuccess(BaseBean<GptTaskBean> responseObj) {
                    pollTyped(question, responseObj.getData().getTask_id());
                }

                @Override
                public void onFail(OkHttpException eObj) {
                    failed(eObj);
                }
            });
        }
    }

    /**
     * One poll of a listed question's answer. The wrapper passes its arguments on by position, so
     * they go in the wire order question, task_id, issue_id.
     */
    private void pollListed(String question, String taskId, int issueId) {
        RetrofitRequest.getBkGptWrite2(this, question, taskId, issueId, new IResponseCallBack<BaseBean<BKGptWrite2Bean>>() {
            @Override
            public void onSuccess(BaseBean<BKGptWrite2Bean> responseObj) {
                BKGptWrite2Bean data = responseObj.getData();
                written(data.getContent(), data.getIs_end() == 1, () -> pollListed(question, taskId, issueId));
            }

            @Override
            public void onFail(OkHttpException eObj) {
                failed(eObj);
            }
        });
    }

    /**
     * One poll of a typed question's answer; wire order question, task_id, issue_id (0).
     */
    private void pollTyped(String question, String taskId) {
        RetrofitRequest.getBkGptWrite(this, question, taskId, 0, new IResponseCallBack<BaseBean<BkGptWriteBean>>() {
            @Override
            public void onSuccess(BaseBean<BkGptWriteBean> responseObj) {
                BkGptWriteBean data = responseObj.getData();
                written(data.getContent(), data.getIs_end() == 1, () -> pollTyped(question, taskId));
            }

            @Override
            public void onFail(OkHttpException eObj) {
                failed(eObj);
            }
        });
    }

    /**
     * Shows the answer so far; polls again after a pause until it is complete.
     */
    private void written(String content, boolean end, Runnable nextPoll) {
        mTvAnswer.setText(content);
        if (end) {
            mAnswering = false;
            mTvState.setVisibility(View.GONE);
        } else {
            mHandler.postDelayed(nextPoll, POLL_DELAY_MS);
        }
    }

    private void failed(OkHttpException eObj) {
        LogUtils.e("GptActivity====" + eObj.getEmsg());
        mAnswering = false;
        mTvState.setVisibility(View.GONE);
        ToastUtils.showShort("回答失败，请稍后再试");
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
