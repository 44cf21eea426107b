/*
 * Pins a section header by drawing a detached header view over the list rather than as a row. The
 * list makes itself its own scroll listener and forwards both callbacks to any listener a caller
 * sets. On each scroll, onScroll asks the adapter for the top section's header, measureHeader
 * sizes it, the matching row is hidden and mHeaderOffset is computed; dispatchDraw then paints the
 * header after the rows. setAdapter and setPinHeaders clear that state.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView over a PinnedSectionedHeaderAdapter that keeps the header of the top section drawn
 * at its top while the section scrolls under it (setPinHeaders(false) turns that off). The next
 * section's header pushes the pinned one up.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private OnScrollListener mOnScrollListener;
    private PinnedSectionedHeaderAdapter mAdapter;
    private View mCurrentHeader;
    /**
     * -1 matches no section, so the first header fetched after setAdapter is built with no view to
     * reuse.
     */
    private int mCurrentSection = -1;
    /**
     * Vertical shift of the pinned header, 0 or negative: how far the next section's header has
     * pushed it up.
     */
    private float mHeaderOffset;
    private boolean mShouldPin = true;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Registers with the superclass directly, because this class's own setOnScrollListener
        // only stores an outside listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setPinHeaders(boolean shouldPin) {
        mShouldPin = shouldPin;
        if (!shouldPin) {
            mCurrentHeader = null;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mCurrentHeader = null;
        mCurrentSection = -1;
        mAdapter = adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener instead of replacing this view as the list's listener, so
        // pinning keeps working; onScroll and onScrollStateChanged forward to it.
        mOnScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // From here on, positions count only adapter rows, not ListView header views added with
        // addHeaderView.
        int first = firstVisibleItem - getHeaderViewsCount();
        if (mAdapter == null || !mShouldPin || first < 0 || first >= mAdapter.getCount()) {
            mCurrentHeader = null;
            mHeaderOffset = 0;
            // nothing is pinned now: a section header row hidden as the pinned one shows again
            for (int i = 0; mAdapter != null && i < getChildCount(); i++) {
                int position = first + i;
                if (position >= 0 && position < mAdapter.getCount() && mAdapter.isSectionHeader(position)) {
                    getChildAt(i).setVisibility(VISIBLE);
                }
            }
            return;
        }
        int section = mAdapter.getSectionForPosition(first);
        // Passes the held header as the convert view only when the section is unchanged, so the
        // adapter can rebind it rather than build a new one.
        mCurrentHeader = mAdapter.getSectionHeaderView(section, section == mCurrentSection ? mCurrentHeader : null, this);
        mCurrentSection = section;
        measureHeader(mCurrentHeader);
        mHeaderOffset = 0;
        int last = Math.min(first + visibleItemCount, mAdapter.getCount());
        // Each visible header row is made visible first, so a row hidden on an earlier scroll
        // shows again once it moves below the top.
        for (int i = first; i < last; i++) {
            View row = getChildAt(i - first);
            if (row == null || !mAdapter.isSectionHeader(i)) {
                continue;
            }
            row.setVisibility(VISIBLE);
            int top = row.getTop();
            // A header row at or above the list's top lies where the pinned copy is drawn, so it
            // is hidden rather than shown twice.
            if (top <= 0) {
                // this row's header is the pinned one
                row.setVisibility(INVISIBLE);
            } else if (top < mCurrentHeader.getMeasuredHeight()) {
                // Example: a pinned height of 40 with the next header row at top 25 gives 25 - 40
                // = -15, so the pinned header is drawn 15 pixels higher, as if pushed.
                mHeaderOffset = top - mCurrentHeader.getMeasuredHeight();
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private void measureHeader(View header) {
        if (header == null) {
            return;
        }
        // The header takes the list's inner width; Math.max keeps the spec from going negative
        // before the list has a width.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A positive height in the header's layout params is used exactly; otherwise the header is
        // measured at its natural height.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightSpec);
        // Laying out at the origin gives the detached header the bounds that draw needs; its place
        // on screen comes from the canvas translation in dispatchDraw.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the rows first puts the pinned header on top of them.
        super.dispatchDraw(canvas);
        if (mCurrentHeader == null || !mShouldPin) {
            return;
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), mHeaderOffset);
        // Applied after the translation, the clip keeps the header's drawing inside its own box so
        // nothing spills over the rows below.
        canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
        mCurrentHeader.draw(canvas);
        canvas.restoreToCount(save);
    }
}
