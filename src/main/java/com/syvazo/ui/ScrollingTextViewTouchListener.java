/*
 * Decides, event by event, whether a view's parent may intercept: the listener claims the gesture
 * on down, keeps it only while the view can still scroll in the drag direction, and releases it on
 * up.
 */
package com.syvazo.ui;

import android.view.MotionEvent;
import android.view.View;

public class ScrollingTextViewTouchListener implements View.OnTouchListener{
    private float mLastTouchY;
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        boolean upScroll = v.canScrollVertically(-1);
        boolean downScroll = v.canScrollVertically(1);

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchY = e.getY();
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY();
            // A finger moving up scrolls content down, so the claim holds only if the view can
            // scroll further down.
            if (mLastTouchY - dy > 0) {
                v.getParent().requestDisallowInterceptTouchEvent(downScroll);
            } else {
                v.getParent().requestDisallowInterceptTouchEvent(upScroll);
            }
            mLastTouchY = dy;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the view's own touch handling in charge of the event.
        return false;
    }
}
