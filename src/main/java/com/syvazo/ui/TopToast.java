/*
 * Banner layout that slides in from the top and leaves by moving up off screen. It leaves five
 * seconds after showToast, or as soon as the user swipes it upward. A GestureDetector fed from
 * onTouchEvent flags an upward drag and starts the hide. The closing flag keeps a second hideToast
 * from starting another animation until the first stops and sets the view GONE.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;

public class TopToast extends RelativeLayout implements GestureDetector.OnGestureListener {

    private final GestureDetector mDetector;

    public TopToast(final Context context) {
        this(context, null);
    }

    public TopToast(final Context context, final AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopToast(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDetector = new GestureDetector(context, this);
        // Being clickable makes super.onTouchEvent consume the down event, which onDown leaves
        // unhandled, so the rest of the gesture still reaches the detector.
        this.setClickable(true);
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                heightMeasureSpec);
    }

    private final Runnable mTopToastHindTask = new Runnable() {
        @Override
        public void run() {
            hideToast();
        }
    };
    private boolean dragging = false;
    private boolean closing = false;


    public void showToast() {
        // Drops a pending auto-hide from an earlier show, so the new one gets the full five
        // seconds.
        removeCallbacks(mTopToastHindTask);
        this.setVisibility(View.VISIBLE);
        ViewAnimator.animate(this).duration(300).slideTop().start();
        this.postDelayed(mTopToastHindTask, 5000);
        dragging = false;
        closing = false;
    }

    public void hideToast() {
        if (closing) {
            return;
        }
        closing = true;
        // A height of 0 becomes 1 to avoid dividing by zero. Duration scales with the distance
        // left: height 200 and translationY -100 give 100 * 300 / 200 = 150 ms, and the full 300
        // ms from rest.
        final int height = this.getMeasuredHeight() == 0 ? 1 : this.getMeasuredHeight();
        final int translationY = (int) this.getTranslationY();
        this.removeCallbacks(mTopToastHindTask);
        ViewAnimator
                .animate(this)
                .duration(Math.abs(height + translationY) * 300L / height)
                .translationY(translationY, -height)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        closing = false;
                        TopToast.this.setVisibility(View.GONE);
                    }
                }).start();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean result = mDetector.onTouchEvent(event);
        int action = event.getAction();
        if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
            // Releasing after a recognised drag calls hideToast again; while the first hide runs,
            // the closing flag makes this call return at once.
            if (dragging) {
                hideToast();
            }
            dragging = false;
        }
        return result || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending auto-hide so it cannot run after the view leaves its window.
        this.removeCallbacks(mTopToastHindTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                            final float distanceY) {
        // distanceY is the old position minus the new one, so a positive value means the finger
        // moved up. The vertical step must beat the horizontal step by more than 5 px, and the
        // dragging flag makes this fire once per gesture.
        if (!dragging && distanceY > 0 && Math.abs(distanceY) - Math.abs(distanceX) > 5) {
            dragging = true;
            hideToast();
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {

    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                           final float velocityY) {
        return false;
    }
}
