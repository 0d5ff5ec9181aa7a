/*
 * Lets a GridView show header rows above its items. Each header added is wrapped in a FrameLayout
 * that measures itself to the grid's inner width. setAdapter swaps in a wrapping adapter that
 * reserves one full row of cells per header, maps the other positions back to the caller's adapter
 * and relays its data changes to the grid. The header list is read each time a count or position
 * is worked out.
 */
package com.manage.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above its items. Each header fills a whole grid row: it takes the
 * row's first cell, spread over the full width, and the other cells of that row stay empty.
 * Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {
    /**
     * Holds the FrameLayout wrappers, not the views passed in; header i fills cells i*columns up
     * to i*columns+columns-1.
     */
    private final List<View> headers = new ArrayList<>();

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The grid's width less its padding, floored at 0 so an unmeasured grid gives 0
                // rather than a negative size; e.g. a 400 px grid with 16 px padding each side
                // gives 368. The mode is kept from the cell's own spec.
                int width = Math.max(HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                        - HeaderGridView.this.getPaddingRight(), 0);
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
            }
        };
        row.addView(v);
        headers.add(row);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers, the caller's adapter is used as is, so grid positions equal its
        // positions.
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    /**
     * Puts numColumns cells per header before the items: the header row, then empty cells as high
     * as it. For example, with 2 columns and one header, item 0 is at position 2.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Passes changes of the wrapped adapter on to the grid.
                notifyDataSetChanged();
            }
        };
        /**
         * Counts observers on this wrapper, so the relay observer is registered on the wrapped
         * adapter when the first one arrives and removed when the last one leaves.
         */
        private int observers;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver o) {
            super.registerDataSetObserver(o);
            if (observers++ == 0) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver o) {
            super.unregisterDataSetObserver(o);
            if (--observers == 0) {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        private int headerCells() {
            // For example, 2 headers and 3 columns give 6 header cells.
            return headers.size() * getColumns();
        }

        private int getColumns() {
            // Floored at 1 so the division and remainder in getView never use zero or a negative
            // column count.
            return Math.max(getNumColumns(), 1);
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Header cells have no item; later positions are shifted back by the header cells.
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so the grid must ask isEnabled for each position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Header cells use ITEM_VIEW_TYPE_IGNORE, so no view type of their own is needed.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells are never recycled.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            // The row picks the header: with 3 columns, position 4 is row 1, and 4 % 3 = 1 makes
            // it a filler cell.
            final View header = headers.get(position / getColumns());
            if (position % getColumns() == 0) {
                return header;
            }
            // Filler cell as wide as its slot and as high as the header, so the row keeps the
            // header's height; it draws nothing.
            return new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
        }
    }
}
