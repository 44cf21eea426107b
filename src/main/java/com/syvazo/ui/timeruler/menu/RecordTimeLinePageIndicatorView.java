/*
 * Wraps the delegate's vertical indicator column in a ScrollView so a long list of page indicators
 * can scroll. Each update is forwarded to the delegate, and the view then scrolls so the returned
 * selected indicator sits at the top.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 时间线界面，页面指示器View
 */
public class RecordTimeLinePageIndicatorView extends ScrollView {
    private static final String TAG = "RecordTimeLinePageIndicatorView";
    RecordTimeLinePageIndicatorDelegate delegate;

    public RecordTimeLinePageIndicatorView(Context context) {
        this(context, null);
    }

    public RecordTimeLinePageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimeLinePageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RecordTimeLinePageIndicatorDelegate(context, RecordTimeLinePageIndicatorDelegate.ORIENTATION_VERTICAL);
        // A ScrollView accepts only one direct child, so the view is cleared before the delegate's
        // root is added as that child.
        removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(delegate.getRoot(), lp);
    }

    /**
     * 更新选中的指示器index，并选中对应的指示器
     *
     * @param selectedIndex 需要选中的指示器
     * @param totalCount    指示器总个数
     */
    public void updateIndicatorSelected(int selectedIndex, int totalCount) {
        View currentIndicatorView = delegate.updateIndicatorSelected(selectedIndex, totalCount);
        if (currentIndicatorView != null) {
            // The indicator's top offset within the column is used as the scroll position;
            // ScrollView clamps it to the scrollable range.
            int scrollY = currentIndicatorView.getTop();
            scrollTo(0, scrollY);
        }
        requestLayout();
    }
}
