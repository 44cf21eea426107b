/*
 * Writes panel settings through PanelCloud.submit and reads each back with the matching get
 * command, checking one field of the result. writeThenRead puts "cmd" and the set name in front of
 * the arguments, waits for the set callback with resultType 1, then takes the first get callback
 * at any stage. CMS info is written once and read back as a list, checked only for its size.
 */
package com.syvazo.panel;

import static org.junit.Assert.assertEquals;

import com.syvazo.panel.bean.device.PanelDevice;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelSettingsTest {

    @After
    public void settle() throws Exception {
        PanelCloud.settle();
    }

    /** Writes a setting, waits for the panel's result, then reads it back: the value read is the one written. */
    private static void writeThenRead(PanelDevice device, String set, Object[] args, String get, String key, Object expected) throws Exception {
        // Prepends cmd and the set name, so {"time", 45} becomes {"cmd", "set_exitdelay", "time",
        // 45}, two entries longer than args.
        Object[] all = new Object[args.length + 2];
        all[0] = "cmd";
        all[1] = set;
        System.arraycopy(args, 0, all, 2, args.length);
        // The set name is the assertion message, so a failed write names its command.
        assertEquals(set, 1, PanelCloud.submit(device, set, 1, all).get("status"));
        // A null resultType takes the first get callback of any stage.
        Map<?, ?> read = PanelCloud.submit(device, get, null, "cmd", get);
        assertEquals(get, expected, ((Map<?, ?>) read.get("result")).get(key));
    }

    @Test
    public void writesAndReadsBackThePanelSettings() throws Exception {
        PanelDevice device = PanelCloud.start();
        writeThenRead(device, "set_exitdelay", new Object[]{"time", 45, "soundEnable", false}, "get_exitdelay", "time", 45);
        // The written exit delay also shows in the device's info under exitDelay.
        assertEquals(45, device.getInfo().get("exitDelay"));
        // The null entries are still sent: HashMap keeps datas, thirdpartydatas and newaskdatas as
        // keys with null values.
        writeThenRead(device, "set_entrydelay", new Object[]{"time", 15, "entrydelaysound", false, "datas", null,
                "thirdpartydatas", null, "newaskdatas", null}, "get_entrydelay", "time", 15);
        writeThenRead(device, "set_sirentime", new Object[]{"time", 120}, "get_sirentime", "time", 120);
        writeThenRead(device, "init_duress_info", new Object[]{"sms", "help at home", "password", "4321"}, "get_duress_info", "sms", "help at home");
        writeThenRead(device, "set_panel_ciddata", new Object[]{"enable", true, "contactidcode", "1234", "countrycode", "44",
                "phone", "5550100"}, "get_panel_ciddata", "phone", "5550100");
        writeThenRead(device, "set_readytoarm_status", new Object[]{"enable", true}, "get_readytoarm_status", "enable", true);
        writeThenRead(device, "set_timezone", new Object[]{"timezone", "Asia/Shanghai"}, "get_timezone", "timezone", "Asia/Shanghai");
        writeThenRead(device, "set_4g_info", new Object[]{"automatic", false, "node_name", "apn.home", "user_name", "u",
                "password", "p"}, "get_4g_info", "node_name", "apn.home");
        // The result of this write is not checked; only the read that follows is.
        PanelCloud.submit(device, "set_cms_info", 1, "cmd", "set_cms_info", "protocolName", "SIA", "info", "{\"primary_ip\":\"127.0.0.1\"}");
        // get_cms_info returns its entries under datas, and one entry is expected after the single
        // write.
        List<?> cms = (List<?>) ((Map<?, ?>) PanelCloud.submit(device, "get_cms_info", null, "cmd", "get_cms_info").get("result")).get("datas");
        assertEquals(1, cms.size());
    }
}
