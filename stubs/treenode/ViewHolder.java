package treenode;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the "treenode" tree RecyclerView adapter library, which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * Holder of one inflated tree row; views are looked up by id once and then kept.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    ViewHolder(View itemView) {
        super(itemView);
    }

    /** The view with this id inside the row, or null if the row has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (T) view;
    }

    /** The row's root view. */
    public View getConvertView() {
        return itemView;
    }
}
