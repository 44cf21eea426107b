package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of a camera's recordings: a swipe-menu list that a PullToRefreshLayout pulls up for the
 * next page (RefrashSwipeListview).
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
