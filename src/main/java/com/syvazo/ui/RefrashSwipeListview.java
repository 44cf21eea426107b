/*
 * A swipe-menu list view that also answers IPullable checks: pull-down is always refused, and
 * pull-up follows a flag set from outside. onInterceptTouchEvent sums absolute X and Y movement
 * since the last down event. Once horizontal travel exceeds vertical travel, it stops intercepting
 * so children get the gesture.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class RefrashSwipeListview extends SwipeMenuListView implements IPullable {

    private boolean isCanPullUp=false;

    /**
     * 上次触摸的X坐标
     */
    private float xLast;
    /**
     * 上次触摸的Y坐标
     */
    private float yLast;
    /**
     * 累积X轴位移
     */
    private float xDistance;
    /**
     * 累积Y轴位移
     */
    private float yDistance;

    public RefrashSwipeListview(Context context) {
        super(context);
    }

    public RefrashSwipeListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefrashSwipeListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals reset on each down event, so each gesture is judged on its own.
                yDistance = xDistance = 0;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // 横向滑动为主时不拦截，交给子控件处理
                if (xDistance > yDistance) {
                    // Example: moves of (5,2) then (3,4) from the down point give totals of 8 and
                    // 6, so this move is not intercepted and the superclass is skipped.
                    return false;
                }
        }
        // Down events, vertical-dominant moves and all other actions fall through to
        // SwipeMenuListView's own logic.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断是否可以交给子拉下拉刷新
     *
     * @return true：可以拉下拉刷新 false：不能下拉刷新
     */
    @Override
    public boolean canPullDown() {
        return false;
    }

    @Override
    public boolean canPullUp() {
        return isCanPullUp;
    }

    /**
     * canPullUp returns this value unchanged; it is false by default.
     */
    public void setIsCanPullUp(boolean isCanPullUp) {
        this.isCanPullUp = isCanPullUp;
    }
}
