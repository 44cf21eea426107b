package com.syvazo;

import com.iget.m5.standin.cloud.DincoreRoutes;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;

import org.robolectric.Robolectric;

/**
 * The start's application (the cloud stand-in first) for screens that need an account: start()
 * opens the app as a returning user does, with the account kept from an earlier sign-in.
 */
public class SignedInApp extends StartApp {

    @Override
    public void onCreate() {
        // On a device Retrofit hands answers to the main thread (the screens' callbacks touch their
        // views there): let Retrofit see Android in this sandbox too, before the app builds its clients.
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }

    /** Signs up on the app's cloud, signs in once (the app keeps the account), makes a home, then starts MainActivity. */
    public static MainActivity start() throws Exception {
        String email = "u" + System.nanoTime() + "@home.test";
        DincoreCloud.Reply<Object> reply = new DincoreCloud.Reply<>();
        DinCore.getUserInstance().getEmailValidateCode(email, reply);
        reply.get();
        DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(StartApp.cloud, email), reply);
        reply.get();
        DinCore.getUserInstance().modifyUidPassword("uid" + email.hashCode(), "pw-1", reply);
        reply.get();
        DinCore.getUserInstance().loginWithEmailPassword(email, "pw-1", reply);
        reply.get();
        java.util.concurrent.BlockingQueue<Object> made = new java.util.concurrent.LinkedBlockingQueue<>();
        com.syvazo.module_home.DinHome.getInstance().createHome("Home", "UTC", new com.syvazo.dincore.common.IDefaultCallBack2<com.syvazo.module_home.bean.Home>() {
            @Override
            public void onSuccess(com.syvazo.module_home.bean.Home home) {
                made.add(home);
            }

            @Override
            public void onError(int error, String msg) {
                made.add(error);
            }
        });
        Object home = DincoreCloud.next(made);
        com.syvazo.util.DBUtil.Delete("token");
        // not made visible: the home page's refresh layout looks for support-library views when attached
        MainScreen.controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity main = MainScreen.controller.get();
        // the user's home, not one an earlier test left current
        StartApp.await(() -> com.syvazo.util.DBUtil.Str("token") != null
                && com.syvazo.common.HomeManager.getInstance().getCurrentHome() != null
                && com.syvazo.common.HomeManager.getInstance().getCurrentHome().getHomeID()
                .equals(((com.syvazo.module_home.bean.Home) home).getHomeID()));
        return main;
    }
}
