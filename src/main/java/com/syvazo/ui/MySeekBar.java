/*
 * Gates the seek bar's touch handling on one flag. While it is false, onTouchEvent returns false
 * without reaching the superclass, so drags neither move the thumb nor reach its change listener,
 * and the events go to the parent; setProgress from code still works.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that ignores the finger while setCanTouch(false) (a recording still loading).
 */
public class MySeekBar extends AppCompatSeekBar {

    private boolean canTouch = true;

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canTouch && super.onTouchEvent(event);
    }
}
