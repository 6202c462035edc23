package treenode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the "treenode" tree RecyclerView adapter library, which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * One node of a tree: a value, its children, and whether its children are shown
 * (see {@link TreeNodeAdapter#expandOrCollapseTreeNode}). New nodes are collapsed.
 */
public class TreeNode<T> {

    private final T mValue;
    private TreeNode<T> mParent;
    final List<TreeNode<T>> mChildren = new ArrayList<>();
    boolean mExpanded;

    public TreeNode(T value) {
        mValue = value;
    }

    /** Hangs {@code child} under this node, after the children already there. */
    public void addChild(TreeNode<T> child) {
        child.mParent = this;
        mChildren.add(child);
    }

    /** True for a node with no parent. */
    public boolean isRoot() {
        return mParent == null;
    }

    /** True for a node with no children. */
    public boolean isLeaf() {
        return mChildren.isEmpty();
    }

    /** Depth in the tree: 0 for a root, 1 for its children, and so on. */
    public int getLevel() {
        return mParent == null ? 0 : mParent.getLevel() + 1;
    }

    public T getValue() {
        return mValue;
    }
}
