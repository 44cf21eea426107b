package com.syvazo.dragview;

import android.view.MotionEvent;

/**
 * Velocities are signed as in GestureDetector. Negative velocityX means a leftward fling, and
 * negative velocityY an upward one.
 */
public interface OnSingleFlingListener {

    /**
     * A callback to receive a notification when a single-finger fling event has occurred.
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second
     *                  along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     *                  along the y axis.
     * @return <code>false</code> no fling gesture has been deteted
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
