/*
 * Supplies the cell and column-header views for a TableView whose headers and cells are all
 * strings, with no row headers and no corner view. Header and cell holders use the same width
 * rule, 144dp for column 1 and 45dp for every other column, so each header stays aligned with its
 * column. Cells alternate background colour by row. Every cell and header uses view type 0, so
 * each of the two holder kinds handles all columns.
 */
package com.alvabex.treasy.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.ksly.gkzxrj.R;

public class ZsplanTableViewAdapter extends AbstractTableAdapter<String, String, String> {

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the table's RecyclerView attaches it and gives it
        // RecyclerView layout params, which setCell relies on.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_zsplan_cell_layout, parent,
                false);
        return new CellViewHolder(layout);
    }

    /**
     * 列标题布局
     */
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_zsplan_column_header_layout,
                parent, false);

        // Create a Column Header ViewHolder
        return new ColumnHeaderViewHolder(layout);
    }

    /**
     * Returning the single type 0 for every column lets one CellViewHolder class serve all
     * columns, which the cast in onBindCellViewHolder depends on.
     */
    @Override
    public int getCellItemViewType(int columnPosition) {
        return 0;
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, String cellItemModel, int columnPosition, int rowPosition) {
        // Safe only because onCreateCellViewHolder builds every cell holder as a CellViewHolder.
        CellViewHolder viewHolder = (CellViewHolder) holder;
        viewHolder.setCell(cellItemModel, columnPosition, rowPosition);
    }


    /**
     * 列标题绑定数据
     */
    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, String columnHeaderItemModel, int columnPosition) {
        // Holds for the same reason: onCreateColumnHeaderViewHolder builds every header holder as
        // a ColumnHeaderViewHolder.
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.setColumnHeader(columnHeaderItemModel, columnPosition);
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        return null;
    }

    @Override
    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, String rowHeaderItemModel, int rowPosition) {
    }

    @Override
    public int getRowHeaderItemViewType(int rowPosition) {
        return 0;
    }


    /**
     * 列标题布局View
     */
    class ColumnHeaderViewHolder extends AbstractSorterViewHolder {
        /**
         * Shows the column's title string.
         */
        private final TextView column_header_textview;

        ColumnHeaderViewHolder(View itemView) {
            super(itemView);
            column_header_textview = itemView.findViewById(R.id.column_header_textView);
        }

        public void setColumnHeader(String cellItemModel, int columnPosition) {
            column_header_textview.setText(cellItemModel);

            // The cast works because the header view sits directly in a RecyclerView; the width is
            // reset on every bind because recycled headers move between columns.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Example: column 1 becomes dp2px(144) pixels, and columns 0 or 2 become dp2px(45);
            // the cells below use the same numbers.
            layoutParams.width = ConvertUtils.dp2px(columnPosition == 1 ? 144: 45);
            itemView.setLayoutParams(layoutParams);
        }
    }

    class CellViewHolder extends AbstractViewHolder {
        private final TextView tvCellData;
        private final RelativeLayout bg;

        CellViewHolder(View itemView) {
            super(itemView);
            tvCellData = (TextView) itemView.findViewById(R.id.tv_cell_data);
            bg = itemView.findViewById(R.id.rl_content);
        }


        public void setCell(String cellItemModel, int columnPosition, int rowPosition) {
            tvCellData.setText(cellItemModel);
            // The cast requires rl_content to be the root of the cell layout, held directly by the
            // RecyclerView; the width is reset on every bind because holders are reused across
            // columns.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bg.getLayoutParams();
            layoutParams.width = ConvertUtils.dp2px(columnPosition == 1 ? 144: 45);
            bg.setLayoutParams(layoutParams);


            // Row 0 is white, row 1 is #F3F7FA and row 2 is white again; setting both branches
            // clears any colour left from the row this holder showed before.
            tvCellData.setBackgroundColor( (rowPosition % 2 == 0) ? Color.WHITE : Color.parseColor("#F3F7FA"));


        }
    }
}
