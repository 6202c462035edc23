package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

/**
 * Stand-in for the TableView library (com.evrencoskun.tableview), which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * Base of header holders (column and row headers). This stand-in does not sort, so it adds
 * nothing to {@link AbstractViewHolder}.
 */
public abstract class AbstractSorterViewHolder extends AbstractViewHolder {

    public AbstractSorterViewHolder(View itemView) {
        super(itemView);
    }
}
