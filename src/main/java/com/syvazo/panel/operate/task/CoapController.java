package com.syvazo.panel.operate.task;

import android.text.TextUtils;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.util.PanelSecretUtil;

import org.eclipse.californium.core.CoapClient;
import org.eclipse.californium.core.CoapHandler;
import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.coap.CoAP;
import org.json.JSONException;
import org.json.JSONObject;

public class CoapController {
    private final String TAG = getClass().getSimpleName();

    private CoapClient coapClient;
    /**
     * Used as the timeout for both the probe GET client and the posting client.
     */
    private final long TIMEOUT = 0;
    private String url;
    /**
     * Current probe thread; getIsCanCoap interrupts and replaces it, and clean interrupts it.
     */
    private CoapGetTask coapGetTask;
    private CoapClient receiveClient;
    /**
     * Created on the first getInstance call, so its url comes from the panel IP known at that
     * moment unless setIp changes it later.
     */
    private static CoapController instance;
    /**
     * Holds the message id of the latest probe; each getIsCanCoap replaces it, and the getter and
     * setter expose it.
     */
    private String coapCheckMessageId = "";

    /**
     * One-shot probe: a blocking GET to the url captured at creation. Any non-null response sets
     * the operator's canCoap flag to true.
     */
    class CoapGetTask extends Thread {
        String url;

        public CoapGetTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            receiveClient = null;
            // A fresh client is built on each run, so an earlier probe's client is never reused.
            receiveClient = new CoapClient().setURI(url).setTimeout(TIMEOUT);
            try {
                // Skips the GET if clean() ran before this thread got here; the flag is only
                // checked before the blocking call starts.
                if (isClean) {
                    return;
                }
                CoapResponse response = receiveClient.get();
                if (response != null) {
                    DDLog.d(TAG, "on back setCanCoap true");
                    PanelManager.getInstance().getPanelOperator().setCanCoap(true);
                    // Marks the probe as finished so a later check of the flag skips work.
                    isClean = true;
                } else {
                    DDLog.d(TAG, "on back No response");
                }
            } catch (Exception e) {

            }
        }
    }


    public CoapController() {
        // With no panel, panel info or IP, url stays null, and every public call then fails
        // through its empty-url check.
        if (PanelManager.getInstance().getCurrentPanelDevice() == null || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null
                || TextUtils.isEmpty(PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo().getIp())) {
            return;
        }
        url = "coap://" + PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo().getIp() + ":" + CoAP.DEFAULT_COAP_PORT + "/action";
    }

    public static CoapController getInstance() {
        if (instance == null) {
            instance = new CoapController();
        }
        return instance;
    }

    public void setIp(String ip) {
        // An empty IP keeps the previous url; a non-empty one also retargets an existing post
        // client, but not a probe thread already running with its own copy.
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        url = "coap://" + ip + ":" + CoAP.DEFAULT_COAP_PORT + "/action";
        if (coapClient != null) {
            coapClient.setURI(url);
        }
    }

    /**
     * With no coapClient, which only getIsCanCoap creates, the request is dropped and onFail
     * fires.
     */
    private void call(String data, CallBack callBack) {
        DDLog.d(TAG, "call by coap: data is " + data);
        if (coapClient == null) {
            callBack.onFail();
            return;
        }
        CoapHandler coapHandler = new CoapHandler() {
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
        };
        // Asynchronous post with content format 0, Californium's text/plain; the handler runs
        // later on a Californium thread.
        coapClient.post(coapHandler, data.getBytes(), 0);

    }

    /**
     * Reset by getIsCanCoap, and set by clean and by a successful probe GET.
     */
    boolean isClean = false;

    /**
     * Must run before any command method, because only here is coapClient created. Order: reset
     * the stop flag, replace the probe thread, rebuild the post client for the current url, then
     * post a probe with a new message id.
     */
    public void getIsCanCoap(CallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.onFail();
            return;
        }
        isClean = false;
        DDLog.d(TAG, "url " + url);
        // An earlier thread is interrupted before its reference is dropped.
        if (coapGetTask != null) {
            coapGetTask.interrupt();
            coapGetTask = null;
        }
        // The thread copies url now, so a later setIp does not affect this probe.
        coapGetTask = new CoapGetTask(url);
        coapGetTask.start();
        if (coapClient != null) {
            coapClient = null;
        }
        // The old client is dropped and replaced by one bound to the current url.
        coapClient = new CoapClient().setURI(url).setTimeout(TIMEOUT);
        coapCheckMessageId = RandomStringUtils.getMessageId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", coapCheckMessageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DDLog.d(TAG, "call by coap: data is " + jsonObject.toString());
        // The probe goes through the same PanelSecretUtil.getSC step as every command before
        // posting.
        final String data = PanelSecretUtil.getSC(jsonObject.toString());

        CoapHandler coapHandler = new CoapHandler() {
            @Override
            public void onLoad(CoapResponse response) {
                DDLog.d(TAG, "call success " + response.getResponseText());
                // Only an ACK-type response reports success; any other type reports onFail.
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
                // clean() interrupts the probe thread and sets isClean, so a GET that has not
                // started yet is skipped.
                clean();
                callBack.onFail();
            }
        };
        coapClient.post(coapHandler, data.getBytes(), 0);

    }

    public void callArmDisarmHomearm(String taskId, String cmd, boolean force, final CallBack callBack) {
        // Needs a url, a logged-in user uid and the current panel token; if any is missing, onFail
        // fires synchronously and nothing is sent.
        if (TextUtils.isEmpty(url) || DinCore.getUserInstance().getUser() == null || TextUtils.isEmpty(DinCore.getUserInstance().getUser().getUid()) || TextUtils.isEmpty(PanelManager.getInstance().getCurrentPanelToken())) {
            callBack.onFail();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", DinCore.getUserInstance().getUser().getUid());
            jsonObject.put("devtoken", PanelManager.getInstance().getCurrentPanelToken());
            // The queue's task id is sent as messageid.
            jsonObject.put("messageid", taskId);
            jsonObject.put("cmd", cmd);
            jsonObject.put("force", force);
            // Milliseconds times 1000 gives microseconds, e.g. 1,700,000,000,000 ms becomes
            // 1,700,000,000,000,000.
            jsonObject.put("gmtime", System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DDLog.d(TAG, "call by coap: data is " + jsonObject.toString());
        final String data = PanelSecretUtil.getSC(jsonObject.toString());
        call(data, callBack);
    }

    public void callRelayControl(String userid, String devicetoken, String messageid, String action, String sendid, final CallBack callBack) {
        // Only url is checked; the ids and token come from the caller. org.json drops a key whose
        // value is null.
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
        DDLog.d(TAG, "call by coap: data is " + jsonObject.toString());
        final String data = PanelSecretUtil.getSC(jsonObject.toString());
        call(data, callBack);
    }

    /**
     * A new message id is generated for each call and is not returned to the caller.
     */
    public void callSmartPlugsStatusChange(String uid, String deviceToken, String plugId, int isOn, boolean isNewAskPlug, String sendid, String stype, final CallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.onFail();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", RandomStringUtils.getMessageId());
            // isNewAskPlug=true sends SET_NEW_SMART_PLUG_ON plus sendid, stype and dtype; false
            // sends SET_SMART_PLUG_ENABLE with only the user, token, id, plug and on-value keys.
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
        DDLog.d(TAG, "call by coap: data is " + jsonObject.toString());
        String data = PanelSecretUtil.getSC(jsonObject.toString());
        call(data, callBack);

    }

    public String getCoapCheckMessageId() {
        return coapCheckMessageId;
    }

    public void setCoapCheckMessageId(String coapCheckMessageId) {
        this.coapCheckMessageId = coapCheckMessageId;
    }

    /**
     * Stops only the probe thread; coapClient stays, so command methods keep posting after clean.
     */
    public void clean() {
        if (coapGetTask != null)
            coapGetTask.interrupt();
        isClean = true;
    }

    /**
     * Failures found before sending are reported synchronously on the caller's thread; network
     * results arrive later from the CoAP handler.
     */
    public interface CallBack {
        void onSuccess();

        void onFail();
    }

    public interface IsCanCoapListener {
        void canCoap();
        void cannotCoap();
    }

}
