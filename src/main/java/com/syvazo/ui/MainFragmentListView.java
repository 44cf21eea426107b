/*
 * A pinned-header list that acts as an IPullable. Pull down is always refused, and pull up follows
 * setIsCanPullUp. onInterceptTouchEvent adds up horizontal and vertical travel since the down
 * event. Once horizontal travel exceeds vertical, it declines to intercept, so mostly sideways
 * gestures stay with the child views.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainFragmentListView extends PinnedHeaderListView implements IPullable {
    private float xLast;
    private float yLast;
    private float xDistance;
    private float yDistance;
    private boolean isCanPullUp = false;

    public MainFragmentListView(Context context) {
        super(context);
    }

    public MainFragmentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainFragmentListView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals are reset at each new gesture so earlier gestures do not count.
                yDistance = 0;
                xDistance = 0;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // These are sums of absolute steps, not net displacement; for example, x moves of
                // +10 then -10 give xDistance 20.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // For example, after travel of x 12 and y 5 the method returns false. If the two
                // are equal, the parent list decides.
                if (xDistance > yDistance) {
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canPullDown() {
        // Pulling down is refused whatever the scroll position.
        return false;
    }

    @Override
    public boolean canPullUp() {
        return isCanPullUp;
    }

    public void setIsCanPullUp(boolean isCanPullUp) {
        this.isCanPullUp = isCanPullUp;
    }

}
