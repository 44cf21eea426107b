/*
 * Adds a plugin to the current panel. bindDevice picks one of three paths from the plugin ID and
 * source data, and each path sends an HTTP request through PanelManager's network request manager
 * with the current panel token. The doorbell path reports its result as soon as the HTTP call
 * succeeds. The other two paths first store a fresh message ID in mMessageID, then wait for the
 * panel's websocket "/device/result" message with that ID, which onMessage handles. The binder
 * registers as a panel websocket callback when it is built, and callBackBindResult always runs
 * destroyBinder, so every reported result, success or error, ends its listening.
 */
package com.syvazo.panel.add.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.dinsafe.Dinsafe;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.activtor.AddPlugsBuilder;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.utils.BinaryUtils;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.msctlib.MsctLog;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.operate.callback.PanelCallback;
import com.syvazo.panel.operate.net.IPanelWebSocketCallBack;
import com.syvazo.panel.util.PanelSecretUtil;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

public class DinPluginBinder extends BasePluginBinder implements IPanelWebSocketCallBack {

    private final String mDeviceId;
    private final String mDeviceToken;
    /**
     * ID of the request awaiting a websocket result. The old-plugin and new-ASK paths set it
     * before their request, and it is cleared to an empty string once the matching result arrives.
     */
    private String mMessageID;


    public DinPluginBinder(Context mContext, String deviceId, String deviceToken) {
        super(mContext);
        this.mDeviceId = deviceId;
        this.mDeviceToken = deviceToken;
        // Registering here means onMessage receives panel messages from construction on; only
        // destroyBinder undoes the registration.
        PanelManager.getInstance().getPanelOperator().addCallBack(this);
    }

    @Override
    public void bindDevice(Plugin plugin) {
        // IDs that start with "!" and carry source data are added from that JSON, and the
        // character after "!" picks the path: an ID like "!D..." goes to the doorbell request and
        // any other letter to the new-ASK request. Every other plugin takes the old add-plugs
        // path.
        if (plugin.getPluginID().startsWith("!") && !TextUtils.isEmpty(plugin.getSourceData())) {
            if ("D".equals(String.valueOf(plugin.getPluginID().charAt(1)))) {
                toAddDoorBell(plugin);
            } else {
                toBindNewAskPlugin(plugin);
            }
        } else {
            toBindOldPlugin(plugin);
        }
    }

    @Override
    public void destroyBinder() {
        DDLog.i(TAG, "destroyBinder");
        // Removing the callback stops onMessage from receiving further panel messages once the
        // binder is done.
        PanelManager.getInstance().getPanelOperator().removeCallBack(this);
        super.destroyBinder();
    }


    /**
     * Sends the plugin's source JSON with its name and the current panel token added as
     * "devtoken". No message ID is used here: HTTP success reports 1 straight away, and an HTTP
     * error or unparseable source data reports -105.
     */
    private void toAddDoorBell(Plugin plugin) {
        DDLog.i(TAG, "toAddDoorBell");
        try {
            JSONObject jsonObject = new JSONObject(plugin.getSourceData());
            jsonObject.put("name", plugin.getPluginName());
            jsonObject.put("devtoken", PanelManager.getInstance().getCurrentPanelToken());
            PanelManager.getInstance().getNetworkRequestManager().requestAddDoorBell(PanelManager.getInstance().getCurrentPanelToken(), jsonObject, new PanelCallback.NetworkResult<StringResponseEntry>() {
                @Override
                public void onSuccess(StringResponseEntry result) {
                    callBackBindResult(1, null);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    DDLog.e(TAG, "Error on toAddDoorBell, code: " + errorCode + ", msg: " + errorMsg);
                    callBackBindResult(-105, errorMsg);
                }
            });
        } catch (Exception e) {
            DDLog.e(TAG, "Error on add doorbell!!!");
            e.printStackTrace();
            callBackBindResult(-105, "未知错误");
        }
    }

    /**
     * Builds an AddPlugsBuilder from the plugin ID, user ID, device token and a new message ID,
     * then sends it over HTTP. HTTP success does nothing here, because the result arrives later
     * through onMessage with cmd ADD_PLUGIN. An HTTP error reports -105 at once.
     */
    private void toBindOldPlugin(Plugin plugin) {
        DDLog.i(TAG, "toBindOldPlugin, PLUGIN: " + plugin);
        mMessageID = RandomStringUtils.getMessageId();
        String decodeId = null;
        String plugId = null;

        boolean isOfficialPlugin = isOfficialPlugin(plugin);

        // For official plugins the stored ID is converted with Dinsafe.str64ToHexStr into decodeId
        // and kept whole as plugId; otherwise the ID itself is decodeId and its first four
        // characters become plugId.
        if (isOfficialPlugin) {
            decodeId = Dinsafe.str64ToHexStr(plugin.getPluginID());
            plugId = plugin.getPluginID();
        } else {
            decodeId = plugin.getPluginID();
            plugId = decodeId.substring(0, 4);
        }

        String sirenSetting = "0,0,0,1,0,2,1,1,10,10";

        AddPlugsBuilder builder = AddPlugsBuilder.newInstance().setUid(DinCore.getUserInstance().getUser().getUid())
                .setDecodeid(decodeId).setDeviceToken(mDeviceToken).setMessageid(mMessageID).setPlugid(plugId)
                .setPlugName(plugin.getPluginName()).setSirenSetting(sirenSetting);

        if (isOfficialPlugin) {
            // A non-empty QR code replaces the plugid set above, while decodeId still comes from
            // the plugin ID.
            if (!TextUtils.isEmpty(plugin.getQrCode())) {
                builder.setPlugid(plugin.getQrCode());
            }

            PanelManager.getInstance().getNetworkRequestManager().requestAddPlugs(PanelManager.getInstance().getCurrentPanelToken(), builder, new PanelCallback.NetworkResult<StringResponseEntry>() {
                @Override
                public void onSuccess(StringResponseEntry result) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    DDLog.e(TAG, "Error on toAddOfficalPlugin, code: " + errorCode + ", msg: " + errorMsg);
                    callBackBindResult(-105, errorMsg);
                }
            });
        } else {
            PanelManager.getInstance().getNetworkRequestManager().requestAddNotOfficialPlugs(PanelManager.getInstance().getCurrentPanelToken(), builder, new PanelCallback.NetworkResult<StringResponseEntry>() {
                @Override
                public void onSuccess(StringResponseEntry result) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    DDLog.e(TAG, "Error on toAddNotOfficalPlugin, code: " + errorCode + ", msg: " + errorMsg);
                    callBackBindResult(-105, errorMsg);
                }
            });
        }
    }


    /**
     * Sends the plugin's source JSON as a new-ASK plugin with a fresh message ID, after renaming
     * it and adjusting it by sensor type. The outcome arrives through onMessage with cmd
     * ADD_NEWASKPLUGIN; an HTTP error or bad source JSON reports -105 at once.
     */
    private void toBindNewAskPlugin(Plugin plugin) {
        DDLog.i(TAG, "toBindNewAskPlugin, PLUGIN: " + plugin);
        mMessageID = RandomStringUtils.getMessageId();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(plugin.getSourceData());
            jsonObject.put("name", plugin.getPluginName());

            // For stype 21, 22, 34 and 35 the separate siren fields are packed into
            // "advancesetting" before sending.
            if (DDJSONUtil.getString(jsonObject, "stype").equals("21") || DDJSONUtil.getString(jsonObject, "stype").equals("22")
                    || DDJSONUtil.getString(jsonObject, "stype").equals("34") || DDJSONUtil.getString(jsonObject, "stype").equals("35")) {
                toGetSirentData(jsonObject);
            }

            boolean isNewAskPlug = DDJSONUtil.getString(jsonObject, "stype").equals("3E");

            // Type 3E is sent with plugin_item_smart_plug_enable set to 0.
            if (isNewAskPlug) {
                jsonObject.put("plugin_item_smart_plug_enable", 0);
            }

            // The adjusted JSON is written back into the plugin, and the request reads it from
            // there.
            plugin.setSourceData(jsonObject.toString());

            PanelManager.getInstance().getNetworkRequestManager().requestAddNewASKPlugin(PanelManager.getInstance().getCurrentPanelToken(),
                    mMessageID, plugin.getSourceData(), new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            DDLog.e(TAG, "Error on toBindNewAskPlugin, code: " + errorCode + ", msg: " + errorMsg);
                            callBackBindResult(-105, errorMsg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            callBackBindResult(-105, "未知错误");
        }


    }


    // Packs the siren fields into the hex "advancesetting" value and drops the raw fields
    private void toGetSirentData(JSONObject jsonObject) {
        // Booleans become single bits, 1 or 0; each numeric field read as -1 is treated as 0
        // below.
        int disarm_tone = DDJSONUtil.getBoolean(jsonObject, "disarm_tone") ? 1 : 0;
        int homearm_tone = DDJSONUtil.getBoolean(jsonObject, "homearm_tone") ? 1 : 0;
        int arm_tone = DDJSONUtil.getBoolean(jsonObject, "arm_tone") ? 1 : 0;
        int sos_time = DDJSONUtil.getInt(jsonObject, "sos_time");
        int disarm_light = DDJSONUtil.getInt(jsonObject, "disarm_light");
        int sos_light = DDJSONUtil.getInt(jsonObject, "sos_light");
        int homearm_light = DDJSONUtil.getInt(jsonObject, "homearm_light");
        int arm_light = DDJSONUtil.getInt(jsonObject, "arm_light");
        int prompt_volume = DDJSONUtil.getInt(jsonObject, "prompt_volume");
        int alarm_volume = DDJSONUtil.getInt(jsonObject, "alarm_volume");


        if (-1 == sos_time) {
            sos_time = 0;
        }
        if (-1 == disarm_light) {
            disarm_light = 0;
        }
        if (-1 == sos_light) {
            sos_light = 0;
        }
        if (-1 == homearm_light) {
            homearm_light = 0;
        }
        if (-1 == arm_light) {
            arm_light = 0;
        }
        if (-1 == prompt_volume) {
            prompt_volume = 0;
        }
        if (-1 == alarm_volume) {
            alarm_volume = 0;
        }

        // sos_time is left-padded to five binary digits so that, with the three tone bits, value1
        // holds eight bits. Example: disarm_tone true, homearm_tone false, arm_tone true and
        // sos_time 3 give "1"+"0"+"1"+"00011" = "10100011", which is 0xa3, so value1Str is "a3".
        String sosTimeStr = Integer.toBinaryString(sos_time);
        if (sosTimeStr.length() < 5) {
            int l = 5 - sosTimeStr.length();
            for (int i = 0; i < l; i++) {
                sosTimeStr = "0" + sosTimeStr;
            }
        }

        String value1 = Integer.toBinaryString(disarm_tone) + Integer.toBinaryString(homearm_tone) + Integer.toBinaryString(arm_tone) + sosTimeStr;
        String value1Str = Integer.toHexString(Integer.valueOf(value1, 2));
        // Each part is parsed as base 2 and written as lowercase hex, padded to at least two
        // digits, so a value of 5 becomes "05".
        if (value1Str.length() < 2) {
            value1Str = "0" + value1Str;
        }


        // Joins the BinaryUtils.intToByte text of the four light settings in the order disarm,
        // sos, homearm, arm, then converts the result the same way.
        String value2 = BinaryUtils.intToByte(disarm_light) + BinaryUtils.intToByte(sos_light) + BinaryUtils.intToByte(homearm_light) + BinaryUtils.intToByte(arm_light);
        String value2Str = Integer.toHexString(Integer.valueOf(value2, 2));
        if (value2Str.length() < 2) {
            value2Str = "0" + value2Str;
        }
        // The two volumes are followed by four zero bits.
        String value3 = BinaryUtils.intToByte(prompt_volume) + BinaryUtils.intToByte(alarm_volume) + "0000";
        String value3Str = Integer.toHexString(Integer.valueOf(value3, 2));
        if (value3Str.length() < 2) {
            value3Str = "0" + value3Str;
        }

        try {
            // The three hex parts are joined with commas, and the raw fields are then removed so
            // only advancesetting carries them. A JSONException here is only printed, and the
            // request still goes on.
            jsonObject.put("advancesetting", value1Str + "," + value2Str + "," + value3Str);
            jsonObject.remove("disarm_tone");
            jsonObject.remove("homearm_tone");
            jsonObject.remove("arm_tone");
            jsonObject.remove("sos_time");
            jsonObject.remove("disarm_light");
            jsonObject.remove("sos_light");
            jsonObject.remove("homearm_light");
            jsonObject.remove("arm_light");
            jsonObject.remove("prompt_volume");
            jsonObject.remove("alarm_volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isOfficialPlugin(Plugin plugin) {
        return true;
    }

    @Override
    protected void callBackBindResult(int result, String sourceData) {
        // Every result, success or failure, also destroys the binder, so it stops receiving
        // websocket messages.
        super.callBackBindResult(result, sourceData);
        destroyBinder();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {

    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {

    }

    @Override
    public void onMessage(String msg) {
        DDLog.i(TAG, "onMessage, MSG: " + msg);

        try {
            JSONObject jsonObject = new JSONObject(msg);
            int status = DDJSONUtil.getInt(jsonObject, "Status");
            String errorMessage = DDJSONUtil.getString(jsonObject, "ErrorMessage");
            String cmd = DDJSONUtil.getString(jsonObject, "Cmd");
            String messageId = DDJSONUtil.getString(jsonObject, "MessageId");
            String action = DDJSONUtil.getString(jsonObject, "Action");

            if ("/device/result".equals(action) && mMessageID != null && mMessageID.equals(messageId)) {
                if ("ADD_PLUGIN".equals(cmd) || "ADD_NEWASKPLUGIN".equals(cmd)) {
                    // Clearing the ID before reporting keeps a duplicate of this result from being
                    // handled a second time.
                    mMessageID = "";
                    // Status 1 reports 1 with the whole message as text, its Result field replaced
                    // by the converted JSON. -50 is reported as -101 with ErrorMessage, and any
                    // other status is passed on as the result code with ErrorMessage.
                    if (1 == status) {
                        DDLog.i(TAG, "成功添加配件");
                        try {
                            // getString throws when Result is missing, so a success without Result
                            // is reported as -105.
                            String result = jsonObject.getString("Result");
                            if (!TextUtils.isEmpty(result)) {
                                // Result is converted with PanelSecretUtil.getReverSC and must then
                                // parse as JSON. Otherwise the bind is reported as an error.
                                result = PanelSecretUtil.getReverSC(result);
                                JSONObject resultJson = new JSONObject(result);
                                jsonObject.put("Result", resultJson.toString());
                            }
                        } catch (JSONException e) {
                            MsctLog.e(TAG, "Error on onMessage result.");
                            e.printStackTrace();
                            callBackBindResult(-105, "未知错误");
                            return;
                        }
                        callBackBindResult(1, jsonObject.toString());
                    } else if (-50 == status) {
                        DDLog.i(TAG, "配件已存在");
                        callBackBindResult(-101, errorMessage);
                    } else {
                        DDLog.e(TAG, "添加配件失败");
                        callBackBindResult(status, errorMessage);
                    }
                }
            }

        } catch (JSONException e) {
            MsctLog.e(TAG, "Error on onMessage.");
            e.printStackTrace();
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {

    }
}
