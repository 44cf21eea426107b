/*
 * A TextureView that can be scaled. setScale applies one factor to both axes, but only when
 * zooming is on, and setZoomable(false) returns the view to scale 1. Touches pass through a
 * GestureDetector only after a double-tap listener has been set; otherwise normal view handling
 * applies.
 */
package com.syvazo.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

/**
 * A TextureView that can be zoomed: setScale scales the picture about its centre (when zooming is
 * on), and taps and double taps go to the listener given with setOnDoubleTapListener.
 */
public class PhotoTextueView extends TextureView {

    private boolean zoomable = true;
    private GestureDetector gestureDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public PhotoTextueView(Context context) {
        this(context, null);
    }

    public PhotoTextueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoTextueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The base listener ignores every gesture. Taps reach callers only through
        // setOnDoubleTapListener.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            // setScale(1f) passes the guard even with zooming off, so the reset always takes
            // effect.
            setScale(1f);
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setScale(float scale) {
        // With zooming off, any factor but 1 is ignored. For example, setScale(2f) leaves the view
        // unchanged.
        if (!zoomable && scale != 1f) {
            return;
        }
        // The view's pivot defaults to its centre, so scaling keeps the centre fixed.
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getScale() {
        // Reading the X scale is enough, because setScale keeps both axes equal.
        return getScaleX();
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
        gestureDetector.setOnDoubleTapListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes stop here. Others go on to the TextureView's normal
        // handling.
        if (doubleTapListener != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
