package com.evrencoskun.tableview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the TableView library (com.evrencoskun.tableview), which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * A table built from an {@link AbstractTableAdapter}: the corner view top left, the column
 * headers along the top, and below them one line per row holding the row header and the row's
 * cells. Headers and cells are items of RecyclerViews (column headers: one horizontal list; rows:
 * a vertical list whose rows each hold a horizontal list of cells). All horizontal lists scroll
 * together, and the row headers and corner stay put while they do. Each column is as wide as its
 * widest header or cell, and the row header column (with the corner) as wide as its widest one.
 */
public class TableView extends FrameLayout {

    /** View type of rows that have no row header. */
    private static final int NO_ROW_HEADER = Integer.MIN_VALUE;

    private AbstractTableAdapter<Object, Object, Object> mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onItemsChanged();
        }
    };

    private final FrameLayout mCornerContainer;
    private final RecyclerView mColumnHeaderRecyclerView;
    private final RecyclerView mRowRecyclerView;
    private ColumnHeaderAdapter mColumnHeaderAdapter;
    private RowAdapter mRowAdapter;
    private RecyclerView.RecycledViewPool mCellPool;
    private View mCornerView;
    private int mCornerWidth;

    /** The column header list and the cell lists of the rows on screen. */
    private final List<RecyclerView> mHorizontalLists = new ArrayList<>();
    private boolean mSyncingScroll;

    private final SparseIntArray mColumnWidths = new SparseIntArray();
    private int mRowHeaderWidth;
    /** Widths the holders' layouts asked for, before the table set them to the column width. */
    private final Map<View, Integer> mDeclaredWidths = new WeakHashMap<>();
    private boolean mWidthUpdatePosted;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        mCornerContainer = new FrameLayout(context);
        top.addView(mCornerContainer, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        mColumnHeaderRecyclerView = newHorizontalList(context);
        top.addView(mColumnHeaderRecyclerView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mHorizontalLists.add(mColumnHeaderRecyclerView);

        mRowRecyclerView = new RecyclerView(context);
        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRowRecyclerView.setItemAnimator(null);

        table.addView(top, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        table.addView(mRowRecyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(table, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the adapter's items, now and whenever they are set again. */
    @SuppressWarnings("unchecked")
    public void setAdapter(AbstractTableAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);

        mCornerContainer.removeAllViews();
        mCornerView = mAdapter.onCreateCornerView(mCornerContainer);
        mCornerWidth = 0;
        if (mCornerView != null) {
            mCornerContainer.addView(mCornerView);
            mCornerWidth = naturalWidth(mCornerView, declaredWidth(mCornerView));
        }
        mCellPool = new RecyclerView.RecycledViewPool();
        mColumnHeaderAdapter = new ColumnHeaderAdapter();
        mRowAdapter = new RowAdapter();
        mColumnHeaderRecyclerView.setAdapter(mColumnHeaderAdapter);
        mRowRecyclerView.setAdapter(mRowAdapter);
        onItemsChanged();
    }

    private void onItemsChanged() {
        // Widths are worked out again from the new items as they are bound.
        mColumnWidths.clear();
        mRowHeaderWidth = mCornerWidth;
        setWidth(mCornerContainer, mRowHeaderWidth);
        mColumnHeaderAdapter.notifyDataSetChanged();
        mRowAdapter.notifyDataSetChanged();
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    private RecyclerView newHorizontalList(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setItemAnimator(null);
        list.addOnScrollListener(mSyncScroll);
        list.addOnItemTouchListener(mStopOthersOnTouch);
        return list;
    }

    /** Moves every other horizontal list by as much as the one the user scrolls. */
    private final RecyclerView.OnScrollListener mSyncScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mSyncingScroll || dx == 0) {
                return;
            }
            mSyncingScroll = true;
            for (RecyclerView other : new ArrayList<>(mHorizontalLists)) {
                if (other != recyclerView) {
                    other.scrollBy(dx, 0);
                }
            }
            mSyncingScroll = false;
        }
    };

    /** A new touch on one horizontal list stops the others still flinging. */
    private final RecyclerView.OnItemTouchListener mStopOthersOnTouch = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                for (RecyclerView other : mHorizontalLists) {
                    if (other != recyclerView) {
                        other.stopScroll();
                    }
                }
            }
            return false;
        }
    };

    /** Scrolls a row's cells to where the column headers are. */
    private void alignWithColumnHeaders(RecyclerView cells) {
        LinearLayoutManager headers = (LinearLayoutManager) mColumnHeaderRecyclerView.getLayoutManager();
        int first = headers.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        View firstView = headers.findViewByPosition(first);
        int offset = firstView.getLeft() - mColumnHeaderRecyclerView.getPaddingLeft();
        ((LinearLayoutManager) cells.getLayoutManager()).scrollToPositionWithOffset(first, offset);
    }

    // ---- widths ----

    private int declaredWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width;
    }

    private void rememberDeclaredWidth(View view) {
        mDeclaredWidths.put(view, declaredWidth(view));
    }

    /** Puts back the width the holder's layout asked for, before the adapter binds it again. */
    private void restoreDeclaredWidth(View view) {
        Integer width = mDeclaredWidths.get(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != null && params != null) {
            params.width = width;
        }
    }

    /** Width the view takes when given the width it asks for (as much as it needs if none). */
    private static int naturalWidth(View view, int declaredWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = declaredWidth >= 0
                ? MeasureSpec.makeMeasureSpec(declaredWidth, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = params != null && params.height >= 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth();
    }

    /** Widens the column to fit a header or cell just bound, then gives the view the column width. */
    private void fitColumn(View view, int column) {
        int width = naturalWidth(view, declaredWidth(view));
        if (width > mColumnWidths.get(column)) {
            mColumnWidths.put(column, width);
            postWidthUpdate();
        }
        setWidth(view, mColumnWidths.get(column));
    }

    /** Widens the row header column (and corner) to fit a row header just bound. */
    private void fitRowHeader(View header) {
        int width = naturalWidth(header, declaredWidth(header));
        if (width > mRowHeaderWidth) {
            mRowHeaderWidth = width;
            postWidthUpdate();
        }
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (params.width != width) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    /** Views bound before a column grew still have the old width: widen them after this pass. */
    private void postWidthUpdate() {
        if (mWidthUpdatePosted) {
            return;
        }
        mWidthUpdatePosted = true;
        post(new Runnable() {
            @Override
            public void run() {
                mWidthUpdatePosted = false;
                applyWidths();
            }
        });
    }

    private void applyWidths() {
        setWidth(mCornerContainer, mRowHeaderWidth);
        applyColumnWidths(mColumnHeaderRecyclerView);
        for (int i = 0; i < mRowRecyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = mRowRecyclerView.getChildViewHolder(mRowRecyclerView.getChildAt(i));
            if (holder instanceof RowHolder) {
                RowHolder row = (RowHolder) holder;
                setWidth(row.headerSlot, mRowHeaderWidth);
                applyColumnWidths(row.cells);
            }
        }
    }

    private void applyColumnWidths(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int column = list.getChildAdapterPosition(child);
            if (column != RecyclerView.NO_POSITION && mColumnWidths.get(column) > 0) {
                setWidth(child, mColumnWidths.get(column));
            }
        }
    }

    // ---- lists ----

    private class ColumnHeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        @Override
        public int getItemCount() {
            return size(mAdapter.getColumnHeaderItems());
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getColumnHeaderItemViewType(position);
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AbstractViewHolder holder = mAdapter.onCreateColumnHeaderViewHolder(parent, viewType);
            rememberDeclaredWidth(holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            restoreDeclaredWidth(holder.itemView);
            mAdapter.onBindColumnHeaderViewHolder(holder, mAdapter.getColumnHeaderItems().get(position), position);
            fitColumn(holder.itemView, position);
        }
    }

    /** The cells of one row. */
    private class CellAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        private int mRow;

        void setRow(int row) {
            mRow = row;
            notifyDataSetChanged();
        }

        private List<Object> rowItems() {
            List<List<Object>> cells = mAdapter.getCellItems();
            return cells != null && mRow < cells.size() ? cells.get(mRow) : null;
        }

        @Override
        public int getItemCount() {
            return size(rowItems());
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getCellItemViewType(position);
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AbstractViewHolder holder = mAdapter.onCreateCellViewHolder(parent, viewType);
            rememberDeclaredWidth(holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            restoreDeclaredWidth(holder.itemView);
            mAdapter.onBindCellViewHolder(holder, rowItems().get(position), position, mRow);
            fitColumn(holder.itemView, position);
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final FrameLayout headerSlot;
        final AbstractViewHolder header;
        final RecyclerView cells;
        final CellAdapter cellAdapter;

        RowHolder(LinearLayout row, FrameLayout headerSlot, AbstractViewHolder header, RecyclerView cells,
                  CellAdapter cellAdapter) {
            super(row);
            this.headerSlot = headerSlot;
            this.header = header;
            this.cells = cells;
            this.cellAdapter = cellAdapter;
        }
    }

    /** One line per row: the row header (in a slot as wide as the corner), then the cells. */
    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public int getItemCount() {
            return Math.max(size(mAdapter.getCellItems()), size(mAdapter.getRowHeaderItems()));
        }

        @Override
        public int getItemViewType(int position) {
            return position < size(mAdapter.getRowHeaderItems())
                    ? mAdapter.getRowHeaderItemViewType(position) : NO_ROW_HEADER;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            FrameLayout headerSlot = new FrameLayout(context);
            AbstractViewHolder header = null;
            if (viewType != NO_ROW_HEADER) {
                header = mAdapter.onCreateRowHeaderViewHolder(headerSlot, viewType);
                if (header != null) {
                    rememberDeclaredWidth(header.itemView);
                    ViewGroup.LayoutParams params = header.itemView.getLayoutParams();
                    FrameLayout.LayoutParams slotParams = params instanceof FrameLayout.LayoutParams
                            ? (FrameLayout.LayoutParams) params
                            : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                    headerSlot.addView(header.itemView, slotParams);
                }
            }
            row.addView(headerSlot, new LinearLayout.LayoutParams(mRowHeaderWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            RecyclerView cells = newHorizontalList(context);
            cells.setRecycledViewPool(mCellPool);
            CellAdapter cellAdapter = new CellAdapter();
            cells.setAdapter(cellAdapter);
            row.addView(cells, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return new RowHolder(row, headerSlot, header, cells, cellAdapter);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            if (holder.header != null) {
                View headerView = holder.header.itemView;
                restoreDeclaredWidth(headerView);
                mAdapter.onBindRowHeaderViewHolder(holder.header, mAdapter.getRowHeaderItems().get(position), position);
                fitRowHeader(headerView);
                // In its slot the header fills the row header column and the row's height.
                ViewGroup.LayoutParams params = headerView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            setWidth(holder.headerSlot, mRowHeaderWidth);
            holder.cellAdapter.setRow(position);
            alignWithColumnHeaders(holder.cells);
        }

        @Override
        public void onViewAttachedToWindow(RowHolder holder) {
            if (!mHorizontalLists.contains(holder.cells)) {
                mHorizontalLists.add(holder.cells);
            }
            alignWithColumnHeaders(holder.cells);
        }

        @Override
        public void onViewDetachedFromWindow(RowHolder holder) {
            mHorizontalLists.remove(holder.cells);
        }
    }
}
