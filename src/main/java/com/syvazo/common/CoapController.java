/*
 * Sends panel commands over CoAP to the current panel's LAN address and probes whether that
 * address answers. getIsCanCoap must run first, because it creates the shared coapClient used by
 * every later command. It also posts a check message whose id is kept in coapCheckMessageId, and
 * starts a CoapGetTask thread that marks CoAP usable in CommonDataUtil when its GET gets any
 * response. Command methods build JSON, pass its string through DDSecretUtil.getSC and post it
 * through call, reporting back via CallBack. The isClean flag is shared between callers and the
 * probe thread.
 */
package com.syvazo.common;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.RandomStringUtils;

import org.eclipse.californium.core.CoapClient;
import org.eclipse.californium.core.CoapHandler;
import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.coap.CoAP;
import org.json.JSONException;
import org.json.JSONObject;

public class CoapController {
    private final String TAG = getClass().getSimpleName();
    private final long TIMEOUT = 0;
    private static CoapController instance;

    private String url;
    private CoapClient coapClient;

    private String coapCheckMessageId = "";

    boolean isClean = false;

    public static CoapController getInstance() {
        if (instance == null) {
            instance = new CoapController();
        }
        return instance;
    }

    public CoapController() {
        String lanIp = DeviceHelper.getString(DinSDK.getHomeInstance()
                .getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "lanIP", null);
        if (TextUtils.isEmpty(lanIp)) return;
        url = "coap://" + lanIp + ":5683/action";
    }

    /**
     * An empty ip is ignored and the previous url is kept. Otherwise the existing coapClient is
     * retargeted, but a probe thread already running keeps the address it was started with.
     */
    public void setIp(String ip) {
        if (TextUtils.isEmpty(ip)) return;
        url = "coap://" + ip + ":5683/action";
        if (coapClient != null) {
            coapClient.setURI(url);
        }
    }

    private CoapClient receiveClient;

    public void getIsCanCoap(CallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.onFail();
            return;
        }
        isClean = false;
        DDLog.d(TAG, "url " + url);
        // Dropping the reference does not stop an earlier probe thread; only clean interrupts the
        // one currently held.
        if (coapGetTask != null) {
            coapGetTask = null;
        }
        coapGetTask = new CoapGetTask(url);
        coapGetTask.start();
        if (coapClient != null) {
            coapClient = null;
        }
        // This is the only place coapClient is created. Until it runs, call() reports onFail.
        coapClient = new CoapClient().setURI(url).setTimeout(TIMEOUT);
        coapCheckMessageId = RandomStringUtils.getMessageId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", coapCheckMessageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DDLog.d(TAG, "call by coap: data is " + jsonObject.toString());
        String data = DDSecretUtil.getSC(jsonObject.toString());

        coapClient.post(new CoapHandler() {
            @Override
            public void onLoad(CoapResponse response) {
                DDLog.d(TAG, "call success " + response.getResponseText());
                // A response of any type other than ACK reports onFail.
                if (response.advanced().getType() == CoAP.Type.ACK) {
                    DDLog.d(TAG, "call success ack");
                    callBack.onSuccess();
                } else {
                    callBack.onFail();
                }
            }

            @Override
            public void onError() {
                DDLog.d(TAG, "call onError ");
                // An error also calls clean, which interrupts the probe and sets isClean, so a
                // probe that has not yet reached its GET returns without sending it.
                clean();
                callBack.onFail();
            }
        }, data.getBytes(), 0);
    }

    /**
     * Sends an arm-style command for the current user and panel. A null uid or panel token is sent
     * as an empty string, and the caller's taskId is sent as the message id.
     */
    public void callArmDisarmHomearm(String taskId, String cmd, boolean force, CallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.onFail();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String uid = CommonDataUtil.getInstance().getUserUid();
            String panelToken = DeviceHelper.getString(DinSDK.getHomeInstance()
                    .getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "deviceToken", null);
            jsonObject.put("userid", uid == null ? "" : uid);
            jsonObject.put("devtoken", panelToken != null ? panelToken : "");
            jsonObject.put("messageid", taskId);
            jsonObject.put("cmd", cmd);
            jsonObject.put("force", force);
            // Milliseconds times 1000 gives microseconds; for example, 1500 ms becomes 1500000.
            jsonObject.put("gmtime", System.currentTimeMillis() * 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DDLog.d(TAG, "call by coap: cmd is " + jsonObject.optString("cmd"));
        String data = DDSecretUtil.getSC(jsonObject.toString());
        call(data, callBack);
    }

    public void callRelayControl(String userid, String devicetoken, String messageid, String action, String sendid, CallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.onFail();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("action", action);
            jsonObject.put("cmd", "RELAY_ACTION");
            jsonObject.put("userid", userid);
            jsonObject.put("sendid", sendid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DDLog.d(TAG, "call by coap: cmd is " + jsonObject.optString("cmd"));
        String data = DDSecretUtil.getSC(jsonObject.toString());
        call(data, callBack);
    }


    /**
     * The command depends on isNewAskPlug. False sends SET_SMART_PLUG_ENABLE with six keys; true
     * sends SET_NEW_SMART_PLUG_ON plus sendid, stype and a fixed dtype of 10. Here a new message
     * id is generated on every call.
     */
    public void callSmartPlugsStatusChange(String uid, String deviceToken, String plugId, int isOn, boolean isNewAskPlug, String sendid, String stype, CallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.onFail();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", RandomStringUtils.getMessageId());
            jsonObject.put("cmd", isNewAskPlug ? "SET_NEW_SMART_PLUG_ON" : "SET_SMART_PLUG_ENABLE");
            jsonObject.put("pluginid", plugId);
            jsonObject.put("plugin_item_smart_plug_enable", isOn);
            if (isNewAskPlug) {
                jsonObject.put("sendid", sendid);
                jsonObject.put("stype", stype);
                jsonObject.put("dtype", 10);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DDLog.d(TAG, "call by coap: cmd is " + jsonObject.optString("cmd"));
        String data = DDSecretUtil.getSC(jsonObject.toString());
        call(data, callBack);
    }

    /**
     * Unlike the check in getIsCanCoap, any response counts as success here whatever its message
     * type; only onError reports failure.
     */
    private void call(String data, CallBack callBack) {
        DDLog.d(TAG, "call by coap: data is " + data);
        if (coapClient == null) {
            callBack.onFail();
            return;
        }
        coapClient.post(new CoapHandler() {
            @Override
            public void onLoad(CoapResponse response) {
                DDLog.d(TAG, "call success " + response.getResponseText());
                callBack.onSuccess();
            }

            @Override
            public void onError() {
                DDLog.d(TAG, "call onError ");
                callBack.onFail();
            }
        }, data.getBytes(), 0);
    }

    /**
     * Each request reports through one of these: from the CoAP client's callbacks once posted, or
     * directly when url or coapClient is missing.
     */
    public interface CallBack {
        void onSuccess();

        void onFail();
    }

    public interface IsCanCoapListener {
        void canCoap();

        void cannotCoap();
    }

    /**
     * Checks isClean before the blocking GET, so an earlier clean skips the request. A non-null
     * response sets the shared canCoap flag and isClean; a null response or an exception changes
     * nothing.
     */
    class CoapGetTask extends Thread {
        String url;

        public CoapGetTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            receiveClient = null;
            receiveClient = new CoapClient().setURI(url).setTimeout(TIMEOUT);
            try {
                if (isClean)
                    return;
                CoapResponse response = receiveClient.get();
                if (response != null) {
                    DDLog.d(TAG, "on back setCanCoap true");
                    CommonDataUtil.getInstance().setCanCoap(true);
                    isClean = true;
                    return;
                } else {
                    DDLog.d(TAG, "on back No response");
                }

            } catch (Exception e) {
                // a failed probe leaves the coap flag unchanged
            }

        }

    }

    private CoapGetTask coapGetTask;

    public String getCoapCheckMessageId() {
        return coapCheckMessageId;
    }

    public void setCoapCheckMessageId(String coapCheckMessageId) {
        this.coapCheckMessageId = coapCheckMessageId;
    }

    /**
     * Interrupts the current probe thread and sets isClean, which stops a probe that has not yet
     * sent its GET.
     */
    public void clean() {
        if (coapGetTask != null) {
            coapGetTask.interrupt();
        }
        isClean = true;
    }


}
