/*
 * Browses majors by study level in three nested lists. Categories sit on the left (rv), their
 * subcategories on the right (rv2), and inside each subcategory row is a two-column grid of majors
 * whose items open a major's detail page. Choosing a level calls getMajorList. The first time, it
 * fetches that level's categories over the network; afterwards it reuses a per-level cache, bkList
 * or zkList. Either way it copies the categories into loadList and shows the first category's
 * subcategories. Tapping a category copies its children into dataBeanXList and records its name in
 * text, which the left adapter uses to highlight that row.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.AllMajorBean;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.TreeNodeBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import treenode.TreeNode;

public class FindMajorActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.tv_level_bk)
    TextView tv_level_bk;
    @BindView(R.id.tv_level_zk)
    TextView tv_level_zk;
    /**
     * Left-column adapter over loadList; its rows are the categories of the current level.
     */
    CommonAdapter<AllMajorBean> adapter;
    /**
     * Right-column adapter over dataBeanXList, the subcategories of the selected category.
     */
    CommonAdapter<AllMajorBean.DataBeanX> adapter2;
    /**
     * Reassigned every time a right-column row binds, so it holds only the most recently bound
     * row's grid adapter; each row's grid keeps its own instance.
     */
    CommonAdapter<AllMajorBean.DataBeanX.DataBean> adapter3;
    List<TreeNode<TreeNodeBean>> list;
    LoadingAndRetryManager mLoadingAndRetryManager;
    /**
     * Name of the selected category. Rows whose name equals it get the white background and all
     * others get cFAFAFA, so two categories with the same name would both highlight.
     */
    private String text = "文学";
    private List<AllMajorBean.DataBeanX> dataBeanXList = new ArrayList<>();
    /**
     * Per-level category caches; an empty list means that level has not loaded yet, which makes
     * getMajorList fetch it.
     */
    private List<AllMajorBean> zkList = new ArrayList<>();
    private List<AllMajorBean> bkList = new ArrayList<>();
    /**
     * Shared backing list for the left adapter; getMajorList replaces its contents with the chosen
     * level's cache.
     */
    private List<AllMajorBean> loadList = new ArrayList<>();
    /**
     * Level last chosen; OnClick sets it before calling getMajorList, so a callback's level check
     * compares against the newest choice.
     */
    String mLevel = "本科";

    @Override
    protected void initParams() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AllMajorBean>(this, R.layout.item_find_major_1, loadList) {
            @Override
            protected void convert(ViewHolder holder, AllMajorBean s, int position) {
                holder.setText(R.id.textTv, s.getName());
                // item_find_major_1's testLayout is a LinearLayout, as FindMajorActivityV2 and
                // FindMajorAllFragment cast it (mended: this cast to FrameLayout threw).
                LinearLayout viewById = holder.getView(R.id.testLayout);
                Log.e("shuju=========", dataBeanXList.size() + "");
                if (s.getName().equals(text)) {
                    viewById.setBackgroundResource(R.color.white);
                } else {
                    viewById.setBackgroundResource(R.color.cFAFAFA);
                }
            }
        };
        rv.setAdapter(adapter);
        rv2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new CommonAdapter<AllMajorBean.DataBeanX>(this, R.layout.item_find_major_2, dataBeanXList) {
            @Override
            protected void convert(ViewHolder holder, AllMajorBean.DataBeanX s, int position) {
                holder.setText(R.id.textTv2, s.getName());
                RecyclerView recyclerView = holder.getView(R.id.recycler);
                // A new GridLayoutManager and adapter are built on every bind, so a recycled row
                // is fully reset to its own subcategory's majors.
                recyclerView.setLayoutManager(new GridLayoutManager(FindMajorActivity.this, 2));
                adapter3 = new CommonAdapter<AllMajorBean.DataBeanX.DataBean>(FindMajorActivity.this, R.layout.item_find_major_3, s.getData()) {
                    @Override
                    protected void convert(ViewHolder holder, AllMajorBean.DataBeanX.DataBean s, int position) {
                        holder.setText(R.id.text, s.getName());
                    }
                };
                recyclerView.setAdapter(adapter3);
                adapter3.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The tap is ignored whenever ButtonDelayUtil.isFastClick() returns false.
                        if (!ButtonDelayUtil.isFastClick()) {
                            return;
                        }
                        // Uses s, this row's subcategory captured by the callback, so position
                        // indexes into this row's majors; the major id is sent as a string.
                        ProfessionDetailActivityV2.start(FindMajorActivity.this, s.getData().get(position).getMajor_id() + "",1);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

            }
        };
        rv2.setAdapter(adapter2);
        // Loading, empty and content states are drawn over the left list rv; setRetryEvent does
        // nothing, so the empty state offers no retry action.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(rv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example: tapping the third category sets text to its name and replaces the right
                // list with its subcategories. Redrawing both lists then moves the highlight to
                // that row.
                dataBeanXList.clear();
                text = loadList.get(position).getName();
                dataBeanXList.addAll(loadList.get(position).getData());
                adapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Runs last in initViews because getMajorList needs adapter2 and mLoadingAndRetryManager
        // to exist already.
        mLevel = "本科";
        getMajorList(mLevel);


    }

    private void getMajorList(String level) {
        // Emptying the right column first keeps it blank while a fetch is pending.
        dataBeanXList.clear();
        adapter2.notifyDataSetChanged();
        switch (level) {
            case "专科":
                // A fetch happens only while this level's cache is empty. An empty or failed
                // response leaves the cache empty, so the next switch to this level fetches again.
                if (zkList.size() == 0) {
                    mLoadingAndRetryManager.showLoading();
                    RetrofitRequest.getAllMajor(this, level, new IResponseCallBack<BaseBean<List<AllMajorBean>>>() {
                        @Override
                        public void onSuccess(BaseBean<List<AllMajorBean>> resultBean) {
                            // A null bean or empty data list shows the empty state, and loadList
                            // keeps whatever it held before.
                            if (resultBean != null && resultBean.getData().size() > 0) {
                                // The network path resets the selection to the first category.
                                // A response for a level that is no longer selected only fills
                                // its cache.
                                zkList.clear();
                                zkList.addAll(resultBean.getData());
                                if (!level.equals(mLevel)) {
                                    mLoadingAndRetryManager.showContent();
                                    return;
                                }
                                loadList.clear();
                                loadList.addAll(zkList);
                                text = zkList.get(0).getName();
                                adapter.notifyDataSetChanged();
                                if (loadList.size() > 0) {
                                    dataBeanXList.clear();
                                    dataBeanXList.addAll(loadList.get(0).getData());
                                    adapter2.notifyDataSetChanged();
                                }
                                mLoadingAndRetryManager.showContent();
                            } else {
                                mLoadingAndRetryManager.showEmpty();
                            }
                        }

                        @Override
                        public void onFail(OkHttpException failuer) {
                            // A failed request shows the same empty state as an empty response.
                            mLoadingAndRetryManager.showEmpty();
                        }
                    });
                } else {
                    // Cached path: no loading state is shown, and the first category is selected
                    // again rather than the one last tapped at this level.
                    loadList.clear();
                    loadList.addAll(zkList);
                    // zkList is non-empty in this branch, so get(0) cannot fail.
                    text = zkList.get(0).getName();
                    if (loadList.size() > 0) {
                        dataBeanXList.addAll(loadList.get(0).getData());
                        adapter2.notifyDataSetChanged();
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case "本科":
                // Same flow as the 专科 case, keyed on bkList.
                if (bkList.size() == 0) {
                    mLoadingAndRetryManager.showLoading();
                    RetrofitRequest.getAllMajor(this, level, new IResponseCallBack<BaseBean<List<AllMajorBean>>>() {
                        @Override
                        public void onSuccess(BaseBean<List<AllMajorBean>> resultBean) {
                            if (resultBean != null && resultBean.getData().size() > 0) {
                                bkList.clear();
                                bkList.addAll(resultBean.getData());
                                // Example: the user opens the screen at 本科 and taps 专科 before this
                                // answer arrives. mLevel is then 专科, so bkList is filled while the
                                // lists keep the 专科 data.
                                if (!level.equals(mLevel)) {
                                    mLoadingAndRetryManager.showContent();
                                    return;
                                }
                                loadList.clear();
                                loadList.addAll(bkList);
                                text = bkList.get(0).getName();
                                if (loadList.size() > 0) {
                                    dataBeanXList.clear();
                                    dataBeanXList.addAll(loadList.get(0).getData());
                                    adapter2.notifyDataSetChanged();
                                }
                                adapter.notifyDataSetChanged();


                                mLoadingAndRetryManager.showContent();
                            } else {
                                mLoadingAndRetryManager.showEmpty();
                            }
                        }

                        @Override
                        public void onFail(OkHttpException failuer) {
                            mLoadingAndRetryManager.showEmpty();
                        }
                    });
                } else {
                    loadList.clear();
                    loadList.addAll(bkList);
                    text = bkList.get(0).getName();
                    adapter.notifyDataSetChanged();
                    if (loadList.size() > 0) {
                        dataBeanXList.addAll(loadList.get(0).getData());
                        adapter2.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_level_bk, R.id.tv_level_zk})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_level_bk:
                // The list reloads before the buttons are restyled. The chosen button gets the
                // white rounded background and blue text; the other gets the grey fill and dark
                // text.
                mLevel = "本科";
                getMajorList(mLevel);
                tv_level_zk.setBackgroundColor(ContextCompat.getColor(this, R.color.cF2F2F2));
                tv_level_zk.setTextColor(ContextCompat.getColor(this, R.color.FF333333));
                tv_level_bk.setBackground(getDrawable(R.drawable.bg_ffffff_16));
                tv_level_bk.setTextColor(ContextCompat.getColor(this, R.color.color_0085ff));
                break;
            case R.id.tv_level_zk:
                mLevel = "专科";
                getMajorList(mLevel);
                tv_level_bk.setBackgroundColor(ContextCompat.getColor(this, R.color.cF2F2F2));
                tv_level_bk.setTextColor(ContextCompat.getColor(this, R.color.FF333333));
                tv_level_zk.setBackground(getDrawable(R.drawable.bg_ffffff_16));
                tv_level_zk.setTextColor(ContextCompat.getColor(this, R.color.color_0085ff));
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar is set up by BaseActivity's initImmersionBar; this call adds mToolbar as
        // the title bar, as ExpertEditActivity does in its initViews.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_major;
    }

    /**
     * Opens the screen with no extras; initViews always starts at the 本科 level.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FindMajorActivity.class);
        context.startActivity(intent);
    }
}
