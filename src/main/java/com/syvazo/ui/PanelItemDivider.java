package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap between the cards of a panel grid: each item is set off by half the width on every side
 * (so two neighbours are a whole width apart), and the gaps are painted in the given colour.
 */
public class PanelItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int half;

    public PanelItemDivider(Context context, int color, int width) {
        paint.setColor(color);
        half = width / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - half, child.getTop() - half, child.getRight() + half, child.getTop(), paint);
            c.drawRect(child.getLeft() - half, child.getBottom(), child.getRight() + half, child.getBottom() + half, paint);
            c.drawRect(child.getLeft() - half, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + half, child.getBottom(), paint);
        }
    }
}
