package com.tuya.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Tuya SDK executor (not the real one): one background thread. */
public class TuyaExecutor {
    private static final TuyaExecutor INSTANCE = new TuyaExecutor();
    private final ExecutorService single = Executors.newSingleThreadExecutor();

    public static TuyaExecutor getInstance() {
        return INSTANCE;
    }

    public void executeSingleThread(Runnable runnable) {
        single.execute(runnable);
    }
}
