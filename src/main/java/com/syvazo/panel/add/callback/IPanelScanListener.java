/*
 * Receives the start, per-device and finish events BleController forwards from a BleManager scan.
 */
package com.syvazo.panel.add.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface IPanelScanListener {

    void onScanStarted(boolean success);

    void onScanning(BleDevice result);

    void onScanFinished(List<BleDevice> scanResultList);


}
