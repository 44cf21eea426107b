/*
 * Keeps a panel's list of switch devices up to date from three sources: the server's collected
 * list, periodic BLE scans that report each nearby device's mode and on/off state, and EventBus
 * results for collect, delete, rename and status changes. An RxJava interval starts a BleManager
 * scan about every 20 seconds, and each scan's decoded results go to the StatusChangeListener. To
 * control a device, scanning stops, a GATT connection opens, notifications are enabled, a command
 * is written, and scanning restarts, which also disconnects all devices. The flags isScaning,
 * isConnecting and isCleared are shared by these paths and decide when scanning may restart.
 * clear() is the matching teardown for the constructor.
 */
package com.syvazo.module.settting.ui.delegate;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.syvazo.bluetooth.BleSwitchBotController;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.SwitchBotEntry;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.RandomStringUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * The BleDataCallback method here is empty, so scan results reach this class only through
 * bleScanCallback.
 */
public class SwitchBotDelegate implements BleSwitchBotController.BleDataCallback {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set true when a control starts and reset only inside startScanTimerAndDisconnect, so while a
     * connection is in progress any further controlSwitchBot call is dropped without notice.
     */
    private boolean isConnecting = false;
    private BleSwitchBotController bleSwitchBotController;

    static SwitchBotDelegate instance;

    /**
     * Hex command payloads written to the write characteristic; controlByBle picks one from the
     * action string.
     */
    public static final String ONE_BUTTON_TO_PRESS = "570100";
    public static final String TWO_BUTTON_TO_ON = "570101";
    public static final String TWO_BUTTON_TO_OFF = "570102";

    /**
     * Fed by scan results and EventBus events; onChangeSwitchBotStatus gets oneBtn as the inverse
     * of the event's actMode.
     */
    public interface StatusChangeListener {
        void onStatusChanged(ArrayList<SwitchBotEntry> status);

        void onCollectedSwitchBot(String id);

        void onDeleteSwitchBot(String id);

        void onChangeSwitchBotStatus(String id, boolean oneBtn, boolean status);

        void onChangeSwitchBotName(String id, String name);
    }

    private StatusChangeListener statusChangeListener;

    public interface SwitchBotCallback {
        void onSuccess();

        void onFail();
    }

    public void setStatusChangeListener(StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * Registration with EventBus means clear() must be called to unregister. The scan rule is
     * installed on the BleManager singleton, so it applies to every scan it runs.
     */
    public SwitchBotDelegate() {
        EventBus.getDefault().register(this);
        bleSwitchBotController = new BleSwitchBotController(this);
        setScanRuleWithUUID();
    }

    /**
     * isCleared is set first so that a restart triggered later by a pending BLE callback returns
     * early in startScanTimerAndDisconnect. stopScan runs here even if closeScanTimer returned
     * early because isScaning was false.
     */
    public void clear() {
        isCleared = true;
        statusChangeListener = null;
        EventBus.getDefault().unregister(this);
        closeScanTimer();
        stopScan();
        BleManager.getInstance().disconnectAllDevice();
    }

    public interface GetCollectedListListener {
        void onSuccess(ArrayList<SwitchBotEntry> list);

        void fail();

    }

    /**
     * Resets isCleared so a cleared delegate can scan again, and starts periodic scanning before
     * the request, so scanning runs whether the request succeeds or not.
     */
    public void getCollectedList(final GetCollectedListListener getCollectedListListener) {
        isCleared = false;
        startScanTimerAndDisconnect();
        Call<ResponseBody> call = DinsafeAPI.getApi().getSwitchBotListDataCall(CommonDataUtil.getInstance().getCurrentDeviceId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getCollectedListListener == null)
                    return;
                // A null body, such as from an unsuccessful HTTP status in Retrofit, is reported
                // as failure.
                if (response.body() == null) {
                    getCollectedListListener.fail();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.getInt("Status") == 1) {
                        // The Result field is passed through DDSecretUtil.getReverSC before
                        // parsing, and the decoded JSON must hold a "datas" array.
                        String result = DDSecretUtil.getReverSC(obj.getString("Result"));
                        JSONArray datas = DDJSONUtil.getJSONarray(new JSONObject(result), "datas");
                        ArrayList<SwitchBotEntry> list = new ArrayList<>();
                        if (datas == null) {
                            getCollectedListListener.fail();
                            return;
                        }
                        for (int i = 0; i < datas.length(); i++) {
                            SwitchBotEntry entry = new SwitchBotEntry();
                            // Entries start as collected, one-button and with no known status
                            // until a scan supplies state; a non-object element makes
                            // getJSONObject throw, which is reported as fail below.
                            entry.setId(DDJSONUtil.getString(datas.getJSONObject(i), "id"))
                                    .setName(DDJSONUtil.getString(datas.getJSONObject(i), "name"))
                                    .setNoStatus(true)
                                    .setOneBtn(true)
                                    .setCollected(true);
                            list.add(entry);
                        }

                        getCollectedListListener.onSuccess(list);
                    } else {
                        getCollectedListListener.fail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getCollectedListListener.fail();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getCollectedListListener == null)
                    return;
                getCollectedListListener.fail();
            }
        });
    }

    public interface ControlListener {
        void onSuccess(String id);

        void onFail(String id);
    }

    /**
     * Scanning stops before connecting so the periodic scan does not run during the connection.
     */
    public void controlSwitchBot(String id, String action, ControlListener listener) {
        DDLog.d(TAG, "controlSwitchbot~~~" + action);
        if (!isConnecting) {
            isConnecting = true;
            closeScanTimer();
            controlByBle(id, action, listener);
        }
    }

    /**
     * Only the key's existence is checked; the value stored by disappearCollectTip is never read.
     */
    public boolean isShowCollectTip() {
        return !DBUtil.Exists("switch_bot_collect_tip");
    }

    public void disappearCollectTip() {
        DBUtil.Put("switch_bot_collect_tip", 1);
    }

    /**
     * Runs on the main thread; only events with status 1 are handled, and the four listed command
     * types are forwarded only when their JSON result has an "id".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent ev) {
        if (statusChangeListener == null) {
            return;
        }
        int status = ev.getStatus();
        if (status == 1) {
            if (ev.getCmdType().equals("COLLECT_SWITCHBOT")
                    || ev.getCmdType().equals("DELETE_SWITCHBOT")
                    || ev.getCmdType().equals("SET_SWITCH_BOT_NAME")
                    || ev.getCmdType().equals("SET_SWITCH_BOT")) {
                String result = ev.getReslut();
                DDLog.d(TAG, "bot websocket返回：" + ev.getCmdType() + ",数据：" + result);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    if (TextUtils.isEmpty(result) || statusChangeListener == null || !DDJSONUtil.has(resultObj, "id"))
                        return;
                    switch (ev.getCmdType()) {
                        case "COLLECT_SWITCHBOT":
                            statusChangeListener.onCollectedSwitchBot(DDJSONUtil.getString(resultObj, "id"));
                            break;
                        case "DELETE_SWITCHBOT":
                            statusChangeListener.onDeleteSwitchBot(DDJSONUtil.getString(resultObj, "id"));
                            break;
                        case "SET_SWITCH_BOT_NAME":
                            statusChangeListener.onChangeSwitchBotName(DDJSONUtil.getString(resultObj, "id"), DDJSONUtil.getString(resultObj, "name"));
                            break;
                        case "SET_SWITCH_BOT":
                            // actMode is negated to give oneBtn; for example actMode false with
                            // status true gives oneBtn true and status true.
                            statusChangeListener.onChangeSwitchBotStatus(DDJSONUtil.getString(resultObj, "id"), !DDJSONUtil.getBoolean(resultObj, "actMode"), DDJSONUtil.getBoolean(resultObj, "status"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (ev.getCmdType().equals("TASK_SWITCH_BOT_STATUS")) {
                // Task status updates are ignored here
            }
        }
    }


    /**
     * A body status of 1 is success; any other status, a null body or a transport failure calls
     * onFail, so callback must be non-null.
     */
    public void collectSwitchBot(String id, String name, final SwitchBotCallback callback) {
        messageId = RandomStringUtils.getMessageId();
        Call<StringResponseEntry> call = DinsafeAPI.getApi().collectSwitchBotCall(id, name, CommonDataUtil.getInstance().getCurrentDeviceId());
        call.enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    callback.onFail();
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                callback.onFail();
            }
        });
    }

    public void deleteSwitchBot(String id, String name, final SwitchBotCallback callback) {
        // The request carries only the id and the current device id.
        Call<StringResponseEntry> call = DinsafeAPI.getApi().deleteSwitchBotCall(id, CommonDataUtil.getInstance().getCurrentDeviceId());
        call.enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    callback.onFail();
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                callback.onFail();
            }
        });
    }

    private void scanSwitchBot() {
    }

    /**
     * Shared by every interval tick; onScanFinished fires once the 6000 ms timeout set in
     * setScanRuleWithUUID expires.
     */
    private BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            DDLog.d(TAG, "onScanStarted");
        }

        @Override
        public void onScanning(BleDevice result) {

        }

        @Override
        public void onScanFinished(final List<BleDevice> scanResultList) {
            DDLog.d(TAG, "onScanFinished");
            ArrayList<SwitchBotEntry> list = new ArrayList<>();
            for (int i = 0; i < scanResultList.size(); i++) {
                // Parses the raw advertisement bytes and uses only the first service-data entry's
                // value.
                ScanRecord scanRecord = parseScanRecordFromBytes(scanResultList.get(i).getScanRecord());
                if (scanRecord.getServiceData().size() <= 0)
                    continue;
                byte[] manufactData = scanRecord.getServiceData().entrySet().iterator().next().getValue();
                // At least two bytes are needed because the flags are read from byte 1.
                if (manufactData.length < 2)
                    continue;

                // Bit 7 of byte 1: switch mode, bit 6: on/off state
                int isSwitchMode = getBit(manufactData[1], 7);
                int isOnOff = getBit(manufactData[1], 6);

                try {
                    SwitchBotEntry entry = new SwitchBotEntry();
                    entry.setId(scanResultList.get(i).getMac());
                    // A cleared bit means on and one-button mode; for example byte 1 = 0x40 has
                    // bit 6 set and bit 7 clear, giving on false and oneBtn true.
                    entry.setOn(isOnOff == 0);
                    entry.setOneBtn(isSwitchMode == 0);
                    list.add(entry);
                } catch (Exception e) {

                }
            }

            DDLog.d(TAG, list.toString());

            // Results are delivered only while periodic scanning is active, so a scan that
            // finishes after closeScanTimer, for example during a control, is dropped.
            if (statusChangeListener != null && isScaning) {
                statusChangeListener.onStatusChanged(list);
            }

        }
    };

    /**
     * Shifts right by num and masks the lowest bit; the sign of a negative byte does not matter.
     * For example (byte)0x80 is -128, and -128 >> 7 is -1, which & 1 gives 1.
     */
    private int getBit(byte b, int num) {
        int bit = 0;
        bit = (byte) ((b >> num) & 0x01);
        return bit;
    }

    private Subscription scanTimer;
    private String messageId;

    /**
     * Does nothing unless isScaning is set; unsubscribing stops future ticks, and stopScan cancels
     * a scan already running.
     */
    public void closeScanTimer() {
        if (!isScaning)
            return;
        if (scanTimer != null && !scanTimer.isUnsubscribed()) {
            scanTimer.unsubscribe();
        }
        stopScan();
        isScaning = false;
    }


    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {

    }

    /**
     * Static and global: filters scans on the BleManager singleton to devices advertising this
     * service UUID and ends each scan after 6000 ms.
     */
    public static void setScanRuleWithUUID() {
        UUID[] serviceUuids = {
                UUID.fromString("cba20d00-224d-11e6-9fb8-0002a5d5c51b")
        };

        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)      // 只扫描指定的服务的设备
                .setScanTimeOut(6000)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * parseFromBytes is hidden from the public SDK, so it is reached by reflection; any failure
     * becomes a RuntimeException, which propagates out of the scan callback.
     */
    public static ScanRecord parseScanRecordFromBytes(byte[] scanRecord) {
        Method method;
        try {
            method = ScanRecord.class.getMethod("parseFromBytes", byte[].class);
            return (ScanRecord) method.invoke(null, scanRecord);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private boolean isScaning = false;
    private boolean isCleared = false;


    /**
     * Returns early while already scanning or after clear(). It resets isConnecting and
     * disconnects all devices so the next control can connect again.
     */
    public void startScanTimerAndDisconnect() {
        if (isScaning || isCleared)
            return;
        isConnecting = false;
        BleManager.getInstance().disconnectAllDevice();
        closeScanTimer();
        // interval(0, 20100) scans at once and then every 20100 ms; with the 6000 ms scan timeout,
        // each cycle is idle for about 14 s. In RxJava 1, ticks arrive on the computation
        // scheduler.
        scanTimer = Observable.interval(0, 20100, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                DDLog.d(TAG, "onNext");
                BleManager.getInstance().scan(bleScanCallback);
            }

        });
        isScaning = true;
    }

    /**
     * Exceptions from cancelScan are swallowed so clear() and closeScanTimer still finish.
     */
    private void stopScan() {
        try {
            BleManager.getInstance().cancelScan();
        } catch (Exception e) {

        }
    }

    /**
     * The id is used as the MAC address, matching the scan entries whose ids come from getMac. The
     * sequence is: connect, request notify on the 0003 characteristic, wait 500 ms, write to the
     * 0002 characteristic, then read the first byte of the notification.
     */
    private void controlByBle(final String id, final String action, final ControlListener listener) {
        DDLog.d(TAG,"connecting~~~");
        BleManager.getInstance().connect(id, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // A failed connection reports onFail and resumes scanning, which also releases
                // isConnecting.
                listener.onFail(id);
                startScanTimerAndDisconnect();
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // 连接成功，BleDevice即为所连接的设备
                BleManager.getInstance().notify(
                        bleDevice,
                        "cba20d00-224d-11e6-9fb8-0002a5d5c51b",
                        "cba20003-224d-11e6-9fb8-0002a5d5c51b",
                        new BleNotifyCallback() {

                            @Override
                            public void onNotifySuccess() {
                                // 打开通知操作成功
                                DDLog.d(TAG, "onNotifySuccess");
                            }

                            @Override
                            public void onNotifyFailure(final BleException exception) {
                                // 打开通知操作失败
                                DDLog.d(TAG, "onNotifyFailure");
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                DDLog.d(TAG, "notify data is " + data[0]);
                                // 通知返回 0x01 表示操作成功
                                if(data[0] == 1){
                                    if(listener != null){
                                        listener.onSuccess(id);
                                    }
                                } else if(listener != null){
                                    listener.onFail(id);
                                }

                                // Scanning restarts whatever the reply was, and the restart
                                // disconnects the device.
                                startScanTimerAndDisconnect();
                            }
                        });
                // 往蓝牙外设写入字节数据
                DDLog.d(TAG, "connect success, to write");
                final String encodeStr;
                // Any action other than "press" or "on" sends the off command; action must be
                // non-null.
                if(action.equals("press")){
                    encodeStr = SwitchBotDelegate.ONE_BUTTON_TO_PRESS;
                }else if(action.equals("on")){
                    encodeStr = SwitchBotDelegate.TWO_BUTTON_TO_ON;
                }else{
                    encodeStr = SwitchBotDelegate.TWO_BUTTON_TO_OFF;
                }
                // The write happens 500 ms after notify is requested rather than in
                // onNotifySuccess; new Handler() binds to the calling thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        BleManager.getInstance().write(
                                bleDevice,
                                "cba20d00-224d-11e6-9fb8-0002a5d5c51b",
                                "cba20002-224d-11e6-9fb8-0002a5d5c51b",
                                HexUtil.hexStringToBytes(encodeStr),
                                new BleWriteCallback() {

                                    @Override
                                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                                        // 发送数据到设备成功
                                        DDLog.d(TAG, "onWriteSuccess");
                                        // A successful write only schedules a restart 1000 ms
                                        // later, and the listener hears its result from the
                                        // notification. If no notification arrives first, the
                                        // restart disconnects the device and the listener is never
                                        // called.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startScanTimerAndDisconnect();
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onWriteFailure(final BleException exception) {
                                        // 发送数据到设备失败
                                        listener.onFail(id);
                                        // A failed write reports onFail and resumes scanning,
                                        // which also releases isConnecting.
                                        startScanTimerAndDisconnect();
                                    }
                                });
                    }
                }, 500);
            }

            // Disconnects are ignored here; scanning resumes only through the explicit restart
            // calls above.
            @Override
            public void onDisConnected(boolean isActiveDisConnected, final BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
    }
}
