/*
 * Clips an image view to a coupon-shaped outline: rounded top corners, inward-curving bottom
 * corners and a row of small half-ellipses along the bottom edge. Sizes start as dp defaults,
 * which init converts to pixels once. Values passed to the setters are stored as given, without
 * conversion, and the setters redraw the view. The outline is rebuilt on every draw from the
 * current width and height and used as a clip before the image is drawn.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.syvazo.util.DensityUtils;

public class CouponView extends androidx.appcompat.widget.AppCompatImageView {

    private float topArcRadius = 16, bottomArcRadius = 8;
    private float sawtoothHeight = 2, sawtoothWidth = 3, sawtoothDividerLength;
    private int sawtoothCount = 40;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        topArcRadius = DensityUtils.dp2px(getContext(), topArcRadius);
        bottomArcRadius = DensityUtils.dp2px(getContext(), bottomArcRadius);
        sawtoothHeight = DensityUtils.dp2px(getContext(), sawtoothHeight);
        sawtoothWidth = DensityUtils.dp2px(getContext(), sawtoothWidth);
        sawtoothDividerLength = sawtoothWidth * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip has to be set before super.onDraw so that the image drawing is confined to the
        // outline.
        beforeDraw(canvas);
        super.onDraw(canvas);
    }

    private void beforeDraw(Canvas canvas) {
        Rect rect = new Rect();
        getLocalVisibleRect(rect);
        canvas.clipPath(caculateRoundRectPath(rect));
    }

    private Path caculateRoundRectPath(Rect r) {
        Path path = new Path();
        // 左下角
        path.moveTo(0, getHeight() - bottomArcRadius);
        // 左上角
        path.lineTo(0, topArcRadius);
        // The control point at the corner makes a quadratic curve from the left edge to the top
        // edge.
        path.quadTo(0, 0, topArcRadius, 0);
        // 右上角
        path.lineTo(getWidth() - topArcRadius, 0);
        path.quadTo(getWidth(), 0, getWidth(), topArcRadius);
        // 右下角
        path.lineTo(getWidth(), getHeight() - bottomArcRadius);
        // The control point sits inside the view at (width - r, height - r), so the bottom corner
        // curves inward as a notch instead of rounding outward.
        path.quadTo(getWidth() - bottomArcRadius, getHeight() - bottomArcRadius, getWidth() - bottomArcRadius, getHeight());

        // 左下角
        path.lineTo(bottomArcRadius, getHeight());
        path.quadTo(bottomArcRadius, getHeight() - bottomArcRadius, 0, getHeight() - bottomArcRadius);


        // 去掉一个底边
        Path needRemovePath = new Path();
        needRemovePath.moveTo(bottomArcRadius, getHeight());
        needRemovePath.lineTo(getWidth() - bottomArcRadius, getHeight());
        path.op(needRemovePath, Path.Op.DIFFERENCE);

        // 底边锯齿
        float l = bottomArcRadius + sawtoothDividerLength;
        path.moveTo(l, getHeight());
        // Spreads the leftover bottom width into count + 1 equal gaps. For example, with width
        // 300, r 16, tooth width 6 and 40 teeth: (300 - 32 - 240) / 41 ≈ 0.68 px per gap.
        sawtoothDividerLength = (getWidth() - bottomArcRadius * 2 - sawtoothWidth * sawtoothCount) / (sawtoothCount + 1);
        l = bottomArcRadius + sawtoothDividerLength;
        for (int i = 0; i < sawtoothCount; i++) {
            RectF rectF = new RectF(l, getHeight() - sawtoothHeight / 2f, l + sawtoothWidth, getHeight() + sawtoothHeight / 2f);
            // A start angle of 180 with a 180 degree sweep runs from the left point over the top
            // to the right point. This adds a half-ellipse centered on the bottom edge that is
            // sawtoothWidth wide and half of sawtoothHeight tall.
            path.arcTo(rectF, 180, 180);
            l += sawtoothWidth + sawtoothDividerLength;
        }
        return path;
    }

    public float getTopArcRadius() {
        return topArcRadius;
    }

    public void setTopArcRadius(float topArcRadius) {
        this.topArcRadius = topArcRadius;
        invalidate();
    }

    public float getBottomArcRadius() {
        return bottomArcRadius;
    }

    public void setBottomArcRadius(float bottomArcRadius) {
        this.bottomArcRadius = bottomArcRadius;
        invalidate();
    }

    public float getSawtoothHeight() {
        return sawtoothHeight;
    }

    public void setSawtoothHeight(float sawtoothHeight) {
        this.sawtoothHeight = sawtoothHeight;
        invalidate();
    }

    public float getSawtoothWidth() {
        return sawtoothWidth;
    }

    public void setSawtoothWidth(float sawtoothWidth) {
        this.sawtoothWidth = sawtoothWidth;
        invalidate();
    }

    /**
     * There is no setter because this value is recomputed on each draw. It reflects the width at
     * the last draw.
     */
    public float getSawtoothDividerLength() {
        return sawtoothDividerLength;
    }

    public int getSawtoothCount() {
        return sawtoothCount;
    }

    public void setSawtoothCount(int sawtoothCount) {
        this.sawtoothCount = sawtoothCount;
        invalidate();
    }
}
