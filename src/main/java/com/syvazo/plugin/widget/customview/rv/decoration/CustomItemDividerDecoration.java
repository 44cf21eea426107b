/*
 * A RecyclerView item decoration that reserves the same inset around every item and, for vertical
 * lists, paints those insets with one solid colour. getItemOffsets gives each item the left, top,
 * right and bottom gaps. onDraw then fills those gaps as rectangles using a single Paint, which
 * the constructors prepare. The orientation is checked by setOrientation at construction and
 * selects the drawing path. drawLastOne decides whether the item at the last adapter position is
 * painted.
 */
package com.syvazo.plugin.widget.customview.rv.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.plugin.widget.R;

public class CustomItemDividerDecoration extends RecyclerView.ItemDecoration {
    private String TAG = getClass().getSimpleName();

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    // 分割线颜色
    private int divideColor = R.color.divider_light;
    // 画笔
    private Paint mPaint;
    // 列表方向，有水平和垂直
    private int mOrientation;
    // 边距
    private int mLeft = 0;
    private int mTop = 0;
    private int mRight = 0;
    /**
     * With the short constructor this is the only non-zero inset, so each item gets a 16 pixel gap
     * below it and nothing on the other sides.
     */
    private int mBottom = 16;
    private boolean drawLastOne;

    /**
     * Keeps the default insets (bottom 16, the rest 0). A bad orientation throws from
     * setOrientation before the paint is created.
     */
    public CustomItemDividerDecoration(Context context, int orientation, boolean isDrawLastOne) {
        this.drawLastOne = isDrawLastOne;
        setOrientation(orientation);
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(divideColor));
    }

    /**
     * The four insets are pixels and serve twice: as item offsets in getItemOffsets and as the
     * widths of the painted bands. A side with zero or less gets no band in onDraw but is still
     * passed to getItemOffsets.
     */
    public CustomItemDividerDecoration(Context context, int orientation, boolean isDrawLastOne, int left, int top, int right, int bottom) {
        this.drawLastOne = isDrawLastOne;
        setOrientation(orientation);
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;

        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(divideColor));
    }

    /**
     * Only LinearLayoutManager's HORIZONTAL and VERTICAL are accepted. Any other int throws and
     * leaves the previous orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("方向参数错误！");
        } else {
            mOrientation = orientation;
        }
    }

    /**
     * Runs before the children are drawn, so the bands sit beneath the item views and show only in
     * the gaps the offsets leave.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any value other than vertical falls to the horizontal path; setOrientation guarantees
        // that value is HORIZONTAL_LIST.
        if (mOrientation == VERTICAL_LIST) {
            DrawVerticalList(c, parent, state);
        } else {
            DrawHorizontalList(c, parent, state);
        }
    }

    /**
     * 绘制垂直分割线
     */
    private void DrawVerticalList(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Adapter position of the last item, for example 9 for an adapter of 10 items. The adapter
        // is dereferenced here, so one must be set before the list draws.
        int tempItemCount = parent.getAdapter().getItemCount() - 1;

        // 如果是最后一项，不需要绘制分割线，所以要减去它
        int showLastDivide = 0;
        // Every attached child is visited; when the last divider is skipped, the item at the last
        // adapter position is passed over inside the loop.
        if (drawLastOne) {
            showLastDivide = parent.getChildCount();
        } else {
            showLastDivide = parent.getChildCount();
        }
        // Left padding of the parent. The right padding below is subtracted from the parent's
        // width to find where the top and bottom bands end.
        int left = parent.getPaddingLeft();
        int right = parent.getPaddingRight();

        for (int i = 0; i < showLastDivide; ++i) {
            final View child = parent.getChildAt(i);
            int lastPosition = parent.getChildAdapterPosition(child);
            // Without drawLastOne, the child showing the last adapter position gets no bands.
            if (!drawLastOne && lastPosition == tempItemCount) {
                continue;
            }
            // The left band is mLeft wide and starts at the parent's left padding, not at the
            // child. It runs from mTop above the child to mBottom below it, so it meets the top
            // and bottom bands at the corners. Example: padding 0, mLeft 8, mTop 4, mBottom 16,
            // child top 100 and bottom 200 give the rect (0, 96, 8, 216).
            if (mLeft > 0) {
                float left_ = left;
                float top_ = child.getTop() - this.mTop;
                float right_ = left + this.mLeft;
                float bottom_ = child.getBottom() + this.mBottom;

                c.drawRect(left_, top_, right_, bottom_, this.mPaint);
            }

            // The top band spans the full width between the paddings and is mTop tall, ending
            // exactly at the child's top edge.
            if (this.mTop > 0) {
                float left_ = left;
                float top_ = child.getTop() - this.mTop;
                float right_ = (float) parent.getWidth() - right;
                float bottom_ = child.getTop();

                c.drawRect(left_, top_, right_, bottom_, this.mPaint);
            }

            // Starts at the child's right edge and is mRight wide, with the same vertical span as
            // the left band.
            if (this.mRight > 0) {
                float left_ = child.getRight();
                float top_ = child.getTop() - this.mTop;
                float right_ = child.getRight() + this.mRight;
                float bottom_ = child.getBottom() + this.mBottom;

                c.drawRect(left_, top_, right_, bottom_, this.mPaint);
            }
            // Fills the gap getItemOffsets reserved below the child. For example, child bottom 200
            // with mBottom 16 paints from 200 to 216 across the width between the paddings.
            if (this.mBottom > 0) {
                float left_ = left;
                float top_ = child.getBottom();
                float right_ = (float) parent.getWidth() - right;
                float bottom_ = child.getBottom() + this.mBottom;

                c.drawRect(left_, top_, right_, bottom_, this.mPaint);
            }
        }

    }

    /**
     * 水平列表，目前不绘制分割线
     */
    private void DrawHorizontalList(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        // 绘制分割线的数量
        int showLastDivide = parent.getChildCount();
        for (int j = 0; j < showLastDivide; j++) {

        }
    }

    /**
     * Applied to every item regardless of position or drawLastOne. When drawLastOne is false, the
     * last item still gets its gap but no paint.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 为item设置四个相应的间距，主要是绘制分割线
        outRect.set(this.mLeft, this.mTop, this.mRight, this.mBottom);
    }
}
