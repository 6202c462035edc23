package treenode;

/**
 * Stand-in for the "treenode" tree RecyclerView adapter library, which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * One kind of row of a {@link TreeNodeAdapter}: its layout, which nodes it shows, and how it binds
 * one.
 */
public interface TreeNodeDelegate<T> {

    int getLayoutId();

    boolean isItemType(TreeNode<T> node);

    void convert(ViewHolder holder, TreeNode<T> node);
}
