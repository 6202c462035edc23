package treenode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the "treenode" tree RecyclerView adapter library, which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * RecyclerView adapter over a list of root nodes. It shows the roots and, under each expanded
 * node, its children, depth first. Each row is drawn by the first delegate whose isItemType
 * accepts the node.
 */
public class TreeNodeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    /** The caller's list of roots; it may be refilled, then {@link #refreshTreeNode} is called. */
    private final List<TreeNode<T>> mRoots;
    /** The nodes on screen, in row order. */
    private final List<TreeNode<T>> mVisible = new ArrayList<>();
    /** Delegates in the order added; a delegate's index is its view type. */
    private final List<TreeNodeDelegate<T>> mDelegates = new ArrayList<>();

    public TreeNodeAdapter(Context context, List<TreeNode<T>> roots) {
        mContext = context;
        mRoots = roots;
        collectVisible();
    }

    public void addItemViewDelegate(TreeNodeDelegate<T> delegate) {
        mDelegates.add(delegate);
    }

    /**
     * Shows the children of a collapsed node, or hides everything below an expanded one. A leaf
     * has nothing to show, so nothing changes. Nodes further down keep their own state, so
     * expanding again brings back what was open before.
     */
    public void expandOrCollapseTreeNode(TreeNode<T> node) {
        if (node.isLeaf()) {
            return;
        }
        int position = mVisible.indexOf(node);
        if (position < 0) {
            // Not on screen (an ancestor is collapsed): only its state changes.
            node.mExpanded = !node.mExpanded;
            return;
        }
        if (node.mExpanded) {
            List<TreeNode<T>> shown = new ArrayList<>();
            addVisibleDescendants(node, shown);
            node.mExpanded = false;
            mVisible.subList(position + 1, position + 1 + shown.size()).clear();
            notifyItemRangeRemoved(position + 1, shown.size());
        } else {
            node.mExpanded = true;
            List<TreeNode<T>> shown = new ArrayList<>();
            addVisibleDescendants(node, shown);
            mVisible.addAll(position + 1, shown);
            notifyItemRangeInserted(position + 1, shown.size());
        }
    }

    /** Re-reads the list of roots (after the caller changed it) and redraws every row. */
    public void refreshTreeNode() {
        collectVisible();
        notifyDataSetChanged();
    }

    private void collectVisible() {
        mVisible.clear();
        for (TreeNode<T> root : mRoots) {
            mVisible.add(root);
            addVisibleDescendants(root, mVisible);
        }
    }

    /** Adds the nodes shown below {@code node}, depth first. */
    private void addVisibleDescendants(TreeNode<T> node, List<TreeNode<T>> out) {
        if (!node.mExpanded) {
            return;
        }
        for (TreeNode<T> child : node.mChildren) {
            out.add(child);
            addVisibleDescendants(child, out);
        }
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode<T> node = mVisible.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isItemType(node)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No TreeNodeDelegate accepts the node at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(mDelegates.get(viewType).getLayoutId(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert(holder, mVisible.get(position));
    }

    @Override
    public int getItemCount() {
        return mVisible.size();
    }
}
