package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the TableView library (com.evrencoskun.tableview), which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * Base of every holder a table adapter creates: cells, column headers and row headers.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
