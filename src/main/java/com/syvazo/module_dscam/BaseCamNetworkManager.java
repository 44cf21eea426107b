/*
 * Configures a camera's Wi-Fi over BLE. It scans with the service and characteristic UUIDs that a
 * subclass sets, then connects with a message callback that feeds every notification to
 * handlerMessage. bindDevice starts a chain of JSON commands, and each command is sent only after
 * the previous reply reports status 1. In recovery mode the chain is app id, app secret, HTTP
 * host, SSID, password and network. Otherwise it starts at the SSID. The final outcome goes to
 * callBackBindResult. Call setSsid, setSsidPassword and connectDevice before bindDevice, because
 * connectDevice decides the recovery mode and registers the callback.
 */
package com.syvazo.module_dscam;

import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.utils.BleHelper;
import com.syvazo.dssupport.msctlib.utils.MsctJSONUtil;
import com.syvazo.dssupport.utils.FileLog;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCamNetworkManager extends BasePluginBinder {
    /**
     * These three UUIDs are never assigned in this class. Subclass constructors set them, and
     * discoveryDevice uses them as the scan rule.
     */
    protected String UUID;
    protected String WRITE_UUID;
    protected String READ_UUID;
    private boolean isTimeOutToFindDevice = false;
    private String mSsid;
    private String mSsidPassword;
    /**
     * Set by connectDevice from the advertisement. It chooses whether bindDevice starts the chain
     * at the app id or at the SSID.
     */
    private boolean isNeedRecovery = false;
    private DsCamConvert camConvert;

    private IWifiListCallBack wifiListCallBack;

    /**
     * Filled one entry per reply in handlerMessage and emptied by getWifiList. The callback
     * receives this same list object, so the next getWifiList clears what an earlier listener was
     * handed.
     */
    private List<String> wifiList;

    /**
     * Registered on every connectDevice. Each notification is routed into the command state
     * machine in handlerMessage.
     */
    private BleHelper.IMessageCallback callback = new BleHelper.IMessageCallback() {
        @Override
        public void onMessage(byte[] notifyData) {
            handlerMessage(notifyData);
        }
    };

    public BaseCamNetworkManager(Context mContext) {
        super(mContext);
        camConvert = new DsCamConvert();
        wifiList = new ArrayList<>();
    }

    /**
     * The SSID must be non-empty, but the password is only checked for null, so an empty password
     * passes. Only the first command is sent here, and handlerMessage drives the rest from the
     * replies.
     */
    @Override
    public void bindDevice(Plugin plugin) {

        if (TextUtils.isEmpty(mSsid)) {
            callBackBindResult(-1, "ssid is null");
            return;
        }

        if (mSsidPassword == null) {
            callBackBindResult(-1, "password is null");
            return;
        }

        // The recovery path reaches setSsid later, through the SET_HTTP_HOST reply, so both
        // branches end with the same SSID, password and network steps.
        if (isNeedRecovery) {
            setAppID();
        } else {
            setSsid();
        }
    }

    public void setSsid(String ssid) {
        this.mSsid = ssid;
    }

    public void setSsidPassword(String ssidPassword) {
        this.mSsidPassword = ssidPassword;
    }

    /**
     * The last step of the bind chain, sent once the password is acknowledged. Its SET_NET reply
     * produces the success or failure result.
     */
    private void startConfigWifi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsCamBleCmd.SET_NET);
            jsonObject.put("modify", 1);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The scan rule filters by the subclass UUIDs and applies the given timeout in milliseconds or
     * whatever unit BleHelper expects. Results arrive through bleScanCallback.
     */
    public void discoveryDevice(long discoveryTimeOut, BleScanCallback bleScanCallback) {
        BleHelper.getInstance().setScanRuleWithUUID(discoveryTimeOut, UUID, WRITE_UUID, READ_UUID);
        BleHelper.getInstance().scanDevice(bleScanCallback);
    }

    public void stopDiscoveryDevice() {
        BleHelper.getInstance().cancelScan();
    }

    /**
     * The recovery flag is read from the cached advertisement before connecting. The link is
     * opened with camConvert, the DsCamConvert instance used for this connection.
     */
    public void connectDevice(BleDevice camDevice, BleHelper.ConnectCallback connectCallback) {
        isNeedRecovery = isNeedRecoveryDevice(camDevice);
        FileLog.d(TAG, "connectDevice-->isNeedRecovery:" + isNeedRecovery);
        BleHelper.getInstance().release();
        BleHelper.getInstance().addConnectCallBack(connectCallback);
        BleHelper.getInstance().addMessageCallBack(callback);
        BleHelper.getInstance().connected(camDevice, camConvert);
    }

    /**
     * The list is cleared before the request so that entries from an earlier scan don't mix in.
     * Results come back asynchronously through handlerMessage.
     */
    public void getWifiList() {
        wifiList.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsCamBleCmd.GET_WIFI_LIST);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public IWifiListCallBack getWifiListCallBack() {
        return wifiListCallBack;
    }

    public void setWifiListCallBack(IWifiListCallBack wifiListCallBack) {
        this.wifiListCallBack = wifiListCallBack;
    }

    /**
     * The bytes are decoded with the platform default charset and parsed as JSON. A reply whose
     * cmd matches no case is ignored, and malformed JSON is only printed, so the bind is left
     * waiting with no result.
     */
    private void handlerMessage(byte[] bytes) {
        String msg = new String(bytes);
        FileLog.i(TAG, "handler rece:" + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String cmd = MsctJSONUtil.getString(jsonObject, "cmd");
            switch (cmd) {
                // Each case below reads status. A value of 1 sends the next command in the chain,
                // and any other value ends the bind with -1 and a message.
                case DsCamBleCmd.SET_APP_ID:
                    int status = MsctJSONUtil.getInt(jsonObject, "status");
                    if (status == 1) {
                        setAppSecret();
                    } else {
                        callBackBindResult(-1, "wifi appid error");
                    }
                    break;
                case DsCamBleCmd.SET_APP_SECRET:
                    status = MsctJSONUtil.getInt(jsonObject, "status");
                    if (status == 1) {
                        setHTTPHost();
                    } else {
                        callBackBindResult(-1, "wifi sec error");
                    }
                    break;
                case DsCamBleCmd.SET_HTTP_HOST:
                    status = MsctJSONUtil.getInt(jsonObject, "status");
                    if (status == 1) {
                        setSsid();
                    } else {
                        callBackBindResult(-1, "wifi udp error");
                    }
                    break;
                case DsCamBleCmd.SET_WIFI_NAME:
                    status = MsctJSONUtil.getInt(jsonObject, "status");
                    if (status == 1) {
                        setSsidPW();
                    } else {
                        callBackBindResult(-1, "wifi ssid error");
                    }
                    break;
                case DsCamBleCmd.SET_WIFI_PASSWORD:
                    status = MsctJSONUtil.getInt(jsonObject, "status");
                    if (status == 1) {
                        startConfigWifi();
                    } else {
                        callBackBindResult(-1, "wifi ssid error");
                    }
                    break;

                // A status of 1 here is the only place that reports bind success, as code 1 with a
                // null message.
                case DsCamBleCmd.SET_NET:
                    status = MsctJSONUtil.getInt(jsonObject, "status");
                    if (status == 1) {
                        callBackBindResult(1, null);
                    } else {
                        callBackBindResult(-1, "wifi connect error");
                    }
                    break;

                // A reply with any status other than 1 carries one network name in result, which
                // is appended. Status 1 marks the end and delivers the whole list. For example,
                // replies (0,"A"), (0,"B"), (1) give the callback [A, B].
                case DsCamBleCmd.GET_WIFI_LIST:
                    status = MsctJSONUtil.getInt(jsonObject, "status");
                    if (status == 1) {
                        if (wifiListCallBack != null) {
                            wifiListCallBack.onWifiListCallBack(wifiList);
                        }
                    } else {
                        String result = MsctJSONUtil.getString(jsonObject, "result");
                        wifiList.add(result);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first recovery step, which sends the app id held by DinCore. The chain continues only on
     * its SET_APP_ID reply.
     */
    private void setAppID() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsCamBleCmd.SET_APP_ID);
            jsonObject.put("data", DinCore.getInstance().getAppID());
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setAppSecret() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsCamBleCmd.SET_APP_SECRET);
            jsonObject.put("data", DinCore.getInstance().getAppSecret());
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the domain from DinCore as the HTTP host. A status-1 reply moves the chain on to
     * setSsid.
     */
    private void setHTTPHost() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsCamBleCmd.SET_HTTP_HOST);
            jsonObject.put("data", DinCore.getInstance().getDomain());
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setSsid() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsCamBleCmd.SET_WIFI_NAME);
            jsonObject.put("data", mSsid);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setSsidPW() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", DsCamBleCmd.SET_WIFI_PASSWORD);
            jsonObject.put("data", mSsidPassword);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // The second bit of the advertised service data flags a device that needs recovery
    private boolean isNeedRecoveryDevice(BleDevice bleDevice) {
        // getDataByIndex returns -1 when there is no service data or parsing fails, and that also
        // counts as not needing recovery.
        int softWareFlag = getDataByIndex(bleDevice, 1);
        return softWareFlag == 1;
    }

    /**
     * Takes the first entry the service-data map yields, reads it as an unsigned number and writes
     * it in binary. The binary digits are parsed as a decimal Integer and zero-padded to eight
     * digits, and the index counts from the left. For byte 0x40: binary 1000000, padded to
     * 01000000, so index 1 gives 1. Binary forms too large for Integer throw and end up as -1.
     */
    private int getDataByIndex(BleDevice device, int index) {
        try {
            ScanRecord scanRecord = parseScanRecordFromBytes(device.getScanRecord());

            // With no service data at all, the method falls through to -1.
            if (scanRecord.getServiceData().size() > 0) {
                byte[] panelData = scanRecord.getServiceData().entrySet().iterator().next().getValue();
                char[] data = String.format("%08d", Integer.valueOf(new BigInteger(1, panelData).toString(2))).toCharArray();
                FileLog.d(TAG, "service data is" + Arrays.toString(data));
                return Character.getNumericValue(data[index]);
            }

        } catch (Exception e) {
            FileLog.e(TAG, "Error on get panel data by index: " + index);
            e.printStackTrace();
        }

        return -1;
    }

    // ScanRecord.parseFromBytes is hidden API, so it is reached by reflection
    private ScanRecord parseScanRecordFromBytes(byte[] bytes) {
        // Any reflection failure is rethrown unchecked, and getDataByIndex's catch turns it into
        // -1.
        try {
            Method method = ScanRecord.class.getMethod("parseFromBytes", byte[].class);
            return (ScanRecord) method.invoke(null, bytes);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void stop() {
        super.stop();
        stopDiscoveryDevice();
        BleHelper.getInstance().disconnectAllDevice();
    }

    @Override
    public void destroyBinder() {
        super.destroyBinder();
        wifiListCallBack = null;
        BleHelper.getInstance().release();
        BleHelper.getInstance().disconnectAllDevice();
    }

    /**
     * Called once per getWifiList, when the status-1 end marker arrives.
     */
    public interface IWifiListCallBack {
        void onWifiListCallBack(List<String> wifiList);
    }
}
