/*
 * Lazily creates one process-wide helper that owns a fixed pool of ten worker threads and a
 * Handler bound to the main looper; ExecutorAction takes both from here to run work off the UI
 * thread and post results back.
 */
package com.syvazo.dinsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DinSDKHelper {

    private static volatile byte[] sInstanceLock = new byte[0];
    private static volatile DinSDKHelper sInstance = null;
    private Handler mainHandler;
    private ExecutorService executors = Executors.newFixedThreadPool(10);

    public ExecutorService getExecutors() {
        return executors;
    }


    private DinSDKHelper() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static DinSDKHelper getInstance() {
        if (null == sInstance) {
            synchronized (sInstanceLock) {
                if (null == sInstance) {
                    sInstance = new DinSDKHelper();
                }
            }
        }
        return sInstance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns the same action unchanged; nothing runs until then or thenUI is called on it.
     */
    public ExecutorAction excute(ExecutorAction runnable) {
        return runnable;
    }
}
