/*
 * One shared instance keeps the connected devices and, per address, the gatt and notify callbacks.
 * connect must succeed before setMtu, notify or write, and answers from a write reach only a
 * notify callback that was registered first.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.iget.m5.standin.ble.BleDeviceStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for FastBle's BleManager (not the real one). It reaches the BLE device stand-ins in
 * range (com.iget.m5.standin.ble) instead of a radio: scans them by service, connects by device or
 * address, writes to them and hands their answers to the notify callbacks. Callbacks run on the
 * main looper, as the library's do.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> connected = new CopyOnWriteArrayList<>();
    private final Map<String, BleGattCallback> gattCallbacks = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private volatile boolean scanning;
    private int maxMtu = 512;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    /**
     * This and the next three setters ignore their arguments here. The library keeps them as its
     * log, reconnect and timeout settings.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRule = config;
    }

    /** Reports each device in range that offers one of the rule's services, then the whole list. */
    public void scan(BleScanCallback callback) {
        // The whole scan runs in one posted task and ignores the rule's scan timeout. The library
        // scans the radio until that timeout.
        scanning = true;
        handler.post(() -> {
            callback.onScanStarted(true);
            List<BleDevice> found = new ArrayList<>();
            for (BleDeviceStandIn d : BleDeviceStandIn.inRange()) {
                if (scanning && matches(d)) {
                    found.add(d.device);
                    callback.onScanning(d.device);
                }
            }
            scanning = false;
            callback.onScanFinished(found);
        });
    }

    private boolean matches(BleDeviceStandIn d) {
        UUID[] uuids = scanRule.getServiceUuids();
        if (uuids == null || uuids.length == 0) {
            return true;
        }
        for (UUID uuid : uuids) {
            if (uuid.toString().equalsIgnoreCase(d.serviceUuid)) {
                return true;
            }
        }
        return false;
    }

    public void cancelScan() {
        scanning = false;
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BleDeviceStandIn d = BleDeviceStandIn.find(mac);
        return connect(d != null ? d.device : new BleDevice(null, mac, new byte[0], 0), callback);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        handler.post(() -> {
            callback.onStartConnect();
            if (bleDevice == null || BleDeviceStandIn.find(bleDevice.getMac()) == null) {
                callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                return;
            }
            if (!connected.contains(bleDevice)) {
                connected.add(bleDevice);
            }
            gattCallbacks.put(bleDevice.getMac(), callback);
            callback.onConnectSuccess(bleDevice, null, BluetoothGatt.GATT_SUCCESS);
        });
        // Always null here, and onConnectSuccess gets a null gatt. The library returns the
        // device's BluetoothGatt.
        return null;
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        handler.post(() -> {
            if (!connected.contains(bleDevice)) {
                callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            } else {
                // Any size succeeds here, capped at 512. The library reports sizes above 512 or
                // below 23 through onSetMTUFailure.
                callback.onMtuChanged(Math.min(mtu, maxMtu));
            }
        });
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        BleDeviceStandIn d = bleDevice == null ? null : BleDeviceStandIn.find(bleDevice.getMac());
        if (d == null || !connected.contains(bleDevice) || !d.hasCharacteristic(uuidService, uuidNotify)) {
            handler.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        notifyCallbacks.put(bleDevice.getMac(), callback);
        handler.post(callback::onNotifySuccess);
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        return bleDevice != null && notifyCallbacks.remove(bleDevice.getMac()) != null;
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /** Sends data in one write; the device's answers, if any, go to the notify callback. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        BleDeviceStandIn d = bleDevice == null ? null : BleDeviceStandIn.find(bleDevice.getMac());
        handler.post(() -> {
            if (d == null || !connected.contains(bleDevice)) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
                return;
            }
            if (data == null || !d.hasCharacteristic(uuidService, uuidWrite)) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "this characteristic not support write!"));
                return;
            }
            List<byte[]> answers = d.onWrite(data);
            // split is ignored and success is reported once, as 1 of 1. With split on, the library
            // sends 20-byte packets and reports each one.
            callback.onWriteSuccess(1, 1, data);
            BleNotifyCallback notify = notifyCallbacks.get(bleDevice.getMac());
            for (byte[] answer : answers) {
                if (notify != null) {
                    notify.onCharacteristicChanged(answer);
                }
            }
        });
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        // Always null here. The library returns the connected device's gatt.
        return null;
    }

    public List<BleDevice> getAllConnectedDevice() {
        return new ArrayList<>(connected);
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null || !connected.remove(bleDevice)) {
            return;
        }
        notifyCallbacks.remove(bleDevice.getMac());
        BleGattCallback callback = gattCallbacks.remove(bleDevice.getMac());
        if (callback != null) {
            handler.post(() -> callback.onDisConnected(true, bleDevice, null, 0));
        }
    }

    public void disconnectAllDevice() {
        for (BleDevice device : connected) {
            disconnect(device);
        }
    }

    public void destroy() {
        disconnectAllDevice();
        scanning = false;
    }
}
