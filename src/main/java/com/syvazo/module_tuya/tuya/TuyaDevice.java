/*
 * Adapts one Tuya SDK device to the app's Device model. create picks the bulb subclass when the
 * product id is in the color-light list, and the switch subclass otherwise. The bean constructor
 * takes an SDK handle from TuyaDelegate and registers itself as its listener, so TuyaDelegate.init
 * must have run first. Commands come in through submit and results go out through dispatchResult.
 * SDK callbacks refresh the bean through updata and hand data-point changes to the subclass, while
 * destory and onRemoved release the handle.
 */
package com.syvazo.module_tuya.tuya;

import com.syvazo.dincore.common.Cmd;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category is set to 12, and subCategory "01" marks a switch while "02" marks a bulb, which isBlub
 * reads.
 */
public abstract class TuyaDevice extends Device implements IDevListener {
    protected final static String TAG = TuyaDevice.class.getSimpleName();
    protected DeviceBean sourceDevice;
    protected ITuyaDevice sourceTuyaDevice;

    /**
     * Scans the color-light product id list and returns a bulb on the first match; any other
     * product id becomes a switch.
     */
    public static TuyaDevice create(DeviceBean deviceBean) {
        for (String pid : PluginTypeHelper.TUYA_COLOR_LIGHT_PRODUCTID) {
            if (pid.equals(deviceBean.productId)) {
                return new TuyaBlubDevice(deviceBean);
            }
        }
        return new TuyaSwitchDevice(deviceBean);
    }

    /**
     * Does not call convertToInfo, so info stays unfilled until updata runs.
     */
    public TuyaDevice(DeviceBean deviceBean) {
        this.sourceDevice = deviceBean;
        setId(sourceDevice.devId);
        // The same category and sub category rules are repeated in updata, so the two must be kept
        // in step.
        setCategory(12);
        setSubCategory("01");
        for (String pid : PluginTypeHelper.TUYA_COLOR_LIGHT_PRODUCTID) {
            if (pid.equals(deviceBean.getProductId())) {
                setSubCategory("02");
            }
        }
        // Depends on TuyaDelegate, whose getInstance returns null before init.
        sourceTuyaDevice = TuyaDelegate.getInstance().getDev(this.sourceDevice.getDevId());
        sourceTuyaDevice.registerDevListener(this);
    }

    /**
     * Sets state to 1 when the device is online and -1 when it is offline, the same values
     * onStatusChanged writes.
     */
    protected void convertToInfo() {
        getInfo().put("state", sourceDevice.getIsOnline() ? 1 : -1);
        getInfo().put("productId", sourceDevice.getProductId());
    }

    /**
     * Always returns true, so onDpUpdate dispatches whenever TuyaDelegate has a bean for the id.
     */
    public boolean updata(DeviceBean deviceBean) {
        this.sourceDevice = deviceBean;
        setId(sourceDevice.devId);
        setCategory(12);
        setSubCategory("01");
        for (String pid : PluginTypeHelper.TUYA_COLOR_LIGHT_PRODUCTID) {
            if (pid.equals(deviceBean.productId)) {
                setSubCategory("02");
            }
        }
        convertToInfo();
        return true;
    }

    /**
     * Key order follows the map's keySet. For example, a map holding a=1 gives "{a=1}", and an
     * empty map gives "{}".
     */
    public String mapToString(Map<String, ?> map) {
        StringBuilder mapAsString = new StringBuilder("{");
        for (String key : map.keySet()) {
            mapAsString.append(key + "=" + map.get(key) + ", ");
        }
        if (!map.isEmpty()) {
            // drop the trailing ", "
            mapAsString.delete(mapAsString.length() - 2, mapAsString.length());
        }
        mapAsString.append("}");
        return mapAsString.toString();
    }

    /**
     * Constructs a new device.
     *
     * @param id          The id of the device.
     * @param category    The category of the device.
     * @param subCategory The sub category of the device.
     * @param info        The info of the device.
     */
    public TuyaDevice(String id, int category, String subCategory, Map<String, Object> info) {
        // Leaves sourceDevice and sourceTuyaDevice null; publishDps returns early in that case.
        super(id, category, subCategory, info);
    }

    /**
     * Constructs a new device specifying a father.
     *
     * @param id          The id of the device.
     * @param category    The category of the device.
     * @param subCategory The sub category of the device.
     * @param info        The info of the device.
     * @param father      The father of the device.
     */
    public TuyaDevice(String id, int category, String subCategory, Map<String, Object> info, String father) {
        super(id, category, subCategory, info, father);
    }

    @Override
    public void submit(Map arg) {
        // An unknown command is answered at once with a failure map that names it. set_name and
        // delete_device are answered later from SDK callbacks.
        String cmd = (String) arg.get("cmd");
        switch (cmd) {
            case "set_name":
                setName((String) arg.get("name"));
                break;
            case "delete_device":
                delete();
                break;
            default:
                Map result = Cmd.getDefaultResultMap(false, null);
                result.put("errorMessage", "cmd:" + cmd + " not support");
                dispatchResult(cmd, result);
                break;
        }
    }

    /**
     * Only a failure is dispatched here; the delete_device success result is dispatched from
     * onRemoved.
     */
    void delete() {
        sourceTuyaDevice.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                Map result = TuyaCmd.getDefaultResultMap(false, "delete_device");
                result.put("errorMessage", "code:" + code + " error:" + msg);
                dispatchResult("delete_device", result);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * On success it posts an UPDATE_TUYA_DEVICE_NAME event carrying the pluginid and name as JSON,
     * then dispatches set_name with the new name.
     */
    void setName(String name) {
        sourceTuyaDevice.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                Map result = TuyaCmd.getDefaultResultMap(false, "set_name");
                result.put("errorMessage", "code:" + code + " error:" + msg);
                dispatchResult("set_name", result);
            }

            @Override
            public void onSuccess() {
                DDLog.i(TAG, "set name success");
                JSONObject extra = new JSONObject();
                try {
                    extra.put("pluginid", sourceDevice.getDevId());
                    extra.put("name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonCmdEvent commonCmdEvent = new CommonCmdEvent("UPDATE_TUYA_DEVICE_NAME");
                commonCmdEvent.setExtra(extra.toString());
                EventBus.getDefault().post(commonCmdEvent);
                Map result = TuyaCmd.getDefaultResultMap(true, "set_name");
                Map<String, Object> cbResult = new HashMap<>();
                cbResult.put("name", name);
                result.put("result", cbResult);
                dispatchResult("set_name", result);
            }
        });
    }

    /**
     * With no SDK handle the command is dropped and callback is never called.
     */
    void publishDps(String cmd, IResultCallback callback) {
        if (sourceTuyaDevice == null) {
            return;
        }
        sourceTuyaDevice.publishDps(cmd, callback);
    }

    protected boolean isBlub() {
        return "02".equals(getSubCategory());
    }

    /**
     * Equality uses the id only, so two wrappers for the same Tuya device are equal even if they
     * are different subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TuyaDevice)) {
            return false;
        }
        return getId().equals(((TuyaDevice) obj).getId());
    }


    @Override
    public void onDpUpdate(String devId, String dpStr) {
        DDLog.i(TAG, "onDpUpdate:" + devId + " dpStr:" + dpStr);
        DeviceBean newBean = TuyaDelegate.getInstance().getDevBean(devId);
        boolean needDispatch = false;
        if (newBean != null) {
            needDispatch = updata(newBean);
        }
        if (needDispatch) {
            onTuyaDpUpdate(devId, dpStr);
        }

    }

    public abstract void onTuyaDpUpdate(String devId, String dpStr);

    @Override
    public void onRemoved(String devId) {
        DDLog.i(TAG, "onRemoved:" + devId);
        if (sourceTuyaDevice != null) {
            sourceTuyaDevice.unRegisterDevListener();
            sourceTuyaDevice.onDestroy();
        }
        Map result = TuyaCmd.getDefaultResultMap(true, "delete_device");
        dispatchResult("delete_device", result);
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        DDLog.i(TAG, "onStatusChanged:" + devId + " online:" + online);
        if (online) {
            getInfo().put("state", 1);
            dispatchOnline();
        } else {
            getInfo().put("state", -1);
            dispatchOffline("");
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {
        DDLog.i(TAG, "onDevInfoUpdate:" + devId);
        Object name = getInfo().get("name");
        if (name == null) {
            return;
        }
        DeviceBean newBean = TuyaDelegate.getInstance().getDevBean(devId);
        if (newBean == null) {
            return;
        }
        updata(newBean);
        Map result = TuyaCmd.getDefaultResultMap(true, "set_name");
        Map<String, Object> cbResult = new HashMap<>();
        cbResult.put("name", newBean.getName());
        result.put("result", cbResult);
        dispatchResult("set_name", result);

    }

    @Override
    public void destory() {
        super.destory();
        if (sourceTuyaDevice != null) {
            sourceTuyaDevice.unRegisterDevListener();
            sourceTuyaDevice.onDestroy();
        }
    }
}
