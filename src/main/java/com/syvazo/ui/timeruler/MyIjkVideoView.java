/*
 * Adds three things to the player view. Mute and speed values are stored and read back through
 * their getters. A GestureDetector reports double taps to a listener set here, and getSnapshot
 * renders the view into a new bitmap.
 */
package com.syvazo.ui.timeruler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import tv.danmaku.ijk.media.player.video.IjkVideoView;

/**
 * The motion-record player's video view: ijkplayer's view with mute, play speed, a snapshot of
 * what it shows, and a double-tap listener.
 */
public class MyIjkVideoView extends IjkVideoView {

    private boolean mute;
    private float playSpeed = 1f;
    private final GestureDetector gestureDetector;
    private GestureDetector.OnDoubleTapListener onDoubleTapListener;

    public MyIjkVideoView(Context context) {
        this(context, null);
    }

    public MyIjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down only when a double-tap listener is set lets the view receive
                // the rest of that gesture; otherwise the touch falls through to the superclass.
                return onDoubleTapListener != null;
            }
        });
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        onDoubleTapListener = listener;
        // The detector calls this listener's onSingleTapConfirmed, onDoubleTap and
        // onDoubleTapEvent.
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /**
     * The picture as it is shown now, or null before the view has a size.
     */
    public Bitmap getSnapshot() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // Each call allocates a new full-size ARGB_8888 bitmap of four bytes per pixel, which the
        // caller then holds.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
