/*
 * Declares how a panel is found and joined using fastble's BleDevice. An implementation is set up
 * with an app name, secret and server string, and given scan rules. It then scans through a
 * listener and connects one device through another listener. Separate listeners can be registered
 * for command results. Nothing in the interface enforces the order of these calls.
 */
package com.syvazo.panel.common;

import android.app.Application;

import com.clj.fastble.data.BleDevice;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;

public interface IPanelAdder {

    void init(Application application, String appName, String appSecret, String dfServer);

    void initScanRule(long scanTime, String[] serviceIds, String deviceName, String deviceMac);

    boolean isOpenedBluetooth();

    void startScanPanel(IPanelScanListener callback);

    void stopScanPanel();

    boolean isScanningPanel();

    void addPanelCmdResultListener(IPanelCmdCallback callback);

    void removePanelCmdResultListener(IPanelCmdCallback callback);

    void connect(BleDevice bleDevice, IPanelConnectListener callback);

    void disconnectAllBle();

    BleDevice getConnectedDevice();

    void destroyAdder();
}
