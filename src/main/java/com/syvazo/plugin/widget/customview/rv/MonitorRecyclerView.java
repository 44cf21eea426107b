/*
 * RecyclerView with scroll helpers for linear, grid and staggered layout managers.
 * getScollYDistance estimates the scrolled pixels from the first visible row, getVisibleItemIndex
 * reports that row's adapter position, and MoveToPosition scrolls until a given position is in
 * view. For staggered grids each helper reads only the first span's positions. With any other
 * layout manager, the first two return 0 and MoveToPosition treats both visible bounds as 0.
 */
package com.syvazo.plugin.widget.customview.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MonitorRecyclerView extends RecyclerView {
    public MonitorRecyclerView(Context context) {
        super(context);
    }

    public MonitorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Estimates the offset by assuming every row has the first visible row's height. With position
     * 4, height 100 and top -30, the result is 4*100 + 30 = 430. With no item visible it is 0.
     */
    public int getScollYDistance() {
        int position = 0;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

            position = layoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            if (firstVisiableChildView == null) {
                return 0;
            }
            int itemHeight = firstVisiableChildView.getHeight();
            int row = position;
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // A grid row holds several items, so the row comes from the span group: with 3
                // spans of size 1, position 7 is in row 2.
                row = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, gridLayoutManager.getSpanCount());
            }
            return (row) * itemHeight - firstVisiableChildView.getTop();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();

            // The array is sized to the span count; only span 0's first visible position is used.
            int[] lastVisiblePositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            int firstVisibleItemPosition = lastVisiblePositions[0];

            position = firstVisibleItemPosition;
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            if (firstVisiableChildView == null) {
                return 0;
            }
            int itemHeight = firstVisiableChildView.getHeight();
            int y = 0;
            // Sums the heights above the first visible item: index 0 counts as the adapter's
            // header layout height, each later index as the visible row's height. With position 3,
            // header 200 and height 100, y is 200 + 100 + 100 = 400 before the top is subtracted.
            for (int i = 0; i < position; i++) {
                if (i == 0) {
                    y = y + ((BaseQuickAdapter) getAdapter()).getHeaderLayout().getHeight();

                } else {
                    y = y + itemHeight;
                }
            }
            y = y - firstVisiableChildView.getTop();
            return y;
        } else {
            return 0;
        }

    }

    /**
     * Returns 0 for other layout managers; otherwise the first visible position, which is
     * RecyclerView.NO_POSITION when nothing is shown.
     */
    public int getVisibleItemIndex() {
        int position = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            position = layoutManager.findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastVisiblePositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            int firstVisibleItemPosition = lastVisiblePositions[0];

            position = firstVisibleItemPosition;
        }
        return position;
    }

    public void MoveToPosition(int n) {
        // 第一个可见位置
        int firstItem = 0;
        // 最后一个可见位置
        int lastItem = 0;

        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            firstItem = layoutManager.findFirstVisibleItemPosition();
            lastItem = layoutManager.findLastVisibleItemPosition();


        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastVisiblePositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            int firstVisibleItemPosition = lastVisiblePositions[0];


            firstItem = firstVisibleItemPosition;
            int[] lastVisiblePositions2 = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            int lastVisibleItemPosition = lastVisiblePositions2[0];
            lastItem = lastVisibleItemPosition;

        }
        // Outside the visible range, scrollToPosition lets the layout manager bring n into view.
        if (n <= firstItem) {
            this.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Children are indexed from the first visible item, so n - firstItem picks n's view,
            // and scrolling by its top lifts it to the top edge. With first 5 and n 8, child 3 is
            // used.
            int top = getChildAt(n - firstItem).getTop();
            scrollBy(0, top);
        } else {
            scrollToPosition(n);
        }
    }
}
