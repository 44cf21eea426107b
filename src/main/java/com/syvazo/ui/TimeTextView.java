package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows how long it has been since a start time (the SOS alarm's), as h:mm:ss, counting each second
 * while it is on screen.
 */
public class TimeTextView extends TextView {

    private long startTime = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showElapsed();
            postDelayed(this, 1000);
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        removeCallbacks(tick);
        tick.run();
    }

    private void showElapsed() {
        long seconds = Math.max(0, (System.currentTimeMillis() - startTime) / 1000);
        setText(String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (startTime >= 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
