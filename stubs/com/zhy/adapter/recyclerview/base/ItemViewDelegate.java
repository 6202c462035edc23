package com.zhy.adapter.recyclerview.base;

/**
 * Stand-in for the base-rvadapter library (com.zhy.adapter.recyclerview), which the registry does
 * not serve: the members this app calls, own code written from its callers.
 *
 * One kind of row of a {@link com.zhy.adapter.recyclerview.MultiItemTypeAdapter}: its layout,
 * which items it shows, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    /** Layout inflated for each row of this kind. */
    int getItemViewLayoutId();

    /** Whether this delegate shows {@code item}, found at {@code position}. */
    boolean isForViewType(T item, int position);

    /** Fills the row's views from {@code item}. */
    void convert(ViewHolder holder, T item, int position);
}
