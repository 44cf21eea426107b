/*
 * Keeps one WebSocket connection to the current panel and turns its text frames into EventBus
 * events. The constructor creates a PanelWebSocketManager for the operator's ws address and
 * registers this object as its callback. connectWebSocket restarts the socket, onOpen sends a
 * signed token string, and the server's replies drive the state. The short codes "1", "-1" and
 * "-2" update the isConnect and isDisConnectByServer flags. Other frames are parsed as JSON and
 * routed by their "Action" field. For arm, disarm and home-arm commands, the revice and result
 * branches share mHasHandleMessageId, so the same message id normally posts its event only once.
 */
package com.syvazo.panel.operate.net;

import android.text.TextUtils;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.http.HttpHelper;
import com.syvazo.dincore.user.bean.LogoutEvent;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.operate.bean.EventListBean;
import com.syvazo.panel.operate.bean.UnCloseDoorEntry;
import com.syvazo.panel.operate.bean.event.DeviceCmdAckEvent;
import com.syvazo.panel.operate.bean.event.DeviceEventListEvent;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.panel.operate.bean.event.DeviceSimStatueEvent;
import com.syvazo.panel.operate.bean.event.EventListDataFixTime;
import com.syvazo.panel.operate.bean.event.OfflineEvent;
import com.syvazo.panel.operate.bean.event.PingUpdataEvent;
import com.syvazo.panel.operate.bean.event.ShowBlockToastEvent;
import com.syvazo.panel.operate.bean.event.UserNetworkEvent;
import com.syvazo.panel.operate.bean.event.WebSocketEvent;
import com.syvazo.panel.util.PanelSecretUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * panel相关通讯中心，处理ws消息并通过EventBus分发
 */

public class PanelConnectManager implements IPanelWebSocketCallBack {
    public static final String TAG = "PanelConnectManager";
    // 已处理的布撤防消息id -> cmd
    private final HashMap<String, String> mHasHandleMessageId = new HashMap<String, String>();
    /**
     * Owned by this instance. It is created in the constructor and released in
     * destroyPanelConnection.
     */
    private PanelWebSocketManager mWebSocketManager;

    /**
     * Becomes true only when a "1" frame arrives. It is reset to false on restart, failure,
     * closing and on a "-2" frame.
     */
    private boolean isConnect = false;
    /**
     * Set by a "-1" frame so that the next onFailure is consumed once instead of reporting the
     * user offline. That onFailure call resets it.
     */
    private boolean isDisConnectByServer = false;


    /**
     * Holds the message of the last failure or the last close reason. It starts empty.
     */
    private String lastClose = "";

    public PanelConnectManager() {
        DDLog.i(TAG, "Create new PanelConnectManager");
        // The ws address is read once here, so it stays fixed for the life of this instance.
        mWebSocketManager = new PanelWebSocketManager(true, true, true, PanelManager.getInstance().getPanelOperator().getWsIp());
        mWebSocketManager.addCallBack(this);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        try {
            // Both the user token and the current panel token are needed to build the sign.
            // Without them nothing is sent and the open socket is left as is.
            if (DinCore.getUserInstance().getUser() == null || TextUtils.isEmpty(DinCore.getUserInstance().getUser().getToken()) || TextUtils.isEmpty(PanelManager.getInstance().getCurrentPanelToken())) {
                DDLog.i(TAG, "send ws text error,token is null");
                return;
            }
            long time = System.currentTimeMillis();
            // Turns milliseconds into microseconds, for example 1234 ms becomes 1234000.
            time *= 1000;
            // The sign has the form userToken&panelToken_time, and it is passed through
            // PanelSecretUtil.getSC before sending.
            String sign = DinCore.getUserInstance().getUser().getToken() + "&" + PanelManager.getInstance().getCurrentPanelToken() + "_" + time;
            String encodesign = new String(PanelSecretUtil.getSC(sign));

            webSocket.send(encodesign);
        } catch (Exception e) {
            e.printStackTrace();
            DDLog.e(TAG, "Unable to send messages: " + e.getMessage());
        }
    }

    /**
     * Synchronized so that concurrent callers cannot interleave stop and start. Any existing
     * socket is stopped first. A new one starts only when a panel token exists, otherwise the
     * connection stays down.
     */
    public synchronized void connectWebSocket() {
        DDLog.i(TAG, "connectWebSocket PanelManager.getInstance().getCurrentDeviceInfo() != null:" + (PanelManager.getInstance().getCurrentPanelToken() != null));
        if (mWebSocketManager.getWebSocket() != null)
            mWebSocketManager.stop();
        isConnect = false;
        if (!TextUtils.isEmpty(PanelManager.getInstance().getCurrentPanelToken())) {
            startConnectWebSocket();
        }
    }

    private void startConnectWebSocket() {
        try {
            DDLog.i(TAG, "startConnectWebSocket");
            // Exceptions from start are only logged, so the caller gets no signal and isConnect
            // stays false.
            mWebSocketManager.start();

        } catch (Exception ex) {
            DDLog.e(TAG, "exception " + ex.getMessage());
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // When the server has just sent "-1", the failure that follows is expected. It is
        // swallowed without an offline event.
        if (isDisConnectByServer) {
            isDisConnectByServer = false;
            return;
        }
        isConnect = false;
        lastClose = t.getMessage();
        DDLog.e(TAG, "ws 意外断开，准备离线，" + t.getMessage());
        toSendOffline();
    }

    @Override
    public void onMessage(String text) {
        DDLog.i(TAG, "MESSAGE: " + text);

        // The server accepted the sign sent in onOpen.
        if ("1".equals(text)) {//连接成功
            isConnect = true;
            EventBus.getDefault().post(new WebSocketEvent(1));
        } else if ("-1".equals(text)) {//主动登出
            isDisConnectByServer = true;
            DDLog.i(TAG, "ws 接收-1，直接退出登录");

            // isConnect is left unchanged here. The failure that follows is handled through
            // isDisConnectByServer.
            EventBus.getDefault().post(new LogoutEvent());
        } else if ("-2".equals(text)) {//服务器离线
            isConnect = false;
            DDLog.i(TAG, "ws 接收-2，准备离线");
            toSendOffline();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(text);
                // getString throws when "Action" is missing. Such frames end up in the catch at
                // the bottom and are only logged.
                String currentAction = jsonObject.getString("Action");

                // The Result is converted with getReverSC and mapped to an EventListBean. For
                // arm-type commands, the first sighting posts the list event, records the id, and
                // may synthesize a result event. A repeated id posts EventListDataFixTime instead.
                if ("/device/revice".equals(currentAction)) {
                    String result = jsonObject.getString("Result");
                    result = PanelSecretUtil.getReverSC(result);
                    DDLog.d(TAG, "ack: " + result);
                    Gson gson = new Gson();
                    EventListBean deviceCmdEntry = gson.fromJson(result, EventListBean.class);
                    // The command type comes from the outer frame's "Cmd", not from the decoded
                    // entry.
                    if (isCMDArmDisarmHomeArm(DDJSONUtil.getString(jsonObject,"Cmd"))) {
                        if (!mHasHandleMessageId.containsKey(deviceCmdEntry.getMessageid())) {
                            doRevice(deviceCmdEntry);
                            // The key is the decoded entry's messageid. The result branch uses the
                            // outer "MessageId", and both branches share this map.
                            mHasHandleMessageId.put(deviceCmdEntry.getMessageid(), deviceCmdEntry.getCmdType());

                            JSONObject json = new JSONObject();
                            // json stays an empty object when Result is empty or is not a JSON
                            // object. In that case the plugins check below passes and a result
                            // event is created.
                            if (TextUtils.isEmpty(DDJSONUtil.getString(jsonObject, "Result"))) {
                                result = null;
                            } else {
                                result = PanelSecretUtil.getReverSC(jsonObject.getString("Result"));

                                if (HttpHelper.checkIsJsonObject(result)) {
                                    json = new JSONObject(result);
                                    String str = HttpHelper.checkIsOnlyGMSTimeAndData(json);
                                    if (TextUtils.isEmpty(str))
                                        result = json.toString();
                                    else
                                        result = str;
                                }
                            }

                            if (TextUtils.isEmpty(DDJSONUtil.getString(json, "plugins"))) {
                                // The synthesized result carries only the entry's time as gmtime.
                                createResultEvent(jsonObject, deviceCmdEntry.getTime());
                            }
                        } else {
                            EventBus.getDefault().post(new EventListDataFixTime(deviceCmdEntry));
                        }
                    } else {
                        doRevice(deviceCmdEntry);
                    }

                } else if ("/device/result".equals(currentAction)) {
                    String cmdType = DDJSONUtil.getString(jsonObject, "Cmd");
                    DeviceResultEvent deviceCmdAckEvent = new DeviceResultEvent(cmdType, DDJSONUtil.getInt(jsonObject, "Status"), DDJSONUtil.getString(jsonObject, "MessageId"));
                    if (isCMDArmDisarmHomeArm(cmdType)) {
                        String result;
                        JSONObject json = new JSONObject();
                        // Result becomes null when empty. When the converted text is a JSON
                        // object, it becomes the value from checkIsOnlyGMSTimeAndData, or the
                        // whole object if that value is empty. Otherwise the converted text is
                        // kept as is.
                        if (TextUtils.isEmpty(DDJSONUtil.getString(jsonObject, "Result"))) {
                            result = null;
                        } else {
                            result = PanelSecretUtil.getReverSC(jsonObject.getString("Result"));
                            DDLog.i(TAG, "ws:decode result:" + result);
                            if (HttpHelper.checkIsJsonObject(result)) {
                                json = new JSONObject(result);
                                String str = HttpHelper.checkIsOnlyGMSTimeAndData(cmdType, json);
                                if (TextUtils.isEmpty(str))
                                    result = json.toString();
                                else
                                    result = str;
                            }
                        }
                        deviceCmdAckEvent.setReslut(result);

                        // The block toast is shown for arm and home-arm but not for disarm, and it
                        // runs even when the message id was already handled.
                        if ("TASK_ARM".equals(cmdType) || "TASK_HOMEARM".equals(cmdType)) {
                            handlerShowToast(cmdType, json);
                        }
                        if (!mHasHandleMessageId.containsKey(DDJSONUtil.getString(jsonObject, "MessageId"))) {
                            doResult(jsonObject, deviceCmdAckEvent);
                            mHasHandleMessageId.put(DDJSONUtil.getString(jsonObject, "MessageId"), cmdType);
                        } else {
                            // An already handled id is posted again only when the result lists a
                            // non-empty plugins array. This way a later result carrying plugins
                            // still reaches listeners.
                            if (DDJSONUtil.getJSONarray(json, "plugins") != null && DDJSONUtil.getJSONarray(json, "plugins").length() > 0) {
                                Gson gson = new Gson();
                                UnCloseDoorEntry.ResultBean entry = gson.fromJson(result, UnCloseDoorEntry.ResultBean.class);
                                if (entry.getPlugins().size() > 0) {
                                    doResult(jsonObject, deviceCmdAckEvent);
                                    mHasHandleMessageId.put(DDJSONUtil.getString(jsonObject, "MessageId"), cmdType);
                                }
                            }

                        }
                    } else {
                        // Results for other commands are posted every time, with no dedupe.
                        doResult(jsonObject, deviceCmdAckEvent);
                    }
                } else if ("/device/ping".equals(currentAction)) {
                    // The converted Result must be a JSON object with all five keys. A missing key
                    // throws, and the ping is dropped by the outer catch.
                    String result = jsonObject.getString("Result");
                    result = PanelSecretUtil.getReverSC(result);
                    JSONObject jsonObjectResult = new JSONObject(result);
                    PingUpdataEvent pingUpdataEvent = new PingUpdataEvent(jsonObjectResult.getBoolean("ischarge"), jsonObjectResult.getInt("batterylevel"), jsonObjectResult.getInt("nettype"), jsonObjectResult.getInt("wifi_rssi"), jsonObjectResult.getString("ipaddr"));
                    pingUpdataEvent.setOriginalResult(result);
                    EventBus.getDefault().post(pingUpdataEvent);
                } else if ("/device/sim".equals(currentAction)) {
                    // A JSON result gives its status through checkIsOnlyGMSTimeAndData, and
                    // nothing is posted when that value is empty. Non-JSON text is read directly
                    // as the integer status.
                    String result = PanelSecretUtil.getReverSC(jsonObject.getString("Result"));
                    try {
                        JSONObject json = new JSONObject(result);
                        String str = HttpHelper.checkIsOnlyGMSTimeAndData(json);
                        if (!TextUtils.isEmpty(str)) {
                            int status = Integer.valueOf(str);
                            EventBus.getDefault().post(new DeviceSimStatueEvent(status));
                        }
                    } catch (Exception e) {
                        // 结果不是json时直接按状态码处理
                        int status = Integer.valueOf(result);
                        EventBus.getDefault().post(new DeviceSimStatueEvent(status));
                    }


                } else if ("/device/offline".equals(currentAction)) {//主动下线
                    // Closes the socket first, then only posts OfflineEvent. Any reconnection is
                    // left to the listeners of that event.
                    toCloseWs();
                    toReconect();
                } else if ("/device/cmdack".equals(currentAction)) {
                    String cmdType = DDJSONUtil.getString(jsonObject, "Cmd");

                    // Command acks are posted every time, with an empty result when "Result" is
                    // missing or empty.
                    DeviceCmdAckEvent deviceCmdAckEvent = new DeviceCmdAckEvent(cmdType, DDJSONUtil.getInt(jsonObject, "Status"), DDJSONUtil.getString(jsonObject, "MessageId"));
                    if (TextUtils.isEmpty(DDJSONUtil.getString(jsonObject, "Result"))) {
                        deviceCmdAckEvent.setReslut("");
                    } else {
                        deviceCmdAckEvent.setReslut(PanelSecretUtil.getReverSC(DDJSONUtil.getString(jsonObject, "Result")));
                    }
                    EventBus.getDefault().post(deviceCmdAckEvent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or lookup error in the branches above ends here. The frame is logged
                // and dropped.
                DDLog.e(TAG, "收到未知ws信息，以前会弹网络错误弹窗，现在已注释,msg is：" + text);
            }

        }

    }

    /**
     * No toast when the result lists plugins and has "force" set to true. Otherwise, with no
     * "block" array only the command type is sent. With a block array its items are joined by
     * spaces, for example ["a","b"] becomes "a b ".
     */
    private void handlerShowToast(String cmdType, JSONObject json) {
        if (DDJSONUtil.getJSONarray(json, "plugins") != null && DDJSONUtil.getJSONarray(json, "plugins").length() > 0 &&
                DDJSONUtil.getBoolean(json, "force")) {
            return;
        }
        JSONArray block = DDJSONUtil.getJSONarray(json, "block");
        if (block == null) {
            EventBus.getDefault().post(new ShowBlockToastEvent(cmdType));
        } else {
            String str = "";
            for (int i = 0; i < block.length(); ++i) {
                try {
                    str += block.get(i) + " ";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().post(new ShowBlockToastEvent(cmdType, str));

        }
    }

    public void doRevice(EventListBean deviceCmdEntry) {
        DeviceEventListEvent deviceCmdEvent = new DeviceEventListEvent();
        deviceCmdEvent.setEntry(deviceCmdEntry);
        EventBus.getDefault().post(deviceCmdEvent);
    }

    /**
     * Reads and converts "Result" from the raw frame again, so any result set earlier on the event
     * is replaced. getString throws JSONException when "Result" is absent, and that reaches
     * onMessage's catch.
     */
    public void doResult(JSONObject jsonObject, DeviceResultEvent deviceCmdAckEvent) throws JSONException {
        if (TextUtils.isEmpty(jsonObject.getString("Result"))) {
            deviceCmdAckEvent.setReslut("");
        } else {
            String result = PanelSecretUtil.getReverSC(jsonObject.getString("Result"));
            DDLog.i(TAG, "ws:decode result:" + result);
            String type = jsonObject.getString("Cmd");
            if (HttpHelper.checkIsJsonObject(result)) {
                JSONObject json = new JSONObject(result);
                String str = HttpHelper.checkIsOnlyGMSTimeAndData(type, json);

                if (TextUtils.isEmpty(str))
                    deviceCmdAckEvent.setReslut(json.toString());
                else
                    deviceCmdAckEvent.setReslut(str);
            } else {
                deviceCmdAckEvent.setReslut(result);
            }
        }
        EventBus.getDefault().post(deviceCmdAckEvent);

    }

    /**
     * The three command types that get dedupe, the synthesized result and the toast handling.
     */
    private boolean isCMDArmDisarmHomeArm(String cmdType) {
        return ("TASK_ARM".equals(cmdType) || "TASK_DISARM".equals(cmdType) || "TASK_HOMEARM".equals(cmdType));
    }

    /**
     * Posts a result event whose result is {"gmtime":<time>}, for example time 5 gives
     * {"gmtime":5}. "Cmd", "Status" and "MessageId" must all be present in the frame, or it
     * throws.
     */
    private void createResultEvent(JSONObject jsonObject, long gmtime) throws JSONException {
        String type = jsonObject.getString("Cmd");
        DeviceResultEvent deviceCmdAckEvent = new DeviceResultEvent(type, jsonObject.getInt("Status"), jsonObject.getString("MessageId"));
        JSONObject json = new JSONObject();
        json.put("gmtime", gmtime);
        deviceCmdAckEvent.setReslut(json.toString());
        EventBus.getDefault().post(deviceCmdAckEvent);
    }

    private void toReconect() {
        DDLog.d(TAG, "toReconect ");
        EventBus.getDefault().post(new OfflineEvent());
    }


    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        DDLog.d(TAG, "onClose: " + code + ", reason: " + reason);
        isConnect = false;
        lastClose = reason;
    }

    private synchronized void toSendOffline() {
        // Synchronized posting of the offline event used by onFailure and by the "-2" frame.
        EventBus.getDefault().post(new UserNetworkEvent());
    }


    public boolean isConnect() {
        return isConnect;
    }

    /**
     * Returns the last failure message or close reason, or an empty string if neither has
     * happened.
     */
    public String getCloseReason() {
        return lastClose;
    }

    /**
     * 关闭ws连接
     */
    public void toCloseWs() {
        DDLog.d(TAG, "toCloseWs");
        // Closes the socket but keeps the callback registered, so later frames and failures are
        // still handled here.
        mWebSocketManager.close();
    }

    public void destroyPanelConnection() {
        DDLog.d(TAG, "destroyPanelConnection");
        // The callback is removed before closing, so the close does not run this object's failure
        // or closing handling. The manager is then released.
        mWebSocketManager.removeCallBack(this);
        mWebSocketManager.close();
        mWebSocketManager.release();
    }

    public void addCallBack(IPanelWebSocketCallBack callBack) {
        // Lets other listeners receive the same socket callbacks as this object.
        if (mWebSocketManager != null) {
            mWebSocketManager.addCallBack(callBack);
        }
    }

    public void removeCallBack(IPanelWebSocketCallBack callBack) {
        if (mWebSocketManager != null) {
            mWebSocketManager.removeCallBack(callBack);
        }
    }


}
