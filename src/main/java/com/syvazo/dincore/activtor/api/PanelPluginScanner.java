/*
 * Turns a scanned QR code into a typed Plugin and reports the outcome through the inherited
 * callBackScanResult. Codes with known prefixes, or exactly 16 characters long, are typed locally
 * at once. Other codes go one of three ways by plugin ID: a local type check, a server lookup, or
 * a third-party IPC lookup. The server replies can send the scan back to the local check through
 * an "oldcode" field. Failures are reported as -101, -102 or -416. The plugin and the device id
 * are instance state set by scan() and read by the asynchronous callbacks.
 */
package com.syvazo.dincore.activtor.api;

import android.text.TextUtils;

import com.dinsafe.Dinsafe;
import com.syvazo.dincore.activtor.api.base.IPluginScanner;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginScanner;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PanelPluginScanner extends BasePluginScanner {

    /**
     * Sent with both server lookups; scan() overwrites any value given earlier through
     * setDeviceId.
     */
    private String mDeviceId;

    public static IPluginScanner create() {
        return new PanelPluginScanner();
    }

    @Override
    public void scan(String qrCode, String deviceProduceID, Map<String, Object> config) {
        plugin = new Plugin(qrCode);
        mDeviceId = deviceProduceID;
        String homeId = null;
        if (null != config && config.size() > 0) {
            if (config.containsKey("home_id")) {
                homeId = (String) config.get("home_id");
            }
        }
        // Prefix checks run before the length check, so a 16-character code starting with "dscam_"
        // is typed as dscam, not PANEL.
        if (qrCode.startsWith("dscam_")) {
            plugin.setQrCode(qrCode);
            plugin.setPluginTypeName("dscam");
            callBackScanResult();
            return;
        }
        if (qrCode.startsWith("dsdoorbell_")) {
            plugin.setQrCode(qrCode);
            plugin.setPluginTypeName("DSDOORBELL");
            callBackScanResult();
            return;
        }
        if (qrCode.startsWith("chime_")) {
            plugin.setQrCode(qrCode);
            plugin.setPluginTypeName("CHIME");
            callBackScanResult();
            return;
        }
        if (qrCode.startsWith("dscamv006_")) {
            plugin.setQrCode(qrCode);
            plugin.setPluginTypeName("DSCAM_V006");
            callBackScanResult();
            return;
        }
        // panel 添加
        if (16 == qrCode.length()) {
            plugin.setQrCode(qrCode);
            plugin.setPluginTypeName("PANEL");
            callBackScanResult();
            return;
        }
        // Tested before the plain "!" prefix, because "!I…" would also match "!"; for example
        // "!Iab" goes to the third-party IPC lookup and "!Xab" to newQRCodeScan.
        if (plugin.getPluginID().startsWith("!I")) {
            // 第三方ipc
            thirdPartIPCScan(homeId);
            return;
        }
        if (plugin.getPluginID().startsWith("!")) {
            newQRCodeScan();
        } else {
            oldPluginAdd();
        }
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Reports -102 when the ID fails the local type check; otherwise the type name comes from
     * PluginTypeHelper's mapping for that ID.
     */
    private void oldPluginAdd() {
        if (!checkIsPlugs(plugin.getPluginID())) {
            callBackScanResult(-102);
            return;
        }
        plugin.setPluginTypeName(PluginTypeHelper.getInstance().getSTypeByID(plugin.getPluginID()));
        callBackScanResult();
    }

    // Checks whether the decoded code has a known plugin type
    public boolean checkIsPlugs(String qrcode) {
        try {
            String hexCode = Dinsafe.str64ToHexStr(qrcode);
            if (hexCode.length() == 11 || hexCode.length() == 15) {
                String instr = hexCode.substring(1, 3);
                int bigcode = Integer.parseInt(hexCode.substring(0, 1));
                if (bigcode >= 0 && bigcode <= 9)
                    return PluginTypeHelper.getInstance().checkHasKey(instr);
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void newQRCodeScan() {
        // Asks the server about the scanned ID; the reply body is stored as source data before it
        // is interpreted.
        Api.getApi().getNewQRCodeScan(plugin.getPluginID(), mDeviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    plugin.setSourceData(result);
                    DDLog.d(TAG, "onResponse: " + result);
                    String oldcode;
                    if (!TextUtils.isEmpty(result) && result.startsWith("{")) {
                        // A non-empty "oldcode" means the scanned ID is kept as the QR code and
                        // oldcode becomes the plugin ID, which then goes through the local type
                        // check.
                        if (!TextUtils.isEmpty(oldcode = DDJSONUtil.getString(new JSONObject(result), "oldcode"))) {
                            plugin.setQrCode(plugin.getPluginID());
                            plugin.setPluginID(oldcode);
                            oldPluginAdd();
                            return;
                        }
                    }
                    if ("I".equals(String.valueOf(plugin.getPluginID().charAt(1)))) {
                        String dncryptData = null;
                        byte[] dncrypt = crypt.decode(result.getBytes());
                        if (null != dncrypt) {
                            dncryptData = new String(dncrypt);
                        }
                        if (TextUtils.isEmpty(dncryptData)) {
                            dncryptData = result;
                        }
                        plugin.setPluginTypeName("1F");
                        plugin.setSourceData(dncryptData);
                        callBackScanResult();
                        return;
                    }

                    JSONObject resultJson = new JSONObject(result);

                    // dtype 12 is typed by its productid: bulb or plug when it appears in
                    // PluginTypeHelper's product lists, otherwise -102.
                    if (DDJSONUtil.getInt(resultJson, "dtype")==12) {
                        //tuya 设备
                        DDLog.d(TAG, "tuya plugin data: " + resultJson.toString());
                        plugin.setSourceData(result);
                        String productId = DDJSONUtil.getString(resultJson, "productid");
                        if (Arrays.asList(PluginTypeHelper.TUYA_COLOR_LIGHT_PRODUCTID).contains(productId)) {
                            plugin.setPluginTypeName("WIFI Bulb");
                            callBackScanResult();
                        } else if (Arrays.asList(PluginTypeHelper.TUYA_SMART_PLUGIN_PRODUCTID).contains(productId)) {
                            plugin.setPluginTypeName("WIFI Plug");
                            callBackScanResult();
                        } else {
                            callBackScanResult(-102);
                        }
                    } else {
                        // stype "12" is looked up on its own; every other stype is resolved
                        // together with dtype.
                        if (DDJSONUtil.getString(resultJson, "stype").equals("12")) {
                            plugin.setPluginTypeName(PluginTypeHelper.getInstance().getSType("12"));
                        } else {
                            plugin.setPluginTypeName(PluginTypeHelper.getInstance().getNameByBigIDAndSType(DDJSONUtil.getInt(resultJson, "dtype"), DDJSONUtil.getString(resultJson, "stype")));
                        }
                        callBackScanResult();
                    }
                } catch (IOException | JSONException e) {
                    callBackScanResult(-102);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only this exact message maps to -101; any other failure, including different
                // wording of a 403, gives -102.
                if ("message: code:403".equals(t.getMessage())) {
                    callBackScanResult(-101);
                } else {
                    callBackScanResult(-102);
                }
            }
        });
    }


    private void thirdPartIPCScan(String homeId) {
        // homeId comes from the scan config's "home_id" and may be null.
        Api.getApi().getNewQRCodetpIpcScan(plugin.getPluginID(), mDeviceId, homeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    plugin.setSourceData(result);
                    DDLog.d(TAG, "onResponse: " + result);
                    String oldcode;
                    if (!TextUtils.isEmpty(result) && result.startsWith("{")) {
                        if (!TextUtils.isEmpty(oldcode = DDJSONUtil.getString(new JSONObject(result), "oldcode"))) {
                            plugin.setQrCode(plugin.getPluginID());
                            plugin.setPluginID(oldcode);
                            oldPluginAdd();
                            return;
                        }
                    }
                    // IDs reaching here start with "!I", so this branch handles the reply. When
                    // crypt.decode returns null or an empty string, the raw reply is kept as the
                    // source data.
                    if ("I".equals(String.valueOf(plugin.getPluginID().charAt(1)))) {
                        String dncryptData = null;
                        byte[] dncrypt = crypt.decode(result.getBytes());
                        if (null != dncrypt) {
                            dncryptData = new String(dncrypt);
                        }
                        if (TextUtils.isEmpty(dncryptData)) {
                            dncryptData = result;
                        }
                        plugin.setPluginTypeName("1F");
                        plugin.setSourceData(dncryptData);
                        callBackScanResult();
                        return;
                    }
                } catch (IOException | JSONException e) {
                    callBackScanResult(-102);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The type is set to "1F" before any error is reported, so the callback sees it on
                // failures as well.
                plugin.setPluginTypeName("1F");
                // Exact message matches: 400 maps to -101, 416 to -416, and everything else to
                // -102.
                if ("message: code:400".equals(t.getMessage())) {
                    callBackScanResult(-101);
                } else if ("message: code:416".equals(t.getMessage())) {
                    callBackScanResult(-416);
                } else {
                    callBackScanResult(-102);
                }
            }
        });
    }
}
