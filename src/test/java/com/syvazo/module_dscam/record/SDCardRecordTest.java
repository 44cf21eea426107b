/*
 * Checks that recordings on a DSCAM camera's card can be listed page by page, downloaded as a file
 * and deleted, using commands submitted to the device fetched from a DsCamTestHome.
 */
package com.syvazo.module_dscam.record;

import static com.syvazo.module_dscam.DsCamTestHome.cmd;
import static com.syvazo.module_dscam.DsCamTestHome.submit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.syvazo.dincore.common.Device;
import com.syvazo.module_dscam.DsCamTestHome;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDCardRecordTest {

    private DsCamTestHome home;

    @After
    public void tearDown() {
        // The home is created inside the test, so it is still null here if the test fails before
        // then; otherwise closing it releases it before the next test.
        if (home != null) {
            home.close();
        }
    }

    @Test
    public void recordingsOnTheCardAreListedDownloadedAndDeleted() throws Exception {
        home = new DsCamTestHome("cam-3", "DSCAM");
        // Each byte holds its index, wrapping every 256, so the content varies and a dropped,
        // repeated or misordered piece of the download fails the byte comparison below.
        byte[] clip = new byte[2500];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) i;
        }
        // The first two records share a name and differ only in extension, so the list is expected
        // to hold two names, not three.
        home.camera.record("20261215_100000", ".jpg", new byte[]{1, 2, 3});
        home.camera.record("20261215_100000", ".mp4", clip);
        home.camera.record("20261215_110000", ".jpg", new byte[]{4, 5});
        Device camera = home.fetchDevices().get(0);
        assertEquals(1, DsCamTestHome.connect(camera).get("connect_status"));

        Map<?, ?> page = submit(camera, cmd("get_record_list", "begin", ""));
        assertEquals(true, page.get("owned"));
        assertEquals(Arrays.asList("20261215_100000", "20261215_110000"), page.get("list"));
        // Passing a name as begin returns only the names after it, so the first name is left out.
        assertEquals(Arrays.asList("20261215_110000"), submit(camera, cmd("get_record_list", "begin", "20261215_100000")).get("list"));

        // the video comes over its own session in pieces and is kept as a file
        Map<?, ?> file = submit(camera, cmd("get_record_file", "fileName", "20261215_100000", "type", "video"));
        assertEquals(1, file.get("status"));
        assertArrayEquals(clip, Files.readAllBytes(Paths.get((String) file.get("filePath"))));
        // a file the card does not hold fails
        assertEquals(0, submit(camera, cmd("get_record_file", "fileName", "20261215_090000", "type", "photo")).get("status"));

        assertEquals(1, submit(camera, cmd("del_record_file", "file", "20261215_100000")).get("status"));
        // After the delete, the deleted name no longer appears in the full list.
        assertEquals(Arrays.asList("20261215_110000"), submit(camera, cmd("get_record_list", "begin", "")).get("list"));
    }
}
