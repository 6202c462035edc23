/*
 * Supplies the views for a TableView comparison table with String headers and Object cells. Cells,
 * column headers, row headers and the corner each get one layout, one holder class and view type
 * 0. The library calls onCreate methods to inflate and onBind methods to fill, and each bind casts
 * the holder back to the matching inner class. Cells show Booleans as a check or uncheck icon and
 * any other value as text.
 */
package com.alvabex.treasy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.ksly.gkzxrj.R;

public class ContrastTableViewAdapter extends AbstractTableAdapter<String, String, Object> {

    private static final String TAG = "ContrastTableViewAdapter";

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the item itself; passing parent
        // still lets the layout params from the XML apply.
        View layout = layoutInflater.inflate(R.layout.table_view_con_cell_layout, parent, false);
        return new CellViewHolder(layout);
    }

    /**
     * The cast holds because getCellItemViewType returns 0 for every position, so every cell
     * holder comes from onCreateCellViewHolder.
     */
    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition) {
        ((CellViewHolder) holder).setCell(cellItemModel);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_con_column_header_layout, parent, false);
        return new ColumnHeaderViewHolder(layout);
    }

    /**
     * Column header holders come only from onCreateColumnHeaderViewHolder, so the cast to
     * ColumnHeaderViewHolder matches.
     */
    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, String columnHeaderItemModel, int position) {
        ((ColumnHeaderViewHolder) holder).setColumnHeader(columnHeaderItemModel);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View layout = layoutInflater.inflate(R.layout.table_view_con_row_header_layout, parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, String rowHeaderItemModel, int position) {
        ((RowHeaderViewHolder) holder).setRowHeader(rowHeaderItemModel);
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_con_corner_layout, parent, false);
        return layout;
    }

    /**
     * All three item type methods return 0, and the create methods ignore viewType anyway, so each
     * section has exactly one holder type.
     */
    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        return 0;
    }


    /**
     * Holds both a text view and an icon view because a cell shows one or the other depending on
     * the model's type.
     */
    class CellViewHolder extends AbstractViewHolder {
        private final TextView tvCellData;
        private final ImageView imgBool;

        CellViewHolder(View itemView) {
            super(itemView);
            tvCellData = itemView.findViewById(R.id.tv_cell_data);
            imgBool = itemView.findViewById(R.id.img_bool);
        }

        /**
         * Picks the widget by runtime type and sets both visibilities on every bind, because a
         * recycled holder may still show the other widget from an earlier cell. For example,
         * Boolean.TRUE shows icon_compare_check with the text gone. The Integer 3 reaches the last
         * branch and shows "3", and null also lands there and shows "null", since null + "" is
         * "null".
         */
        public void setCell(Object cellItemModel) {
            if (cellItemModel instanceof String) {
                tvCellData.setText((String) cellItemModel);
                tvCellData.setVisibility(View.VISIBLE);
                imgBool.setVisibility(View.GONE);
            } else if (cellItemModel instanceof Boolean) {
                if ((boolean) cellItemModel) {
                    imgBool.setImageResource(R.drawable.icon_compare_check);
                } else {
                    imgBool.setImageResource(R.drawable.icon_compare_uncheck);
                }
                tvCellData.setVisibility(View.GONE);
                imgBool.setVisibility(View.VISIBLE);
            } else {
                tvCellData.setText(cellItemModel+"");
                tvCellData.setVisibility(View.VISIBLE);
                imgBool.setVisibility(View.GONE);
            }
        }
    }

    class ColumnHeaderViewHolder extends AbstractSorterViewHolder {
        private final TextView column_header_textview;

        ColumnHeaderViewHolder(View itemView) {
            super(itemView);
            column_header_textview = itemView.findViewById(R.id.column_header_textView);
        }

        public void setColumnHeader(String columnHeaderItemModel) {
            column_header_textview.setText(columnHeaderItemModel);
        }
    }

    /**
     * Row headers use their own layout and fill its tv_text view with the header string.
     */
    class RowHeaderViewHolder extends AbstractSorterViewHolder {
        private final TextView tvText;
        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }

        public void setRowHeader(String rowHeaderItemModel) {
            tvText.setText(rowHeaderItemModel);
        }
    }
}
