package com.syvazo.dssupport.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginTypeHelperTest {
    private final PluginTypeHelper helper = PluginTypeHelper.getInstance();

    @Test
    public void tellsTypeAndNameFromTheId() {
        // hex 00B12345678: dType 0, sType 0B
        assertEquals(PluginConstants.NAME_DOOR_WINDOW_SENSOR, helper.getSTypeByID("AsSNFZ4"));
        // hex 83012345678ABCD: dType 8 folds sType 30 to 07
        assertEquals(PluginConstants.NAME_PANIC_BUTTON, helper.getSTypeByID("gwEjRWeKvN"));
        // hex 01412345678020F and ...010F: a siren, with light ("02") or without ("01")
        assertEquals(PluginConstants.NAME_WIRELESS_SIREN, helper.getSTypeByID("AUEjRWeAIP"));
        assertTrue(helper.checkIsSiren("AUEjRWeAIP"));
        assertFalse(helper.checkIsSiren("AUEjRWeAEP"));
    }

    @Test
    public void readsAHexLetterDType() {
        // hex A1712345678ABCD: dType A (10) folds sType 17 to 09
        assertEquals(PluginConstants.NAME_PIR_SENSOR, helper.getSTypeByID("oXEjRWeKvN"));
    }
}
