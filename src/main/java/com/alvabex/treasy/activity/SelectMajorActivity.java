/*
 * Shows two indented, expandable three-level trees in two RecyclerViews. rv holds a fixed demo
 * tree built locally, while rv2 starts empty and is filled from the server's major list.
 * initParams builds both lists and their adapters, each with three row delegates chosen by node
 * position (root, middle, leaf). initViews then calls getMajorList, whose success callback refills
 * list2 in place and asks adapter2 to refresh. Clicking a row toggles that node through the
 * adapter that drew it, so each tree expands and collapses on its own.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.AllMajorBean;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;

import java.util.ArrayList;
import java.util.List;

import treenode.TreeNode;
import treenode.TreeNodeAdapter;
import treenode.TreeNodeDelegate;
import treenode.ViewHolder;

public class SelectMajorActivity extends BaseActivity {

    /**
     * Adapter for rv over the local demo tree in list; the click handlers in its delegates call
     * back into it.
     */
    TreeNodeAdapter<String> adapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.rv2)
    RecyclerView rv2;

    /**
     * Adapter for rv2 over list2; getMajorList refreshes it after refilling list2.
     */
    TreeNodeAdapter<String> adapter2;

    /**
     * Root nodes of the demo tree; each root carries its own children, so only the top level is
     * stored here.
     */
    List<TreeNode<String>> list;


    /**
     * Root nodes of the server tree; empty until a getMajorList call succeeds, and cleared at the
     * start of each success callback.
     */
    List<TreeNode<String>> list2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_major;
    }

    @Override
    protected void initParams() {
        // Builds a fixed demo tree of 10 roots, each with 10 children, each with 10 leaves: 10 +
        // 100 + 1000 = 1110 nodes, of which only the 10 roots sit in list.
        list = new ArrayList<>();
        for (int i = 0; i < 10;i++) {
            TreeNode node = new TreeNode("0级:" + i);
            list.add(node);
            for (int j = 0;j < 10;j++) {
                TreeNode node1 = new TreeNode("1级:" + j);
                node.addChild(node1);
                for (int k = 0;k < 10;k++) {
                    TreeNode node2 = new TreeNode("2级:" + k);
                    node1.addChild(node2);
                }
            }
        }

        // Created empty here so adapter2 can be built on it now; getMajorList later clears and
        // refills this same object.
        list2 = new ArrayList<>();



        // The raw TreeNodeAdapter type lets the list go into the String-typed field without a
        // generic check.
        adapter = new TreeNodeAdapter(SelectMajorActivity.this,list);
        adapter.addItemViewDelegate(new TreeNodeDelegate<String>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_test_1;
            }

            @Override
            public boolean isItemType(TreeNode<String> node) {
                // Root rows use item_test_1.
                return node.isRoot();
            }

            @Override
            public void convert(ViewHolder viewHolder, final TreeNode<String> treeNode) {
                LinearLayout layout = viewHolder.getView(R.id.testLayout);
                // Indent grows with depth: a node whose getLevel() returns 2 gets 2 * 50 = 100 px
                // of left padding, and one at level 0 gets none.
                layout.setPadding(treeNode.getLevel() * 50,0,0,0);
                TextView textView = viewHolder.getView(R.id.textTv);
                textView.setText(treeNode.getValue());

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this node's children through adapter, the same adapter that drew
                        // the row.
                        adapter.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }
        });
        adapter.addItemViewDelegate(new TreeNodeDelegate<String>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_test_2;
            }

            @Override
            public boolean isItemType(TreeNode<String> node) {
                // Nodes that are neither root nor leaf, the middle level, use item_test_2.
                return !node.isRoot() && !node.isLeaf();
            }

            @Override
            public void convert(ViewHolder viewHolder, final TreeNode<String> treeNode) {
                LinearLayout layout = viewHolder.getView(R.id.testLayout);
                layout.setPadding(treeNode.getLevel() * 50,0,0,0);
                TextView textView = viewHolder.getView(R.id.textTv);
                textView.setText(treeNode.getValue());

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }
        });
        adapter.addItemViewDelegate(new TreeNodeDelegate<String>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_test_3;
            }

            @Override
            public boolean isItemType(TreeNode<String> node) {
                // Leaves use item_test_3; their click still goes to expandOrCollapseTreeNode like
                // the other rows.
                return node.isLeaf();
            }

            @Override
            public void convert(ViewHolder viewHolder, final TreeNode<String> treeNode) {
                LinearLayout layout = viewHolder.getView(R.id.testLayout);
                layout.setPadding(treeNode.getLevel() * 50,0,0,0);
                TextView textView = viewHolder.getView(R.id.textTv);
                textView.setText(treeNode.getValue());

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }
        });
        rv.setAdapter(adapter);
        // LinearLayoutManager with only a Context lays the rows out as a vertical list.
        rv.setLayoutManager(new LinearLayoutManager(SelectMajorActivity.this));


        // Same three delegates as for rv; they differ only in sending clicks to adapter2, so
        // toggling a row in rv2 never touches the demo tree.
        adapter2 = new TreeNodeAdapter(SelectMajorActivity.this,list2);
        adapter2.addItemViewDelegate(new TreeNodeDelegate<String>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_test_1;
            }

            @Override
            public boolean isItemType(TreeNode<String> node) {
                return node.isRoot();
            }

            @Override
            public void convert(ViewHolder viewHolder, final TreeNode<String> treeNode) {
                LinearLayout layout = viewHolder.getView(R.id.testLayout);
                layout.setPadding(treeNode.getLevel() * 50,0,0,0);
                TextView textView = viewHolder.getView(R.id.textTv);
                textView.setText(treeNode.getValue());

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Must be adapter2, not adapter, because treeNode belongs to list2.
                        adapter2.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }
        });
        adapter2.addItemViewDelegate(new TreeNodeDelegate<String>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_test_2;
            }

            @Override
            public boolean isItemType(TreeNode<String> node) {
                return !node.isRoot() && !node.isLeaf();
            }

            @Override
            public void convert(ViewHolder viewHolder, final TreeNode<String> treeNode) {
                LinearLayout layout = viewHolder.getView(R.id.testLayout);
                layout.setPadding(treeNode.getLevel() * 50,0,0,0);
                TextView textView = viewHolder.getView(R.id.textTv);
                textView.setText(treeNode.getValue());

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter2.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }
        });
        adapter2.addItemViewDelegate(new TreeNodeDelegate<String>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_test_3;
            }

            @Override
            public boolean isItemType(TreeNode<String> node) {
                return node.isLeaf();
            }

            @Override
            public void convert(ViewHolder viewHolder, final TreeNode<String> treeNode) {
                LinearLayout layout = viewHolder.getView(R.id.testLayout);
                layout.setPadding(treeNode.getLevel() * 50,0,0,0);
                TextView textView = viewHolder.getView(R.id.textTv);
                textView.setText(treeNode.getValue());

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter2.expandOrCollapseTreeNode(treeNode);
                    }
                });
            }
        });
        rv2.setAdapter(adapter2);
        rv2.setLayoutManager(new LinearLayoutManager(SelectMajorActivity.this));
    }

    @Override
    protected void initViews() {
        // Loads the server tree for one fixed type string; this screen requests no other type.
        getMajorList("本科");
    }

    @Override
    protected void initEvents() {

    }


    /**
     * Requests every major of the given type and rebuilds list2 as a three-level tree: each
     * top-level bean becomes a root, each of its DataBeanX entries a child, and each DataBean
     * under those a leaf, all labeled by getName().
     */
    private void getMajorList(String type) {
        LogUtils.e(type);

        RetrofitRequest.getAllMajor(this,type, new IResponseCallBack<BaseBean<List<AllMajorBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<AllMajorBean>> response) {
                // Clearing first keeps a repeated call from adding a second copy of the roots.
                list2.clear();


                List<AllMajorBean> dataBeans = response.getData();
                // Roots, children and leaves are added in the order the response lists them.
                for(int i =0;i< dataBeans.size();i++) {
                    TreeNode node = new TreeNode(dataBeans.get(i).getName());
                    list2.add(node);
                    List<AllMajorBean.DataBeanX> subBeans = dataBeans.get(i).getData();
                    for(int j = 0;j < subBeans.size();j++) {
                        TreeNode node1 = new TreeNode(subBeans.get(j).getName());
                        node.addChild(node1);
                        List<AllMajorBean.DataBeanX.DataBean> majorBeans = subBeans.get(j).getData();
                        for(int k = 0;k < majorBeans.size();k++) {
                            TreeNode node2 = new TreeNode(majorBeans.get(k).getName());
                            node1.addChild(node2);
                        }
                    }
                }
                // Refreshes once, after the whole tree is built, so rv2 redraws with the new
                // roots.
                adapter2.refreshTreeNode();
            }

            @Override
            public void onFail(OkHttpException oe) {
                // On failure list2 is left as it was and only the error message is shown.
                ToastUtils.showShort(oe.getEmsg());
            }
        });
    }

    /**
     * Opens this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,SelectMajorActivity.class);
        context.startActivity(intent);
    }
}
