/*
 * Singleton wrapping the FastBle BleManager to scan for, connect to and exchange JSON with a
 * panel. setScanRuleWithUUID stores the service, write and notify UUIDs that scanning,
 * notification and writing all use; startScan and write throw until it has run. After a successful
 * connection an MTU of 512 is requested and notifications are opened 500 ms later. Incoming frames
 * are filtered, decoded by PanelSecretUtil, parsed as JSON and passed to each registered
 * IPanelCmdCallback. Outgoing JSON is encoded, converted to bytes and written to the first
 * connected device. Add, remove and dispatch synchronize on the listener list itself.
 */
package com.syvazo.panel.add.plugin;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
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
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.dssupport.utils.HexUtil;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;
import com.syvazo.panel.util.PanelSecretUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BleController {

    public static String TAG = BleController.class.getSimpleName();

    /**
     * Set by a connect or notify failure and cleared only when notify succeeds. Every failure
     * reaches the listener whatever this holds.
     */
    private boolean isFail;

    /**
     * Set once a scan is requested and cleared by onScanFinished or stopScan; volatile because
     * scan callbacks and callers may run on different threads.
     */
    private volatile boolean isScanning;

    /**
     * Every entry filters the scan; only index 0 is used as the service for notify and write.
     */
    private String[] mServiceUuids;

    private String mWriteUuid;

    private String mNotifyUuid;

    /**
     * Holds at most one copy of each non-null listener; see addPanelCmdResultListener.
     */
    private final List<IPanelCmdCallback> mPanelCmdCallbackList = new ArrayList<>();

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call;
     * class loading makes this thread-safe.
     */
    private static class Holder {
        static BleController instance = new BleController();
    }

    private BleController() {
    }

    public static BleController getInstance() {
        return Holder.instance;
    }

    /**
     * 初始化蓝牙
     *
     * @param application
     */
    public void initBle(Application application) {
        BleManager.getInstance().init(application);
        // Settings are applied to the manager initialised on the line above, so init must come
        // first.
        BleManager.getInstance().enableLog(false)
                .setReConnectCount(2, 5000)
                .setConnectOverTime(50000)
                .setOperateTimeout(50000);
    }


    /**
     * 初始化蓝牙扫描规则,支持多组Uuid
     *
     * @param bleScanTime   扫描超时时间
     * @param serviceUuids  检索的主服务Uuid（可以添加多组）
     * @param writeUuid     写权限Uuid
     * @param notifyUuid    通知Uuid
     */
    public void setScanRuleWithUUID(long bleScanTime, String[] serviceUuids, String writeUuid, String notifyUuid) {
        DDLog.i(TAG, "setScanRuleWithUUID, bleScanTime: " + bleScanTime);

        this.mServiceUuids = serviceUuids;
        this.mWriteUuid = writeUuid;
        this.mNotifyUuid = notifyUuid;

        // A non-positive timeout becomes Integer.MAX_VALUE ms. For example, 0 becomes 2147483647
        // ms, about 24.8 days, so the scan effectively runs until stopScan.
        if (bleScanTime <= 0) {
            bleScanTime = Integer.MAX_VALUE;
        }

        // A null array throws here, and UUID.fromString throws IllegalArgumentException for a
        // malformed string, so no rule reaches BleManager in either case.
        UUID[] uuids = new UUID[serviceUuids.length];
        for (int i = 0; i < serviceUuids.length; i++) {
            uuids[i] = UUID.fromString(mServiceUuids[i]);
        }
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(uuids)
                .setScanTimeOut(bleScanTime)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public boolean isOpenBlue() {
        return BleManager.getInstance().isBlueEnable();
    }

    public boolean isSupportBlue() {
        return BleManager.getInstance().isSupportBle();
    }

    /**
     * 开始扫描
     *
     * @param scanListener
     */
    public void startScan(IPanelScanListener scanListener) {
        DDLog.i(TAG, "startScan");

        // Throws NullPointerException unless service, write and notify UUIDs are all set, although
        // a scan itself only filters on service UUIDs.
        checkInitScanRule();

        // Each callback checks the listener, so a null scanListener is allowed and its events are
        // dropped.
        BleManager.getInstance().scan(new BleScanCallback() {

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The flag is cleared before the listener runs, so a listener that starts another
                // scan sees no scan in progress.
                isScanning = false;
                if (scanListener != null) {
                    scanListener.onScanFinished(scanResultList);
                }
            }

            @Override
            public void onScanStarted(boolean success) {
                if (scanListener != null) {
                    scanListener.onScanStarted(success);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (scanListener != null) {
                    scanListener.onScanning(bleDevice);
                }
            }
        });

        // Set after the request is issued, regardless of the success value later passed to
        // onScanStarted.
        isScanning = true;
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        DDLog.i(TAG, "stopScan");

        try {
            // cancelScan is called only while the flag is set; any exception is logged and leaves
            // the flag unchanged.
            if (isScanning) {
                BleManager.getInstance().cancelScan();
                isScanning = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isScanning() {
        return isScanning;
    }

    /**
     * 连接指定蓝牙设备
     *
     * @param bleDevice            需要连接的BLE设备
     * @param connectListener      连接回调
     */
    public void startConnect(BleDevice bleDevice, IPanelConnectListener connectListener) {
        DDLog.i(TAG, "startConnect");
        // A null device is logged and ignored; the listener receives no callback.
        if (bleDevice == null) {
            DDLog.e(TAG, "BLEDevice is null.");
            return;
        }

        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                DDLog.d(TAG,"开始连接");
                    connectListener.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                DDLog.d(TAG,"连接失败 " + exception.toString());
                // Every failure is recorded and passed to the listener.
                isFail = true;
                DDLog.e(TAG,"正真连接失败了！！！！！！！");
                connectListener.onConnectFail(bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                DDLog.d(TAG,"连接成功");

                // The listener learns of success before the MTU request is made and before notify
                // is opened.
                connectListener.onConnectSuccess(bleDevice, gatt, status);
                // 连接设备成功后要设置需要的MtuSize
                setMtu(bleDevice);
                // The no-argument Handler binds to the Looper of the thread running this callback,
                // which must have one. openNotify runs 500 ms later whether or not the MTU request
                // has finished.
                new Handler().postDelayed(() -> {
                    openNotify(bleDevice, connectListener);
                }, 500);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                DDLog.d(TAG,"连接中断,是否为主动端口 " + isActiveDisConnected + " ,status is " + status);

                if (isActiveDisConnected){
                    // 主动断开的, 直接跳过，不需要再管了
                    return;
                }

                // 如果是手机改变了蓝牙开关，直接就不需要进行后续步骤了
                if (!getInstance().isOpenBlue()) return;

                // Reached only for passive disconnects while Bluetooth is on; the device is then
                // disconnected through BleManager as well.
                connectListener.onDisConnected(bleDevice, isActiveDisConnected, gatt, status);
                BleManager.getInstance().disconnect(bleDevice);
            }
        });
    }

    /**
     * 设置MTU为512
     *
     * @param bleDevice
     */
    public void setMtu(BleDevice bleDevice) {
        DDLog.i(TAG, "setMtu");

        // A failed MTU request is only logged; the connection and the delayed notify go ahead
        // either way.
        BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                DDLog.e(TAG, "设置MTU失败:" + exception.toString());
            }

            @Override
            public void onMtuChanged(int mtu) {
                DDLog.d(TAG, "设置MTU成功，并获得当前设备传输支持的MTU值:" + mtu);
            }
        });
    }

    /**
     * Subscribes on the first service UUID with the notify UUID, so setScanRuleWithUUID must have
     * run, or indexing a null mServiceUuids throws.
     */
    public void openNotify(BleDevice bleDevice, IPanelConnectListener connectListener) {
        DDLog.i(TAG, "openNotify");

        BleManager.getInstance().notify(bleDevice, mServiceUuids[0], mNotifyUuid, new BleNotifyCallback() {

            @Override
            public void onNotifySuccess() {
                DDLog.d(TAG,"打开通知操作成功");
                    connectListener.onNotifySuccess();
                isFail = false;
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                DDLog.d(TAG,"打开通知操作失败, " + exception);
                isFail = true;
                DDLog.e(TAG,"正真打开连接失败了！！！！！！！");
                connectListener.onNotifyFailure(bleDevice, exception);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Bytes are decoded with the platform default charset.
                String tmp = new String(data);
                DDLog.d(TAG, "打开通知后，设备发过来的数据将在这里出现:" + tmp);

                // "ack" and "NON" frames carry no command result and are dropped before decoding.
                if (tmp.equals("ack") || tmp.equals("NON")) {
                    return;
                }
                // An empty decoded string is dropped without being dispatched.
                String handleData = PanelSecretUtil.getReverSCWithOutSnappy(tmp);

                if (TextUtils.isEmpty(handleData)) return;

                handleNotifyData(bleDevice, handleData);
            }
        });
    }

    /**
     * Returns early when there are no listeners, skipping the JSON parse. Unparseable JSON is
     * logged and dropped.
     */
    private void handleNotifyData(BleDevice bleDevice, String data) {
        DDLog.d(TAG, "handleNotifyData, data: " + data);
        if (TextUtils.isEmpty(data) || mPanelCmdCallbackList.size() <= 0) {
            return;
        }

        synchronized (mPanelCmdCallbackList) {
            JSONObject result = null;
            try {
                result = new JSONObject(data);
            } catch (JSONException e) {
                DDLog.e(TAG, "Error on parse notify result.");
                e.printStackTrace();
            }

            if (result == null) {
                return;
            }

            // Each listener receives the same result built from the cmd, result and status fields.
            PanelCmdResult cmdResult = new PanelCmdResult(
                    DDJSONUtil.getString(result, "cmd"),
                    DDJSONUtil.getString(result, "result"),
                    DDJSONUtil.getInt(result, "status"));

            // Listeners run while the list is locked. An add or remove from another thread waits
            // until all listeners have run. A listener may change the list from inside
            // onPanelResult (disconnectAllBle clears it), so the iteration runs over a copy.
            for (IPanelCmdCallback panelCmdCallback : new ArrayList<>(mPanelCmdCallbackList)) {
                panelCmdCallback.onPanelResult(cmdResult);
            }
        }
    }

    /**
     * 写数据到蓝牙外设
     *
     * @param jsonObject
     */
    public void write(JSONObject jsonObject) {
        // Encodes the JSON with PanelSecretUtil.getSC, turns each byte into two hex digits,
        // converts that hex back to bytes with HexUtil, and writes the result to the first
        // connected device. A write failure is only logged, and callers are not told.
        DDLog.d(TAG, "write");

        // Throws unless all UUIDs are set, before any device lookup.
        checkInitScanRule();

        BleDevice bleDevice = getConnectedDevice();
        // With no connected device nothing is sent, and the call returns silently apart from the
        // log.
        if (bleDevice == null) {
            DDLog.e(TAG, "招不到需要操作的设备");
            return;
        }
        String data = PanelSecretUtil.getSC(jsonObject.toString());
        byte[] bytes = HexUtil.hexStringToBytes(str2HexStr(data));
        DDLog.d(TAG,"发送的数据："+jsonObject.toString());
        DDLog.d(TAG,"加密的数据："+data);
        // Passing false as the split flag asks BleManager not to cut the payload into packets, so
        // the whole frame goes out in one write.
        BleManager.getInstance().write(
                bleDevice,
                mServiceUuids[0],
                mWriteUuid,
                bytes,
                false,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        DDLog.d(TAG, "写入成功");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        DDLog.d(TAG,"写入失败:" + exception.toString());
                    }
                });

    }

    /**
     * 判断是否有设备已连接
     *
     * @return true:有设备连接；false:无设备连接
     */
    public boolean isHasDeviceConnect() {
        return BleManager.getInstance().getAllConnectedDevice().size() > 0;
    }

    /**
     * 断开所有的蓝牙连接
     */
    public void disconnectAllBle() {
        DDLog.d(TAG,"disconnectAllBle");
        // Devices are disconnected first, then caches are refreshed and all command listeners
        // removed.
        BleManager.getInstance().disconnectAllDevice();
        deleteAllCache();
    }

    /**
     * 删除所有的缓存信息
     */
    public void deleteAllCache() {
        DDLog.d(TAG,"deleteAllCache");
        // GATT caches are refreshed only when more than one device is connected; with zero or one
        // device, only the listener list is cleared.
        if (BleManager.getInstance().getAllConnectedDevice() != null
                && BleManager.getInstance().getAllConnectedDevice().size() > 1) {
            DDLog.d(TAG,"BleManager.getInstance().getAllConnectedDevice().size() > 1");
            // 连接多个设备时才刷新Gatt缓存
            for (final BleDevice bleDevice : BleManager.getInstance().getAllConnectedDevice()) {
                refreshGattCache(BleManager.getInstance().getBluetoothGatt(bleDevice));
            }
        }

        // Every listener is removed, so anyone still expecting results must register again.
        mPanelCmdCallbackList.clear();
    }

    /**
     * 通过反射刷新Gatt缓存
     *
     * @param gatt
     * @return 刷新成功返回true
     */
    public boolean refreshGattCache(BluetoothGatt gatt) {
        // Returns false for a null gatt or when the reflective lookup or call throws.
        boolean result = false;
        if (gatt != null) {
            try {
                // getMethod finds only public methods; refresh is invoked reflectively on the
                // given gatt and its boolean result returned.
                Method refresh = BluetoothGatt.class.getMethod("refresh");
                if (refresh != null) {
                    refresh.setAccessible(true);
                    result = (boolean) refresh.invoke(gatt);
                }
            } catch (Exception e) {
                DDLog.e(TAG,"refreshGattCache, Error!!!!!!!");
                e.printStackTrace();
            }
        }
        return result;
    }

    public void destroy() {
        // deleteAllCache queries BleManager, so it runs before the manager is destroyed.
        deleteAllCache();
        BleManager.getInstance().destroy();
    }

    /**
     * 字符串转换16进制字符串
     *
     * @param str
     * @return
     */
    private String str2HexStr(String str) {

        // Maps each byte to two uppercase hex digits, high nibble first. For example, 'A' (0x41)
        // gives "41". The 0xF0 mask keeps a negative byte in range: -1 (0xFF) gives (0xF0 >> 4) =
        // 15, so "FF". Bytes come from getBytes with the platform default charset.
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }

        return sb.toString().trim();
    }

    public void addPanelCmdResultListener(IPanelCmdCallback callback) {
        DDLog.i(TAG, "addPanelCmdResultListener");

        synchronized (mPanelCmdCallbackList) {
            // A null callback is ignored. contains uses equals, so an equal listener is never
            // added twice.
            if (callback == null) return;

            if (!mPanelCmdCallbackList.contains(callback)) {
                mPanelCmdCallbackList.add(callback);
            }
        }
    }

    public void removePanelCmdResultListener(IPanelCmdCallback callback) {
        DDLog.i(TAG, "removePanelCmdResultListener");

        synchronized (mPanelCmdCallbackList) {
            if (callback == null) return;

            // Removes the first equal entry; an unknown or null callback leaves the list
            // unchanged.
            if (mPanelCmdCallbackList.contains(callback)) {
                mPanelCmdCallbackList.remove(callback);
            }
        }
    }

    public BleDevice getConnectedDevice() {
        // Only the first connected device is returned, so with several connections every write
        // targets index 0.
        if (BleManager.getInstance().getAllConnectedDevice().size() <= 0) {
            return null;
        }
        return BleManager.getInstance().getAllConnectedDevice().get(0);
    }

    private void checkInitScanRule() {
        // All four values must be present: a non-empty service array, a write UUID and a notify
        // UUID. Any gap throws with the message below.
        if (this.mServiceUuids == null
                || this.mServiceUuids.length <= 0
                || TextUtils.isEmpty(this.mWriteUuid)
                || TextUtils.isEmpty(this.mNotifyUuid)) {
            throw new NullPointerException("Bluetooth's uuid is null, you must call method setScanRuleWithUUID first.");
        }
    }
}
