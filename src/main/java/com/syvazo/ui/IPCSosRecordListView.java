package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The recordings list: a swipe-menu list that a PullToRefreshLayout may pull up for more.
 */
public class IPCSosRecordListView extends RefrashSwipeListview {

    public IPCSosRecordListView(Context context) {
        super(context);
    }

    public IPCSosRecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPCSosRecordListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
