package com.evrencoskun.tableview.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.List;

/**
 * Stand-in for the TableView library (com.evrencoskun.tableview), which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * Data and views of a {@link com.evrencoskun.tableview.TableView}: column headers of type CH, row
 * headers of type RH, and rows of cells of type C (cell row r, column c is
 * {@code cellItems.get(r).get(c)}). Subclasses create and bind the holders; the table lays them
 * out. The lists are kept, not copied: after changing a list, pass it again.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {

    private final DataSetObservable mObservable = new DataSetObservable();
    private List<CH> mColumnHeaderItems;
    private List<RH> mRowHeaderItems;
    private List<List<C>> mCellItems;

    public AbstractTableAdapter() {
    }

    /** Sets every part of the table; a null list shows nothing for that part. */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        mColumnHeaderItems = columnHeaderItems;
        mRowHeaderItems = rowHeaderItems;
        mCellItems = cellItems;
        mObservable.notifyChanged();
    }

    /** Replaces the cells and keeps the headers. */
    public void setCellItems(List<List<C>> cellItems) {
        mCellItems = cellItems;
        mObservable.notifyChanged();
    }

    /** The column headers last set (for the table). */
    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    /** The row headers last set (for the table). */
    public List<RH> getRowHeaderItems() {
        return mRowHeaderItems;
    }

    /** The cells last set (for the table). */
    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    /** The table listens here for new items. */
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int columnPosition,
                                              int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel,
                                                      int columnPosition);

    /** May return null: that row then shows no header. */
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int rowPosition);

    /** The view in the top-left corner, above the row headers; may return null for none. */
    public abstract View onCreateCornerView(ViewGroup parent);

    public abstract int getColumnHeaderItemViewType(int columnPosition);

    public abstract int getRowHeaderItemViewType(int rowPosition);

    /** View type of the cells of a column. */
    public abstract int getCellItemViewType(int columnPosition);
}
