/*
 * Shows a three-level tree of majors for the chosen level in a RecyclerView and opens a detail
 * page when a leaf major is tapped. initViews builds the adapter with three row delegates picked
 * by node position (root, middle, leaf), wraps the list in a loading manager, then loads the
 * default level. getMajorList fetches one level, rebuilds the shared `list` of root nodes in place
 * and asks the adapter to refresh. The two level tabs call getMajorList with their own level and
 * swap which tab is highlighted. initViews must run before any tab click, since getMajorList
 * relies on mLoadingAndRetryManager and adapter being set.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.MajorDetailNewActivity;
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

public class FindMajorAllFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_level_bk)
    TextView tv_level_bk;
    @BindView(R.id.tv_level_zk)
    TextView tv_level_zk;
    /**
     * Built over the same `list` instance, so getMajorList refills that list and calls
     * refreshTreeNode rather than handing the adapter a new list.
     */
    TreeNodeAdapter<TreeNodeBean> adapter;
    /**
     * Holds only top-level nodes; deeper nodes are reached through each root's addChild children.
     */
    List<TreeNode<TreeNodeBean>> list;
    LoadingAndRetryManager mLoadingAndRetryManager;
    /**
     * Level string sent with the last request; initViews and the first tab set the same value.
     */
    String mLevel="本科";

    public static FindMajorAllFragment getInstance() {
        FindMajorAllFragment sf = new FindMajorAllFragment();
        return sf;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_find_major_all;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {

        list = new ArrayList<>();

        adapter = new TreeNodeAdapter<TreeNodeBean>(mContext, list);
        // Root rows: tapping one asks the adapter to expand or collapse it instead of opening
        // anything.
        adapter.addItemViewDelegate(new TreeNodeDelegate<TreeNodeBean>() {
            @Override
            public boolean isItemType(TreeNode<TreeNodeBean> node) {
                return node.isRoot();
            }

            // Left padding is 50 pixels times the node level, so a node whose getLevel returns 2
            // is indented 100 pixels.
            @Override
            public void convert(ViewHolder holder, final TreeNode<TreeNodeBean> treeNode) {
                // indent by tree level
                ((LinearLayout) holder.getView(R.id.testLayout)).setPadding(50 * treeNode.getLevel(), 0, 0, 0);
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
        // Middle rows are nodes that are neither root nor leaf. A root with no children satisfies
        // both the first and the third predicate, so which layout it gets depends on how the
        // adapter resolves delegates.
        adapter.addItemViewDelegate(new TreeNodeDelegate<TreeNodeBean>() {

            @Override
            public boolean isItemType(TreeNode<TreeNodeBean> node) {
                return !node.isRoot() && !node.isLeaf();
            }

            @Override
            public void convert(ViewHolder holder, final TreeNode<TreeNodeBean> treeNode) {

                // indent by tree level
                ((LinearLayout) holder.getView(R.id.testLayout)).setPadding(50 * treeNode.getLevel(), 0, 0, 0);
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
        // Leaf rows are the only nodes built with an id in getMajorList, so only these taps lead
        // to a detail lookup.
        adapter.addItemViewDelegate(new TreeNodeDelegate<TreeNodeBean>() {

            @Override
            public boolean isItemType(TreeNode<TreeNodeBean> node) {
                return node.isLeaf();
            }

            @Override
            public void convert(ViewHolder holder, final TreeNode<TreeNodeBean> treeNode) {
                // indent by tree level
                ((LinearLayout) holder.getView(R.id.testLayout)).setPadding(50 * treeNode.getLevel(), 0, 0, 0);
                ((TextView) holder.getView(R.id.textTv)).setText(treeNode.getValue().getName());


                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // The request goes out only when isFastClick returns true; any other tap is
                       // dropped here.
                       if(!ButtonDelayUtil.isFastClick()){return;}
                        // The numeric id is turned into a string by appending it to an empty
                        // string, and the server is asked whether detail data exists before any
                        // page opens.
                        RetrofitRequest.getHasMajorDetail(mContext, treeNode.getValue().getId() + "", new IResponseCallBack<BaseBean<HasMajorDetailBean>>() {
                            @Override
                            public void onSuccess(BaseBean<HasMajorDetailBean> hasMajorDetailBeanBaseBean) {
                                // Only an isset value of exactly 1 opens MajorDetailNewActivity;
                                // any other value, like a failed request, shows the same toast.
                                if (hasMajorDetailBeanBaseBean.getData().getIsset() == 1) {
                                    MajorDetailNewActivity.start(mContext, treeNode.getValue().getId() + "");
                                } else
                                    ToastUtils.showShort("无该专业详细数据");
                            }

                            @Override
                            public void onFail(OkHttpException e) {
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
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Wraps rv so that showLoading, showContent and showEmpty switch between the list and the
        // state views over it.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(rv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        // Loads the default level and styles the tabs exactly as the first tab's branch in OnClick
        // does, so the screen opens with that tab selected.
        mLevel = "本科";
        getMajorList(mLevel);
        tv_level_zk.setBackgroundColor(ContextCompat.getColor(mContext,R.color.trans));
        tv_level_zk.setTextColor(ContextCompat.getColor(mContext,R.color.FF1279FD));
        tv_level_bk.setBackground(mContext.getDrawable(R.drawable.major_level_bg));
        tv_level_bk.setTextColor(ContextCompat.getColor(mContext,R.color.white));
    }

    /**
     * Shows the loading view, then fills the tree from the response or falls back to the empty
     * view.
     */
    private void getMajorList(String level) {
        mLoadingAndRetryManager.showLoading();
        RetrofitRequest.getAllMajor(mContext, level, new IResponseCallBack<BaseBean<List<AllMajorBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<AllMajorBean>> listBaseBean) {
                // Both a null response and an empty data list lead to the empty view; in that case
                // `list` keeps its previous nodes, only hidden.
                if (listBaseBean != null && listBaseBean.getData().size() > 0) {
                    // Cleared first so that switching levels replaces the tree instead of
                    // appending a second copy.
                    list.clear();
                    List<AllMajorBean> mData = listBaseBean.getData();
                    for (int i = 0; i < mData.size(); i++) {
                        // Each outer entry becomes a root carrying only a name, each inner entry a
                        // child of it, and each innermost entry a leaf with name and id. For
                        // example, one category with two subgroups of three majors each gives 1
                        // root, 2 middle nodes and 6 leaves.
                        TreeNode<TreeNodeBean> mTreeNode1 = new TreeNode<>(new TreeNodeBean(mData.get(i).getName()));
                        list.add(mTreeNode1);
                        List<AllMajorBean.DataBeanX> mData2 = mData.get(i).getData();
                        for (int j = 0; j < mData2.size(); j++) {
                            TreeNode<TreeNodeBean> mTreeNode2 = new TreeNode<>(new TreeNodeBean(mData2.get(j).getName()));
                            mTreeNode1.addChild(mTreeNode2);
                            List<AllMajorBean.DataBeanX.DataBean> mData3 = mData2.get(j).getData();
                            for (int k = 0; k < mData3.size(); k++) {
                                mTreeNode2.addChild(new TreeNode<>(new TreeNodeBean(mData3.get(k).getName(), mData3.get(k).getId() + "")));
                            }
                        }
                    }
                    // Refreshed once, after the whole tree is built, then the content view
                    // replaces the loading view.
                    adapter.refreshTreeNode();
                    mLoadingAndRetryManager.showContent();

                } else
                    mLoadingAndRetryManager.showEmpty();
            }

            @Override
            public void onFail(OkHttpException e) {
                // A failed request shows the same empty view as an empty result.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    /**
     * Every click reloads its level, even if that tab is already selected, and then gives the
     * clicked tab the highlighted background with white text while the other tab goes back to
     * transparent.
     */
    @OnClick({R.id.tv_level_bk, R.id.tv_level_zk})
    void OnClick( View v) {
      switch (v.getId()){
          case R.id.tv_level_bk:
              mLevel = "本科";
              getMajorList(mLevel);
              tv_level_zk.setBackgroundColor(ContextCompat.getColor(mContext,R.color.trans));
              tv_level_zk.setTextColor(ContextCompat.getColor(mContext,R.color.FF1279FD));
              tv_level_bk.setBackground(mContext.getDrawable(R.drawable.major_level_bg));
              tv_level_bk.setTextColor(ContextCompat.getColor(mContext,R.color.white));
              break;
          case R.id.tv_level_zk:
              mLevel = "专科";
              getMajorList(mLevel);
              tv_level_bk.setBackgroundColor(ContextCompat.getColor(mContext,R.color.trans));
              tv_level_bk.setTextColor(ContextCompat.getColor(mContext,R.color.FF1279FD));
              tv_level_zk.setBackground(mContext.getDrawable(R.drawable.major_level_bg));
              tv_level_zk.setTextColor(ContextCompat.getColor(mContext,R.color.white));
              break;
      }
    }
}
