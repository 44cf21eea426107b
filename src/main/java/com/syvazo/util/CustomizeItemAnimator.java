package com.syvazo.util;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists' item animator: rows fade in and out with the durations set, and a changed row is
 * redrawn in place without the cross-fade.
 */
public class CustomizeItemAnimator extends DefaultItemAnimator {

    public CustomizeItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
