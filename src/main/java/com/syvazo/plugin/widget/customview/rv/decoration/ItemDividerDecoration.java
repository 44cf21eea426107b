/*
 * Reserves a strip after each list item and paints the divider drawable into it: below items when
 * the orientation is vertical, to their right otherwise. getItemOffsets and onDraw both ask
 * hasDivider whether an item gets a divider, and both take the thickness from size(), so the space
 * reserved and the space painted match. hasDivider says no when there is no drawable, or, with
 * hideLast, for the adapter's final item.
 */
package com.syvazo.plugin.widget.customview.rv.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between the rows of a list (or between its columns for a horizontal
 * list); with hideLast the last item gets no divider.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean hideLast;
    private final Drawable divider;
    /**
     * -1 means no override; any value of 0 or more set through setHeight wins over the drawable's
     * own size.
     */
    private int height = -1;

    /** With the theme's list divider. */
    public ItemDividerDecoration(Context context, int orientation, boolean hideLast) {
        this(context, orientation, hideLast, listDivider(context));
    }

    private static Drawable listDivider(Context context) {
        // Reads android:listDivider from the context's theme; the TypedArray is recycled before
        // the result is used.
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        if (divider != null) {
            return divider;
        }
        // Without a theme divider, a 1x1 shape in black at alpha 0x1F is used, stretched to
        // whatever bounds onDraw sets.
        android.graphics.drawable.GradientDrawable line = new android.graphics.drawable.GradientDrawable();
        line.setColor(0x1F000000);
        line.setSize(1, 1);
        return line;
    }

    public ItemDividerDecoration(Context context, int orientation, boolean hideLast, Drawable divider) {
        this.orientation = orientation;
        this.hideLast = hideLast;
        this.divider = divider;
    }

    /** The divider's thickness in pixels, instead of the drawable's own size. */
    public void setHeight(int height) {
        this.height = height;
    }

    private int size() {
        if (height >= 0) {
            return height;
        }
        return orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // With 5 items and hideLast, position 4 equals count - 1 and gets no divider, while
        // positions 0 to 3 do.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return divider != null && !(hideLast && position == count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Items without a divider take no extra room, so the last row sits flush when hideLast
            // is set.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip spans the child's width and runs down from its bottom edge by size().
                // For example, a child ending at y 300 with size 2 gets 300 to 302.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size());
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
