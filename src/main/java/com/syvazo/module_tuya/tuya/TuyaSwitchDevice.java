/*
 * Turns a Tuya switch or plug into an info map and a small command handler. The constructor runs
 * convertToInfo, which fills in name, on/off state and optional current, power and voltage
 * readings. It also records which data point (dp "1", or dp "20" for products the plugin helper
 * flags) carries on/off, for use by setOn and onTuyaDpUpdate. submit sends "tuya_set_on" and
 * "tuya_get_energy" to private methods and anything else to the superclass. Each result comes back
 * asynchronously through dispatchResult under the command name.
 */
package com.syvazo.module_tuya.tuya;

import android.text.TextUtils;

import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;
import com.google.gson.Gson;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.bean.DataPointStatBean;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TuyaSwitchDevice extends TuyaDevice{
    private final static String TAG = TuyaSwitchDevice.class.getSimpleName();

    /**
     * Maps a dp id to the command name reported when that dp changes; convertToInfo adds the
     * on/off dp and onTuyaDpUpdate only reports keys found here.
     */
    private Map<String, String> supportCmd = new HashMap<>();

    /**
     * Set by convertToInfo from the product id; setOn uses it to choose dp "20" instead of "1".
     */
    private boolean isPidFor20Dp;

    public TuyaSwitchDevice(DeviceBean sourceTuyaDevice) {
        super(sourceTuyaDevice);
        // Runs after field initialisers have run, so supportCmd already exists when the on/off dp
        // is registered.
        convertToInfo();
    }


    @Override
    protected void convertToInfo() {
        super.convertToInfo();
        Map jsonObject = getInfo();
        jsonObject.put("name", sourceDevice.getName());

        // Kept in the field so that setOn later writes to the same dp this method reads.
        isPidFor20Dp = PluginTypeHelper.getInstance().isTuyaPid20Dp(sourceDevice.getProductId());

        boolean isPidFor20Dp = PluginTypeHelper.getInstance().isTuyaPid20Dp(sourceDevice.getProductId());
        boolean isOn;
        if (isPidFor20Dp) {
            isOn =(boolean)sourceDevice.getDps().get("20");
        } else {
            isOn=(boolean)sourceDevice.getDps().get("1");
        }
        jsonObject.put("isOn", isOn);
        //耗电量
        if (sourceDevice.getDps().containsKey("4")) {
            jsonObject.put("current", (int)sourceDevice.getDps().get("4"));
        }
        if (sourceDevice.getDps().containsKey("5")) {
            jsonObject.put("power_consume", (int)sourceDevice.getDps().get("5"));
        }
        if (sourceDevice.getDps().containsKey("6")) {
            // The raw dp value is divided by ten, so a reading of 2205 is stored as 220.5.
            jsonObject.put("voltage", ((int)sourceDevice.getDps().get("6"))/10f);
        }


        // Registering the on/off dp makes device-pushed changes of it surface as "tuya_set_on"
        // results in onTuyaDpUpdate.
        if (isPidFor20Dp) {
            supportCmd.put("20", "tuya_set_on");
        } else {
            supportCmd.put("1", "tuya_set_on");
        }

    }

    /**
     * Builds a one-key dp JSON string for the selected dp and publishes it; both outcomes are
     * dispatched under "tuya_set_on", with errors carrying the SDK code and message.
     */
    private void setOn(boolean isOn) {
        String dps ;
        if (isPidFor20Dp) {
            if (!isOn)
                dps = "{\"20\": false}";
            else
                dps = "{\"20\": true }";
        }
        else {
            if (!isOn)
                dps = "{\"1\": false}";
            else
                dps = "{\"1\": true }";
        }


        publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Map result = TuyaCmd.getDefaultResultMap(false, "tuya_set_on");
                result.put("errorMessage", "code:" + code + " error:" + error);
                dispatchResult("tuya_set_on", result);
            }

            @Override
            public void onSuccess() {
                Map result = TuyaCmd.getDefaultResultMap(true, "tuya_set_on");
                // Reports the requested value, because the success callback carries no device
                // state.
                result.put("isOn", isOn);
                dispatchResult("tuya_set_on", result);
            }

        });
    }

    @Override
    public void submit(Map arg) {
        // Expected keys depend on cmd: "isOn" for set-on, or "type", "start_time" and "count" for
        // energy; count is unboxed to int, so it must be present as an Integer.
        String cmd = (String) arg.get("cmd");
        switch (cmd) {
            case "tuya_set_on":
                setOn((boolean)arg.get("isOn"));
                break;
            case "tuya_get_energy":
                getEnergy((String)arg.get("type"), (Long) arg.get("start_time"), (int) arg.get("count"));
                break;
            default:
                super.submit(arg);
                break;
        }
    }

    /**
     * Maps "day", "week" or "month" to the SDK period, and any other text keeps DAY. It uses dp
     * "3" if present, else "17", as the statistics dp. If neither exists it fails with -4001
     * without calling the SDK.
     */
    private void getEnergy(String type, Long start_time, int count) {
        DDLog.d(TAG, "getEnergy: "+type);
        DataPointTypeEnum _type = DataPointTypeEnum.DAY;
        switch (type) {
            case "day":
                _type = DataPointTypeEnum.DAY;
                break;
            case "week":
                _type = DataPointTypeEnum.WEEK;
                break;
            case "month":
                _type = DataPointTypeEnum.MONTH;
                break;
        }
        String key = "";
        if (sourceDevice.getDps().containsKey("3")) {
            key = "3";
        }
        else if (sourceDevice.getDps().containsKey("17")) {
            key = "17";
        }
        if (TextUtils.isEmpty(key)) {
            Map result = TuyaCmd.getDefaultResultMap(false, "tuya_get_energy");
            result.put("errorMessage", "code:" + "-4001" + " error:" + "unknown type");
            dispatchResult("tuya_get_energy", result);
            return;
        }
        // Final copy so the anonymous callback can report the period type.
        final DataPointTypeEnum final_type = _type;
        sourceTuyaDevice.getDataPointStat(_type, start_time, count, key, new IGetDataPointStatCallback() {
            @Override
            public void onError(String code, String error) {
                DDLog.i(TAG, "getEnergy fail:" + code + " errorMsg:" + error);
                Map result = TuyaCmd.getDefaultResultMap(false, "tuya_get_energy");
                result.put("errorMessage", "code:" + code + " error:" + error);
                Map data = new HashMap();
                // The error result still carries the period type so the caller can tell which
                // query failed.
                data.put("type", final_type.getType());
                result.put("result", data);
                dispatchResult("tuya_get_energy", result);
            }

            @Override
            public void onSuccess(DataPointStatBean bean) {
                Map result = TuyaCmd.getDefaultResultMap(true, "tuya_get_energy");
                Map data = new HashMap();
                data.put("type", final_type.getType());
                data.put("total", bean.getTotal());
                // Points are sent as a Gson JSON string, and a null list becomes "[]" so consumers
                // always receive an array string.
                if (bean.getData() != null)
                    data.put("data", new Gson().toJson(bean.getData()));
                else
                    data.put("data", "[]");
                result.put("result", data);
                dispatchResult("tuya_get_energy", result);
            }
        });
    }


    @Override
    public void onTuyaDpUpdate(String devId, String dpStr) {
        // For a device without the 20-dp flag, a push of {"1":false,"4":12} dispatches one
        // "tuya_set_on" result with isOn false, and "4" is skipped. Malformed JSON is printed and
        // dropped.
        try {
            JSONObject jsonObject = new JSONObject(dpStr);
            Iterator<String> sIterator =  jsonObject.keys();
            while(sIterator.hasNext()){
                String key = sIterator.next();
                if (supportCmd.containsKey(key)) {
                    dispatchResult(supportCmd.get(key), getTuyaResult(supportCmd.get(key), jsonObject.get(key)));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the value as result.isOn for "tuya_set_on"; any other command gets an empty inner
     * result map.
     */
    private Map getTuyaResult(String cmd, Object value) {
        Map data = TuyaCmd.getDefaultResultMap(true, cmd);
        Map result = new HashMap();
        switch (cmd) {
            case "tuya_set_on":
                result.put("isOn", value);
                break;

        }
        data.put("result", result);
        return data;
    }


}
