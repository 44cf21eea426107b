/*
 * Wraps a unit of work whose result is produced by runAction on the shared helper pool and handed
 * to a callback, either on the worker thread through then or on the main thread through thenUI.
 * The pool and the main Handler are both taken from the DinSDKHelper singleton when the action is
 * constructed.
 */
package com.syvazo.dinsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public abstract class ExecutorAction<T> {

    private ExecutorService executorService;
    private Handler handler;

    public ExecutorAction() {
        executorService = DinSDKHelper.getInstance().getExecutors();
        handler = DinSDKHelper.getInstance().getMainHandler();
    }


    public abstract T runAction();

    /**
     * An exception from runAction stays in the Future returned by submit, which is discarded here,
     * so the callback is simply not called; a null callback still runs the action.
     */
    public void then(IExecutorCallBack result) {
        executorService.submit(() -> {
            T t = runAction();
            if (null != result) {
                result.onResult(t);
            }
        });
    }


    public void thenUI(IExecutorCallBack result) {
        executorService.submit(() -> {
            T t = runAction();
            if (null == result) {
                return;
            }
            // Delivers directly when already on the main looper, otherwise posts to the main
            // Handler so the callback runs on the UI thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                result.onResult(t);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onResult(t);
                    }
                });
            }
        });
    }
}
