/*
 * Builds the fixture the camera tests share. It signs up a fresh email account, creates a home
 * through HomeRepo, registers one camera for that home in the cloud, and brings the camera online
 * at the relay. It then configures a DsCamService with the home id and a connected MultipleSender.
 * Tests list devices with fetchDevices, drive them with submit, connect and cmd, and call close
 * when done.
 */
package com.syvazo.module_dscam;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.cloud.E2eRelay;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.common.Device;
import com.syvazo.dssupport.msctlib.netty.MultipleSender;
import com.syvazo.module_home.bean.CreateHomeResponse;
import com.syvazo.module_home.http.HomeRepo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A signed-in user with a home on the cloud stand-in, one camera stand-in bound to it and online at
 * the cloud's E2E relay, and the camera service configured for the home as the home SDK configures
 * it (its sender at the relay).
 */
public final class DsCamTestHome {

    static final String END_SECRET = "0123456789abcdef";
    static final String CHAT_SECRET = "fedcba9876543210";

    final CloudStandIn cloud;
    public final String homeId;
    public final DsCamStandIn camera;
    final MultipleSender sender;
    final DsCamService service = new DsCamService();

    public DsCamTestHome(String pid, String provider) throws Exception {
        // Starts a new cloud with the home, camera and relay routes installed; the relay is
        // started with port 0, and its actual port is read back later for the sender.
        this(withCameraRoutes(DincoreCloud.start()), pid, provider);
    }

    private static CloudStandIn withCameraRoutes(CloudStandIn cloud) {
        HomeRoutes.install(cloud);
        DscamRoutes.install(cloud);
        E2eRelay.start(cloud, 0);
        return cloud;
    }

    /** On a cloud that already serves the home and camera routes (the app's). */
    public DsCamTestHome(CloudStandIn cloud, String pid, String provider) throws Exception {
        this.cloud = cloud;
        // The nanoTime suffix gives each fixture a new email, so several fixtures on one cloud do
        // not collide.
        String email = "c" + System.nanoTime() + "@cam.test";
        DincoreCloud.Reply<Object> code = new DincoreCloud.Reply<>();
        DinCore.getUserInstance().getEmailValidateCode(email, code);
        // Each get waits for its call to answer, so the code exists before sign-up reads it from
        // the cloud.
        code.get();
        DincoreCloud.Reply<Object> signUp = new DincoreCloud.Reply<>();
        DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(cloud, email), signUp);
        signUp.get();
        BlockingQueue<Object> home = new LinkedBlockingQueue<>();
        new HomeRepo().createHome("Home", "en", new Callback<CreateHomeResponse>() {
            @Override
            public void onResponse(Call<CreateHomeResponse> call, Response<CreateHomeResponse> response) {
                // Either the home id or the failure is queued, and DincoreCloud.next below takes
                // whichever arrives.
                home.add(response.body().getResult().getHome_id());
            }

            @Override
            public void onFailure(Call<CreateHomeResponse> call, Throwable t) {
                home.add(t);
            }
        });
        homeId = (String) DincoreCloud.next(home);
        camera = new DsCamStandIn(END_SECRET, CHAT_SECRET);
        // The cloud record, the online registration and the ids all come from the pid, for example
        // dev-cam-1 and group-cam-1 for cam-1.
        DscamRoutes.addCamera(cloud, homeId, pid, provider, "Front door", "group-" + pid, END_SECRET, CHAT_SECRET);
        camera.online(cloud, "dev-" + pid, "group-" + pid);
        sender = new MultipleSender("127.0.0.1", E2eRelay.of(cloud).getPort());
        sender.connect();
        // The service is loaded before config gives it the home id and the connected sender under
        // the keys homeID and multipleSender.
        service.load();
        Map<String, Object> config = new HashMap<>();
        config.put("homeID", homeId);
        config.put("multipleSender", sender);
        service.config(config);
    }

    /** The home's cameras and doorbells as the cloud lists them (fetchDevices blocks until they come). */
    public List<Device> fetchDevices() {
        return service.fetchDevices();
    }

    /** Submits a command and waits for the device's answer to it. */
    public static Map<?, ?> submit(Device device, Map<String, Object> command) throws Exception {
        return submit(device, command, 1);
    }

    /** Connects the device: the answer after "connecting" (connect_status 0). */
    public static Map<?, ?> connect(Device device) throws Exception {
        return submit(device, cmd("connect"), 2);
    }

    /**
     * Registers a callback that queues only answers whose cmd matches, then submits the command.
     * It discards the first nth minus one matching answers and returns the next one; connect
     * passes 2 to skip the connecting answer. The callback is removed in finally even when the
     * wait fails.
     */
    private static Map<?, ?> submit(Device device, Map<String, Object> command, int nth) throws Exception {
        BlockingQueue<Map<?, ?>> answers = new LinkedBlockingQueue<>();
        String cmd = (String) command.get("cmd");
        com.syvazo.dincore.common.IDeviceCallBack callBack = (id, c, result) -> {
            if (cmd.equals(c)) {
                answers.add(result);
            }
        };
        device.registerDeviceCallBack(callBack);
        device.submit(command);
        try {
            for (int i = 1; i < nth; i++) {
                DincoreCloud.next(answers);
            }
            return DincoreCloud.next(answers);
        } finally {
            device.unregisterDeviceCallBack(callBack);
        }
    }

    public static Map<String, Object> cmd(String cmd, Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd);
        // keyValues is read in pairs with the key at the even index, so cmd("set_name", "name",
        // "Garden") gives cmd=set_name and name=Garden.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Releases in order: unloads the service, disconnects the sender, closes the camera.
     */
    public void close() {
        service.unLoad();
        sender.disConnect();
        camera.close();
    }
}
