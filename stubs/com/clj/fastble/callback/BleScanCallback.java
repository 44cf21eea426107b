package com.clj.fastble.callback;

import java.util.List;

import com.clj.fastble.data.BleDevice;

/**
 * Stand-in for FastBle's BleScanCallback (not the real one).
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
