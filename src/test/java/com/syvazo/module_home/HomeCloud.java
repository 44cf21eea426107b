package com.syvazo.module_home;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.api.IRegisterCallback;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module_home.api.IHomeListCallBack;
import com.syvazo.module_home.bean.Home;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cloud stand-in with the home routes, and the SDK built against it as the app builds it.
 */
public final class HomeCloud {

    private static boolean installed;

    public static synchronized CloudStandIn start() throws Exception {
        CloudStandIn cloud = DincoreCloud.start();
        if (!installed) {
            HomeRoutes.install(cloud);
            installed = true;
        }
        DinSDK.DinSDKBuilder.create().withApplication(RuntimeEnvironment.getApplication())
                .withDomain(cloud.hostAndPort()).withAppID(DincoreCloud.APP_ID).withAppSecret(DincoreCloud.APP_SECRET)
                .withE2EDomain("127.0.0.1").build();
        return cloud;
    }

    /**
     * Lets the requests a home switch starts on its own (the home's E2E login) end within the test
     * that made them, so their callbacks do not land in the next test.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /** Signs up and stays logged in as a new user with this password. */
    public static DinUser signUp(CloudStandIn cloud, String password) throws Exception {
        String email = "h" + System.nanoTime() + "@home.test";
        call(r -> DinSDK.getUserInstance().getEmailValidateCode(email, r));
        DinUser user = (DinUser) call(r -> DinSDK.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(cloud, email), r));
        call(r -> DinSDK.getUserInstance().modifyUidPassword("uid" + email.hashCode(), password, r));
        return user;
    }

    public static Home createHome(String name) throws Exception {
        return (Home) call(r -> DinSDK.getHomeInstance().createHome(name, "en", r));
    }

    /** What the callback given to the action got: "ok", the value, or the error code. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object call(Consumer<Reply> action) throws Exception {
        Reply reply = new Reply();
        action.accept(reply);
        return DincoreCloud.next(reply.queue);
    }

    public static class Reply<T> implements IDefaultCallBack, IDefaultCallBack2<T>, IHomeListCallBack, IResultCallback, IRegisterCallback, ILoginCallback {
        final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        @Override
        public void onSuccess() {
            queue.add("ok");
        }

        @Override
        public void onSuccess(T value) {
            queue.add(value);
        }

        @Override
        public void onSuccess(List<Home> list) {
            queue.add(list);
        }

        @Override
        public void onSuccess(DinUser user) {
            queue.add(user);
        }

        @Override
        public void onError(int code, String message) {
            queue.add(code);
        }
    }
}
