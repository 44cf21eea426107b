/*
 * Checks PanelPluginScanner against the cloud from DincoreCloud.start. A code made at the cloud
 * with big id 1 and sub type 0B resolves to a Plugin named as PluginTypeHelper names that pair. A
 * code never made is refused with -102. A code made with big id 15 keeps its raw sub type 1F as
 * its type name and carries the code as id in its source data. All three scans feed one results
 * queue, read in order through DincoreCloud.next.
 */
package com.syvazo.dincore.activtor.api;

import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dssupport.plugin.PluginTypeHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelPluginScannerTest {

    @Test
    public void newStyleAndCameraCodesGetTheirTypeFromTheCloudAndAnUnknownOneIsRefused() throws Exception {
        CloudStandIn cloud = DincoreCloud.start();
        // Registers the code with the big id and sub type that the assertion below maps through
        // PluginTypeHelper.
        DincoreRoutes.makePluginCode(cloud, "!Dw7xQ2", 1, "0B");
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        scan("!Dw7xQ2", results);
        Plugin door = (Plugin) DincoreCloud.next(results);
        assertEquals(PluginTypeHelper.getInstance().getNameByBigIDAndSType(1, "0B"), door.getPluginTypeName());

        // This code was never registered with makePluginCode, so the error code is queued instead
        // of a plugin.
        scan("!Unmade", results);
        assertEquals(-102, DincoreCloud.next(results));

        DincoreRoutes.makePluginCode(cloud, "!ICam01", 15, "1F");
        scan("!ICam01", results);
        Plugin camera = (Plugin) DincoreCloud.next(results);
        assertEquals("1F", camera.getPluginTypeName());
        // For this code the source data is JSON, and its id field holds the scanned code
        // unchanged.
        assertEquals("!ICam01", new JSONObject(camera.getSourceData()).getString("id"));
    }

    /** Scans a code and queues the plugin on success, else the error code. */
    private static void scan(String code, BlockingQueue<Object> results) {
        PanelPluginScanner scanner = new PanelPluginScanner();
        // Error code 1 marks success here. The cast to Object lets the conditional put either a
        // Plugin or an Integer into the same queue.
        scanner.addScanCallBack((errorCode, plugin) -> results.add(errorCode == 1 ? plugin : (Object) errorCode));
        scanner.scan(code, "panel-1", null);
    }
}
