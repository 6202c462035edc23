/*
 * Shows a two-level profession catalogue and a keyword search over professions. initViews shows
 * the loading state and fetches the levels. The first level is preselected and its children fill a
 * two-column grid, and tapping another level swaps the grid contents. A search hides the catalogue
 * list and shows results whose names are split around the typed keyword. While mIsSearchPage is
 * set, back returns to the catalogue instead of leaving. Tapping a child or a search result opens
 * ProfessionDetailActivityV2 with the id as a string.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.adapter.ProfessionItemAdapter;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ProfessionLevelBean;
import com.alvabex.treasy.bean.SearchProfessionBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ProfessionActivity extends BaseActivity {
    @BindView(R.id.id_rv_profession)
    RecyclerView mRvProfession;
    @BindView(R.id.id_rv_profession_min)
    RecyclerView mRvProfessionMin;
    @BindView(R.id.id_rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.id_rl_content)
    RelativeLayout mRlContent;
    /**
     * Switches mRlContent between loading, content and empty states; its retry hook is empty, so
     * the empty state offers no reload.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    private CommonAdapter mSearchAdapter;

    //搜索
    @BindView(R.id.id_et_search_key)
    EditText mEtSearchKey;

    private ProfessionItemAdapter mRvProAdapter;
    private CommonAdapter mRvProMinAdapter;
    /**
     * Last submitted keyword; the search adapter splits names with it and shows it as the middle
     * part of each row.
     */
    String mKey = "";
    /**
     * proList backs the level list and proMinList the grid; both are the adapters' own lists, so
     * they are changed in place and followed by notifyDataSetChanged.
     */
    List<ProfessionLevelBean> proList = new ArrayList<>();
    List<ProfessionLevelBean.DataBean> proMinList = new ArrayList<>();
    @BindView(R.id.id_rl_search_layout)
    RelativeLayout mRlSearchLayout;
    private List<SearchProfessionBean> mList = new ArrayList<>();
    /**
     * Decides which panel changeSearchUi shows and whether back leaves the activity.
     */
    private boolean mIsSearchPage = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_profession;
    }

    @Override
    protected void initParams() {
        mRvProfessionMin.setLayoutManager(new GridLayoutManager(this,2));
        mRvProAdapter = new ProfessionItemAdapter(this,proList);
        // Index 0 is preselected because getProfessionLevel fills the grid from the first level's
        // children.
        mRvProAdapter.setSel(0);
        mRvProfession.setLayoutManager(new LinearLayoutManager(this));
        mRvProfession.setAdapter(mRvProAdapter);
        mRvProMinAdapter = new CommonAdapter<ProfessionLevelBean.DataBean>(this,R.layout.item_profession_pro_min,proMinList){

            @Override
            protected void convert(ViewHolder holder, ProfessionLevelBean.DataBean bean, int position) {
                holder.setText(R.id.tv_item_pro_min_name,bean.getName());
            }
        };
        mRvProfessionMin.setAdapter(mRvProMinAdapter);
        mRvProAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing and refilling the same list keeps the adapter bound to it; the tapped
                // level becomes the highlighted one.
                proMinList.clear();
                mRvProAdapter.setSel(position);
                proMinList.addAll(proList.get(position).getData());
                mRvProMinAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvProMinAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int id = proMinList.get(position).getId();
                // The tap is recorded for analytics before the detail screen opens, with the id
                // sent as a string.
                UserBiz.getInstance().informationGathering(ProfessionActivity.this,"ProfessionActivity","1",
                        "职业库-选择职业",""+id);
                ProfessionDetailActivityV2.start(ProfessionActivity.this,""+id,0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //搜索列表适配
        mSearchAdapter = new CommonAdapter<SearchProfessionBean>(this, R.layout.rv_item_search_profession, mList) {
            @Override
            protected void convert(ViewHolder holder, SearchProfessionBean bean, int position) {
                TextView mTvName1 =  holder.getView(R.id.id_tv_name1);
                TextView mTvName2 =  holder.getView(R.id.id_tv_name2);
                TextView mTvName3 =  holder.getView(R.id.id_tv_name3);
                // Pattern.quote makes the key literal, so characters such as "." or "+" are not
                // treated as regex. For example, "data analyst" with key "analy" splits into "data
                // " and "st", and the row reads "data " + "analy" + "st". A name ending with the
                // key yields one part, so the third view is empty. If the key occurs twice, the
                // text after the second occurrence is not shown.
                String[] test = bean.getName().split(Pattern.quote(mKey));
                if (test.length >0){
                    mTvName1.setText(test[0]);
                } else {
                    mTvName1.setText("");
                }
                mTvName2.setText(mKey);
                if (test.length >1){
                    mTvName3.setText(test[1]);
                } else {
                    mTvName3.setText("");
                }

                //分类1
                holder.setText(R.id.id_tv_level1, bean.getCat1());

            }
        };
        mRvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Search results open the same detail screen but are not recorded for analytics.
                ProfessionDetailActivityV2.start(ProfessionActivity.this, "" + mList.get(position).getId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        // The loading state is shown before the level request, so content or empty replaces it
        // when the request returns.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mRlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        mLoadingAndRetryManager.showLoading();
        getProfessionLevel();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @OnClick({R.id.id_iv_search})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.id_iv_search:
                // A blank keyword only shows a toast; no request is made and the UI stays
                // unchanged.
                String mKeyWord = mEtSearchKey.getText().toString();
                if (!TextUtils.isEmpty(mKeyWord)){
                    mIsSearchPage = true;
                    mKey = mKeyWord;
                    searchProfession(mKeyWord);
                    // The panel switches right away, and searchProfession shows the loading state
                    // until results arrive.
                    changeSearchUi();
                    KeyboardUtils.hideSoftInput(mEtSearchKey);
                    UserBiz.getInstance().informationGathering(this,"ProfessionActivity","1",
                            "职业库-搜索",""+mKey);
                }else {
                    ToastUtils.showShort("请输入职业名称");
                }
                break;
        }
    }

    /**
     * Only the level list, the search layout and the title change; the grid's visibility is left
     * as it is.
     */
    private void changeSearchUi() {
        if (mIsSearchPage) {
            mRvProfession.setVisibility(View.GONE);
            mRlSearchLayout.setVisibility(View.VISIBLE);
            setTitle("搜索");
        } else {
            mRvProfession.setVisibility(View.VISIBLE);
            mRlSearchLayout.setVisibility(View.GONE);
            setTitle("职业库");
        }
    }

    private void getProfessionLevel(){
        RetrofitRequest.getProfessionLevel(this, new IResponseCallBack<BaseBean<List<ProfessionLevelBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ProfessionLevelBean>> data) {
                // An empty list or a failed request shows the empty state, and the lists keep
                // whatever they held before.
                if (data != null && data.getData().size()>0){
                    proList.clear();
                    List<ProfessionLevelBean> list = data.getData();
                    proList.addAll(list);
                    // Fills the grid with the first level's children to match the setSel(0)
                    // preselection.
                    proMinList.addAll(list.get(0).getData());
                    mRvProAdapter.notifyDataSetChanged();
                    mRvProMinAdapter.notifyDataSetChanged();
                    mLoadingAndRetryManager.showContent();
                }else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    private void searchProfession(String proName) {
        mLoadingAndRetryManager.showLoading();
        RetrofitRequest.searchProfession(this, proName, new IResponseCallBack<BaseBean<List<SearchProfessionBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchProfessionBean>> data) {
                // When nothing matches, mList keeps the previous results behind the empty view.
                if (data != null && data.getData().size() > 0) {
                    mList.clear();
                    mList.addAll(data.getData());
                    mSearchAdapter.notifyDataSetChanged();
                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    /**
     * In search mode, back clears the field, restores the catalogue and forces the content state;
     * mList and mKey keep their last values.
     */
    @Override
    public void onBackPressed() {
        if (mIsSearchPage) {
            mIsSearchPage = false;
            mEtSearchKey.setText("");
            changeSearchUi();
            mLoadingAndRetryManager.showContent();
        } else {
            super.onBackPressed();
        }

    }
    /**
     * Launches the activity with no extras; it needs nothing from the caller.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,ProfessionActivity.class));
    }

}
