/*
 * Provides a one-shot asynchronous timeout. start schedules a runnable on a pool of 20 named
 * threads shared by all instances. The first run calls the subclass's timeOut and then stop, which
 * sets isFinished and cancels the future. Calling stop earlier cancels the future. A run that
 * still slips through sees isFinished and cancels itself without calling timeOut.
 */
package com.syvazo.dssupport.msctlib.queue;

import com.syvazo.dssupport.msctlib.udp.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class AsyTimeOut {
    private static final ScheduledExecutorService mTiggerManager = Executors.newScheduledThreadPool(20,
            new NamedThreadFactory("Msct-AsyTimeout"));
    private long timeout;
    private TimeUnit unit;
    private ScheduledFuture<?> mFuture;
    private Runnable mRunnable;
    private boolean isFinished = false;
    private static final long ACK_TIME_OUT = 2 * 1000;

    public AsyTimeOut() {
        // isFinished is read under the instance lock that stop also takes, so a run racing stop
        // sees the flag. timeOut itself runs outside the lock.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (AsyTimeOut.this) {
                    if (isFinished) {
                        stopRunnable();
                        return;
                    }
                }
                // Calling stop right after timeOut cancels the fixed-rate schedule, so timeOut
                // runs at most once per start.
                timeOut();
                stop();
            }
        };
    }

    public AsyTimeOut(long timeout, TimeUnit unit) {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (AsyTimeOut.this) {
                    if (isFinished) {
                        stopRunnable();
                        return;
                    }
                }
                timeOut();
                stop();
            }
        };
        this.timeout = timeout;
        this.unit = unit;
    }

    /**
     * Validating setter. The two-argument constructor stores its values without these checks.
     */
    public AsyTimeOut timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        this.timeout = timeout;
        this.unit = unit;
        return this;
    }

    /**
     * scheduleAtFixedRate rejects a zero period, so start throws IllegalArgumentException while
     * timeout is 0, as it is after the no-arg constructor until timeout() is called. isFinished is
     * never cleared, so after stop a later start only schedules a run that cancels itself.
     */
    public void start() {
        // The timeout is counted in the stored unit, or in seconds when no unit was given, e.g.
        // timeout 2 with TimeUnit.SECONDS fires about 2 s after start().
        mFuture = mTiggerManager.scheduleAtFixedRate(mRunnable, timeout, timeout,
                unit != null ? unit : TimeUnit.SECONDS);
    }

    public void stop() {
        synchronized (this) {
            isFinished = true;
        }
        stopRunnable();
    }

    /**
     * mFuture stays null until the first start, so stop before start only sets the flag.
     */
    private void stopRunnable() {
        if (mFuture != null) {
            mFuture.cancel(true);
        }
    }

    protected abstract void timeOut();
}
