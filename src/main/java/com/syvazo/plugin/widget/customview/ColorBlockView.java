/*
 * Draws one filled circle centred in the view, with a radius of half the smaller side, so a
 * non-square view still shows a round block. setColor keeps the value for getColor, loads it into
 * the shared Paint and calls invalidate so that onDraw repaints with it.
 */
package com.syvazo.plugin.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round block filled with one colour (a timed task's label colour).
 */
public class ColorBlockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;

    public ColorBlockView(Context context) {
        this(context, null);
    }

    public ColorBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20dp in pixels, e.g. 40px at density 2.0; resolveSize takes the parent's exact size,
        // caps this at an at-most limit, or keeps it when the size is unspecified.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
