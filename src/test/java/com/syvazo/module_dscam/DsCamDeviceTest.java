/*
 * Walks one camera of a test home through connecting, reading parameters and sending settings.
 * Each step checks the answer's status and where the value ended up: on the camera side through
 * home.camera.param, in the device's info map, or in the cloud record read with
 * DscamRoutes.camera.
 */
package com.syvazo.module_dscam;

import static com.syvazo.module_dscam.DsCamTestHome.cmd;
import static com.syvazo.module_dscam.DsCamTestHome.submit;
import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.cloud.DscamRoutes;
import com.syvazo.dincore.common.Device;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DsCamDeviceTest {

    private DsCamTestHome home;

    /**
     * Closing the home unloads its service, disconnects its sender and closes its camera; it is
     * skipped when construction failed before home was assigned.
     */
    @After
    public void tearDown() {
        if (home != null) {
            home.close();
        }
    }

    @Test
    public void cameraOfTheHomeConnectsThroughTheCloudAndItsSettingsAreReadAndWritten() throws Exception {
        home = new DsCamTestHome("cam-1", "DSCAM");
        List<Device> devices = home.fetchDevices();
        assertEquals(1, devices.size());
        Device camera = devices.get(0);
        assertEquals("cam-1", camera.getId());

        // connect waits for the second connect answer, the first one being the connecting notice
        // with connect_status 0.
        assertEquals(1, DsCamTestHome.connect(camera).get("connect_status"));
        assertEquals(1, submit(camera, cmd("get_params")).get("status"));
        assertEquals("home-wifi", camera.getInfo().get("ssid"));

        // a setting goes to the camera, which keeps it, and the device takes the camera's answer
        assertEquals(1, submit(camera, cmd("set_vflip", "vflip", true)).get("status"));
        assertEquals(true, home.camera.param("vflip"));
        assertEquals(true, camera.getInfo().get("vflip"));

        // A begin time after the end time, 20:00 to 06:00, spans midnight and is still accepted;
        // the end time reaching the camera confirms it was sent.
        assertEquals(1, submit(camera, cmd("set_md_time", "md_begin_time", "20:00", "md_end_time", "06:00")).get("status"));
        assertEquals("06:00", home.camera.param("md_end_time"));

        // a firmware upgrade goes to the camera only with its url, checksum and type
        assertEquals(0, submit(camera, cmd("upgrade", "url", "http://127.0.0.1/fw.bin", "type", "3518_app")).get("status"));
        Map<?, ?> upgrade = submit(camera, cmd("upgrade", "url", "http://127.0.0.1/fw.bin", "md5", "00ff", "type", "3518_app"));
        assertEquals(1, upgrade.get("status"));
        assertEquals(true, upgrade.get("owned"));

        // the name and alert mode are kept by the cloud
        assertEquals(1, submit(camera, cmd("set_name", "name", "Garden")).get("status"));
        assertEquals("Garden", DscamRoutes.camera(home.cloud, home.homeId, "cam-1").getString("name"));
        assertEquals(1, submit(camera, cmd("set_alert_mode", "alert_mode", "critical", "cloud_storage", true)).get("status"));
        Map<?, ?> alert = submit(camera, cmd("get_alert_mode"));
        assertEquals("critical", alert.get("alert_mode"));
        assertEquals(true, alert.get("cloud_storage"));
    }
}
