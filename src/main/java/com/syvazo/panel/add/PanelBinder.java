/*
 * Exposes the panel-adding API by forwarding Bluetooth work (scan, connect, listeners, teardown)
 * to the BleController singleton, and the Wi-Fi, IP, 4G, name, password and binding calls to one
 * PanelAdderOperator it owns. Calls are expected in the order init, initScanRule, then
 * startScanPanel and connect. BleController's scan throws a NullPointerException until the scan
 * rule's UUIDs are stored. Command results arrive later through listeners added with
 * addPanelCmdResultListener. Static helpers read status flags, digit by digit, from the first
 * service-data entry of a device's advertisement record.
 */
package com.syvazo.panel.add;

import android.app.Application;
import android.bluetooth.le.ScanRecord;
import android.content.Context;

import com.clj.fastble.data.BleDevice;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;
import com.syvazo.panel.add.plugin.BleController;
import com.syvazo.panel.common.IPanelAdder;
import com.syvazo.panel.common.IPanelAdderOperator;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Arrays;

public class PanelBinder extends BasePluginBinder implements IPanelAdder, IPanelAdderOperator {

    private static final String TAG = PanelBinder.class.getSimpleName();

    /**
     * Single operator instance shared by every forwarded setup call below; init hands it the uid,
     * user id and family id.
     */
    private final PanelAdderOperator mPanelAdderOperator = new PanelAdderOperator();

    public PanelBinder(Context mContext) {
        super(mContext);
    }

    @Override
    public boolean isOpenedBluetooth() {
        return BleController.getInstance().isOpenBlue();
    }

    @Override
    public BleDevice getConnectedDevice() {
        // First device in BleManager's connected list, or null when none is connected.
        return BleController.getInstance().getConnectedDevice();
    }

    @Override
    public void init(Application app, String uid, String userId, String familyId) {
        // The BLE manager is initialised before the operator receives its ids; scanning and
        // connecting depend on this call.
        BleController.getInstance().initBle(app);
        mPanelAdderOperator.init(uid, userId, familyId);
    }


    @Override
    public void initScanRule(long bleScanTime, String[] serviceUuids, String writeUuid, String notifyUuid) {
        BleController.getInstance().setScanRuleWithUUID(bleScanTime, serviceUuids, writeUuid, notifyUuid);
    }

    @Override
    public void startScanPanel(IPanelScanListener scanListener) {
        // A running scan is cancelled before the new one is requested, so the new listener gets
        // the fresh scan's events.
        if (BleController.getInstance().isScanning()){
            DDLog.i(TAG,"当前正在扫描，先停止上一次的扫描");
            BleController.getInstance().stopScan();
        }
        BleController.getInstance().startScan(scanListener);
    }

    @Override
    public void stopScanPanel() {
        BleController.getInstance().stopScan();
    }

    @Override
    public boolean isScanningPanel() {
        return BleController.getInstance().isScanning();
    }

    @Override
    public void connect(BleDevice panel, IPanelConnectListener connectListener) {
        // BleController logs and ignores a null panel; connectListener must be non-null because
        // its callbacks are invoked without a check.
        BleController.getInstance().startConnect(panel, connectListener);
    }

    @Override
    public void destroyAdder() {
        // Clears GATT caches and every command listener, then destroys the BleManager.
        BleController.getInstance().destroy();
    }

    @Override
    public void disconnectAllBle() {
        // Also empties the command-listener list, so listeners have to be added again afterwards.
        BleController.getInstance().disconnectAllBle();
    }

    @Override
    public void addPanelCmdResultListener(IPanelCmdCallback callback) {
        BleController.getInstance().addPanelCmdResultListener(callback);
    }

    @Override
    public void removePanelCmdResultListener(IPanelCmdCallback callback) {
        BleController.getInstance().removePanelCmdResultListener(callback);
    }

    @Override
    public void bindDevice(Plugin plugin) {

    }

    public static Boolean isNewDevice(BleDevice bleDevice) {
        // getDataByIndex yields -1 on any error, so an unreadable record counts as not new.
        return getDataByIndex(bleDevice, 0) == 1;
    }

    public static boolean isDeviceOnline(BleDevice bleDevice) {
        // Digit 1 of the service data; the -1 error value reads as offline.
        int onlineStatus = getDataByIndex(bleDevice, 1);
        return onlineStatus == 1;
    }

    public static boolean isDeviceWithFamily(BleDevice bleDevice) {
        // Digit 2 of the service data; errors give false.
        int onlineStatus = getDataByIndex(bleDevice, 2);
        return onlineStatus == 1;
    }

    /**
     * Returns the digit at position index of the first service-data value, written as binary with
     * at least 8 digits. It returns -1 when the record has no service data or anything throws.
     */
    private static int getDataByIndex(BleDevice bleDevice, int index) {
        int result = -1;
        try {
            // Reflection failures come back as a RuntimeException, which the catch below turns
            // into -1.
            ScanRecord scanRecord = parseScanRecordFromBytes(bleDevice.getScanRecord());
            if (scanRecord.getServiceData().size() <= 0) {
                return result;
            }
            // Only the first entry the service-data map's iterator returns is read; any other
            // entries are ignored.
            byte[] data = scanRecord.getServiceData().entrySet().iterator().next().getValue();
            // The binary string is read as a decimal integer so that %08d can restore leading
            // zeros. Example: byte 0x05 gives "101", read as 101 and formatted "00000101", so
            // index 0 is 0 and index 5 is 1. Byte 0xA0 gives "10100000", so index 0 is 1. A value
            // wider than 10 bits no longer fits an int, so Integer.valueOf throws and -1 is
            // returned.
            char[] dataChar = String.format("%08d", Integer.valueOf(new BigInteger(1, data).toString(2))).toCharArray();
            DDLog.d(TAG, "service data is" + Arrays.toString(dataChar));
            // getNumericValue maps '0' and '1' to 0 and 1; an index past the string's end throws
            // and yields -1.
            result = Character.getNumericValue(dataChar[index]);
        } catch (Exception e) {
            DDLog.e(TAG, "Error on get panel data by index: " + index);
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isDeviceSupport4G(BleDevice bleDevice) {
        // Digit 3 of the service data; the -1 error value reads as false.
        int support4G = getDataByIndex(bleDevice, 3);
        return support4G == 1;
    }


    /**
     * Invokes ScanRecord's static parseFromBytes by reflection with a null receiver; any lookup or
     * invocation failure is rethrown as an unchecked RuntimeException.
     */
    public static ScanRecord parseScanRecordFromBytes(byte[] bytes) {
        try {
            Method parseScanRecordFromBytes = ScanRecord.class.getMethod("parseFromBytes", byte[].class);
            return (ScanRecord) parseScanRecordFromBytes.invoke(null, bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getWifiList() {
        mPanelAdderOperator.getWifiList();
    }

    @Override
    public void setDeviceName(String name) {
        mPanelAdderOperator.setDeviceName(name);
    }

    @Override
    public void setDevicePassword(String pwd) {
        mPanelAdderOperator.setDevicePassword(pwd);
    }

    @Override
    public void verifyDevicePassword(String pwd) {
        mPanelAdderOperator.verifyDevicePassword(pwd);
    }

    @Override
    public void setWifiName(String name) {
        mPanelAdderOperator.setWifiName(name);
    }

    @Override
    public void setWifiPassword(String pwd) {
        mPanelAdderOperator.setWifiPassword(pwd);
    }

    @Override
    public void setWifi() {
        mPanelAdderOperator.setWifi();
    }

    @Override
    public void setWifi(String name, String pwd) {
        mPanelAdderOperator.setWifi(name, pwd);
    }

    @Override
    public void setDHCP() {
        mPanelAdderOperator.setDHCP();
    }

    @Override
    public void setIP(String ip) {
        mPanelAdderOperator.setIP(ip);
    }

    @Override
    public void setNetmask(String netmask) {
        mPanelAdderOperator.setNetmask(netmask);
    }

    @Override
    public void setGateway(String gateway) {
        mPanelAdderOperator.setGateway(gateway);
    }

    @Override
    public void setDNS(String dns) {
        mPanelAdderOperator.setDNS(dns);
    }

    @Override
    public void setIP() {
        mPanelAdderOperator.setIP();
    }

    @Override
    public void setIP(String ip, String netmask, String gateway, String dns) {
        mPanelAdderOperator.setIP(ip, netmask, gateway, dns);
    }

    @Override
    public void bindDevice() {
        mPanelAdderOperator.bindDevice();
    }

    @Override
    public void stopBle() {
        mPanelAdderOperator.stopBle();
    }

    @Override
    public void setStaticIP(String ip, String netmask, String gateway, String dns) {
        mPanelAdderOperator.setStaticIP(ip, netmask, gateway, dns);
    }

    @Override
    public void setStaticIP() {
        mPanelAdderOperator.setStaticIP();
    }

    @Override
    public void getSim() {
        mPanelAdderOperator.getSim();
    }

    @Override
    public void set4GInfo() {
        mPanelAdderOperator.set4GInfo();
    }

    @Override
    public void set4GInfo(String nodeName, String username, String password) {
        mPanelAdderOperator.set4GInfo(nodeName, username, password);
    }

    @Override
    public void set4G() {
        mPanelAdderOperator.set4G();
    }

    @Override
    public void get4G() {
        mPanelAdderOperator.get4G();
    }

    @Override
    public void runZT() {
        mPanelAdderOperator.runZT();
    }
}
