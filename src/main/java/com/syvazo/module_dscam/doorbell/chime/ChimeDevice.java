package com.syvazo.module_dscam.doorbell.chime;

import com.syvazo.dincore.common.Device;

import java.util.Map;

/**
 * A chime paired with a doorbell. It is kept in the doorbell's chime list (cached as JSON), with
 * its name and the doorbell's reported fields in the info map.
 */
public class ChimeDevice extends Device {

    public ChimeDevice(String id, Map<String, Object> info) {
        super(id, 2, "DSDOORBELL_CHIME", info);
    }

    /**
     * A chime takes its commands through its doorbell (add_chime, rename_chime, del_chime,
     * test_chime), so it has none of its own.
     */
    @Override
    public void submit(Map map) {
    }
}
