/*
 * Watches incoming video for silence. A timer checks once per second, starting immediately,
 * whether update has been called within the last 10 seconds. If it hasn't, the timer logs, calls
 * the listener and restarts the 10-second window. Callers call update as data arrives and call
 * stop when done.
 */
package com.syvazo.module_dscam.player;

import com.syvazo.dssupport.utils.FileLog;

import java.util.Timer;
import java.util.TimerTask;

class VideoDataMonitor {
    private String TAG;

    private static final long EXPIRED = 10 * 1000;

    /**
     * Written on the caller's thread and read on the timer thread, hence volatile.
     */
    private volatile long lastReceiveTime = 0;
    private boolean isStarted = false;

    private Timer timer;

    interface VideoDataTimeOutListener {
        void onVideoDataTimeOut();
    }

    private VideoDataTimeOutListener listener;

    public void setListener(VideoDataTimeOutListener listener) {
        this.listener = listener;
    }

    public VideoDataMonitor() {
        TAG = getClass().getSimpleName();
        timer = new Timer();
    }

    public void start() {
        if (isStarted) {
            FileLog.w(TAG, "start: isStarted!");
            return;
        }
        FileLog.d(TAG, "start: ");
        isStarted = true;
        lastReceiveTime = System.currentTimeMillis();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastReceiveTime >= EXPIRED) {
                    FileLog.e(TAG, "run: 超时了!!!");

                    // Resetting the time makes the listener fire once per silent 10 s rather than
                    // every second. With no data from t=0, it fires at about 10 s, 20 s and 30 s.
                    update();

                    if (listener != null) {
                        listener.onVideoDataTimeOut();
                    }
                } else {
                    FileLog.d(TAG, "run: 未超时");
                }
            }
        }, 0, 1000);
    }

    public void update() {
        lastReceiveTime = System.currentTimeMillis();
    }

    public void stop() {
        FileLog.d(TAG, "stop: ");
        listener = null;
        // A cancelled Timer can't schedule again, so calling start after stop throws
        // IllegalStateException; a new monitor is needed instead.
        timer.cancel();
        isStarted = false;
    }
}
