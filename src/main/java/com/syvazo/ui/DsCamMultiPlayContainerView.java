/*
 * A ViewGroup that lays out up to four video views in a two-column grid, all measured to one
 * shared size, and outlines the selected one. addView enforces the cap and gives each child a
 * rounded outline. onMeasure derives the common child size from the child count. layoutChildren
 * places child i in row i / 2 and column i % 2, and onDrawForeground strokes a rounded border
 * around the child at selectIndex. Every add or remove resets the selection to the first child.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.iget.m5.R;

/**
 * 用于限制ds摄像机播放视频的展示窗口
 * 该控件的作用是用来对其子View进行按照比例进行窗口展示
 * 如果只有一个子View，播放窗口等同于整个控件大小
 * 如果有两个子View，两个播放窗口的宽度约为该控件宽度的1/2，高度以16:9比例计算
 * 如果子View多于两个，播放窗口的高度约为该控件高度的1/2，宽度以16:9比例计算
 * 该控件不能超过四个子View
 * 该控件是针对摄像机视频的展示，仅仅是提供了上述的功能，播放效果等需要在其子视图中配置
 */

public class DsCamMultiPlayContainerView extends ViewGroup {

    private static final String TAG = "DsCamPlayDisplayView";
    private static final int DIVIDER_HORIZONTAL_DP = 8;
    private static final int DIVIDER_VERTICAL_DP = 8;
    private static final int ROUND_RADIUS_DP = 16;
    private static final int BORDER_WIDTH_DP = 3;
    private static final int MAX_CHILD_COUNT = 4;

    /**
     * Field initializers run after the superclass constructor, so getContext is already usable.
     * The dp values are converted to pixels once per instance.
     */
    private int dividerHorizontalPx = DisplayUtil.dip2px(getContext(), DIVIDER_HORIZONTAL_DP);
    private int dividerVerticalPx = DisplayUtil.dip2px(getContext(), DIVIDER_VERTICAL_DP);
    private int roundRadius = DisplayUtil.dip2px(getContext(), ROUND_RADIUS_DP);
    private int borderWidth = DisplayUtil.dip2px(getContext(), BORDER_WIDTH_DP);
    /**
     * Initialized before the constructor body, where it is applied to the border paint.
     */
    private int selectedBorderColor = getContext().getResources().getColor(R.color.color_brand_primary);

    public DsCamMultiPlayContainerView(Context context) {
        this(context, null);
    }

    public DsCamMultiPlayContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DsCamMultiPlayContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, a ViewGroup may skip its own draw pass, and the selected border in
        // onDrawForeground would not be painted.
        setWillNotDraw(false);
        mBorderRect = new Rect();
        mBorderRectF = new RectF();
        mBorderPaint = new Paint();

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderPaint.setColor(selectedBorderColor);
        mBorderPaint.setAntiAlias(true);
    }

    private static final int SELECTED_INDEX_DEFAULT = 0;
    private int selectIndex = SELECTED_INDEX_DEFAULT;

    private Rect mBorderRect;
    private RectF mBorderRectF;
    private Paint mBorderPaint;

    /**
     * Any position out of range falls back to 0, including every position when there are no
     * children. For example, with 3 children, position 5 becomes 0.
     */
    public void changeCurrentSelected(int position) {
        int childCount = getChildCount();
        if (position < 0 || position >= childCount) {
            position = SELECTED_INDEX_DEFAULT;
        }
        selectIndex = position;
        invalidate();
    }

    /**
     * getChildAt returns null when there are no children, so callers may receive null.
     */
    public View getCurrentPlayerView() {
        return getChildAt(selectIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpeSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpeSize = MeasureSpec.getSize(heightMeasureSpec);

        final int selfWidth;
        final int selfHeight;
        int childWidth;
        int childHeight;
        // Outside EXACTLY mode, the size is the smaller of the spec size and the suggested
        // minimum. That minimum is 0 unless a minimum size or a background provides one.
        if (MeasureSpec.EXACTLY == widthMode) {
            selfWidth = widthSpeSize;
        } else {
            selfWidth = Math.min(widthSpeSize, getSuggestedMinimumWidth());
        }
        // 判断此自定义View的高是多少
        if (MeasureSpec.EXACTLY == heightMode) {
            selfHeight = heightSpeSize;
        } else {
            selfHeight = Math.min(heightSpeSize, getSuggestedMinimumHeight());
        }

        setMeasuredDimension(selfWidth, selfHeight);
        // A single child gets the full measured size; padding is not subtracted here.
        if (1 == childCount) {
            childWidth = selfWidth;
            childHeight = selfHeight;
        } else if (2 == childCount) {
            // Three horizontal dividers (left, middle, right) are removed before halving. Example:
            // width 1000 and divider 24 gives (1000 - 72) / 2 = 464 wide. Then 464 / 16 * 9 = 261
            // tall, dividing first in integers.
            childWidth = (selfWidth - 3 * dividerHorizontalPx) / 2;
            childHeight = childWidth / 16 * 9;
        } else {
            // This branch serves 3 or 4 children, and also 0, where the loop below does nothing.
            // Example: height 600 and divider 24 gives (600 - 72) / 2 = 264 tall. Then 264 / 9 *
            // 16 = 464 wide.
            childHeight = (selfHeight - 3 * dividerVerticalPx) / 2;
            childWidth = childHeight / 9 * 16;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            // measureChild treats these specs as the parent's and combines them with the child's
            // own layout params and this view's padding. A child with the default MATCH_PARENT
            // params gets the computed size minus padding.
            measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(l, t, r, b);
    }

    void layoutChildren(int l, int t, int r, int b) {
        final int childCount = getChildCount();

        int parentLeft = getPaddingLeft();
        int parentRight = r - l - getPaddingRight();

        int parentTop = getPaddingTop();
        int parentBottom = b - t - getPaddingBottom();

        final int width = parentRight - parentLeft;
        final int height = parentBottom - parentTop;

        int childWidth = 0;
        int childHeight = 0;
        // Every child was measured to the same size, so the first child's size stands for all of
        // them.
        if (childCount > 0) {
            View child = getChildAt(0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
        }
        int childLeftOrigin;
        int childTopOrigin;

        if (1 == childCount) {
            childTopOrigin = getPaddingTop();
            childLeftOrigin = getPaddingLeft();
        } else if (2 == childCount) {
            // Two children sit side by side after one left divider and are centered vertically.
            // Example: height 600 and child height 261 gives a top of padding + 169.
            childLeftOrigin = getPaddingLeft() + dividerHorizontalPx;
            childTopOrigin = getPaddingTop() + (height - childHeight) / 2;
        } else {
            // The two-column grid is centered horizontally, with one divider above the first row.
            // Example: width 1000, child 464, divider 24 gives a left of padding + 24.
            childLeftOrigin = getPaddingLeft() + (width - 2 * childWidth - dividerHorizontalPx) / 2;
            childTopOrigin = getPaddingTop() + dividerVerticalPx;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 只有一个子View时不裁剪圆角
            child.setClipToOutline(childCount != 1);
            // Index 0 and 1 fill the first row, 2 and 3 the second. With three children, the third
            // sits alone at the left of row two.
            final int childTop = childTopOrigin + (i / 2) * (dividerVerticalPx + childHeight);
            final int childLet = childLeftOrigin + (i % 2) * (dividerHorizontalPx + childWidth);
            child.layout(childLet, childTop, childLet + childWidth, childTop + childHeight);
        }

    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // The border is drawn in the foreground, after the children, so it lies on top of the
        // video.
        super.onDrawForeground(canvas);
        drawSelectedBorder(canvas);
    }

    private void drawSelectedBorder(Canvas canvas) {
        mBorderRect.setEmpty();
        final int childCount = getChildCount();
        // Nothing is drawn with a single child, which matches the unclipped full-size layout.
        if (childCount > 1 && selectIndex >= 0 && selectIndex < childCount) {
            View mChildSelected = getChildAt(selectIndex);
            // The rect is in the child's own coordinates. The translate below moves it to the
            // child's position, and if part of the child is hidden, only the visible part is
            // outlined.
            mChildSelected.getLocalVisibleRect(mBorderRect);
            int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), mBorderPaint);
            canvas.translate(mChildSelected.getLeft(), mChildSelected.getTop());
            mBorderRectF.set(mBorderRect);
            // The same radius as the child outline makes the border follow the clipped corners;
            // the stroke straddles the rect edge.
            canvas.drawRoundRect(mBorderRectF, roundRadius, roundRadius, mBorderPaint);
            // Restoring to the saved count undoes the translate and composites the layer.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // MarginLayoutParams are required because layoutChildren casts each child's params to that
        // type. checkLayoutParams causes other types to be converted by generateLayoutParams(p)
        // when a child is added.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public void removeAllViews() {
        // Resetting to 0 before removal keeps selectIndex from pointing past the shrunken child
        // list.
        changeCurrentSelected(SELECTED_INDEX_DEFAULT);
        super.removeAllViews();
    }

    @Override
    public void removeView(View view) {
        changeCurrentSelected(SELECTED_INDEX_DEFAULT);
        super.removeView(view);
    }

    @Override
    public void removeViews(int start, int count) {
        changeCurrentSelected(SELECTED_INDEX_DEFAULT);
        super.removeViews(start, count);
    }

    @Override
    public void removeViewAt(int index) {
        changeCurrentSelected(SELECTED_INDEX_DEFAULT);
        super.removeViewAt(index);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // A fifth or later child is dropped with a log entry and no exception, so the caller's
        // view stays detached. The other public addView overloads route through this method.
        if (getChildCount() >= MAX_CHILD_COUNT) {
            DDLog.e(TAG, "已经超出支持的最大子View数: " + MAX_CHILD_COUNT);
            return;
        }
        // Adding a child always moves the selection back to the first child.
        changeCurrentSelected(SELECTED_INDEX_DEFAULT);
        child.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current size whenever it is queried, so
                // it follows layout changes.
                outline.setRoundRect(
                        0, 0, view.getWidth(), view.getHeight(), roundRadius
                );
            }
        });
        // The superclass addView requests a layout, so onMeasure and layoutChildren re-grid all
        // children.
        super.addView(child, index, params);
    }
}
