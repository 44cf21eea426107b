/*
 * Draws a ring-shaped range picker with tick marks, four fixed text labels and two draggable
 * thumbs, and reports the selected start and end steps. onSizeChanged derives the center and
 * radii. onDraw moves the origin to the center and paints layers from back to front. A touch-down
 * that lands on a thumb selects it in isTouchThumb. Each move runs calculateDegree, which turns
 * the pointer into a thumb angle and then into step indices, vibrates when a step changes and
 * notifies the listener. initData keeps stepDegree and both thumb angles in line with maxProgress
 * and the indices, so it must run after any of those change.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.syvazo.util.DensityUtils;

import java.util.ArrayList;

/**
 * 滑动的圆形进度条
 */
public class CircleSeekBar extends View {
    /**
     * Used as the log tag by isTouchThumb.
     */
    private String TAG = getClass().getSimpleName();
    private Context context;

    //控件中心的位置
    private int centerX;
    /**
     * Set in onSizeChanged; onDraw uses them as the canvas origin, and the touch code uses them to
     * move event coordinates into center-relative space.
     */
    private int centerY;

    //弧的粗细，半径，颜色
    private int arcWidth;
    /**
     * Radius of the ring's centerline. It is recomputed only in onSizeChanged, so later arcWidth
     * changes don't move it until the size changes again.
     */
    private int arcRadius;
    private int arcColor;
    private int arcBgColor;

    //滑块的半径
    private int thumbRadius;
    //开始圆形滑块的颜色
    private int startThumbColor;
    //开始滑块被选中的颜色
    private int startThumbSelectedColor;
    //结束圆形滑块颜色
    private int endThumbColor;
    //结束滑块被选中的颜色
    private int endThumbSelectedColor;

    //圆形背景色
    private int innerBgColor;
    //圆形半径
    private int innerRadius;
    //圆形边距
    private int innerPadding;

    //刻度颜色
    private int scaleColor;
    //刻度宽度
    private int scaleWidth;
    private static final int DEFAULT_SCALE_WIDTH = 2;
    //刻度长度
    private int scaleLength;
    private static final int DEFAULT_SCALE_LENGTH = 6;
    //刻度数量
    private int scaleCount = 0;

    //标签
    private ArrayList<String> lables;
    private int lableTextSize;
    private int lableTextColor;

    //画笔
    private Paint paint;
    //弧矩形
    private RectF arcRect;
    //默认每个刻度的步长
    private float stepDegree;
    //文字边界
    private Rect textBound;
    //起始位置偏移角度
    private float startPositionOffsetAngle;
    //最大进度
    private int maxProgress;
    //圆点坐标角度，起始
    private float mStartThumbDegree = 0;
    //圆点坐标角度，结束
    private float mEndThumbDegree = 0;
    //开始点当前位置
    private int startIndex;
    //结束点当前位置
    private int endIndex;
    //判断开始点移动点击是否被选中
    private boolean isStartThunmSelected = false;
    //判断结束点移动点击是否被选中
    private boolean isEndThunmSelected = false;
    //设置震动
    private Vibrator vibrator;
    //默认的样式
    private static final int DEFAULT_BORDER_WIDTH = 20;
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#588391");
    private static final int DEFAULT_BORDER_BG_COLOR = Color.parseColor("#505153");
    private static final int DEFAULT_INNER_CIRCLE_COLOR = Color.parseColor("#414244");
    private static final int DEFAULT_INNER_CIRCLE_PADDING = 6;
    private static final int DEFAULT_THUMB_COLOR = Color.parseColor("#5C97AA");
    private static final int DEFAULT_SCALE_COLOR = Color.parseColor("#8D8D8F");

    /**
     * Every constructor sets maxProgress before init, because init calls initData, which divides
     * 360 by maxProgress. An offset of 90 puts index 0 at -90 canvas degrees, the top of the
     * circle.
     */
    public CircleSeekBar(Context context) {
        super(context);
        textBound = new Rect();
        startPositionOffsetAngle = 90;
        maxProgress = 100;
        init(context);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textBound = new Rect();
        startPositionOffsetAngle = 90;
        maxProgress = 100;
        init(context);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textBound = new Rect();
        startPositionOffsetAngle = 90;
        maxProgress = 100;
        init(context);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textBound = new Rect();
        startPositionOffsetAngle = 90;
        maxProgress = 100;
        init(context);
    }

    /**
     * Fills in the default styling. dp values are converted to pixels once here, so setters take
     * raw pixel values.
     */
    private void init(Context context) {
        this.context = context;

        arcWidth = DensityUtils.dp2px(context, DEFAULT_BORDER_WIDTH);
        arcColor = DEFAULT_BORDER_COLOR;
        arcBgColor = DEFAULT_BORDER_BG_COLOR;
        innerBgColor = DEFAULT_INNER_CIRCLE_COLOR;
        innerPadding = DensityUtils.dp2px(context, DEFAULT_INNER_CIRCLE_PADDING);

        // Half the stroke width, so an unselected thumb is as wide as the ring band.
        thumbRadius = arcWidth / 2;
        startThumbColor = Color.RED;
        startThumbSelectedColor = Color.YELLOW;
        endThumbColor = Color.BLUE;
        endThumbSelectedColor = Color.YELLOW;

        scaleColor = DEFAULT_SCALE_COLOR;
        scaleWidth = DensityUtils.dp2px(context, DEFAULT_SCALE_WIDTH);
        scaleLength = DensityUtils.dp2px(context, DEFAULT_SCALE_LENGTH);
        // 24 ticks gives 15 degrees between marks.
        scaleCount = 24;

        lables = new ArrayList<String>();
        lableTextColor = Color.WHITE;
        lableTextSize = DensityUtils.dp2px(context, 10);
        // drawLable reads exactly indices 0 to 3 and places them right, bottom, left and top in
        // that order. The list must keep at least four entries.
        lables.add("6:00");
        lables.add("12:00");
        lables.add("18:00");
        lables.add("00:00");

        // With the defaults (maxProgress 100, both indices 0), this gives a stepDegree of 3.6, and
        // both thumbs start at -90 degrees.
        initData();
        paint = new Paint();
        paint.setAntiAlias(true);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 当前view的尺寸改变时回调
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Example: for a 400x300 view with arcWidth 60, arcRadius is 150 - 60 = 90 and innerRadius
        // is 90 - 30 = 60. The inner disc then ends at the inner edge of the ring stroke.
        arcRadius = Math.min(w, h) / 2 - arcWidth;
        innerRadius = arcRadius - arcWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later draws cover earlier ones, so the thumbs are painted last to sit over the progress
        // arc. Every helper assumes the origin is already at the view center.
        super.onDraw(canvas);
        //将画布的原点移动到控件中心
        canvas.translate(centerX, centerY);
        //绘制外圆背景
        drawArcBg(canvas);
        //绘制内圆背景
        drawInnerCircleBg(canvas);
        //绘制刻度
        drawScale(canvas);
        //绘制刻度上面的文字
        drawLable(canvas);
        //绘制外圆进度
        drawArc(canvas);
        //绘制游标
        drawThumb(canvas);
    }

    /**
     * 绘制刻度
     */
    private void drawScale(Canvas canvas) {
        // Guards the division below against a zero count; a negative count also draws nothing.
        if (scaleCount <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(scaleColor);
        paint.setStrokeWidth(scaleWidth);
        // Each tick is drawn along the positive x axis and then the canvas is rotated one step.
        // After scaleCount rotations the canvas has turned a full circle, so the labels drawn next
        // use the unrotated axes.
        float scaleStepDegree = 360f / scaleCount;
        for (int i = 0; i < scaleCount; i++) {
            // The tick runs from scaleLength inside its outer end to innerPadding inside the inner
            // disc's edge.
            canvas.drawLine(innerRadius - scaleLength - innerPadding, 0,
                    innerRadius - innerPadding, 0, paint);
            canvas.rotate(scaleStepDegree);// 旋转到下一个刻度
        }
    }

    /**
     * 绘制文字标签
     */
    private void drawLable(Canvas canvas) {
        paint.setColor(lableTextColor);
        paint.setTextSize(lableTextSize);
        //画右边的文字
        String topText = lables.get(0);
        // Each label is placed from its measured bounds. The x position is the left edge and the y
        // position is the baseline, so half the text height is added to center a label vertically
        // on the horizontal axis.
        textBound = new Rect();
        paint.getTextBounds(topText, 0, topText.length(), textBound);//测量文字的长度和高度
        float topTextWidth = textBound.width();
        float topTextHeight = textBound.height();
        // The right-hand label ends innerPadding inside the ticks' inner ends.
        float topX = innerRadius - innerPadding - scaleLength - innerPadding - topTextWidth;
        float topY = topTextHeight / 2;
        canvas.drawText(topText, topX, topY, paint);

        //画下面的文字
        String bottomText = lables.get(1);
        textBound = new Rect();
        paint.getTextBounds(bottomText, 0, bottomText.length(), textBound);//测量文字的长度和高度
        float bottomTextWidth = textBound.width();
        float bottomTextHeight = textBound.height();
        float bottomX = -bottomTextWidth / 2;
        // The bottom label's baseline sits one text height above the ticks' inner ends and is
        // centered horizontally.
        float bottomY = innerRadius - innerPadding - scaleLength - bottomTextHeight;
        canvas.drawText(bottomText, bottomX, bottomY, paint);

        //画左边的文字
        String leftText = lables.get(2);
        textBound = new Rect();
        paint.getTextBounds(leftText, 0, leftText.length(), textBound);//测量文字的长度和高度
        float leftTextHeight = textBound.height();
        // Mirrors the right label's distance onto the negative x axis; here the left edge is used,
        // so the text extends toward the center.
        float leftX = -(innerRadius - innerPadding - scaleLength - innerPadding);
        float leftY = leftTextHeight / 2;
        canvas.drawText(leftText, leftX, leftY, paint);

        //画上面的文字
        String rightText = lables.get(3);
        textBound = new Rect();
        paint.getTextBounds(rightText, 0, rightText.length(), textBound);//测量文字的长度和高度
        float rightTextWidth = textBound.width();
        float rightTextHeight = textBound.height();
        float rightX = -rightTextWidth / 2;
        // Negative y places the top label above the center. It is offset by its height so that its
        // baseline clears the ticks.
        float rightY = -(innerRadius - innerPadding - scaleLength - innerPadding - rightTextHeight);
        canvas.drawText(rightText, rightX, rightY, paint);
    }

    /**
     * 绘制内圆
     */
    private void drawInnerCircleBg(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerBgColor);
        canvas.drawCircle(0, 0, innerRadius, paint);
    }

    /**
     * 绘制外圆
     */
    private void drawArcBg(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
        paint.setColor(arcBgColor);
        canvas.drawCircle(0, 0, arcRadius, paint);
    }

    /**
     * 绘制进度条
     */
    private void drawArc(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);//只绘制图形轮廓（描边）
        paint.setStrokeWidth(arcWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);    //把每段弧改为圆角的
        paint.setColor(arcColor);
        // Bounds of the ring's centerline circle around the translated origin.
        arcRect = new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius);  //用于定义的圆弧的形状和大小的界限
        float sweepAngle = 0;
        // The arc always runs clockwise from the start thumb to the end thumb. Example: start -90
        // and end 0 give a sweep of 90. Start 0 and end -90 wrap around, giving 360 - 0 + (-90) =
        // 270.
        if (mStartThumbDegree < mEndThumbDegree) {
            sweepAngle = mEndThumbDegree - mStartThumbDegree;   //根据进度画圆弧
        } else {
            sweepAngle = 360 - mStartThumbDegree + mEndThumbDegree;   //根据进度画圆弧
        }
        // When both thumbs are on the same step, the whole ring is filled instead of a zero-length
        // arc.
        if (startIndex == endIndex) {
            sweepAngle = 360f;
        }
        // useCenter is false, so only the stroked band is drawn, not a pie wedge.
        canvas.drawArc(arcRect, mStartThumbDegree, sweepAngle, false, paint);
    }

    /**
     * 绘制游标
     */
    private void drawThumb(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(isStartThunmSelected ? startThumbSelectedColor : startThumbColor);   //判断当前点是否按下，按下和未按下的颜色是不一样的
        // Thumb centers lie on the ring's centerline. Canvas y grows downward, so larger degrees
        // move clockwise.
        int startThumbX = getXByDegree(arcRadius, mStartThumbDegree);
        int startThumbY = getYByDegree(arcRadius, mStartThumbDegree);
        canvas.drawCircle(
                startThumbX,
                startThumbY,
                isStartThunmSelected ? (float) (thumbRadius * 1.2) : thumbRadius,   //点击状态下圆增大
                paint
        );
        paint.setColor(isEndThunmSelected ? endThumbSelectedColor : endThumbColor);   //判断当前点是否按下，按下和未按下的颜色是不一样的
        int endThumbX = getXByDegree(arcRadius, mEndThumbDegree);
        int endThumbY = getYByDegree(arcRadius, mEndThumbDegree);
        canvas.drawCircle(
                endThumbX,
                endThumbY,
                isEndThunmSelected ? (float) (thumbRadius * 1.2) : thumbRadius,
                paint
        );
    }

    /**
     * 根据半径和角度  获取坐标横轴
     */
    private int getXByDegree(int arcRadius, float degree) {
        // The int cast truncates toward zero, so positions can be off by up to a pixel.
        return (int) (arcRadius * Math.cos(Math.toRadians(degree)));
    }

    /**
     * 根据半径和角度  获取坐标纵轴
     */
    private int getYByDegree(int arcRadius, float degree) {
        return (int) (arcRadius * Math.sin(Math.toRadians(degree)));
    }

    /**
     * 根据触摸位置计算
     */
    private void calculateDegree(float eventX, float eventY) {
        // yInView is flipped so that up is positive. acos gives 0 to pi, and the sign of yInView
        // extends it to -pi to pi, counterclockwise. The result is then negated into clockwise
        // canvas degrees. Example: a touch straight above the center gives acos(0), or 90 degrees,
        // so the thumb angle is -90, the top. A touch exactly at the center makes distance 0, and
        // the angle becomes NaN.
        int xInView = (int) (eventX - centerX);
        int yInView = (int) (centerY - eventY);
        double distance = Math.sqrt(Math.pow(xInView, 2) + Math.pow(yInView, 2));
        double radian = Math.acos(xInView / distance);
        radian *= yInView < 0 ? -1 : 1;
        // Only a selected thumb follows the finger; the other keeps its angle.
        if (isStartThunmSelected) mStartThumbDegree = -(float) Math.toDegrees(radian);   //反三角函数获取角度
        if (isEndThunmSelected) mEndThumbDegree = -(float) Math.toDegrees(radian);
        float startAngle = 0;
        // Converts the canvas angle into a clockwise angle from the top in 0 to 360. Example: -90
        // gives 0, -135 gives 315 and 45 gives 135.
        if (mStartThumbDegree <= 0 && mStartThumbDegree >= -180) {
            if (mStartThumbDegree < -90) {
                startAngle = (90 + mStartThumbDegree + 360);
            } else {
                startAngle = (90 + mStartThumbDegree);
            }
        } else {
            startAngle = (90 + mStartThumbDegree);
        }
        float endAngle = 0;
        if (mEndThumbDegree <= 0 && mEndThumbDegree >= -180) {
            if (mEndThumbDegree < -90) {
                endAngle = (90 + mEndThumbDegree + 360);
            } else {
                endAngle = (90 + mEndThumbDegree);
            }
        } else {
            endAngle = (90 + mEndThumbDegree);
        }
        int oldStartIndex = startIndex;
        int oldEndIndex = endIndex;
        // Each step is truncated down. Example: 100 degrees with a step of 3.6 is 27.7, giving
        // step 27.
        startIndex = (int) (startAngle / stepDegree);   //根据当前角度计算出所处的档位值
        endIndex = (int) (endAngle / stepDegree);   //根据当前角度计算出所处的档位值
        // Vibrates only when a step boundary is crossed, so small drags within one step stay
        // silent.
        if (startIndex != oldStartIndex || endIndex != oldEndIndex) {
            vibrate();
        }
        // Called on every move, even when neither index changed.
        if (onCircleSeekBarChangeListener != null) {
            onCircleSeekBarChangeListener.onSeekProgressChange(startIndex, endIndex);
        }
    }

    /**
     * 震动
     */
    private void vibrate() {
        vibrator.vibrate(10);
    }

    /**
     * 判断点击位置是否在点上面
     */
    private boolean isTouchThumb(float eventX, float eventY) {
        // The hit test uses a square of side 4 * thumbRadius around each thumb, in view
        // coordinates. The end thumb is checked second, so it wins where the two squares overlap.
        int startX = getXByDegree(arcRadius, mStartThumbDegree) + centerX;
        int startY = getYByDegree(arcRadius, mStartThumbDegree) + centerY;
        if (eventX >= (startX - (thumbRadius) * 2) && eventX <= (startX + (thumbRadius) * 2)
                && eventY >= (startY - (thumbRadius) * 2) && eventY <= (startY + (thumbRadius) * 2)) {
            Log.w(TAG, "isTouchThumb: touch了开始圆圈");
            isStartThunmSelected = true;
            isEndThunmSelected = false;
        }

        int endX = getXByDegree(arcRadius, mEndThumbDegree) + centerX;
        int endY = getYByDegree(arcRadius, mEndThumbDegree) + centerY;
        if (eventX >= (endX - (thumbRadius) * 2) && eventX <= (endX + (thumbRadius) * 2)
                && eventY >= (endY - (thumbRadius) * 2) && eventY <= (endY + (thumbRadius) * 2)) {
            Log.w(TAG, "isTouchThumb: touch了结束圆圈");
            isStartThunmSelected = false;
            isEndThunmSelected = true;
        }

        return isStartThunmSelected || isEndThunmSelected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN leaves the gesture unconsumed, so no later MOVE events
        // arrive unless a thumb was hit.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchThumb(event.getX(), event.getY())) invalidate();
                else return false;
                break;

            case MotionEvent.ACTION_MOVE:
                calculateDegree(event.getX(), event.getY());
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isStartThunmSelected = false;
                isEndThunmSelected = false;
                invalidate();
                break;

            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Index-related setters rerun initData and redraw. The style setters below only store the
     * value, and it shows at the next draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        initData();
        invalidate();
    }

    public void setStartIndex(int value) {
        startIndex = value;
        initData();
        invalidate();
    }

    public void setEndIndex(int value) {
        endIndex = value;
        initData();
        invalidate();
    }

    public void setStartThumbColor(int startThumbColor) {
        this.startThumbColor = startThumbColor;
    }

    public void setStartThumbSelectedColor(int startThumbSelectedColor) {
        this.startThumbSelectedColor = startThumbSelectedColor;
    }

    public void setEndThumbColor(int endThumbColor) {
        this.endThumbColor = endThumbColor;
    }

    public void setEndThumbSelectedColor(int endThumbSelectedColor) {
        this.endThumbSelectedColor = endThumbSelectedColor;
    }

    /**
     * The thumb size follows the new width at once. arcRadius and innerRadius keep their old
     * values until onSizeChanged runs again.
     */
    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;
        thumbRadius = arcWidth / 2;
    }

    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
    }

    public void setArcBgColor(int arcBgColor) {
        this.arcBgColor = arcBgColor;
    }

    public void setInnerBgColor(int innerBgColor) {
        this.innerBgColor = innerBgColor;
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setScaleLength(int scaleLength) {
        this.scaleLength = scaleLength;
    }

    /**
     * Zero or a negative count hides all ticks through the guard in drawScale.
     */
    public void setScaleCount(int scaleCount) {
        this.scaleCount = scaleCount;
    }

    public void setLableTextColor(int lableTextColor) {
        this.lableTextColor = lableTextColor;
    }

    public void setLableTextSize(int lableTextSize) {
        this.lableTextSize = lableTextSize;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    private void initData() {
        // Example with maxProgress 100: index 25 gives 25 * 3.6 - 90 = 0, the right side. Indices
        // above three quarters of max are shifted by -360: index 90 gives 234 - 360 = -126. This
        // keeps each angle in the -180 to 180 range that calculateDegree produces and maps back.
        stepDegree = 360f / maxProgress;    //默认每个刻度的步长
        mStartThumbDegree = startIndex * stepDegree - startPositionOffsetAngle;
        if (startIndex > maxProgress * 0.75 && startIndex < maxProgress) {
            mStartThumbDegree = mStartThumbDegree - 360;
        }
        mEndThumbDegree = endIndex * stepDegree - startPositionOffsetAngle;
        if (endIndex > maxProgress * 0.75 && endIndex < maxProgress) {
            mEndThumbDegree = mEndThumbDegree - 360;
        }
    }

    /**
     * May stay null; calculateDegree checks it before each call.
     */
    private OnCircleSeekBarChangeListener onCircleSeekBarChangeListener;

    public void setOnCircleSeekBarChangeListener(OnCircleSeekBarChangeListener onCircleSeekBarChangeListener) {
        this.onCircleSeekBarChangeListener = onCircleSeekBarChangeListener;
    }

    public interface OnCircleSeekBarChangeListener {
        void onSeekProgressChange(int start, int end);
    }
}
