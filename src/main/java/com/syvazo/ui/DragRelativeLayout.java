/*
 * Lets the user move the layout by changing its translation, not its layout position. A touch
 * sequence starts by recording the raw screen position and the current translation. Once the
 * finger moves past the system touch slop, the layout takes the events from its children and
 * follows the finger, clamped to the parent's area. A sequence that ends without crossing the slop
 * becomes a click.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout the user can drag around inside its parent; a touch that does not move is a click.
 */
public class DragRelativeLayout extends RelativeLayout {

    /**
     * The distance in pixels a finger may move before a touch counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DragRelativeLayout(Context context) {
        this(context, null);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            // The down event is recorded but not taken, so children still get taps; only a move
            // past the slop is intercepted, and the following events come to onTouchEvent.
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && movedPastSlop(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedPastSlop(ev)) {
                    dragging = true;
                    // Raw coordinates are used because the view itself moves, so view-relative
                    // ones would shift under the finger: a start translation of 10, down at raw x
                    // 100 and the finger at 150 give a translation of 60.
                    moveTo(startTranslationX + ev.getRawX() - downX, startTranslationY + ev.getRawY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A touch that became a drag does not also click.
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                // Cancel and other actions end the drag without a click.
                dragging = false;
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getRawX();
        downY = ev.getRawY();
        startTranslationX = getTranslationX();
        startTranslationY = getTranslationY();
        dragging = false;
    }

    private boolean movedPastSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
    }

    /** Moves the layout, keeping it inside its parent. */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps so the edges stay inside the parent: a child spanning 20 to 120 in a parent
            // 300 wide may translate from -20 to 180.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
