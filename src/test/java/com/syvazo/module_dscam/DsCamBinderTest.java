/*
 * Checks that a camera finishing the add flow is picked up by the camera service of an existing
 * test home. The test subscribes to the default EventBus for device change events. It registers
 * the new camera with the cloud, brings it online, and then hands DsCamBinder a register reply.
 * Finally it takes the next add event from the queue and connects the device it names.
 */
package com.syvazo.module_dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iget.m5.standin.cloud.DscamRoutes;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.module_dscam.bean.DsCamDevice;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DsCamBinderTest {

    private DsCamTestHome home;
    /**
     * Filled by onEvent; the blocking queue lets the test thread wait for the event through
     * DincoreCloud.next.
     */
    private final BlockingQueue<DeivceChangeEvent> changes = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(DeivceChangeEvent event) {
        changes.add(event);
    }

    @After
    public void tearDown() {
        // Unregistering first stops this instance from receiving events once the home is closed.
        EventBus.getDefault().unregister(this);
        if (home != null) {
            home.close();
        }
    }

    @Test
    public void cameraThatRegistersAtTheEndOfTheAddFlowJoinsTheHomesDevicesAndConnects() throws Exception {
        home = new DsCamTestHome("cam-4", "DSCAM");
        assertEquals(1, home.fetchDevices().size());
        EventBus.getDefault().register(this);

        // the new camera binds itself to the home in the cloud and answers "register" over BLE
        DscamRoutes.addCamera(home.cloud, home.homeId, "cam-5", "DSCAM", "Porch", "group-cam-5",
                DsCamTestHome.END_SECRET, DsCamTestHome.CHAT_SECRET);
        home.camera.online(home.cloud, "dev-cam-5", "group-cam-5");
        DsCamBinder binder = new DsCamBinder(RuntimeEnvironment.getApplication());
        binder.setBindHomeID(home.homeId);
        // The reply carries status 1 with the pid, end id and group id that were used to register
        // the camera in the cloud and bring it online.
        binder.handleRegisterSuccess(new JSONObject().put("cmd", "register").put("status", 1)
                .put("pid", "cam-5").put("end_id", "dev-cam-5").put("group_id", "group-cam-5"));

        DeivceChangeEvent added = DincoreCloud.next(changes);
        assertTrue(added.isAdd());
        assertTrue(added.getDevice() instanceof DsCamDevice);
        assertEquals("cam-5", added.getDevice().getId());
        // The device in the event must be the same one the service now returns for cam-5.
        assertEquals(added.getDevice(), home.service.getDevice("cam-5"));
        assertEquals(1, DsCamTestHome.connect(added.getDevice()).get("connect_status"));
    }
}
