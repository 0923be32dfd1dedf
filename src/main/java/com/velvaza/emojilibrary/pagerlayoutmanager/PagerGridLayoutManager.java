/*
 * Extends GridLayoutManager so items fill pages of rows times columns, scrolling sideways or down.
 * Each item is stretched to one cell of the page along the scroll axis. After each layout, and
 * when scrolling comes to rest, it works out the page count and the current page index. The
 * listener is told only when one of them changes.
 */
package com.velvaza.emojilibrary.pagerlayoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid shown in pages of rows x columns items, paged sideways (orientation HORIZONTAL) or
 * downwards. Each item is sized to one cell of the page. The listener hears the page count after
 * each layout and the page index after each scroll.
 */
public class PagerGridLayoutManager extends GridLayoutManager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface OnPagerStateListener {
        void onPageCountChanged(int pageCount);

        void onPageIndexChanged(int pageIndex);
    }

    public final int rows;
    public final int columns;
    public final boolean horizontal;
    public OnPagerStateListener listener;
    /**
     * Starting at -1 makes the first layout report a count, even a count of 0.
     */
    public int pageCount = -1;
    public int pageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // The span count runs across the scroll axis: a horizontal grid stacks rows items per
        // column, a vertical one puts columns items per row.
        super(null, orientation == HORIZONTAL ? rows : columns,
                orientation == HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        this.rows = rows;
        this.columns = columns;
        this.horizontal = orientation == HORIZONTAL;
    }

    public void setOnPagerStateListener(OnPagerStateListener listener) {
        this.listener = listener;
    }

    public int pageSize() {
        // 4 rows by 7 columns gives pages of 28 items.
        return rows * columns;
    }

    public void scrollToPage(int page) {
        // Page 2 of 28 items jumps to position 56 at offset 0; negative pages become 0.
        scrollToPositionWithOffset(Math.max(0, page) * pageSize(), 0);
        // A jump does not pass through scroll states, so the index is set here and not in
        // onScrollStateChanged.
        setPageIndex(Math.max(0, page));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // every item takes one cell of the page
        if (horizontal && getWidth() > 0) {
            // With 7 columns on a 1080 px wide view, each item is 154 px wide and the 2 px
            // remainder is left over.
            lp.width = getWidth() / columns;
        } else if (!horizontal && getHeight() > 0) {
            // Vertical grids split the height among the rows the same way.
            lp.height = getHeight() / rows;
        }
        return super.checkLayoutParams(lp);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Rounds up: 71 items in pages of 28 give (71 + 27) / 28 = 3 pages, and 0 items give 0.
        int count = (state.getItemCount() + pageSize() - 1) / pageSize();
        if (count != pageCount) {
            pageCount = count;
            if (listener != null) {
                listener.onPageCountChanged(count);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The page is read only once scrolling has stopped, not while it is still moving.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int first = findFirstCompletelyVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) {
                // Falls back to the first partly visible item when none is wholly on screen.
                first = findFirstVisibleItemPosition();
            }
            if (first != RecyclerView.NO_POSITION) {
                // With pages of 28, a first item at position 30 means page 1.
                setPageIndex(first / pageSize());
            }
        }
    }

    public void setPageIndex(int index) {
        // The listener hears only real changes, so repeated idle states at the same page stay
        // silent.
        if (index != pageIndex) {
            pageIndex = index;
            if (listener != null) {
                listener.onPageIndexChanged(index);
            }
        }
    }
}
