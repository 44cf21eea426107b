/*
 * Provisions a HeartLai camera onto Wi-Fi through the camera's own connection. setConfigParms
 * builds a HeartLaiDevice from bundle JSON and registers for command replies. connect and
 * reconnect listen for the device coming online and notify the connect listeners. getWifiList
 * sends a scan command, and its reply is parsed off the main thread into SSID and WifiModel lists.
 * startConfig sends the chosen SSID, password and encryption, and the result reaches
 * onConfigNetworkCallback from a command reply, an online event, or one of two chained 60-second
 * timeouts on the shared handler.
 */
package com.syvazo.module_heartlai.add.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_heartlai.HeartLaiDevice;
import com.syvazo.module_heartlai.add.NetworkConfigurer;
import com.syvazo.module_heartlai.add.ap.APNetworkConfigurer;
import com.syvazo.module_heartlai.add.ap.AbsAPNetworkConfigurer;
import com.syvazo.module_heartlai.model.WifiModel;
import com.syvazo.module_heartlai.util.WifiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HeartLaiNetworkConfigurer extends AbsAPNetworkConfigurer {


    private String id;

    private HeartLaiDevice device;
    private List<WifiModel> wifilist = new ArrayList<>();
    private ArrayList<String> mData = new ArrayList<>();
    private boolean isAdd = false;
    /**
     * When true, a successful set-Wi-Fi reply makes this code call WifiUtil's
     * disconnectWiFiNetWork.
     */
    private boolean isAutoDisconnectAp = false;


    /**
     * Owned by this instance. removeCallbacksAndMessages(null) cancels only this instance's
     * timeouts.
     */
    Handler handler = new Handler();

    @Override
    public void setConfigParms(Context context, Bundle bundle) {
        super.setConfigParms(context, bundle);
        // Bundle keys read: id; isAdd and isAutoDisconnectAp, both false when absent; data with
        // the camera JSON; and home_id.
        id = bundle.getString("id");
        isAdd = bundle.getBoolean("isAdd",false);
        isAutoDisconnectAp = bundle.getBoolean("isAutoDisconnectAp",false);
        String data = bundle.getString("data");
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The device takes id, name, user (as uid), password and pid from the data JSON, and
            // home_id from the bundle. Any exception is caught and leaves device as it was.
            device = HeartLaiDevice.newBuilder()
                    .id(DDJSONUtil.getString(jsonObject, "id"))
                    .home_id(bundle.getString("home_id"))
                    .name(DDJSONUtil.getString(jsonObject, "name"))
                    .setIpc_type("heartlai")
                    .uid(DDJSONUtil.getString(jsonObject, "user"))
                    .password(DDJSONUtil.getString(jsonObject, "password"))
                    .cameraPID(DDJSONUtil.getString(jsonObject, "pid"))
                    .sourceData(data)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (device != null) {
            // Replies to the scan and set-Wi-Fi commands arrive through iDeviceCallBack,
            // registered here and removed in destory.
            device.registerDeviceCallBack(iDeviceCallBack);
        }
    }

    @Override
    public Device getCurrentConfigDevice() {
        return device;
    }

    @Override
    public void connect() {
        super.connect();
        if (device != null) {
            // connectStatusListener turns the device's online event into onConnectSuccess for
            // every connect listener; startConfig later swaps it out.
            device.registerDeviceStatusListener(connectStatusListener);
            device.connect();
        }
    }

    @Override
    public void reconnect() {
        super.reconnect();
        if (device != null) {
            device.registerDeviceStatusListener(connectStatusListener);
            device.reconnect();
        }
    }

    /**
     * True while a scan request is outstanding; the scan reply clears it.
     */
    private boolean mGetWifiFailed;

    @Override
    public void getWifiList(GetWifiListCallback getWifiListCallback) {
        super.getWifiList(getWifiListCallback);
        if (device == null) {
            if (getWifiListCallback != null) {
                getWifiListCallback.onGetWifiListFail();
            }
            return;
        }
        // A scan still unanswered from the previous call is treated as failed: the device is
        // reconnected, the caller gets onGetWifiListFail, and the flag resets so the next call
        // scans again. Example: call one submits, no reply comes, call two fails and reconnects,
        // call three submits a new scan.
        if (mGetWifiFailed) {
            reconnect();
            if (getWifiListCallback != null) {
                getWifiListCallback.onGetWifiListFail();
            }
            mGetWifiFailed = false;
            return;
        }
        mGetWifiFailed = true;
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "operate_camera_scan_wifi");
        // The reply comes back as an operate_camera_scan_wifi command in iDeviceCallBack.
        device.submit(map);
    }

    @Override
    public void startConfig() {
        super.startConfig();
        // From here on, the online event means configuration has finished, so it goes to
        // finishSetting instead of to the connect listeners.
        device.unregisterDeviceStatusListener(connectStatusListener);
        device.registerDeviceStatusListener(configNetworkICameraStatusCallBack);
        // First timeout: after 60 s a connected device counts as success; otherwise tryReconnect
        // allows a second 60 s, so a result can take about 120 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (device != null && device.isConnected()) {
                    if (onConfigNetworkCallback != null) {
                        onConfigNetworkCallback.onConfigNetworkSuccess();
                    }
                } else {
                    tryReconnect();
                }
            }
        }, 60000L);

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "operate_camera_set_wifi");
        map.put("wifiName", getWifiSSID());
        map.put("password", getWifiPWD());
        // setWifiExtra must have been given an Integer encryption value, since this cast unboxes
        // it.
        map.put("encryption", ((Integer) getWifiExtra()).intValue());
        device.submit(map);
    }

    @Override
    public void stopConfig() {
        super.stopConfig();
        // Only the config listener is removed here; startConfig has already unregistered
        // connectStatusListener.
        device.unregisterDeviceStatusListener(configNetworkICameraStatusCallBack);
        // Clears every pending timeout of this instance.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destory() {
        // super.destory nulls the callbacks and empties the listener list before stopConfig
        // cancels the timeouts. The device's listeners are then removed before the device itself
        // is destroyed.
        super.destory();
        stopConfig();
        handler.removeCallbacksAndMessages(null);
        if (device != null) {
            device.unregisterDeviceStatusListener(connectStatusListener);
            device.unregisterDeviceCallBack(iDeviceCallBack);
            device.destory();
        }
    }

    /**
     * camera设备连接状态监听
     */
    private IDeviceStatusListener connectStatusListener = new IDeviceStatusListener() {
        @Override
        public void online(String tpId) {
            DDLog.d(TAG, "onCameraUpdata: " + device.getId() + " /conected?" + device.isConnected());
            // Events for other device ids are ignored, and a matching event still needs
            // isConnected to be true before the listeners hear onConnectSuccess.
            if (tpId.equals(device.getId())) {
                if (device.isConnected()) {
                    DDLog.i(TAG, "connectICameraStatusCallBack-->success, connected: " + device.isConnected());
                    for (OnConnectListener onConnectListener : connectListenerList) {
                        onConnectListener.onConnectSuccess();
                    }
                }
            }
        }

        @Override
        public void offline(String s, String statusCode) {

        }
    };
    /**
     * 配置网络中, 连接回调监听
     */
    private IDeviceStatusListener configNetworkICameraStatusCallBack = new IDeviceStatusListener() {
        @Override
        public void online(String tpId) {
            DDLog.d(TAG, "onCameraUpdata: " + device.getId() + " /conected?" + device.isConnected());
            // Uses the same id and connected checks as the connect listener, but success here ends
            // configuration and cancels both timeouts.
            if (tpId.equals(device.getId())) {
                if (device.isConnected()) {
                    DDLog.i(TAG, "configNetworkICameraStatusCallBack-->success, connected: " + device.isConnected());
                    finishSetting();
                }
            }
        }

        @Override
        public void offline(String s, String statusCode) {
        }
    };


    /**
     * Routes command replies by cmd name; replies for other device ids and for other commands are
     * ignored.
     */
    private IDeviceCallBack iDeviceCallBack = new IDeviceCallBack() {

        @Override
        public void onCmdCallBack(String tpId, String cmd, Map message) {
            if (!tpId.equals(device.getId())) {
                return;
            }
            switch (cmd) {
                case "operate_camera_scan_wifi":
                    // The result JSONObject is passed on as text and parsed again off the main
                    // thread in handlerWifiList.
                    JSONObject data = (JSONObject) message.get("result");
                    mGetWifiFailed = false;
                    handlerWifiList(data.toString());
                    break;
                case "operate_camera_set_wifi":
                    // Status 1 means the camera accepted the settings. Success is still reported
                    // only once the camera comes online, or when a timeout finds it connected.
                    int status = (int) message.get("status");
                    if (status == 1) {
                        if (isAutoDisconnectAp){
                            WifiUtil.getInstance(context).disconnectWiFiNetWork();
                        }
                    } else {
                        // Any other status ends configuration at once, and the pending timeouts
                        // are dropped so they cannot report a second result.
                        if (onConfigNetworkCallback != null) {
                            onConfigNetworkCallback.onConfigNetworkFail();
                        }
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    /**
     * Parses the scan reply into the shared mData and wifilist fields on an io thread and reports
     * them on the main thread.
     */
    private void handlerWifiList(String scanResult) {
        DDLog.i(TAG, "handlerWifiList");
        Observable.just(scanResult)
                .map(new Func1<String, List<WifiModel>>() {

                    @Override
                    public List<WifiModel> call(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            int status = DDJSONUtil.getInt(json, "result");
                            ArrayList<WifiModel> list = new ArrayList<>();
                            // On a negative result the lists are cleared, so the callback
                            // receives an empty scan.
                            wifilist.clear();
                            mData.clear();
                            if (status >= 0) {
                                String ssid1, signal1, encryption1, ssidutf81;
                                WifiModel mode1;
                                int count = json.getInt("count");
                                // Entries are flat keys indexed by position. With count 2, the
                                // keys read are ssid[0], encryption[0], signal[0] and the optional
                                // ssidutf8[0], then the same keys with [1].
                                for (int i = 0; i < count; i++) {
                                    ssid1 = "ssid[" + i + "]";
                                    ssidutf81 = "ssidutf8[" + i + "]";
                                    signal1 = "signal[" + i + "]";
                                    encryption1 = "encryption[" + i + "]";
                                    mode1 = new WifiModel();
                                    mode1.setSsid(json.get(ssid1).toString().trim());
                                    mode1.setEncryption(json.getInt(encryption1));

                                    if (json.has(ssidutf81)) {
                                        mode1.setSsidutf8(json.getString(ssidutf81));
                                    }

                                    int s1 = json.getInt(signal1);
                                    mode1.setSignal(s1);
                                    // Only entries whose model has a non-empty ssid are kept, and
                                    // mData and wifilist grow together so their indices match.
                                    if (mode1.getSsid() != null && mode1.getSsid().length() > 0) {
                                        mData.add(json.get(ssid1).toString().trim());
                                        wifilist.add(mode1);
                                    }
                                }
                            }
                            // The emitted list stays empty; the subscriber reads the fields
                            // instead.
                            return list;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A JSONException part way through leaves any entries already added in the
                        // fields.
                        return new ArrayList<WifiModel>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<WifiModel>>() {
                    @Override
                    public void call(List<WifiModel> wifiModels) {
                        // The callback receives these same list instances, which the next scan
                        // clears and refills.
                        if (getWifiListCallback != null) {
                            getWifiListCallback.onGetWifiListSuccess(mData, wifilist);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in the stream is also reported as success, with whatever the
                        // fields hold.
                        if (getWifiListCallback != null) {
                            getWifiListCallback.onGetWifiListSuccess(mData, wifilist);
                        }
                    }
                });

    }


    /**
     * Second chance after the first timeout: reconnects, then after another 60 s reports success
     * if connected and failure otherwise, which is the last result this configuration gives.
     */
    private void tryReconnect() {
        DDLog.i(TAG, "tryReconnect");
        device.reconnect();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: ");
                if (device != null && device.isConnected()) {
                    if (onConfigNetworkCallback != null) {
                        onConfigNetworkCallback.onConfigNetworkSuccess();
                    }
                } else {
                    if (onConfigNetworkCallback != null) {
                        onConfigNetworkCallback.onConfigNetworkFail();
                    }
                }
            }
        }, 60000L);
    }

    private void finishSetting() {
        // Cancels both timeouts so neither reports again after this success.
        handler.removeCallbacksAndMessages(null);
        if (onConfigNetworkCallback != null) {
            onConfigNetworkCallback.onConfigNetworkSuccess();
        }
    }

}
