/*
 * Horizontal scrolling container for page indicator dots, which a delegate builds and updates. The
 * constructor empties the scroll view and adds the delegate's root as its only child. Each update
 * asks the delegate to mark the selected page, then scrolls so the returned dot's left edge sits
 * at the start.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class RecordTimeLineHorizontalPageIndicatorView extends HorizontalScrollView {
    RecordTimeLinePageIndicatorDelegate delegate;

    public RecordTimeLineHorizontalPageIndicatorView(Context context) {
        this(context,null);
    }

    public RecordTimeLineHorizontalPageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordTimeLineHorizontalPageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RecordTimeLinePageIndicatorDelegate(context,0);
        // All children are removed before the add because a HorizontalScrollView accepts only one
        // direct child.
        removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(delegate.getRoot(),lp);
    }

    public void updateIndicatorSelected(int index,int count){
        // If the delegate returns no view, nothing scrolls, but a layout pass is still requested,
        // for example after the dot count changes.
        View view = delegate.updateIndicatorSelected(index, count);
        if(null!=view){
            scrollTo(view.getLeft(),0);
        }
        requestLayout();
    }

}
