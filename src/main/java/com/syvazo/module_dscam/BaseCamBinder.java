/*
 * Runs a camera's Bluetooth LE setup through the BleHelper singleton: it scans with the subclass's
 * UUIDs, connects, and then drives a chain of JSON commands in which each reply reaching
 * handlerMessage triggers the next write. Callers set SSID, password and home id, then call
 * connectDevice before bindDevice. The normal chain is wifi name, password, network, then app id,
 * secret, HTTP host, home and register. A device whose advertised service data marks recovery
 * starts at app id, goes from HTTP host into the wifi steps, and ends at set_network. Outcomes go
 * out through callBackBindResult with numeric codes; the wifi list and time zone sync are separate
 * request flows.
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCamBinder extends BasePluginBinder {
    /**
     * These service and characteristic UUID strings are passed to the BleHelper scan rule by
     * discoveryDevice.
     */
    protected String UUID;
    protected String WRITE_UUID;
    protected String READ_UUID;

    private boolean isTimeOutToFindDevice = false;
    /**
     * Set from the advertisement in connectDevice and read by bindDevice and the set_network and
     * set_http_host replies to choose the branch of the command chain, so connectDevice must run
     * before bindDevice.
     */
    private boolean isNeedRecovery = false;
    protected String mHomeID;
    protected String mSsid;
    protected String mSsidPassword;
    /**
     * Registered with BleHelper in connectDevice; each incoming notification is parsed by
     * handlerMessage.
     */
    private BleHelper.IMessageCallback callback = new BleHelper.IMessageCallback() {
        @Override
        public void onMessage(byte[] notifyData) {
            handlerMessage(notifyData);
        }
    };
    private DsCamConvert camConvert = new DsCamConvert();
    /**
     * 接收到的wifi集合
     */
    private List<String> wifiList = new ArrayList<>();
    /**
     * 接收到的wifi回调
     */
    private IWifiListCallBack wifiListCallBack;

    public BaseCamBinder(Context mContext) {
        super(mContext);
    }

    /**
     * An empty SSID or home id is rejected, but the password is only rejected when null, so an
     * empty password is accepted and still sent.
     */
    @Override
    public void bindDevice(Plugin plugin) {
        if (TextUtils.isEmpty(mSsid)) {
            callBackBindResult(-1, "ssid is null");
            return;
        }
        if (mSsidPassword == null) {
            callBackBindResult(-1, "ssid is null");
            return;
        }
        if (TextUtils.isEmpty(mHomeID)) {
            callBackBindResult(-1, "ssid is null");
            return;
        }
        // The first write depends on isNeedRecovery: app id for recovery, wifi name otherwise;
        // every later step is started from handlerMessage.
        if (isNeedRecovery) {
            setAppID();
        } else {
            setSsid();
        }
    }

    public void setSsid(String mSsid) {
        this.mSsid = mSsid;
    }

    public void setSsidPassword(String mSsidPassword) {
        this.mSsidPassword = mSsidPassword;
    }

    public void setBindHomeID(String mHomeID) {
        this.mHomeID = mHomeID;
    }


    /**
     * 开始配置网络
     */
    private void startConfigWifi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_network");
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定ds相机，从发送app id开始
     */
    private void bindDsCam() {
        setAppID();
    }

    /**
     * 搜索蓝牙
     */
    public void discoveryDevice(long millisecond, BleScanCallback bleScanCallback) {
        // The scan rule, with timeout and UUIDs, is set on the shared helper before the scan
        // starts.
        BleHelper.getInstance().setScanRuleWithUUID(millisecond, UUID, WRITE_UUID, READ_UUID);
        BleHelper.getInstance().scanDevice(bleScanCallback);
    }

    /**
     * 停止搜索蓝牙
     */
    public void stopDiscoveryDevice() {
        BleHelper.getInstance().cancelScan();
    }

    /**
     * 链接设备
     */
    public void connectDevice(BleDevice dsCam, BleHelper.ConnectCallback connectCallback) {
        isNeedRecovery = isNeedRecoveryDevice(dsCam);
        FileLog.d(TAG, "connectDevice-->isNeedRecovery:" + isNeedRecovery);
        // The helper is released first and then given this binder's connect and message callbacks;
        // the message callback is added before connecting so early replies reach handlerMessage.
        BleHelper.getInstance().release();
        BleHelper.getInstance().addConnectCallBack(connectCallback);
        BleHelper.getInstance().addMessageCallBack(callback);

        BleHelper.getInstance().connected(dsCam, camConvert);
    }

    /**
     * 获取wifi列表
     */
    public void getWifiList() {
        // Cleared before each request because entries keep accumulating across replies until the
        // terminating status arrives.
        wifiList.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "get_wifi_list");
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
     * 处理接收到的消息
     */
    private void handlerMessage(byte[] notifyData) {
        // Bytes are decoded with the platform default charset and must form one complete JSON
        // object, or the JSONException is only printed.
        String js = new String(notifyData);
        FileLog.i(TAG, "handler rece:" + js);
        try {
            JSONObject jsonObject = new JSONObject(js);
            String cmd = MsctJSONUtil.getString(jsonObject, "cmd");
            // Each case reacts to the device's reply to a command sent earlier; a cmd with no
            // matching case is ignored.
            switch (cmd) {
                case "get_wifi_list": //获取wifi列表
                    // Replies whose status is not 1 each carry one network name in result; status
                    // 1 ends the list and passes the field itself, not a copy, so a later
                    // getWifiList clears what the receiver holds.
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        if (wifiListCallBack != null) {
                            wifiListCallBack.onWifiListCallBack(wifiList);
                        }
                    } else {
                        wifiList.add(MsctJSONUtil.getString(jsonObject, "result"));
                    }
                    break;
                case "set_wifi_name":// 设置wifi
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        setSsidPW();
                    } else {
                        callBackBindResult(-1, "wifi ssid error");
                    }
                    break;
                case "set_wifi_password": // 设置wifi的ssid密码，密码为空也是这个
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        //开始配置网络
                        startConfigWifi();
                    } else {
                        callBackBindResult(-1, "wifi ssid error");
                    }
                    break;
                case "set_network": // 配置网络状态
                    // On success a recovering device finishes here with code 3; otherwise the flow
                    // continues into the app id steps.
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        if (isNeedRecovery) {
                            callBackBindResult(3, null);
                        } else {
                            bindDsCam();//去绑定Ds相机
                        }
                    } else {
                        callBackBindResult(-1, "wifi connect error");
                    }
                    break;
                case "set_app_id": // 设置ds的app id
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        setAppSecret();//设置密钥
                    } else {
                        callBackBindResult(-1, "wifi appid error");
                    }
                    break;
                case "set_app_secret": // 设置ds的app secret
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        setHTTPHost();
                    } else {
                        callBackBindResult(-1, "wifi sec error");
                    }
                    break;
                case "set_http_host": // 设置ds的http host
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        // Recovery goes from here back to the wifi name step, while normal binding
                        // moves on to the home id.
                        if (isNeedRecovery) {
                            setSsid();
                        } else {
                            setHomeID();//设置smart home
                        }
                    } else {
                        callBackBindResult(-1, "wifi udp error");
                    }
                    break;
                case "set_home": // 设置ds的home
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        register();//去绑定ds相机
                    } else {
                        callBackBindResult(-1, "wifi homeid error");
                    }
                    break;

                case "register": // 绑定ipc的pid
                    if (MsctJSONUtil.getInt(jsonObject, "status") == 1) {
                        // The subclass handler runs before code 1 and the pid are reported; if it
                        // throws a JSONException, the result callback is skipped and the outer
                        // catch only prints the error.
                        handleRegisterSuccess(jsonObject);
                        callBackBindResult(1, MsctJSONUtil.getString(jsonObject, "pid"));
                    } else {
                        // On failure the device's own status value is passed on as the result
                        // code.
                        callBackBindResult(MsctJSONUtil.getInt(jsonObject, "status"), "bind ipc error");
                    }
                    break;

                case "set_tz": // 设置ds的时区
                    // Code 21 is reported without checking status, and update_config is then sent;
                    // its reply is reported as code 22.
                    callBackBindResult(21, "set timezone success");
                    updateConfig();
                    break;
                case "update_config":
                    callBackBindResult(22, "update config success");
                    break;


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送ssid
     */
    private void setSsid() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_wifi_name");
            jsonObject.put("data", mSsid);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送密码
     */
    private void setSsidPW() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_wifi_password");
            jsonObject.put("data", mSsidPassword);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送AppID
     */
    private void setAppID() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_app_id");
            jsonObject.put("data", DinCore.getInstance().getAppID());
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送app secret
     */
    private void setAppSecret() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_app_secret");
            jsonObject.put("data", DinCore.getInstance().getAppSecret());
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送HTTP host
     */
    private void setHTTPHost() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_http_host");
            jsonObject.put("data", DinCore.getInstance().getDomain());
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送HomeID
     */
    private void setHomeID() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_home");
            jsonObject.put("data", mHomeID);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送绑定ds相机命令
     */
    private void register() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "register");
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送ds设置时区命令
     */
    private void setTimeZone() {
        // The calendar is in GMT, but the formatter uses the default time zone, so the text is the
        // device's local offset, wrapped as "tzn" + offset + ":00".
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = calendar.getTime();
        DateFormat date = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        String localTime = date.format(currentLocalTime);
        localTime = "tzn" + localTime + ":00";
        FileLog.i("timezone", localTime);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_tz");
            jsonObject.put("tz", localTime);
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送ds config
     */
    private void updateConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "update_config");
            BleHelper.getInstance().write(jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the separate time zone chain: set_tz, then update_config once its reply arrives.
     */
    public void syncConfig() {
        setTimeZone();
    }

    protected abstract void handleRegisterSuccess(JSONObject jsonObject)throws JSONException ;


    /**
     * 判断是否需要恢复设备
     */
    private boolean isNeedRecoveryDevice(BleDevice bleDevice) {
        // Only the character at index 1 of the padded binary string counts; for example service
        // data 0x40 gives "01000000", whose index 1 is '1', so recovery is needed. Any parse
        // failure yields -1 and means no recovery.
        int dataByIndex = getDataByIndex(bleDevice, 1);
        return dataByIndex == 1;
    }

    private int getDataByIndex(BleDevice bleDevice, int index) {
        int result = -1;

        try {
            ScanRecord scanRecord = parseScanRecordFromBytes(bleDevice.getScanRecord());
            // Only the first entry of the service data map is read.
            if (scanRecord.getServiceData().size() > 0) {
                byte[] data = (byte[]) ((Map.Entry) scanRecord.getServiceData().entrySet().iterator().next()).getValue();
                // 服务数据转成至少8位的二进制字符
                char[] dataChar = String.format("%08d", Integer.valueOf(new BigInteger(1, data).toString(2)))
                        .toCharArray();
                FileLog.d(TAG, "service data is" + Arrays.toString(dataChar));
                result = Character.getNumericValue(dataChar[index]);
            }
        } catch (Exception e) {
            FileLog.e(TAG, "Error on get panel data by index: " + index);
            e.printStackTrace();
        }
        return result;
    }

    private ScanRecord parseScanRecordFromBytes(final byte[] scanRecord) {
        try {
            // parseFromBytes is found by reflection and invoked as a static method with a null
            // receiver; any failure is rethrown unchecked and caught by getDataByIndex.
            Method parseFromBytes = ScanRecord.class.getMethod("parseFromBytes", new Class[]{byte[].class});
            return (ScanRecord) parseFromBytes.invoke(null, new Object[]{scanRecord});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void stop() {
        // Stops scanning and disconnects every device held by the shared helper.
        super.stop();
        stopDiscoveryDevice();
        BleHelper.getInstance().disconnectAllDevice();
    }

    @Override
    public void destroyBinder() {
        super.destroyBinder();
        // Drops the wifi list listener before releasing and disconnecting the helper, so later
        // replies are not delivered to it.
        wifiListCallBack = null;
        BleHelper.getInstance().release();
        BleHelper.getInstance().disconnectAllDevice();
    }

    public interface IWifiListCallBack {
        void onWifiListCallBack(List<String> wifiList);
    }
}
