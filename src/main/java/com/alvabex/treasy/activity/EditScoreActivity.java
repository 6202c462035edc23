package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.RankBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.EditScoreWarnDialog;
import com.alvabex.treasy.weight.SelectProvinceDialog;
import com.alvabex.treasy.weight.SelectSevenSubDialog;
import com.alvabex.treasy.weight.SelectThreeOneTwoSubDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The score profile: province, subjects (chosen subjects in a new-exam province, 理科/文科 in an
 * old-exam one), score and rank. Typing a score asks the server for its rank; confirming saves the
 * profile on the server (info_entry) and as the stored user. A user who already has a profile
 * spends one of the day's edits (spf_edit_count, reset daily by UserBiz.setUpdateTimes) and
 * confirms it in EditScoreWarnDialog; the first entry is free. Opened with type 1 (launcher, H5
 * pages) it goes on to MainActivity after saving; otherwise it returns result 200 to its caller.
 */
public class EditScoreActivity extends BaseActivity {

    /** Result code of a saved profile (MeFragment refreshes on it). */
    private static final int RESULT_SAVED = 200;
    private static final String EXTRA_TYPE = "type";
    /** Subject of a new-exam province where all three subjects are chosen freely. */
    private static final String SUBJECT_ALL = "综合";
    private static final String SUBJECT_SCIENCE = "理科";
    private static final String SUBJECT_ARTS = "文科";
    /** Starting choice of the subject dialogs when the stored one does not fit them. */
    private static final String DEFAULT_SUBS = "物理,化学,生物";
    private static final List<String> FIRST_SUBS = Arrays.asList("物理", "历史");
    private static final List<String> SECOND_SUBS = Arrays.asList("化学", "生物", "政治", "地理");
    private static final List<String> FREE_SUBS = Arrays.asList("物理", "化学", "生物", "历史", "地理", "政治");

    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_ll_new_exam)
    LinearLayoutCompat mLlNewExam;
    @BindView(R.id.id_ll_old_exam)
    LinearLayoutCompat mLlOldExam;
    @BindView(R.id.id_tv_new_subject)
    TextView mTvNewSubjects;
    @BindView(R.id.id_iv_old_li)
    ImageView mIvOldLi;
    @BindView(R.id.id_iv_old_wen)
    ImageView mIvOldWen;
    @BindView(R.id.id_et_grade)
    EditText mEtGrade;
    @BindView(R.id.id_et_position)
    EditText mEtPostion;
    @BindView(R.id.id_tv_title)
    TextView mTvTitle;
    @BindView(R.id.id_ll_update_count)
    LinearLayoutCompat mLlUpdateCount;
    @BindView(R.id.id_tv_update_count)
    TextView mTvUpdateCount;
    @BindView(R.id.id_tv_update_count_tip)
    TextView getmTvUpdateCountTip;

    private int mType;
    /** No province stored yet: the first entry, which spends no edit. */
    private boolean mFirstEntry;
    private String mProvince = "";
    private String mSubject = "";
    private String mXuanke = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditScoreActivity.class));
    }

    /**
     * type 1: go on to MainActivity after saving.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, EditScoreActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_score;
    }

    @Override
    protected void initParams() {
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        UserInfoBean user = UserBiz.getInstance().getUserInfoFromMMKV();
        if (user != null) {
            mProvince = nonNull(user.getProvince());
            mSubject = nonNull(user.getSubject());
            mXuanke = nonNull(user.getXuanke());
        }
        mFirstEntry = TextUtils.isEmpty(mProvince);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(mFirstEntry ? R.string.start_edit_score_first : R.string.start_edit_score);
        UserInfoBean user = UserBiz.getInstance().getUserInfoFromMMKV();
        if (user != null && user.getScore() > 0) {
            mEtGrade.setText(String.valueOf(user.getScore()));
        }
        if (user != null && user.getRank() > 0) {
            mEtPostion.setText(String.valueOf(user.getRank()));
        }
        if (mFirstEntry) {
            mLlUpdateCount.setVisibility(View.GONE);
        } else {
            mTvUpdateCount.setText(getString(R.string.start_edit_count, editCount()));
            getmTvUpdateCountTip.setText(UserBiz.getInstance().getUserVipState()
                    ? R.string.start_edit_count_tip_vip : R.string.start_edit_count_tip);
        }
        showSubjects();
    }

    @Override
    protected void initEvents() {
        // Added after the stored score is shown, so only the user's typing asks for a rank.
        mEtGrade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                queryRank();
            }
        });
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_province:
                SelectProvinceDialog provinceDialog = new SelectProvinceDialog(this, mProvince);
                provinceDialog.setIOnSelectProvinceListener(province -> {
                    if (!province.equals(mProvince)) {
                        // Subjects follow the province's rules, so they are chosen again.
                        mProvince = province;
                        mSubject = "";
                        mXuanke = "";
                        mEtPostion.setText("");
                        showSubjects();
                    }
                });
                provinceDialog.show();
                break;
            case R.id.id_ll_new_exam:
                selectNewExamSubjects();
                break;
            case R.id.id_ll_li:
                selectOldExamSubject(SUBJECT_SCIENCE);
                break;
            case R.id.id_ll_wen:
                selectOldExamSubject(SUBJECT_ARTS);
                break;
            case R.id.id_sl_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private ProvinceConfigBean provinceConfig() {
        return TextUtils.isEmpty(mProvince) ? null : UserBiz.getInstance().getProvinceConfig(mProvince);
    }

    /** Province text, and the subject row the province's exam uses (selectsub 3 = 理科/文科). */
    private void showSubjects() {
        mTvProvince.setText(TextUtils.isEmpty(mProvince) ? getString(R.string.start_select_province) : mProvince);
        ProvinceConfigBean config = provinceConfig();
        if (config == null) {
            mLlNewExam.setVisibility(View.GONE);
            mLlOldExam.setVisibility(View.GONE);
            return;
        }
        if (config.getSelectsub() == 3) {
            mLlNewExam.setVisibility(View.GONE);
            mLlOldExam.setVisibility(View.VISIBLE);
            mIvOldLi.setImageResource(SUBJECT_SCIENCE.equals(mSubject)
                    ? R.drawable.icon_edit_score_check : R.drawable.icon_edit_score_uncheck);
            mIvOldWen.setImageResource(SUBJECT_ARTS.equals(mSubject)
                    ? R.drawable.icon_edit_score_check : R.drawable.icon_edit_score_uncheck);
        } else {
            mLlOldExam.setVisibility(View.GONE);
            mLlNewExam.setVisibility(View.VISIBLE);
            mTvNewSubjects.setText(TextUtils.isEmpty(mXuanke) ? getString(R.string.start_select_subjects) : mXuanke);
        }
    }

    /**
     * selectsub 1: three of the six subjects (浙江 adds 技术); selectsub 2: 物理 or 历史, then two
     * more. Both dialogs start from three chosen subjects, so a stored choice that does not fit is
     * replaced by DEFAULT_SUBS.
     */
    private void selectNewExamSubjects() {
        ProvinceConfigBean config = provinceConfig();
        if (config == null) {
            ToastUtils.showShort(R.string.start_select_province);
            return;
        }
        if (config.getSelectsub() == 1) {
            List<String> allowed = new ArrayList<>(FREE_SUBS);
            if ("浙江".equals(mProvince)) {
                allowed.add("技术");
            }
            String subs = fits(mXuanke, allowed, allowed) ? mXuanke : DEFAULT_SUBS;
            SelectSevenSubDialog dialog = new SelectSevenSubDialog(this, mProvince, subs);
            dialog.setIOnSelectSevenSubListener(chosen -> setSubjects(SUBJECT_ALL, chosen));
            dialog.show();
        } else {
            String subs = fits(mXuanke, FIRST_SUBS, SECOND_SUBS) ? mXuanke : DEFAULT_SUBS;
            SelectThreeOneTwoSubDialog dialog = new SelectThreeOneTwoSubDialog(this, subs);
            dialog.setIOnSelectThreeOneTwoSubListener(chosen -> setSubjects(chosen.split(",")[0], chosen));
            dialog.show();
        }
    }

    /** Three different subjects: the first from first, the other two from rest. */
    private static boolean fits(String subs, List<String> first, List<String> rest) {
        String[] parts = subs.split(",");
        return parts.length == 3 && new HashSet<>(Arrays.asList(parts)).size() == 3
                && first.contains(parts[0]) && rest.contains(parts[1]) && rest.contains(parts[2]);
    }

    private void setSubjects(String subject, String xuanke) {
        mSubject = subject;
        mXuanke = xuanke;
        showSubjects();
        queryRank();
    }

    private void selectOldExamSubject(String subject) {
        setSubjects(subject, "");
    }

    /** Asks the server for the rank of the typed score; an answer for an older text is dropped. */
    private void queryRank() {
        String score = mEtGrade.getText().toString().trim();
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mSubject) || !GkAppUtils.isNumber(score)) {
            return;
        }
        // The wrapper's parameters travel by position: p_name, subject, xuanke, score.
        RetrofitRequest.getProvinceRank(this, mProvince, mSubject, mXuanke, score, new IResponseCallBack<BaseBean<RankBean>>() {
            @Override
            public void onSuccess(BaseBean<RankBean> response) {
                if (response.getData() != null && response.getData().getRank() > 0
                        && score.equals(mEtGrade.getText().toString().trim())) {
                    mEtPostion.setText(String.valueOf(response.getData().getRank()));
                }
            }

            @Override
            public void onFail(OkHttpException reason) {
                LogUtils.e("getProvinceRank " + reason.getEmsg());
            }
        });
    }

    private void confirm() {
        ProvinceConfigBean config = provinceConfig();
        if (config == null) {
            ToastUtils.showShort(R.string.start_select_province);
            return;
        }
        if (TextUtils.isEmpty(mSubject)) {
            ToastUtils.showShort(R.string.start_select_subjects);
            return;
        }
        String score = mEtGrade.getText().toString().trim();
        if (TextUtils.isEmpty(score)) {
            ToastUtils.showShort(R.string.start_enter_score);
            return;
        }
        if (!GkAppUtils.isNumber(score) || Integer.parseInt(score) <= 0 || Integer.parseInt(score) > config.getScore()) {
            ToastUtils.showShort(getString(R.string.start_score_range, config.getScore()));
            return;
        }
        String rank = mEtPostion.getText().toString().trim();
        if (mFirstEntry) {
            save(score, rank);
            return;
        }
        if (editCount() <= 0) {
            ToastUtils.showShort(R.string.start_edit_count_used_up);
            return;
        }
        EditScoreWarnDialog warnDialog = new EditScoreWarnDialog(this);
        warnDialog.setOnClickBtnListener(new EditScoreWarnDialog.OnClickBtnListener() {
            @Override
            public void clickCancel() {
            }

            @Override
            public void clickOk() {
                save(score, rank);
            }
        });
        warnDialog.show();
    }

    private int editCount() {
        return MMKV.defaultMMKV().decodeInt(Config.SPF_EDIT_COUNT, 0);
    }

    /** An empty rank or batch is worked out by the server. */
    private void save(String score, String rank) {
        // The wrapper's parameters travel by position: device_no, unique_id, p_name, subject,
        // xuanke, score, rank, batch.
        RetrofitRequest.editUserInfo(this, GkAppUtils.getAndroidId(), UserBiz.getInstance().getUserId(), mProvince,
                mSubject, mXuanke, score, rank, "", new IResponseCallBack<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> response) {
                        UserInfoBean user = response.getData();
                        if (user == null || user.getId() <= 0) {
                            ToastUtils.showShort(R.string.start_save_failed);
                            return;
                        }
                        UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(user));
                        if (!mFirstEntry) {
                            MMKV.defaultMMKV().encode(Config.SPF_EDIT_COUNT, editCount() - 1);
                        }
                        ToastUtils.showShort(R.string.start_saved);
                        if (mType == 1) {
                            MainActivity.start(EditScoreActivity.this);
                        } else {
                            setResult(RESULT_SAVED);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(OkHttpException reason) {
                        ToastUtils.showShort(TextUtils.isEmpty(reason.getEmsg())
                                ? getString(R.string.start_save_failed) : reason.getEmsg());
                    }
                });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
