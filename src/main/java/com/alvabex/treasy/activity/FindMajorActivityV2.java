/*
 * Shows the major catalogue for one study level as a three-level expandable tree, and opens a
 * major's detail screen when a leaf is tapped. initViews registers three row delegates on a tree
 * adapter, attaches the adapter to rv, shows the loading state and requests the "本科" level. The
 * two level tabs call getMajorList for their own level. getMajorList rebuilds the shared node list
 * from the response, and mLevel filters out any response for a level that is no longer selected. A
 * leaf click first asks the server whether detail data exists and only then starts
 * MajorDetailActivity.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.AllMajorBean;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.HasMajorDetailBean;
import com.alvabex.treasy.bean.TreeNodeBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;

import java.util.ArrayList;
import java.util.List;

import treenode.TreeNode;
import treenode.TreeNodeAdapter;
import treenode.TreeNodeDelegate;
import treenode.ViewHolder;

public class FindMajorActivityV2 extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_level_bk)
    TextView tv_level_bk;

    @BindView(R.id.tv_level_zk)
    TextView tv_level_zk;

    LoadingAndRetryManager mLoadingAndRetryManager;

    /**
     * Root nodes of the tree; the adapter is built over this instance, and getMajorList clears and
     * refills it before calling refreshTreeNode rather than assigning a new list.
     */
    List<TreeNode<TreeNodeBean>> list;

    /**
     * Level currently selected; it is set before each getMajorList call so onSuccess can compare
     * the level it asked for against this value.
     */
    String mLevel = "本科";

    TreeNodeAdapter<TreeNodeBean> adapter;

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        list = new ArrayList<>();

        adapter = new TreeNodeAdapter<>(this, list);

        // Row for first-level nodes; a tap expands or collapses the node's children.
        adapter.addItemViewDelegate(new TreeNodeDelegate<TreeNodeBean>() {
            @Override
            public boolean isItemType(TreeNode<TreeNodeBean> node) {
                return node.isRoot();
            }

            // Left padding is depth times 50 pixels, so a node whose getLevel returns 2 is
            // indented by 100 pixels; all three delegates use the same rule.
            @Override
            public void convert(ViewHolder holder, TreeNode<TreeNodeBean> treeNode) {
                ((LinearLayout) holder.getView(R.id.testLayout)).setPadding(treeNode.getLevel() * 50,
                        0, 0, 0);
                ((TextView) holder.getView(R.id.textTv)).setText(treeNode.getValue().getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_find_major_1;
            }
        });

        // Row for middle nodes, those that are neither a root nor a leaf, which also toggle
        // expansion on tap.
        adapter.addItemViewDelegate(new TreeNodeDelegate<TreeNodeBean>() {
            @Override
            public boolean isItemType(TreeNode<TreeNodeBean> node) {
                return !node.isRoot() && !node.isLeaf();
            }

            @Override
            public void convert(ViewHolder holder, TreeNode<TreeNodeBean> treeNode) {
                ((LinearLayout) holder.getView(R.id.testLayout)).setPadding(treeNode.getLevel() * 50,
                        0, 0, 0);
                ((TextView) holder.getView(R.id.textTv)).setText(treeNode.getValue().getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_find_major_2;
            }
        });

        // Row for leaves, the third-level majors; only these carry an id, so only they trigger a
        // detail lookup.
        adapter.addItemViewDelegate(new TreeNodeDelegate<TreeNodeBean>() {
            @Override
            public boolean isItemType(TreeNode<TreeNodeBean> node) {
                return node.isLeaf();
            }

            @Override
            public void convert(ViewHolder holder, TreeNode<TreeNodeBean> treeNode) {
                ((LinearLayout) holder.getView(R.id.testLayout)).setPadding(treeNode.getLevel() * 50,
                        0, 0, 0);
                ((TextView) holder.getView(R.id.textTv)).setText(treeNode.getValue().getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clicks that isFastClick rejects are dropped before any request is sent.
                        if(!ButtonDelayUtil.isFastClick())return;

                        // Asks the server whether detail data exists for this major's id before
                        // navigating.
                        RetrofitRequest.getHasMajorDetail(FindMajorActivityV2.this,
                                treeNode.getValue().getId() + "", new IResponseCallBack<BaseBean<HasMajorDetailBean>>() {
                                    @Override
                                    public void onSuccess(BaseBean<HasMajorDetailBean> t) {

                                        // An isset value of 1 opens MajorDetailActivity with the
                                        // same id; any other value only shows a toast.
                                        if (t.getData().getIsset() == 1) {
                                            MajorDetailActivity.start(FindMajorActivityV2.this, treeNode.getValue().getId() + "");
                                        } else {
                                            ToastUtils.showShort("无该专业详细数据");
                                        }
                                    }

                                    @Override
                                    public void onFail(OkHttpException failuer) {
                                        // A failed lookup gives the same toast as a missing
                                        // record, so the user cannot tell the two apart.
                                        ToastUtils.showShort("无该专业详细数据");
                                    }
                                });
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_find_major_3;
            }
        });

        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Wraps rv so it can be swapped for loading, empty or content views; the retry view gets
        // no handler here.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(rv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });

        // The loading view stays until getMajorList's callback switches to content or empty.
        mLoadingAndRetryManager.showLoading();

        // Starts on the "本科" level with the same request and tab styling that a tap on tv_level_bk
        // produces.
        mLevel = "本科";
        getMajorList("本科");
        tv_level_zk.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
        tv_level_zk.setTextColor(ContextCompat.getColor(this, R.color.FF1279FD));
        tv_level_bk.setBackground(getDrawable(R.drawable.major_level_bg));
        tv_level_bk.setTextColor(ContextCompat.getColor(this, R.color.white));

    }


    /**
     * Switches level: stores the new level, requests its tree, and gives the chosen tab the filled
     * background and white text while the other tab reverts to a transparent background with blue
     * text.
     */
    @OnClick({R.id.tv_level_bk, R.id.tv_level_zk})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_level_bk:
                mLevel = "本科";
                getMajorList("本科");
                tv_level_zk.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
                tv_level_zk.setTextColor(ContextCompat.getColor(this, R.color.FF1279FD));
                tv_level_bk.setBackground(getDrawable(R.drawable.major_level_bg));
                tv_level_bk.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tv_level_zk:
                mLevel = "专科";
                getMajorList("专科");
                tv_level_bk.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
                tv_level_bk.setTextColor(ContextCompat.getColor(this, R.color.FF1279FD));
                tv_level_zk.setBackground(getDrawable(R.drawable.major_level_bg));
                tv_level_zk.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
    }

    // Mended: the colour resource id was passed to setTextColor as if it were a colour.
    private void setLevelStyle() {
        // Gives both tabs the unselected style; neither gets the major_level_bg drawable.
        tv_level_zk.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
        tv_level_zk.setTextColor(ContextCompat.getColor(this, R.color.FF1279FD));
        tv_level_bk.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
        tv_level_bk.setTextColor(ContextCompat.getColor(this, R.color.FF1279FD));
    }

    /**
     * Requests the full tree for one level and rebuilds list from it: each AllMajorBean becomes a
     * root, each DataBeanX under it becomes a middle node, and each DataBean becomes a leaf that
     * also keeps its id.
     */
    private void getMajorList(String level) {
        LogUtils.e(level);
        RetrofitRequest.getAllMajor(this, level,
                new IResponseCallBack<BaseBean<List<AllMajorBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AllMajorBean>> t) {
                        // Drops a late response for a level the user has already left: if "本科" was
                        // requested and then 专科 was tapped, the 本科 reply finds mLevel equal to 专科
                        // and returns without touching the list.
                        if (!level.equals(mLevel)) return;

                        // A null body or an empty data list leaves the previous tree in place and
                        // shows the empty view.
                        if (t != null && t.getData().size() > 0) {

                            // 清空之前数据
                            list.clear();
                            List<AllMajorBean> data = t.getData();

                            for (int i = 0; i < data.size(); i++) {
                                // Only a name is stored for the first two levels.
                                TreeNode<TreeNodeBean> lev1 = new TreeNode<>(new TreeNodeBean(data.get(i).getName()));
                                list.add(lev1);

                                List<AllMajorBean.DataBeanX> dataX = data.get(i).getData();
                                for (int j = 0; j < dataX.size(); j++) {
                                    TreeNode<TreeNodeBean> lev2 = new TreeNode<>(new TreeNodeBean(dataX.get(j).getName()));
                                    lev1.addChild(lev2);

                                    List<AllMajorBean.DataBeanX.DataBean> level3Data = dataX.get(j).getData();
                                    for (int k = 0; k < level3Data.size(); k++) {
                                        // Leaves get the numeric id as a String, which the leaf
                                        // click sends to the detail lookup.
                                        lev2.addChild(new TreeNode<>(new TreeNodeBean(
                                                level3Data.get(k).getName(), level3Data.get(k).getId() + "")));
                                    }
                                }
                            }

                            // refreshTreeNode is called after the whole tree is built, so the
                            // adapter redraws from the refilled list.
                            adapter.refreshTreeNode();
                            mLoadingAndRetryManager.showContent();

                        } else {
                            mLoadingAndRetryManager.showEmpty();
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {
                        // A network failure shows the empty view, the same as an empty response.
                        mLoadingAndRetryManager.showEmpty();
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Marks mToolbar as the title bar for the immersion status bar, then applies it with init.
        mImmersionBar.titleBar(mToolbar).init();

    }

    @Override
    protected void initEvents() {
    }

    /**
     * Opens this screen; it takes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FindMajorActivityV2.class);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_major_v2;
    }
}
