package com.syvazo.module_heartlai;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.HeartLaiRoutes;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in user of home "home-hl" with HeartLaiService loaded, reached through the cloud stand-in.
 */
final class HeartLaiCloud {

    static final String HOME = "home-hl";
    static CloudStandIn cloud;
    static HeartLaiService service;

    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private static final String[] trustBefore = new String[TRUST.length];

    static synchronized HeartLaiService start() throws Exception {
        if (service == null) {
            for (int i = 0; i < TRUST.length; i++) trustBefore[i] = System.getProperty(TRUST[i]);
            // On a device Retrofit hands answers to the main thread, where the SDK builds its devices
            // (their command handlers need a Looper): let Retrofit see Android in this sandbox too.
            okhttp3.internal.platform.Platform.get();
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                new retrofit2.Retrofit.Builder();
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            cloud = DincoreCloud.start();
            HeartLaiRoutes.install(cloud);
            String email = "h" + System.nanoTime() + "@home.test";
            DincoreCloud.Reply<Object> reply = new DincoreCloud.Reply<>();
            DinCore.getUserInstance().getEmailValidateCode(email, reply);
            reply.get();
            DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(cloud, email), reply);
            reply.get();
            service = new HeartLaiService(RuntimeEnvironment.getApplication());
            service.load();
            service.config(Collections.singletonMap("homeID", HOME));
        }
        return service;
    }

    /**
     * This sandbox's cloud stand-in made the JVM trust its own certificate; the trust that other
     * test classes' cloud set up before is put back (this sandbox's clients are built already).
     */
    static void restoreTrust() {
        for (int i = 0; i < TRUST.length; i++) {
            if (trustBefore[i] == null) System.clearProperty(TRUST[i]);
            else System.setProperty(TRUST[i], trustBefore[i]);
        }
    }

    /** Runs the call on a worker thread (as the app's SDK executor does) while the main looper runs. */
    static <T> T onWorker(Callable<T> call) throws Exception {
        BlockingQueue<Object> done = new LinkedBlockingQueue<>();
        new Thread(() -> {
            try {
                done.add(call.call());
            } catch (Exception e) {
                done.add(e);
            }
        }).start();
        Object result = DincoreCloud.next(done);
        if (result instanceof Exception) throw (Exception) result;
        @SuppressWarnings("unchecked") T t = (T) result;
        return t;
    }

    /** Submits a command and waits for the device's result of the given cmd. */
    static Map<?, ?> submit(Device device, String cmd, Object... args) throws Exception {
        return submitAndWait(device, cmd, cmd, args);
    }

    static Map<?, ?> submitAndWait(Device device, String cmd, String resultCmd, Object... args) throws Exception {
        BlockingQueue<Map<?, ?>> results = new LinkedBlockingQueue<>();
        IDeviceCallBack callBack = (id, c, result) -> {
            if (resultCmd.equals(c)) results.add(result);
        };
        device.registerDeviceCallBack(callBack);
        Map<String, Object> arg = new HashMap<>();
        arg.put("cmd", cmd);
        for (int i = 0; i < args.length; i += 2) arg.put((String) args[i], args[i + 1]);
        try {
            device.submit(arg);
            return DincoreCloud.next(results);
        } finally {
            device.unregisterDeviceCallBack(callBack);
        }
    }
}
