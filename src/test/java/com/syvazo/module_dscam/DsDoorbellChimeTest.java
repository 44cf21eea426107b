/*
 * Runs a doorbell through the chime commands add, rename, list and delete. It first checks that
 * adding is refused before the doorbell is connected. The list answer carries ChimeDevice objects
 * under list, and the doorbell's chime_count is checked against it.
 */
package com.syvazo.module_dscam;

import static com.syvazo.module_dscam.DsCamTestHome.cmd;
import static com.syvazo.module_dscam.DsCamTestHome.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvazo.dincore.common.Device;
import com.syvazo.module_dscam.doorbell.DsDoorbellDevice;
import com.syvazo.module_dscam.doorbell.chime.ChimeDevice;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DsDoorbellChimeTest {

    private DsCamTestHome home;

    @After
    public void tearDown() {
        if (home != null) {
            home.close();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chimeAddedToTheDoorbellIsListedRenamedAndRemoved() throws Exception {
        home = new DsCamTestHome("bell-1", "DSDOORBELL");
        // The fixture's single device, registered with provider DSDOORBELL, must come back as a
        // DsDoorbellDevice.
        Device doorbell = home.fetchDevices().get(0);
        assertTrue(doorbell instanceof DsDoorbellDevice);
        // a chime cannot be added while the doorbell is not connected
        assertEquals(0, submit(doorbell, cmd("add_chime", "chime_id", "c1", "chime_name", "Hall")).get("status"));
        assertEquals(1, DsCamTestHome.connect(doorbell).get("connect_status"));

        assertEquals(1, submit(doorbell, cmd("add_chime", "chime_id", "c1", "chime_rfid", "r1", "chime_name", "Hall")).get("status"));
        assertEquals(1, submit(doorbell, cmd("rename_chime", "chime_id", "c1", "chime_name", "Kitchen")).get("status"));
        // The list entry is cast unchecked; its elements are read as ChimeDevice, with the renamed
        // name under the info key name.
        List<ChimeDevice> chimes = (List<ChimeDevice>) submit(doorbell, cmd("get_chime_list")).get("list");
        assertEquals(1, chimes.size());
        assertEquals("c1", chimes.get(0).getId());
        assertEquals("Kitchen", chimes.get(0).getInfo().get("name"));
        // the settings screen shows this count
        assertEquals(1, doorbell.getInfo().get("chime_count"));

        // Deleting c1 must leave the next list answer empty.
        assertEquals(1, submit(doorbell, cmd("del_chime", "chime_id", "c1")).get("status"));
        assertEquals(0, ((List<?>) submit(doorbell, cmd("get_chime_list")).get("list")).size());
    }
}
