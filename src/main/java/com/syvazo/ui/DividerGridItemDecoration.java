/*
 * A RecyclerView decoration that reserves space to the right of and below every item and paints
 * dividers in that space. getItemOffsets and onDraw use the same size, either one pixel or the
 * drawable's intrinsic size, so the lines fill exactly the gap they made. setDrawable switches
 * both methods from the plain paint to the drawable.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel line right of and below each cell of a grid, in the given colour (light grey
 * by default).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Null means one-pixel lines in the paint's colour.
     */
    private Drawable drawable;

    public DividerGridItemDecoration(Context context) {
        this(context, Color.LTGRAY);
    }

    public DividerGridItemDecoration(Context context, int color) {
        paint.setColor(color);
    }

    /** Draws the dividers with this drawable, as thick as its own size, instead of the colour. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable != null) {
            // Reserves the drawable's intrinsic width on the right and its intrinsic height below.
            outRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return;
        }
        outRect.set(0, 0, 1, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (drawable != null) {
                // The right-hand piece is extended down by the drawable's height, so it also
                // covers the corner square below and right of the cell.
                drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + drawable.getIntrinsicWidth(),
                        child.getBottom() + drawable.getIntrinsicHeight());
                drawable.draw(c);
                drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + drawable.getIntrinsicHeight());
                drawable.draw(c);
                continue;
            }
            // Both rectangles reach one pixel past the cell, so the corner pixel below and right
            // of each cell is filled.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom() + 1, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1, paint);
        }
    }
}
