/*
 * Wraps the shared BleManager singleton to start BLE scans and keeps a BleDataCallback that
 * callers can read or replace; scan results reach whichever BleScanCallback is passed to scan.
 */
package com.syvazo.bluetooth;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.List;

public class BleSwitchBotController {

    private BleDataCallback bleDataCallback;


    public BleSwitchBotController(BleDataCallback bleDataCallback) {
        this.bleDataCallback = bleDataCallback;
    }

    /**
     * Each call starts a scan on the process-wide BleManager instance.
     */
    public void scan(BleScanCallback bleScanCallback) {
        BleManager.getInstance().scan(bleScanCallback);
    }

    public BleDataCallback getBleDataCallback() {
        return bleDataCallback;
    }

    public void setBleDataCallback(BleDataCallback bleDataCallback) {
        this.bleDataCallback = bleDataCallback;
    }

    /**
     * Listener type for a finished scan's device list.
     */
    public interface BleDataCallback {
        void onScanFinished(List<BleDevice> bleDeviceList);
    }
}
