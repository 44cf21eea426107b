package com.syvazo.dincore;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.api.ILogoutCallback;
import com.syvazo.dincore.user.api.IRegisterCallback;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.dincore.user.bean.DinUser;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cloud stand-in and the DinCore that the dincore tests share: the core's HTTP client keeps
 * the first domain it is built with, so one cloud serves every test in the sandbox.
 */
public final class DincoreCloud {

    public static final String APP_ID = "app-test";
    public static final String APP_SECRET = "secret-of-app-test";
    private static CloudStandIn cloud;

    public static synchronized CloudStandIn start() throws Exception {
        if (cloud == null) {
            cloud = new CloudStandIn().useTls();
            DincoreRoutes.install(cloud);
            DincoreRoutes.registerApp(cloud, APP_ID, APP_SECRET);
            DincoreRoutes.registerCameraSecret(cloud, APP_ID, "helio-secret");
            cloud.proxyPlainHttp().start(0);
        }
        DinCore.DinCoreBuilder.create().withApplication(RuntimeEnvironment.getApplication())
                .withDomain(cloud.hostAndPort()).withAppID(APP_ID).withAppSecret(APP_SECRET)
                .withHelioCamSecret("helio-secret").build();
        return cloud;
    }

    /** Takes the next item, running the main looper while it waits. */
    public static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T item = queue.poll(50, TimeUnit.MILLISECONDS);
            if (item != null) {
                return item;
            }
        }
        throw new AssertionError("no answer within 10 s");
    }

    /** Any of the user API's callbacks: what it was given ("ok", the value, or the error code). */
    public static class Reply<T> implements IResultCallback, IResultCallback2<T>, ILoginCallback, IRegisterCallback, ILogoutCallback {
        final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        @Override
        public void onSuccess() {
            queue.add("ok");
        }

        @Override
        public void onSuccess(T data) {
            queue.add(data);
        }

        @Override
        public void onSuccess(DinUser user) {
            queue.add(user);
        }

        @Override
        public void onError(int errorCode, String error) {
            queue.add(errorCode);
        }

        public Object get() throws InterruptedException {
            return next(queue);
        }
    }
}
