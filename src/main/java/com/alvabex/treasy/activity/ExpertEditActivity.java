/*
 * Shows one of two fixed sets of sample reviews for an expert form-filling service, switched by
 * two tab headers. initParams fills the two source lists mList1 and mList2, and initViews binds
 * the RecyclerView to mList and shows the first set. Each tab click copies one source list into
 * mList, restyles the tab headers through setSelUi and refreshes the adapter. The adapter only
 * ever reads mList; the source lists are never handed to it.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.PLBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpertEditActivity extends BaseActivity {

    @BindView(R.id.id_rv_pl)
    RecyclerView idRvPl;
    @BindView(R.id.id_v_bg1)
    View idVBg1;
    @BindView(R.id.id_tv_title1)
    TextView idTvTitle1;
    @BindView(R.id.id_v_bg2)
    View idVBg2;
    @BindView(R.id.id_tv_title2)
    TextView idTvTitle2;
    /**
     * Bound to mList, so changing which set shows means rewriting mList and then calling
     * notifyDataSetChanged on this adapter.
     */
    private CommonAdapter<PLBean> mSchoolCommentAdapter;
    private int mType = 0;
    private List<PLBean> mList = new ArrayList<>();
    private List<PLBean> mList1 = new ArrayList<>();
    private List<PLBean> mList2 = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_edit_pay;
    }

    @Override
    protected void initParams() {
        mList1.add(new PLBean(R.drawable.ic_jz1, "匿名家长用户：", "1.我本身对于高考的院校和专业并不了解，购买了志愿表帮填服务，让我再也不为孩子填志愿忧愁，有专家的帮助大大保证了填报的成功率。"));
        mList1.add(new PLBean(R.drawable.ic_jz2, "匿名家长用户：", "专家根据我的成绩，选科，帮我填写志愿表，为我保证了填报的可靠性，实在感谢。在我对志愿表填写迷茫的时候，购买了志愿表帮填服务，专家帮我改正了志愿表的填写格式规范，提醒了我一些填写志愿的注意事项，为我填报志愿起到了关键性的帮助。"));
        mList2.add(new PLBean(R.drawable.ic_xs1, "常熟市匿名考生用户：", "专家根据我的成绩，选科，帮我填写志愿表，为我保证了填报的可靠性，实在感谢。在我对志愿表填写迷茫的时候，购买了志愿表帮填服务，专家帮我改正了志愿表的填写格式规范，提醒了我一些填写志愿的注意事项，为我填报志愿起到了关键性的帮助。"));
        mList2.add(new PLBean(R.drawable.ic_xs2, "常熟市匿名考生用户：", "专家根据我的成绩，选科，帮我填写志愿表，为我保证了填报的可靠性，实在感谢。在我对志愿表填写迷茫的时候，购买了志愿表帮填服务，专家帮我改正了志愿表的填写格式规范，提醒了我一些填写志愿的注意事项，为我填报志愿起到了关键性的帮助。"));
        // Read from the extra that start() writes; it is 0 when the activity is opened without
        // that extra.
        mType = getIntent().getIntExtra("ZJ_TYPE",0);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(mToolbar).init();
        mSchoolCommentAdapter = new CommonAdapter<PLBean>(this, R.layout.item_layout_exp_edit, mList) {
            @Override
            protected void convert(ViewHolder holder, PLBean s, int position) {
                ImageView idIv = (ImageView) holder.getView(R.id.id_iv);
                TextView idTitle = (TextView) holder.getView(R.id.id_title);
                TextView idTxt = (TextView) holder.getView(R.id.id_txt);
                // Resolves the drawable from the bean's resource id, so each PLBean must carry a
                // valid drawable id.
                idIv.setImageDrawable(getResources().getDrawable(s.getIconId()));
                // Concatenating "" makes a null title show as the text "null" instead of throwing.
                idTitle.setText(s.getTitle() + "");
                idTxt.setText(s.getContent() + "");

            }
        };
        idRvPl.setLayoutManager(new LinearLayoutManager(this));
        idRvPl.setAdapter(mSchoolCommentAdapter);
        // The initial state matches the first tab: mList holds mList1's entries.
        mList.clear();
        mList.addAll(mList1);
        mSchoolCommentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.id_rl_left_jz, R.id.id_rl_left_hz})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_left_jz:
                // Clearing before addAll keeps repeated taps on the same tab from stacking copies
                // of the set.
                mList.clear();
                mList.addAll(mList1);
                // The values 0 and 8 are View.VISIBLE and View.GONE: the first underline shows,
                // the second hides, title 1 becomes 17sp fake-bold and title 2 becomes 15sp plain.
                setSelUi(0, 8, 17, true, 15, false);
                mSchoolCommentAdapter.notifyDataSetChanged();
                break;
            case R.id.id_rl_left_hz:
                mList.clear();
                mList.addAll(mList2);
                setSelUi(8, 0, 15, false, 17, true);
                mSchoolCommentAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * v1 and v2 are visibility constants for the two underline views; the sizes are in sp, the
     * default unit of TextView.setTextSize(float).
     */
    private void setSelUi(int v1, int v2, int title1Sp, boolean title1IsFake, int title2Sp, boolean title2IsFake) {
        idVBg1.setVisibility(v1);
        idVBg2.setVisibility(v2);
        idTvTitle1.setTextSize(title1Sp);
        idTvTitle1.getPaint().setFakeBoldText(title1IsFake);
        idTvTitle2.setTextSize(title2Sp);
        idTvTitle2.getPaint().setFakeBoldText(title2IsFake);
    }

    /**
     * Launches the screen with type stored under the "ZJ_TYPE" extra that initParams reads.
     */
    public static void start(Context context,  int type) {
        Intent i = new Intent(context, ExpertEditActivity.class);
        i.putExtra("ZJ_TYPE",type);
        context.startActivity(i);
    }
}
