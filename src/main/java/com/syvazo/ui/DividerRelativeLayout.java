/*
 * A RelativeLayout that optionally paints a thin horizontal line at its top and/or bottom edge,
 * each inset by its own left and right margins. Visibility and margins are read from XML
 * attributes once during construction. Two setters can later switch each line on or off and
 * trigger a redraw, while the color and stroke width stay fixed.
 */
package com.syvazo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.syvazo.dinnet.R;
import com.syvazo.util.DensityUtils;

public class DividerRelativeLayout extends RelativeLayout {

    private Context context;
    private boolean isShowTopDivider = false;
    private boolean isShowBottomDivider = false;
    /**
     * These margins are only loaded from XML when the matching divider is enabled there. Enabling
     * a divider later through a setter draws it edge to edge, because its margins stay 0.
     */
    private int topDividerMarginLeft = 0;
    private int topDividerMarginRight = 0;
    private int bottomDividerMarginLeft = 0;
    private int bottomDividerMarginRight = 0;
    private int lineWidth;
    private int lineColor;
    private Paint paint;

    public DividerRelativeLayout(Context context) {
        this(context, null);
    }

    public DividerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        // A ViewGroup does not call onDraw unless this flag is cleared, and the dividers would
        // never appear.
        setWillNotDraw(false);
        this.context = context;
        paint = new Paint();
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.DividerRelativeLayout);
        isShowTopDivider = typedArray.getBoolean(R.styleable.DividerRelativeLayout_isShowTopDivider, false);
        isShowBottomDivider = typedArray.getBoolean(R.styleable.DividerRelativeLayout_isShowBottomDivider, false);
        if (isShowTopDivider) {
            topDividerMarginLeft = (int) typedArray.getDimension(R.styleable.DividerRelativeLayout_topDividerMarginLeft, 0);
            topDividerMarginRight = (int) typedArray.getDimension(R.styleable.DividerRelativeLayout_topDividerMarginRight, 0);
        }
        if (isShowBottomDivider) {
            bottomDividerMarginLeft = (int) typedArray.getDimension(R.styleable.DividerRelativeLayout_bottomDividerMarginLeft, 0);
            bottomDividerMarginRight = (int) typedArray.getDimension(R.styleable.DividerRelativeLayout_bottomDividerMarginRight, 0);
        }
        // Recycling returns the TypedArray to the pool; no reads may follow it.
        typedArray.recycle();
        lineColor = ContextCompat.getColor(context, com.iget.m5.R.color.colorDeviceSettingLine);
        // The 1.5 dp width is converted to whole pixels. It serves both as the stroke width and as
        // the offset that keeps each line inside the bounds.
        lineWidth = DensityUtils.dp2px(context, 1.5f);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This runs after the background is drawn. Child views are drawn afterwards, so they can
        // paint over a divider near the edge.
        super.onDraw(canvas);
        if (isShowTopDivider) {
            // The line's center sits at lineWidth / 2 so the stroke, which extends half its width
            // on each side, starts at y = 0. For example, a width of 3 gives a center of 1 through
            // integer division.
            canvas.drawLine(topDividerMarginLeft, lineWidth / 2, getWidth() - topDividerMarginRight, lineWidth / 2, paint);
        }
        if (isShowBottomDivider) {
            // The bottom line's center is half a stroke width above getHeight(), so the stroke
            // ends at the bottom edge.
            canvas.drawLine(bottomDividerMarginLeft, getHeight() - lineWidth / 2, getWidth() - bottomDividerMarginRight, getHeight() - lineWidth / 2, paint);
        }
    }

    public void setShowTopDivider(boolean isShow) {
        this.isShowTopDivider = isShow;
        // Only a redraw is requested, because toggling a line never changes the layout's size.
        invalidate();
    }

    public void setShowBottomDivider(boolean isShow) {
        this.isShowBottomDivider = isShow;
        invalidate();
    }
}
