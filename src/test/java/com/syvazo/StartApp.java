package com.syvazo;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.panel.PanelStandIn;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The app's application for the start's tests: before the app starts, the cloud stand-in (with a
 * panel) comes up on a free port of this machine, and APIKey's setting points the app at it.
 */
public class StartApp extends SyvaZoApplication {

    public static CloudStandIn cloud;
    public static PanelStandIn panel;

    @Override
    public void onCreate() {
        try {
            startCloud();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static synchronized void startCloud() throws Exception {
        if (cloud != null) {
            return;
        }
        pickPorts();
        panel = new PanelStandIn("panel-start", "panel-start-token");
        cloud = CloudStandIn.forApp(panel);
    }

    /**
     * Points the app at free ports of this machine: the cloud's on TCP, and the E2E relay's on UDP
     * (the cloud's port number may be held by another program's UDP socket). Both lie below the
     * kernel's ephemeral range, so that no socket this run binds to port 0 or connects out takes
     * them before the cloud binds them.
     */
    public static void pickPorts() throws IOException {
        for (int port = 20000 + new Random().nextInt(10000); ; port += 2) {
            try (ServerSocket tcp = new ServerSocket(port); DatagramSocket udp = new DatagramSocket(port + 1, InetAddress.getLoopbackAddress())) {
                System.setProperty("m5.cloud", "127.0.0.1:" + port);
                System.setProperty("m5.e2ePort", String.valueOf(port + 1));
                return;
            } catch (BindException taken) {
                // held by an earlier cloud of this run, or by another program: the next pair
            }
        }
    }

    /** Runs the main looper (its clock 100 ms a step) until the condition holds (20 s at most, for a loaded machine). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
