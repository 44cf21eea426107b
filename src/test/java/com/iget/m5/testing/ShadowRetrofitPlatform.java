package com.iget.m5.testing;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit picks its Android platform only on a Dalvik VM; under Robolectric it takes the plain
 * JVM one and runs enqueued calls' callbacks on OkHttp's threads. On a device they run on the main
 * thread, and the app's screens touch their views there: answer Android's main-thread executor.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Implementation
    protected Executor defaultCallbackExecutor() {
        return MAIN::post;
    }
}
