/*
 * Reports no vertical scrolling while the flag is false, so RecyclerView ignores vertical drags
 * and flings on the grid; layout and adapter updates are unchanged.
 */
package com.syvazo.ui.device;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose vertical scrolling can be switched off.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
