package com.syvazo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.DeviceCmdAckEvent;
import com.syvazo.model.DeviceEventListEvent;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.DeviceSimStatueEvent;
import com.syvazo.model.EventListDataFixTime;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.OfflineEvent;
import com.syvazo.model.ShowBlockToastEvent;
import com.syvazo.model.UnCloseDoorEntry;
import com.syvazo.model.UserNetworkEvent;
import com.syvazo.model.WebSocketEvent;
import com.syvazo.model.event.NeedLogoutEvent;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.HttpHelper;
import com.syvazo.ws.IWebSocketCallBack;
import com.syvazo.ws.WebSocketManager;
import com.google.gson.Gson;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.runtime.SaferAspect;

import java.io.EOFException;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound service that owns the WebSocketManager, turns server messages into EventBus events and
 * decides when repeated connection failures send the user offline.
 */
public class WebSocketService extends Service implements IWebSocketCallBack {
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Counts consecutive offline attempts. It is reset to 0 by a "1" message and after the fourth
     * attempt in toSendOffline.
     */
    private volatile int mRetryCount = 0;
    /**
     * Holds arm, disarm and home-arm message ids already delivered, so the same id is not handled
     * twice. Keys are message ids and values are command types. Entries are only ever added.
     */
    private HashMap<String, String> mHasHandleMessageId = new HashMap<>();
    private boolean isConnect = false;
    private boolean isDisConnectByServer = false;
    /**
     * When true, the next non-EOF failure goes straight to offline handling. When false, one such
     * failure is tolerated and the flag is set.
     */
    boolean isNeedToShowOfficeFragment;
    private WebSocketManager mWebSocketManager;
    private String lastClose = "";
    /**
     * Id passed to startForeground. Android requires it to be non-zero.
     */
    private int SERVICE_ID = 798;
    public static final String TAG = "WebSocketService";
    private WebSocketServiceBinder webSocketServiceBinder;

    static {
        ajc$preClinit();
    }

    // Static join point used when weaving createResultEvent through SaferAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("WebSocketService.java", WebSocketService.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createResultEvent", "com.syvazo.WebSocketService",
                        "org.json.JSONObject:long", "jsonObject:gmtime", "org.json.JSONException", "void"), 458);
    }

    @Override
    public IBinder onBind(Intent intent) {
        DDLog.d(TAG, "onBind: ");
        // The binder is created on the first bind and reused for later binds.
        if (webSocketServiceBinder == null) {
            webSocketServiceBinder = new WebSocketServiceBinder();
        }
        return webSocketServiceBinder;
    }

    public class WebSocketServiceBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DDLog.d(TAG, "onCreate: ");
        // Foreground start is needed only from API 26 on, where NotificationChannel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground(SERVICE_ID);
        }
        // The manager is created but not started here. A connection begins only in
        // connectWebSocket.
        mWebSocketManager = new WebSocketManager(true,true, CommonDataUtil.getInstance().getWsIp());
        mWebSocketManager.addCallBack(this);
    }
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        try {
            // An empty token makes logUser run, but the handshake is still sent afterwards.
            if (android.text.TextUtils.isEmpty(CommonDataUtil.getInstance().getUserToken())) {
                DDLog.writeOnlineLog("send ws text error,token is null");
                CommonDataUtil.getInstance().logUser();
            }
            // Handshake text is userToken&deviceToken_timestamp. The timestamp is milliseconds
            // times 1000, so 1234 ms becomes 1234000.
            String messageStr = CommonDataUtil.getInstance().getUserToken() + "&" + DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getToken() + "_" + System.currentTimeMillis() * 1000;
            webSocket.send(new String(DDSecretUtil.getSC(messageStr)));
        } catch (Exception e) {
            DDLog.log(TAG, "Unable to send messages: " + e.getMessage());
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Flags are always passed as 1. START_NOT_STICKY means the system will not recreate the
        // service after killing it.
        super.onStartCommand(intent, 1, startId);

        return START_NOT_STICKY;
    }

    public synchronized void connectWebSocket() {
        DDLog.logPoint("connectWebSocket DeviceInfoHelper.getInstance().getCurrentDeviceInfo() != null:" + (DeviceInfoHelper.getInstance().getCurrentDeviceInfo() != null));
        // Replacing a live socket clears the flag, so the failure caused by stopping it does not
        // count toward going offline. With no socket, the first failure does count.
        if (mWebSocketManager.getWebSocket() != null) {
            isNeedToShowOfficeFragment = false;
            mWebSocketManager.stop();
        } else {
            isNeedToShowOfficeFragment = true;
        }
        isConnect = false;
        // Connecting requires a current device with a non-empty token. Otherwise the connection is
        // left down with isConnect false.
        if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo() != null && !android.text.TextUtils.isEmpty(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getToken())) {
            startConnectWebSocket();
        }
    }


    private void startConnectWebSocket() {
        try {
            DDLog.logPoint("startConnectWebSocket");
            mWebSocketManager.start();

        } catch (Exception e) {
            DDLog.logPoint("exception " + e.getMessage());
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // After the server sends "-1", exactly one following failure is ignored and the flag is
        // reset.
        if (isDisConnectByServer) {
            isDisConnectByServer = false;
            return;
        }
        if (mWebSocketManager.isUserClose()) {
            isConnect = false;
            mWebSocketManager.setUserClose(true);
        } else {
            isConnect = false;
            lastClose = t.getMessage();
            DDLog.logPoint("onFailure:" + t.getMessage());
            String name = DDSystemUtil.getWIFISSID(this);
            // The SSID is compared with its quotes removed, since Android may report it wrapped in
            // double quotes.
            if (name != null && name.replace("\"", "").startsWith("igetm5_")) {
                // Wi-Fi SSID starts with "igetm5_": no offline handling
            } else {
                // An EOFException always triggers offline handling. Any other failure needs the
                // flag to be set already, so two failures are needed after a deliberate reconnect.
                if (isNeedToShowOfficeFragment || t instanceof EOFException) {
                    DDLog.writeOnlineLog("ws 意外断开，准备离线，" + t.getMessage());
                    toSendOffline();
                } else {
                    isNeedToShowOfficeFragment = true;
                }
            }
        }
    }

    @Override
    public void onMessage(String messageStr1) {
        DDLog.log(TAG, "MESSAGE: " + messageStr1);
        // Control replies are bare strings: "1" means authenticated, "-1" forces logout and "-2"
        // starts offline handling. Everything else is parsed as JSON.
        if ("1".equals(messageStr1)) {
            isConnect = true;
            mRetryCount = 0;
            EventBus.getDefault().post(new WebSocketEvent(1));
        } else if ("-1".equals(messageStr1)) {
            isDisConnectByServer = true;
            DDLog.writeOnlineLog("ws 接收-1，直接退出登录");
            EventBus.getDefault().post(new NeedLogoutEvent());

        } else if ("-2".equals(messageStr1)) {
            isConnect = false;
            DDLog.writeOnlineLog("ws 接收-2，准备离线");
            toSendOffline();
        } else {
            // Any parse error, missing key or decoding failure below is caught at the end and the
            // message is dropped after logging.
            try {
                JSONObject jsonObject = new JSONObject(messageStr1);
                if ("/device/revice".equals(jsonObject.getString("Action"))) {
                    String result = jsonObject.getString("Result");
                    result = DDSecretUtil.getReverSC(result);
                    DDLog.log(TAG, "ack: " + result);

                    MultiDataEntry.ResultBean.EventlistBean deviceCmdEntry = JSON.parseObject(result, MultiDataEntry.ResultBean.EventlistBean.class);

                    // Only arm, disarm and home-arm events are deduplicated by message id. Other
                    // commands are always forwarded.
                    if (isCMDArmDisarmHomeArm(DDJSONUtil.getString(jsonObject, "Cmd"))) {
                        if (!mHasHandleMessageId.containsKey(deviceCmdEntry.getMessageid())) {
                            doRevice(deviceCmdEntry);
                            mHasHandleMessageId.put(deviceCmdEntry.getMessageid(), deviceCmdEntry.getCmdType());
                            String result1 = null;
                            JSONObject resultJson = new JSONObject();
                            if (!android.text.TextUtils.isEmpty(jsonObject.getString("Result"))) {
                                result1 = DDSecretUtil.getReverSC(jsonObject.getString("Result"));
                                if (HttpHelper.checkIsJsonObject(result1)) {
                                    resultJson = new JSONObject(result1);
                                    String isStringValue = HttpHelper.checkIsOnlyGMSTimeAndData(resultJson);
                                    if (android.text.TextUtils.isEmpty(isStringValue)) {
                                        result1 = resultJson.toString();
                                    } else {
                                        result1 = isStringValue;
                                    }
                                }
                            }
                            // A synthetic result carrying only the event time is posted, unless
                            // the decoded result contains "plugins".
                            if (android.text.TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "plugins"))) {
                                createResultEvent(jsonObject, deviceCmdEntry.getTime());
                            }
                        } else {
                            // A repeated message id posts a time-fix event instead of a second
                            // list entry.
                            EventBus.getDefault().post(new EventListDataFixTime(deviceCmdEntry));
                        }
                    } else {
                        doRevice(deviceCmdEntry);
                    }

                } else if ("/device/result".equals(jsonObject.getString("Action"))) {
                    String type = jsonObject.getString("Cmd");
                    DeviceResultEvent event = new DeviceResultEvent(type, jsonObject.getInt("Status"), jsonObject.getString("MessageId"));
                    if (isCMDArmDisarmHomeArm(type)) {
                        String result = null;
                        JSONObject resultJson = new JSONObject();
                        if (!android.text.TextUtils.isEmpty(jsonObject.getString("Result"))) {
                            result = DDSecretUtil.getReverSC(jsonObject.getString("Result"));
                            DDLog.i(TAG, "ws:decode result:" + result);
                            if (HttpHelper.checkIsJsonObject(result)) {
                                resultJson = new JSONObject(result);
                                String isStringValue = HttpHelper.checkIsOnlyGMSTimeAndData(type, resultJson);
                                if (android.text.TextUtils.isEmpty(isStringValue)) {
                                    result = resultJson.toString();
                                } else {
                                    result=isStringValue;
                                }
                            }
                        }
                        // The block toast is checked on every arm or home-arm result, including
                        // repeats of an already handled id.
                        if ("TASK_ARM".equals(type) || "TASK_HOMEARM".equals(type)) {
                            handlerShowToast(type, resultJson);
                        }
                        if (!mHasHandleMessageId.containsKey(jsonObject.getString("MessageId"))) {
                            doResult(jsonObject, event);
                            mHasHandleMessageId.put(jsonObject.getString("MessageId"), type);
                        } else {
                            // A repeated id is delivered again only when its result lists at least
                            // one plugin.
                            if (DDJSONUtil.getJSONarray(resultJson, "plugins") != null && DDJSONUtil.getJSONarray(resultJson, "plugins").length() > 0) {
                                Gson gson = new Gson();
                                UnCloseDoorEntry.ResultBean unCloseDoorEntry = gson.fromJson(result, UnCloseDoorEntry.ResultBean.class);
                                if (unCloseDoorEntry.getPlugins().size() > 0) {
                                    doResult(jsonObject, event);
                                    mHasHandleMessageId.put(jsonObject.getString("MessageId"), type);
                                }
                            }
                        }
                    } else {
                        doResult(jsonObject, event);
                    }
                } else if ("/device/ping".equals(jsonObject.getString("Action"))) {
                    String result = jsonObject.getString("Result");
                    result = DDSecretUtil.getReverSC(result);
                    JSONObject jsonObject1 = new JSONObject(result);
                    MultiDataEntry.ResultBean.PingBean pingBean = new MultiDataEntry.ResultBean.PingBean();
                    pingBean.setPingduration(jsonObject1.getLong("pingduration"));
                    pingBean.setPingtime(jsonObject1.getLong("pingtime"));
                    // This branch needs a current device. Without one, the exception is caught
                    // below and the ping is dropped.
                    DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setIs_charge(jsonObject1.getBoolean("ischarge"));
                    DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setBattery_level(jsonObject1.getInt("batterylevel"));
                    DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setNetwork(jsonObject1.getInt("nettype"));
                    DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setIp(jsonObject1.getString("ipaddr"));
                } else if ("/device/sim".equals(jsonObject.getString("Action"))) {
                    String result = jsonObject.getString("Result");
                    result = DDSecretUtil.getReverSC(result);
                    // A bare numeric payload fails JSON parsing and is posted from the catch
                    // block. A non-numeric payload then throws, and the outer handler drops it.
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        String isStringValue = HttpHelper.checkIsOnlyGMSTimeAndData(resultJson);
                        if (!android.text.TextUtils.isEmpty(isStringValue)) {
                            String info = String.valueOf(isStringValue);
                            int resultCode = Integer.valueOf(info);
                            EventBus.getDefault().post(new DeviceSimStatueEvent(resultCode));
                        }
                    } catch (Exception e) {
                        String info = String.valueOf(result);
                        int resultCode = Integer.valueOf(info);
                        EventBus.getDefault().post(new DeviceSimStatueEvent(resultCode));
                    }
                } else if ("/device/offline".equals(jsonObject.getString("Action"))) {
                    // The socket is closed first, then an OfflineEvent is posted.
                    toCloseWs();
                    toReconect();
                } else if ("/device/cmdack".equals(jsonObject.getString("Action"))) {
                    String type = jsonObject.getString("Cmd");
                    DeviceCmdAckEvent event = new DeviceCmdAckEvent(type, jsonObject.getInt("Status"), jsonObject.getString("MessageId"));
                    if (android.text.TextUtils.isEmpty(jsonObject.getString("Result"))) {
                        event.setReslut("");
                    } else {
                        event.setReslut(DDSecretUtil.getReverSC(jsonObject.getString("Result")));
                    }
                    EventBus.getDefault().post(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DDLog.writeOnlineLog("收到未知ws信息，以前会弹网络错误弹窗，现在已注释,msg is：" + messageStr1);
            }

        }
    }

    private void handlerShowToast(String cmdType, JSONObject result) {
        // No toast is shown when plugins are listed and "force" is true.
        if (DDJSONUtil.getJSONarray(result, "plugins") != null && DDJSONUtil.getJSONarray(result, "plugins").length() > 0 && DDJSONUtil.getBoolean(result, "force")) {
            return;
        }
        JSONArray block = DDJSONUtil.getJSONarray(result, "block");
        if (null == block) {
            EventBus.getDefault().post(new ShowBlockToastEvent(cmdType));
            return;
        }
        // Blocked items are joined with a trailing space each, so ["a","b"] gives "a b ".
        String blockstr = "";
        for (int i = 0; i < block.length(); i++) {
            try {
                blockstr += block.get(i) + " ";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(new ShowBlockToastEvent(cmdType, blockstr));
    }

    public void doRevice(MultiDataEntry.ResultBean.EventlistBean deviceCmdEntry) {
        DeviceEventListEvent deviceEventListEvent = new DeviceEventListEvent();
        deviceEventListEvent.setEntry(deviceCmdEntry);
        EventBus.getDefault().post(deviceEventListEvent);
    }

    /**
     * Always posts the event. An empty Result yields "". A JSON object result passes through
     * checkIsOnlyGMSTimeAndData, and its non-empty return replaces the JSON text.
     */
    public void doResult(JSONObject jsonObject, DeviceResultEvent event) throws JSONException {
        if (android.text.TextUtils.isEmpty(jsonObject.getString("Result"))) {
            event.setReslut("");
        } else {
            String result = DDSecretUtil.getReverSC(jsonObject.getString("Result"));
            DDLog.i(TAG, "ws:decode result:" + result);
            String type = jsonObject.getString("Cmd");
            if (HttpHelper.checkIsJsonObject(result)) {
                JSONObject resultJson = new JSONObject(result);
                String isStringValue = HttpHelper.checkIsOnlyGMSTimeAndData(type, resultJson);
                if (android.text.TextUtils.isEmpty(isStringValue)) {
                    event.setReslut(resultJson.toString());
                } else {
                    event.setReslut(isStringValue);
                }
            } else {
                event.setReslut(result);
            }
        }
        EventBus.getDefault().post(event);
    }

    private void toSendACKCmd(String messageid, String cmdt) {
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject();
            jsonObject.put("MessageId", messageid);
            jsonObject.put("Action", cmdt);
            if (DBUtil.Exists("token"))
                jsonObject.put("Token", DBUtil.Str("token") + "");
            mWebSocketManager.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isCMDArmDisarmHomeArm(String cmdType) {
        return "TASK_ARM".equals(cmdType) || "TASK_DISARM".equals(cmdType) || "TASK_HOMEARM".equals(cmdType);
    }

    // Runs through SaferAspect; the actual work is in createResultEvent_aroundBody0
    private void createResultEvent(JSONObject jsonObject, long gmtime) throws JSONException {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, jsonObject, Conversions.longObject(gmtime));
        SaferAspect aspect = SaferAspect.aspectOf();
        // The order this, jsonObject, boxed gmtime, join point must match the casts in
        // WebSocketService$AjcClosure1.run.
        Object[] state = {this, jsonObject, Conversions.longObject(gmtime), point};
        aspect.weaveJoinPoint(new WebSocketService$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    static final void createResultEvent_aroundBody0(WebSocketService ajc$this, JSONObject jsonObject, long gmtime,
            JoinPoint point) {
        try {
            // The result text holds only the time, for example {"gmtime":1234}.
            DeviceResultEvent event = new DeviceResultEvent(jsonObject.getString("Cmd"), jsonObject.getInt("Status"), jsonObject.getString("MessageId"));
            JSONObject json = new JSONObject();
            json.put("gmtime", gmtime);
            event.setReslut(json.toString());
            EventBus.getDefault().post(event);
        } catch (Throwable throwable) {
            // Lets a JSONException or any other throwable pass through unchanged, although this
            // static body declares none.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }



    private void toReconect() {
        DDLog.logPoint("toReconect ");
        EventBus.getDefault().post(new OfflineEvent());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        DDLog.d(TAG, "onClose: ");
        isConnect = false;
        lastClose = reason;
        DDLog.logPoint("onClose:" + code);
    }

    /**
     * Calls 1 to 3 refresh data with getAllData. Call 4 resets the count to 0, calls logUser and
     * posts UserNetworkEvent. Synchronized because both the failure and the message callbacks
     * reach it.
     */
    private synchronized void toSendOffline() {
        mRetryCount++;
        DDLog.logPoint("mRetryCount" + mRetryCount);
        if (mRetryCount > 3) {
            mRetryCount=0;
            DDLog.writeOnlineLog("要离线了，3次ws重试失败");
            CommonDataUtil.getInstance().logUser();

            EventBus.getDefault().post(new UserNetworkEvent());
        } else {
            CommonDataUtil.getInstance().getAllData();
        }
    }

    public boolean isConnect() {
        return isConnect;
    }

    public String getCloseReason() {
        return lastClose;
    }

    public void toCloseWs() {
        DDLog.logPoint("toCloseWs");
        mWebSocketManager.close();
        // If a socket object remains after close, the next non-EOF failure is tolerated once.
        if (mWebSocketManager.getWebSocket() != null) {
            isNeedToShowOfficeFragment = false;
        }
    }


    /**
     * 服务结束调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DDLog.d(TAG, "onDestory()");
        DDLog.logPoint("onDestroy ");
        // The callback is detached before closing, so the manager no longer reports to this
        // service once it is destroyed.
        mWebSocketManager.removeCallBack(this);
        mWebSocketManager.close();

        mWebSocketManager.release();
    }

    /**
     * 启动前台Service，提升优先级
     *
     * @param serviceId
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground(int serviceId) {
        String NOTIFICATION_CHANNEL_ID = getResources().getString(R.string.app_name);
        String channelName = "My Background Service";
        // The channel id is the app name string. IMPORTANCE_NONE keeps the required foreground
        // notification from alerting.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel cannot be created without the notification manager, so startup fails here.
        if (manager == null) {
            throw new AssertionError();
        }
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.icon_notification_tran_bg)
                .setContentTitle("")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        startForeground(serviceId, notification);
    }

}
