/*
 * Ticks by reposting one Runnable on the view's own message queue: each run redraws the elapsed
 * time and schedules the next run a second later. setStartTime and onAttachedToWindow start the
 * chain and onDetachedFromWindow removes it. A negative startTime means no start is set, and then
 * nothing is shown.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows how long ago a start time was (HH:mm:ss, or mm:ss under an hour), counting on each second
 * while the view is attached.
 */
public class TimeTextView extends AppCompatTextView {

    private static final long SECOND = 1000L;

    private long startTime = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showElapsed();
            postDelayed(this, SECOND);
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The start, in milliseconds since the epoch. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Removing the pending tick first keeps a single chain running when the start is set
        // again.
        removeCallbacks(tick);
        showElapsed();
        if (isAttachedToWindow()) {
            postDelayed(tick, SECOND);
        }
    }

    private void showElapsed() {
        if (startTime < 0) {
            return;
        }
        // Example: 3725 seconds gives 01:02:05 and 125 seconds gives 02:05; a start in the future
        // shows 00:00.
        long seconds = Math.max(0, (System.currentTimeMillis() - startTime) / SECOND);
        long hours = seconds / 3600;
        String text = hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (startTime >= 0) {
            postDelayed(tick, SECOND);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
