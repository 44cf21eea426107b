/*
 * Wraps the FastBle BleManager singleton so the app can scan for, connect to and exchange data
 * with one peripheral at a time. setScanRuleWithUUID must run before scanDevice, because it stores
 * the service, write and notify UUIDs that the scan, notify, stop-notify and write calls all
 * reuse. connected() tears down any existing link, connects, raises the MTU and opens
 * notifications 500 ms later. Incoming notifications are decoded and fanned out to message
 * listeners, and outgoing bytes or JSON are encoded before the write. The encoder/decoder
 * (currentConvert) and the one-shot failure flag are static and shared by every call.
 */
package com.syvazo.dincore.utils;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.syvazo.dincore.DinCore;
import com.syvazo.dssupport.msctlib.MsctLog;
import com.syvazo.dssupport.msctlib.convert.DefaultConvert;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.msctlib.utils.HexUtil;
import com.syvazo.dssupport.utils.DDLog;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class BleHelper {

    /**
     * Passed to setOperateTimeout in init, in milliseconds, so each read, write or notify
     * operation may take up to 50 s.
     */
    public final static int BLE_OPERATE_TIMEOUT = 50000;

    /**
     * Passed to setConnectOverTime in init: 50 000 ms before a connect attempt is treated as
     * failed.
     */
    public final static int BLE_CONNECT_TIMEOUT = 50000;

    /**
     * Used as the scan duration when a caller passes zero or a negative time: 2 147 483 647 ms,
     * roughly 24.8 days, so the scan runs until cancelScan stops it.
     */
    public final static int BLE_SCAN_TIMEOUT = Integer.MAX_VALUE;

    public final static String BLE_KEY_CMD = "cmd";

    private static String TAG = "BleHelper";

    /**
     * Encodes every outgoing write and decodes every incoming notification. It is replaced only
     * when connected() gets a non-null converter, so the choice carries over to later connections
     * and to write() calls.
     */
    private static IConvert currentConvert = new DefaultConvert();

    /**
     * UUID String
     */
    private String mServiceUuids;
    /**
     * The write and notify UUIDs are used together with mServiceUuids to address characteristics
     * in openNotify, stopNotify and both write overloads.
     */
    private String mWriteUuid;
    private String mNotifyUuid;

    /**
     * Both lists are looped over directly when events fire, so a listener that adds or removes
     * listeners inside its own callback would raise ConcurrentModificationException.
     */
    private List<IMessageCallback> messageCallbackList = new ArrayList<>();
    private List<ConnectCallback> connectCallbacks = new ArrayList<>();

    /**
     * The nested holder class is loaded only on the first getInstance() call, so the JVM's
     * class-initialisation lock creates the instance lazily and once.
     */
    private static class Holder {
        static BleHelper instance = new BleHelper();
    }

    public static BleHelper getInstance() {
        return Holder.instance;
    }

    /**
     * Must be called once with the Application before any other BleManager-backed method here. The
     * debug flag from DinCore decides whether the library logs.
     */
    public static void init(Application application) {

        BleManager.getInstance().init(application);
        // A failed connect is retried twice, 5000 ms apart, before onConnectFail reaches the
        // callback in connected().
        BleManager.getInstance()
                .enableLog(DinCore.getInstance().getDebugMode())
                .setReConnectCount(2, 5000)
                .setConnectOverTime(BLE_CONNECT_TIMEOUT)
                .setOperateTimeout(BLE_OPERATE_TIMEOUT);
    }

    public static boolean isBleOpen() {
        return BleManager.getInstance().isBlueEnable();
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The user's answer comes
     * back to that Activity's onActivityResult with the given requestCode.
     */
    public static void openBle(Context context, int requestCode) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        ((Activity) context).startActivityForResult(enableBtIntent, requestCode);
    }

    /**
     * Throws NullPointerException if the UUIDs were never set, so the scan never starts with an
     * unconfigured rule.
     */
    public void scanDevice(BleScanCallback bleScanCallback) {
        checkInitScanRule();
        BleManager.getInstance().scan(bleScanCallback);
    }

    private void checkInitScanRule() {
        if (TextUtils.isEmpty(mServiceUuids) ||
                TextUtils.isEmpty(mWriteUuid) ||
                TextUtils.isEmpty(mNotifyUuid)) {
            // All three UUIDs are checked even though only the service UUID filters the scan,
            // because notify and write later need the other two.
            throw new NullPointerException("Bluetooth's uuid is null, you must call method setScanRuleWithUUID first.");
        }
    }

    /**
     * Stores the UUIDs for later notify and write calls, then installs a scan rule. serviceUuids
     * must be a single UUID string, or UUID.fromString throws IllegalArgumentException before the
     * rule is built.
     */
    public void setScanRuleWithUUID(long bleScanTime, String serviceUuids, String writeUuid, String notifyUuid) {

        DDLog.i(TAG, "setScanRuleWithUUID, bleScanTime: " + bleScanTime);

        this.mServiceUuids = serviceUuids;
        this.mWriteUuid = writeUuid;
        this.mNotifyUuid = notifyUuid;

        // A time of 0 or -1 becomes BLE_SCAN_TIMEOUT, so the scan only ends on cancelScan.
        if (bleScanTime <= 0) {
            bleScanTime = BLE_SCAN_TIMEOUT;
        }

        /**
         * Don't filter by name, filter by service uuid only.
         */
        UUID[] serviceUUID = new UUID[]{
                UUID.fromString(serviceUuids),
        };
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUUID)
                .setScanTimeOut(bleScanTime)
                .build();

        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * set ble scan rule with some certain condition
     *
     * @param serviceUuids      a determined service uuid to filter
     */
    public void setScanRuleWithUUID(String serviceUuids, String writeUuid, String notifyUuid)
    {
        // Starts at 0, so the check below always replaces it with BLE_SCAN_TIMEOUT. This overload
        // therefore always scans until cancelled.
        int bleScanTime = 0;
        DDLog.i(TAG, "setScanRuleWithUUID, bleScanTime: " + bleScanTime);

        this.mServiceUuids = serviceUuids;
        this.mWriteUuid = writeUuid;
        this.mNotifyUuid = notifyUuid;

        if (bleScanTime <= 0) {
            bleScanTime = BLE_SCAN_TIMEOUT;
        }

        /**
         * Don't filter by name, filter by service uuid only.
         */
        UUID[] serviceUUID = new UUID[]{
                UUID.fromString(serviceUuids),
        };
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUUID)      // 只扫描指定的服务的设备
                .setScanTimeOut(bleScanTime)              // 扫描超时时间
                .build();

        BleManager.getInstance().initScanRule(scanRuleConfig);
    }


    /**
     * Invokes ScanRecord's static parseFromBytes through reflection, with a null receiver. Any
     * lookup or invocation error is rethrown as an unchecked RuntimeException, so callers such as
     * isNewDevice get either a parsed record or an exception.
     */
    public static ScanRecord parseScanRecordFromBytes(byte[] scanRecord) {
        try{
            Method method = ScanRecord.class.getMethod("parseFromBytes", byte[].class);
            return (ScanRecord)method.invoke(null, scanRecord);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Disconnects the first connected device explicitly, then asks the library to drop all links,
     * then tries to refresh the GATT cache of whatever is still listed as connected.
     */
    public void disconnectAllDevice() {

        if (getConnectedDevice() != null) {
            BleManager.getInstance().disconnect(getConnectedDevice());
        }
        BleManager.getInstance().disconnectAllDevice();
        deleteCache();
        MsctLog.i(TAG, "disconnectAllDevice");
    }

    /**
     * Stops scanning and notifications and forgets all listeners, but leaves any live connection
     * open.
     */
    public void release() {
        cancelScan();
        stopNotify();
        messageCallbackList.clear();
        connectCallbacks.clear();
    }

    /**
     * Any exception from cancelScan is printed and swallowed, so release() still goes on to
     * stopNotify.
     */
    public void cancelScan() {
        try {
            BleManager.getInstance().cancelScan();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Acts only when at least one device is still listed, and then refreshes only the first one's
     * GATT.
     */
    private static void deleteCache() {
        MsctLog.i(TAG, "deleteCache");
        if (BleManager.getInstance().getAllConnectedDevice() != null && BleManager.getInstance().getAllConnectedDevice().size() > 0) {
            MsctLog.i(TAG, "BleManager.newInstance().getAllConnectedDevice().size() > 0");
            refreshGattCache(BleManager.getInstance().getBluetoothGatt(getConnectedDevice()));
        }
    }

    /**
     * Returns false when the gatt is null, when the call throws, or when refresh itself reports
     * false. Otherwise it returns refresh's own result.
     */
    public static boolean refreshGattCache(BluetoothGatt bluetoothGatt) {

        boolean refreshStatus = false;
        if (bluetoothGatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = bluetoothGatt;
                // refresh is looked up by name on the runtime class and called through reflection.
                // Any failure is printed and leaves the result at false.
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    localMethod.setAccessible(true);
                    refreshStatus = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        return refreshStatus;
    }

    /**
     * The helper treats the first entry of the library's connected list as "the" device. Returns
     * null when nothing is connected.
     */
    public static BleDevice getConnectedDevice() {

        if (BleManager.getInstance().getAllConnectedDevice().size() <= 0) {
            return null;
        }
        return BleManager.getInstance().getAllConnectedDevice().get(0);
    }

    /**
     * Makes onConnectFail notify listeners only once per attempt. It is set on the first failure
     * and cleared again in onStartConnect.
     */
    static boolean isFail = false;

    /**
     * Always drops existing links first, so only one device is connected at a time. A null
     * iConvert keeps the previous converter, which is how the reconnect in write() reuses
     * currentConvert.
     */
    public void connected(final BleDevice bleDevice, final IConvert iConvert) {

        disconnectAllDevice();

        if (iConvert != null) {
            currentConvert = iConvert;
        }

        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                MsctLog.i(TAG, "start connect");
                isFail = false;
                for (ConnectCallback connectCallback : connectCallbacks) {
                    connectCallback.onStartConnect();
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                MsctLog.d(TAG, "connect fail " + exception.toString());
                // Later failures in the same attempt, such as those from library retries, are only
                // logged until the next onStartConnect resets the flag.
                if (isFail) {
                    return;
                }
                isFail = true;
                for (ConnectCallback connectCallback : connectCallbacks) {
                    connectCallback.onConnectFail(exception.toString());
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                MsctLog.i(TAG, "connect success,start set mtu");
                // Listeners hear onConnectSuccess only after the MTU request succeeds. An MTU
                // failure is reported to them as a connect failure, even though the link itself is
                // up.
                BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        MsctLog.d(TAG, "set mtu fail:" + exception.toString());
                        for (ConnectCallback connectCallback : connectCallbacks) {
                            connectCallback.onConnectFail(exception.toString());
                        }
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        MsctLog.i(TAG, "set mtu success，get current mtu:" + mtu);
                        for (ConnectCallback connectCallback : connectCallbacks) {
                            connectCallback.onConnectSuccess();
                        }
                    }
                });
                // The Handler is bound to the looper of the thread running this callback.
                // Notifications open 500 ms after the link comes up, whether or not the MTU
                // request has finished. Decoded notification data is forwarded to every message
                // listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openNotify(new NotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                            }

                            @Override
                            public void onNotifyFailure() {
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                for (IMessageCallback iMessageCallback : messageCallbackList) {
                                    iMessageCallback.onMessage(data);
                                }
                            }
                        });
                    }
                }, 500);

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                MsctLog.d(TAG, "ble disconnected,isActiveDisConnected " + isActiveDisConnected + " ,status is " + status);
                // Disconnects the app asked for are ignored here. Only unexpected drops notify
                // listeners and then call disconnect on the device.
                if (isActiveDisConnected) {
                    return;
                }
                for (ConnectCallback connectCallback : connectCallbacks) {
                    connectCallback.onDisConnected();
                }
                BleManager.getInstance().disconnect(device);
            }
        });
    }


    public void stopNotify() {
        // Addresses the first connected device with the stored service and notify UUIDs.
        BleManager.getInstance().stopNotify(getConnectedDevice(), mServiceUuids, mNotifyUuid);
    }

    public void openNotify(final NotifyCallback notifyCallback) {

        // Returns silently with nothing connected, so notifyCallback gets no success or failure
        // call in that case.
        if (!isHasDeviceConnect()) {
            return;
        }
        BleManager.getInstance().notify(getConnectedDevice(),
                mServiceUuids,
                mNotifyUuid,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        MsctLog.i(TAG, "open notify success");
                        if (notifyCallback != null) {
                            notifyCallback.onNotifySuccess();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        MsctLog.d(TAG, "open notify error, " + exception);
                        if (notifyCallback != null) {
                            notifyCallback.onNotifyFailure();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        String tmp = HexUtil.byte2hex(data);
                        MsctLog.i(TAG, "receive data after hex:" + tmp);
                        // A payload whose hex form is exactly this string is logged and dropped
                        // without being decoded.
                        if (tmp.equals("4E4F4E")) {
                            MsctLog.e(TAG, "receive a NON，drop");
                        } else {
                            // A null result from the converter means the frame is dropped and the
                            // listener is not called.
                            byte[] handleData = currentConvert.decode(data);
                            if (handleData != null && notifyCallback != null) {
                                notifyCallback.onCharacteristicChanged(handleData);
                            }
                        }
                    }
                });
    }

    /**
     * True only while the library lists at least one connected device.
     */
    public static boolean isHasDeviceConnect() {
        return BleManager.getInstance().getAllConnectedDevice().size() > 0;
    }

    /**
     * With no device, callBack gets onError(-1, "no device connect") and nothing is sent. The
     * bytes are run through currentConvert.encode before sending.
     */
    public void write(byte[] msg, final IBleSendCallBack callBack) {
        if (!isHasDeviceConnect()) {
            if (callBack != null) {
                callBack.onError(-1, "no device connect");
            }
            MsctLog.d(TAG, "write: not device connect,skip write!!!");
            return;
        }
        MsctLog.i(TAG, "write before data：" + HexUtil.byte2hex(msg));
        byte[] bytes = currentConvert.encode(msg);
        // This second check can return without calling callBack, so a caller waiting on callBack
        // may never hear back on this path.
        if (BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
            MsctLog.d(TAG, "write: not device connect,skip write!");
            return;
        }
        MsctLog.i(TAG, "write data：" + (bytes.length));
        // The false argument sends the encoded bytes unsplit, as one write to the write
        // characteristic of the first connected device.
        BleManager.getInstance().write(getConnectedDevice(),
                mServiceUuids,
                mWriteUuid,
                bytes,
                false,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        MsctLog.d(TAG, "send success");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                        MsctLog.d(TAG, "send fail:" + exception.toString());
                        // Error code 102 makes it rerun connected() on the current device with the
                        // same converter, which first disconnects everything. The error is still
                        // passed to callBack afterwards.
                        if (exception.getCode() == 102) {
                            connected(getConnectedDevice(), currentConvert);
                        }

                        if (callBack != null) {
                            callBack.onError(exception.getCode(), exception.getDescription());
                        }
                    }
                });
    }

    /**
     * Same flow as the byte[] overload, except that the JSON text is converted with the platform
     * default charset before encoding.
     */
    public void write(JSONObject jsonObject, final IBleSendCallBack callBack) {
        if (!isHasDeviceConnect()) {
            if (callBack != null) {
                callBack.onError(-1, "no device connect");
            }
            MsctLog.d(TAG, "write: not device connect,skip write!!!");
            return;
        }
        byte[] bytes = currentConvert.encode(jsonObject.toString().getBytes());
        if (BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
            MsctLog.d(TAG, "write: not device connect,skip write!");
            return;
        }
        MsctLog.i(TAG, "data：" + (bytes.length));

        BleManager.getInstance().write(getConnectedDevice(),
                mServiceUuids,
                mWriteUuid,
                bytes,
                false,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        MsctLog.d(TAG, "send success");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                        MsctLog.d(TAG, "send fail:" + exception.toString());
                        if (exception.getCode() == 102) {
                            connected(getConnectedDevice(), currentConvert);
                        }

                        if (callBack != null) {
                            callBack.onError(exception.getCode(), exception.getDescription());
                        }
                    }
                });
    }

    public interface NotifyCallback {
        void onNotifySuccess();

        void onNotifyFailure();

        void onCharacteristicChanged(byte[] data);
    }

    /**
     * Turns each byte of str, in the platform default charset, into two uppercase hex digits; for
     * example "A" becomes byte 0x41 and then "41".
     */
    public static String str2HexStr(String str) {

        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xf0 before shifting keeps negative bytes from sign-extending; for
            // example 0xC3 gives (0xC3 & 0xf0) >> 4 = 12, which is 'C'.
            bit=(bs[i] & 0x0f0)>>4;
            sb.append(chars[bit]);
            bit=bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * Duplicates, judged by equals, are ignored, so a listener is notified at most once per event.
     */
    public void addConnectCallBack(ConnectCallback connectCallback) {
        if (connectCallbacks.contains(connectCallback)) {
            return;
        }
        connectCallbacks.add(connectCallback);
    }

    public void removeConnectCallBack(ConnectCallback connectCallback) {
        connectCallbacks.remove(connectCallback);
    }

    public void addMessageCallBack(IMessageCallback messageCallback) {
        if (messageCallbackList.contains(messageCallback)) {
            return;
        }
        messageCallbackList.add(messageCallback);
    }

    public void removeMessageCallBack(IMessageCallback messageCallback) {
        messageCallbackList.remove(messageCallback);
    }

    public interface ConnectCallback {
        void onStartConnect();

        void onConnectFail(String reason);

        void onConnectSuccess();

        void onDisConnected();
    }

    public interface IMessageCallback {
        void onMessage(byte[] data);
    }

    /**
     * Parses the advertised scan record and returns true when the first bit of the first
     * service-data entry's value is 1. Returns false when the record has no service data.
     */
    public static Boolean isNewDevice(BleDevice bleDevice) {

        ScanRecord scanRecord = parseScanRecordFromBytes(bleDevice.getScanRecord());
        // A parse failure in parseScanRecordFromBytes surfaces here as a RuntimeException.
        int size = scanRecord.getServiceData().size();
        if (size <= 0) {
            return false;
        }

        // Only the first service-data entry returned by the map's iterator is examined.
        Map.Entry<ParcelUuid, byte[]> serviceData = scanRecord.getServiceData().entrySet().iterator().next();
        byte[] b = serviceData.getValue();

        // binary digits of the service data, left-padded to 8 places; the first one is the new-device flag
        String bits = new BigInteger(1, b).toString(2);
        char[] status = (bits.length() < 8 ? "00000000".substring(bits.length()) + bits : bits).toCharArray();
        MsctLog.d(TAG, "service data is" + new String(status));

        // For a value of {0x80}, the bits are "10000000", so status[0] is '1' and the result is
        // true. For {0x05}, "101" pads to "00000101", so the result is false.
        int statusNumber = Character.getNumericValue(status[0]);
        Boolean isOldStatus = true;
        if (statusNumber == 1) {
            isOldStatus = true;
        }
        else {
            isOldStatus = false;
        }

        return isOldStatus;
    }

}
