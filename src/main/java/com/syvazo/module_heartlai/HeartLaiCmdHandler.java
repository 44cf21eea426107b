/*
 * Connects one camera device object to a peer-to-peer camera SDK and to a remote server. Outgoing
 * command maps enter handleCmd, which either sends a JSON control message or stream call through
 * the JNI proxy or starts a Retrofit request; results come back later as maps passed to the
 * device's dispatchResult. Two SDK listeners registered with a singleton service manager carry the
 * asynchronous side. One handles connection status changes, which drive a reconnect with the
 * default password, syncing the password to the server, and a 20-second connecting timeout; the
 * other turns numeric reply codes into named results. Each callback first drops events for other
 * camera ids, and destory must run to unregister both listeners and cancel pending timeouts.
 */
package com.syvazo.module_heartlai;

import android.os.Handler;
import android.util.Log;

import com.syvazo.dincore.common.Cmd;
import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_heartlai.http.HeartLaiRepository;
import com.syvazo.module_heartlai.model.GetAlertModeResponse;
import com.heartlai.ipc.BridgeService;
import com.heartlai.ipc.utils.CommonUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one device. Build it on a thread that has a Looper, because the Handler it
 * creates runs the connecting timeouts there, and call destory when the device goes away so its
 * listeners stop getting callbacks.
 */
public class HeartLaiCmdHandler {

    /**
     * Camera ids whose status callback reported a connect error. The set is static, so every
     * handler instance shares it. An id is added on the connect-error status and removed only when
     * operate_camera_connect is handled. While the id is present, a repeated connecting status for
     * it is ignored.
     */
    private static Set<String> mNetworkErrorCameraIds = new HashSet<>();
    private String TAG = this.getClass().getSimpleName();
    private HeartLaiDevice device;
    private HeartLaiRepository heartLaiRepository;
    private Handler handler;

    /**
     * Maps a camera id to its pending connecting timeout. Each status callback cancels and removes
     * the entry before it may post a new one, so an id has at most one queued timeout. An entry
     * that has already fired stays here until the next callback removes it.
     */
    private ConcurrentHashMap<String, Runnable> connectTimeoutRunableMap;

    /**
     * Status listener: it receives every connection status change the SDK reports for any camera.
     * It updates this device's status and reconnect state, then dispatches a camera_status_change
     * result for each callback it does not skip.
     */
    private BridgeService.IpcamClientInterface ipcamClientInterface = new BridgeService.IpcamClientInterface() {
        @Override
        public void BSSnapshotNotify(String s, byte[] bytes, int i) {

        }

        /**
         * 状态回调
         * @param cameraPid
         * @param msgType
         * @param param
         */
        @Override
        public void BSMsgNotifyData(String cameraPid, int msgType, int param) {
            DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid: " + cameraPid +
                    ", msgType: " + msgType + ", PPPPStatus: " + param +
                    " /object:" + ipcamClientInterface.hashCode());
            // The listener gets events for all cameras, so anything not for this device's id is
            // dropped here; a null device also ends here.
            if (device == null || !cameraPid.equals(device.getCameraPID())) return;

            // A report is skipped only when all three hold: the new status is connecting, the
            // device already has the connecting status, and this id has had a connect error since
            // the last operate_camera_connect. Such a callback changes nothing and dispatches
            // nothing.
            if (param == HeartLaiConstants.PPPP_STATUS_CONNECTING && device.getPPPPStatus() == param && mNetworkErrorCameraIds.contains(cameraPid)) {
                DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid: " + cameraPid + "  状态是连接中且当前已经是连接中的状态，不需要更新");
                return;
            }
            // Because the id is flagged here, the check above skips further connecting reports for
            // it once the reconnect below sets the connecting status.
            if (param == HeartLaiConstants.PPPP_STATUS_CONNECT_ERRER) {
                mNetworkErrorCameraIds.add(cameraPid);
            }

            // Stored before the branches below. The default-password retry later overwrites it
            // with the connecting status.
            device.setPPPPStatus(param);

            // Any status report, whether online, failed or still connecting, ends the pending
            // timeout for this id. A fresh one is posted further down if the device is still
            // connecting.
            if (connectTimeoutRunableMap.containsKey(cameraPid) && connectTimeoutRunableMap.get(cameraPid) != null) {
                handler.removeCallbacks(connectTimeoutRunableMap.get(cameraPid));
                connectTimeoutRunableMap.remove(cameraPid);
                DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid:" + device.getCameraPID() + " 删除连接超时任务。");
            }
            // Every status other than online or connecting drops the session here, including the
            // connect error handled next.
            if (param != HeartLaiConstants.PPPP_STATUS_ON_LINE && param != HeartLaiConstants.PPPP_STATUS_CONNECTING) {
                //以下状态必须disconnect，不然无法正常使用
                DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid: " + cameraPid + "  如果状态是不在线的，则必需disconnect，否则无法正常使用");
                device.disconnect();
            }
            // On a connect error the code retries once with the default password. If the device
            // already uses it, the wrong-password status is set and the session is dropped;
            // otherwise the password is switched to the default and a new connection starts.
            if (param == HeartLaiConstants.PPPP_STATUS_CONNECT_ERRER) {
                DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid: " + cameraPid + " 用户名或者密码错误");
                if (device.getPwd().equals("admin")) {
                    DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid: " + cameraPid + " 密码为默认密码，需要重新设置密码");
                    device.setConnectStatus(HeartLaiConstants.CAMERA_STATUS_WRONG_PASSWORD);
                    device.disconnect();
                } else {
                    DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid: " + cameraPid +
                            " 密码不是默认密码，使用默认密码重连，并且设置camera的密码为默认密码");
                    // The stored password is replaced before connect, so the retry and later
                    // commands use the default. Once the camera comes online, the isConnected
                    // branch below syncs the server copy.
                    device.setPwd("admin");
                    device.setPPPPStatus(HeartLaiConstants.PPPP_STATUS_CONNECTING);
                    device.connect();
                }
            }
            // On a connected device, the password kept in the source JSON (the server's copy) is
            // compared with the one that worked. A mismatch, for example after the
            // default-password retry, is written back to the source data and submitted as
            // operate_camera_change_server_password for the home. Parse errors are only printed,
            // and dispatchOnline still runs.
            if (device.isConnected()) {
                try {
                    JSONObject jsonObject = new JSONObject(device.getSourceData());
                    if (!DDJSONUtil.getString(jsonObject, "password").equals(device.getPwd())) {
                        //如果device对象的密码 与 服务器的密码不一致，则同步apk的密码到服务器
                        DDLog.d("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid: " + cameraPid + "密码与服务器不相同，需要同步密码到服务器");
                        jsonObject.put("password", device.getPwd());
                        device.setSourceData(jsonObject.toString());

                        Map<String, Object> args = new HashMap<>();
                        args.put("cmd", "operate_camera_change_server_password");
                        args.put("home_id", device.getHome_id());
                        args.put("password", device.getPwd());
                        device.submit(args);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs on every status callback in which the device reports connected, not
                // only on the change to online.
                device.dispatchOnline();
            }

            // The dispatched status is the device's connect status, not the raw SDK status passed
            // to this callback.
            JSONObject cameraStatus = new JSONObject();
            try {
                cameraStatus.put("cameraStatus", device.getConnectStatus());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // While the device still reports connecting, a timeout is armed. If no later status
            // callback for this id arrives within 20 seconds, the runnable dispatches another
            // camera_status_change with cameraStatus 4. Any later callback for the id cancels it
            // first.
            if (device.getConnectStatus() == HeartLaiConstants.CAMERA_STATUS_CONNECTING) {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid:" + device.getCameraPID() + " 超时啦。");

                        JSONObject cameraStatus = new JSONObject();
                        try {
                            cameraStatus.put("cameraStatus", 4);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> args = new HashMap<>();
                        args.put("cmd", "camera_status_change");
                        args.put("status", 1);
                        args.put("result", jsonToMap(cameraStatus));

                        device.dispatchResult("camera_status_change", args);
                    }
                };

                connectTimeoutRunableMap.put(device.getCameraPID(), runnable);
                // 20 * 1000 = 20,000 ms. The runnable runs on the Looper thread of the handler
                // created in the constructor.
                handler.postDelayed(runnable, 20 * 1000);
                DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid:" + device.getCameraPID() + " 添加连接超时任务。。。");

            }

            // The current status is dispatched on every callback that got past the early returns,
            // including one that has just armed a timeout.
            Map<String, Object> args = new HashMap<>();
            args.put("cmd", "camera_status_change");
            args.put("status", 1);
            args.put("result", jsonToMap(cameraStatus));

            device.dispatchResult("camera_status_change", args);

            DDLog.i("heartlai", "HeartLaiCmdHandler-->BSMsgNotifyData cameraPid:" + device.getCameraPID() + " cameraStatus:" + device.getConnectStatus());

        }

        @Override
        public void callBackUserParams(String s, String s1, String s2, String s3, String s4, String s5, String s6) {

        }

        @Override
        public void callBackConnectLook(String cameraPid, int status, int status1) {
        }
    };

    /**
     * 摄像机命令结果回调
     */
    private BridgeService.SHIXCOMMONInterface shixcommonInterface = new BridgeService.SHIXCOMMONInterface() {
        // Reply listener: the SDK passes each JSON reply from any camera here. A reply with a cmd
        // field is matched by its numeric code to the command name handleCmd used, then dispatched
        // under that name. The method is synchronized on the listener object, so replies are
        // handled one at a time.
        @Override
        public synchronized void CallBackSHIXJasonCommon(String cameraPid, String data) {
            DDLog.i(TAG, hashCode() + " onmessage " + cameraPid);
            // Replies for other cameras, or replies that arrive with no device, are logged as
            // errors and dropped.
            if (device == null || !cameraPid.equals(device.getCameraPID())) {
                DDLog.e(TAG, hashCode() + " onmessage " + cameraPid);
                return;
            }


            // Any parse or lookup failure, including a reply that is not JSON, is printed and
            // nothing is dispatched. Replies without a cmd field are ignored as well.
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (DDJSONUtil.has(jsonObject, "cmd")) {
                    int cmd = DDJSONUtil.getInt(jsonObject, "cmd");
                    int result = DDJSONUtil.getInt(jsonObject, "result");
                    // Example: a reply with result 0 gives status 1; any other result, such as -1,
                    // gives status 0.
                    int status = (result == 0 ? 1 : 0);
                    switch (cmd) {
                        case 101:  // 获取摄像机参数
                            // Before the full reply is passed on as a map, the settings reply
                            // refreshes the device's cached id, mirror mode, video mode and IP
                            // address.
                            device.setCameraPID(DDJSONUtil.getString(jsonObject, "p2pid"));
                            device.setMirroMode(DDJSONUtil.getInt(jsonObject, "mirror_mode"));
                            device.setVideoMode(DDJSONUtil.getInt(jsonObject, "video_mode"));
                            device.setIPaddress(DDJSONUtil.getString(jsonObject, "IPaddress"));
                            Map<String, Object> result101 = new HashMap<>();
                            result101.put("cmd", "operate_camera_get_setting");
                            result101.put("status", status);
                            result101.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_get_setting", result101);
                            break;
                        case 112:
                            device.setWifiSsid(DDJSONUtil.getString(jsonObject, "ssid"));
                            Map<String, Object> result112 = new HashMap<>();
                            result112.put("cmd", "operate_camera_get_wifi");
                            result112.put("status", status);
                            // For codes 112, 113 and 114 the result value is the JSONObject
                            // itself, not a map from jsonToMap, so receivers of these three
                            // commands get a different type.
                            result112.put("result", jsonObject);
                            device.dispatchResult("operate_camera_get_wifi", result112);

                            break;

                        case 113: // 扫描wifi
                            Map<String, Object> result113 = new HashMap<>();
                            result113.put("cmd", "operate_camera_scan_wifi");
                            result113.put("status", status);
                            result113.put("result", jsonObject);
                            device.dispatchResult("operate_camera_scan_wifi", result113);
                            break;
                        case 108: //设置报警
                            Map<String, Object> result108 = new HashMap<>();
                            result108.put("cmd", "operate_camera_set_alarm_info");
                            result108.put("status", status);
                            result108.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_set_alarm_info", result108);
                            break;
                        case 114:
                            Map<String, Object> result114 = new HashMap<>();
                            result114.put("cmd", "operate_camera_set_wifi");
                            result114.put("status", status);
                            result114.put("result", jsonObject);
                            device.dispatchResult("operate_camera_set_wifi", result114);
                            break;
                        case 107: //获取报警
                            Map<String, Object> result107 = new HashMap<>();
                            result107.put("cmd", "operate_camera_get_alarm_info");
                            result107.put("status", status);
                            result107.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_get_alarm_info", result107);
                            break;
                        case 106: // 修改密码
                            // Only a successful password change touches state. The new password is
                            // read from pwd[0], stored on the device and in the source JSON, and
                            // the session is reconnected with it before the server copy is
                            // updated.
                            if (status == 1) {
                                // org.json getString throws when a key is missing, so a reply
                                // without user[0] or pwd[0] lands in the outer catch and nothing
                                // is dispatched.
                                jsonObject.getString("user[0]");
                                String pwd = jsonObject.getString("pwd[0]");
                                device.setPwd(pwd);

                                try {
                                    JSONObject source = new JSONObject(device.getSourceData());
                                    source.put("password", device.getPwd());
                                    device.setSourceData(source.toString());
                                    // The reconnect comes before the server update, so the new
                                    // session uses the new password whatever the server call
                                    // returns.
                                    device.reconnect();

                                    // This server update uses a fresh repository instead of the
                                    // field. The transport outcome alone decides the result.
                                    // onResponse reports this branch's status, which is 1,
                                    // together with the user and new password, whatever the
                                    // response body holds. onFailure reports 0 with the camera's
                                    // reply.
                                    new HeartLaiRepository().updateServerPassword(device.getCameraPID(), device.getHome_id(), device.getPwd(), new Callback<StringResponseEntry>() {
                                        @Override
                                        public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                            Map<String, Object> parms = new HashMap<>();
                                            parms.put("cmd", "operate_camera_change_password");
                                            parms.put("status", status);
                                            parms.put("user[0]", device.getUid());
                                            parms.put("pwd[0]", device.getPwd());
                                            device.dispatchResult("operate_camera_change_password", parms);
                                        }

                                        @Override
                                        public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                            Map<String, Object> parms = new HashMap<>();
                                            parms.put("cmd", "operate_camera_change_password");
                                            parms.put("status", 0);
                                            parms.put("result", jsonToMap(jsonObject));
                                            device.dispatchResult("operate_camera_change_password", parms);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // A failed change leaves the device password and source data
                                // unchanged and dispatches status 0 with the camera's reply.
                                Map<String, Object> parms = new HashMap<>();
                                parms.put("cmd", "operate_camera_change_password");
                                parms.put("status", 0);
                                parms.put("result", jsonToMap(jsonObject));
                                device.dispatchResult("operate_camera_change_password", parms);

                            }

                            break;
                        case 109: // 获取sd卡信息
                            Map<String, Object> result109 = new HashMap<>();
                            result109.put("cmd", "operate_camera_get_sd_info");
                            result109.put("status", status);
                            result109.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_get_sd_info", result109);
                            break;
                        case 110: // 格式化sd卡
                            Map<String, Object> result110 = new HashMap<>();
                            result110.put("cmd", "operate_camera_format_sd");
                            result110.put("status", status);
                            result110.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_format_sd", result110);
                            break;
                        case 122:  //设置录像状态
                            Map<String, Object> result122 = new HashMap<>();
                            result122.put("cmd", "operate_camera_config_record");
                            result122.put("status", status);
                            result122.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_config_record", result122);
                            break;
                        case 121: // 获取录像设置信息
                            Map<String, Object> result121 = new HashMap<>();
                            result121.put("cmd", "operate_camera_get_record_config");
                            result121.put("status", status);
                            result121.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_get_record_config", result121);
                            break;
                        case 126:
                            Map<String, Object> result126 = new HashMap<>();
                            result126.put("cmd", "operate_camera_sync_timezone");
                            result126.put("status", status);
                            result126.put("result", jsonToMap(jsonObject));
                            device.dispatchResult("operate_camera_sync_timezone", result126);
                            break;
                        // Codes not listed here are dropped without any result.
                        default:
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registers both listeners with the shared service manager, so callbacks for this device can
     * arrive as soon as these calls return.
     */
    public HeartLaiCmdHandler(HeartLaiDevice device) {
        this.device = device;
        Log.d(TAG, "HeartLaiCmdHandler-->create: " + device.getCameraPID());
        heartLaiRepository = new HeartLaiRepository();

        HeartLaiServiceManager.getInstance().addIpcamClientInterface(ipcamClientInterface);
        HeartLaiServiceManager.getInstance().addSHIXCOMMONInterface(shixcommonInterface);
        // The no-argument Handler binds to the calling thread's Looper, which is where the
        // connecting timeouts run later.
        handler = new Handler();
        connectTimeoutRunableMap = new ConcurrentHashMap<>();
    }

    /**
     * Teardown. After both listeners are unregistered, their fields are nulled and every queued
     * runnable on the handler is removed, so no timeout dispatches a camera_status_change after
     * this call.
     */
    public void destory() {
        Log.d(TAG, "HeartLaiCmdHandler-->destory: " + device.getCameraPID());
        HeartLaiServiceManager.getInstance().removeIpcamClientInterface(ipcamClientInterface);
        HeartLaiServiceManager.getInstance().removeSHIXCOMMONInterface(shixcommonInterface);
        ipcamClientInterface = null;
        shixcommonInterface = null;
        connectTimeoutRunableMap.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Carries out one outgoing command, chosen by its cmd string. Most camera commands build a
     * JSON control message from the device's uid and password and send it through the JNI proxy;
     * their answers come later through the reply listener. Server commands start Retrofit calls
     * whose callbacks dispatch the result. A missing device, or null or empty args, returns
     * without doing anything, and an unlisted cmd does nothing.
     */
    public void handleCmd(Map args) {
        if (device == null || args == null || args.size() == 0) return;
        String cmd = (String) args.get("cmd");
        DDLog.d("heartlai", "handleCmd: " + cmd);
        switch (cmd) {
            case "operate_camera_connect":
                // The connect-error flag is cleared before the P2P session starts, so connecting
                // reports for this id get through the status listener again.
                mNetworkErrorCameraIds.remove(device.getCameraPID());
                HeartLaiJniClientProxy.startP2p(device.getCameraPID(), device.getUid(), device.getPwd(), "heartlai");
                break;
            case "operate_camera_scan_wifi":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.scanWifi(device.getUid(), device.getPwd()), 0);
                break;
            case "operate_camera_set_wifi":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_SetWifi(device.getUid(), device.getPwd(),
                                (String) args.get("wifiName"),
                                (String) args.get("password"),
                                (Integer) args.get("encryption")), 0);
                break;
            case "operate_camera_get_wifi":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.getWifiParms(device.getUid(), device.getPwd()), 0);
                break;
            case "operate_camera_start_live":
                // HD mode selects quality 0 and normal mode selects 1; the same value goes into
                // both quality arguments.
                int videoQuality = device.isHdMode() ? 0 : 1;
                HeartLaiJniClientProxy.startPPPPLiveStream(device.getCameraPID(), videoQuality, videoQuality);
                break;
            case "operate_camera_stop_live":
                HeartLaiJniClientProxy.stopPPPPLiveStream(device.getCameraPID());
                break;
            case "operate_camera_start_listen":
                HeartLaiJniClientProxy.pPPPStartAudio(device.getCameraPID());
                break;
            case "operate_camera_stop_listen":
                HeartLaiJniClientProxy.pPPPStopAudio(device.getCameraPID());
                break;
            case "operate_camera_start_talk":
                // The talk message goes to the camera before the local talk stream starts; the
                // stop case keeps the same order.
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_StartTalk(device.getUid(), device.getPwd()), 0);
                HeartLaiJniClientProxy.pPPPStartTalk(device.getCameraPID());
                break;
            case "operate_camera_stop_talk":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_StopTalk(device.getUid(), device.getPwd()), 0);
                HeartLaiJniClientProxy.pPPPStopTalk(device.getCameraPID());
                break;
            case "operate_camera_snapShot":
                HeartLaiJniClientProxy.takePic(device.getCameraPID());
                break;
            case "operate_camera_get_setting":
                // Settings are requested only from a connected device; otherwise the call returns
                // without sending or dispatching anything.
                if (!device.isConnected()) return;
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_getCameraParms(device.getUid(), device.getPwd()), 0);
                break;
            case "operate_camera_change_password":
                // The new password comes from args. The device keeps the old one until the
                // camera's reply with code 106 confirms the change.
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.editUsersParms(device.getUid(),
                                device.getPwd(),
                                device.getUid(),
                                device.getUid(),
                                (String) args.get("password")), 0);
                break;
            case "operate_camera_get_sd_info":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.getSDParms(device.getUid(), device.getPwd()), 0);
                break;
            case "operate_camera_format_sd":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.formatSDParms(device.getUid(), device.getPwd()), 0);
                break;
            case "operate_camera_get_record_config":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_GetVideoRecordParms(device.getUid(), device.getPwd()), 0);
                break;
            case "operate_camera_config_record":
                // The numeric code 122 is written into the caller's args map, and the whole map is
                // sent as the message, so every other entry in args reaches the camera too. The
                // reply comes back under the same code.
                args.put("cmd", 122);
                JSONObject jsonObject = new JSONObject(args);
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        jsonObject.toString(), 0);
                break;
            case "operate_camera_get_alarm_info":
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.getAlarmParms(device.getUid(),
                                device.getPwd(), "motion_detect"), 0);
                break;
            case "operate_camera_set_alarm_info":
                // 设置设备报警信息
                args.put("cmd", "108");
                // The alarm settings go to the camera as the prebuilt savedInfo string, exactly as
                // given; the reply comes back under code 108.
                String savedInfo = (String) args.get("savedInfo");
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        savedInfo, 0);
                break;
            case "operate_camera_mirror":
                // 镜像
                boolean mirror1 = (Boolean) args.get("mirror");
                boolean flipz1 = (Boolean) args.get("flip");
                // The two flags pick one of four control messages: both set, mirror only, flip
                // only, or neither.
                if (mirror1 && flipz1) {
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_FlipMirror(device.getUid(), device.getPwd()), 0);
                } else if (mirror1 && !flipz1) {
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_Mirror(device.getUid(), device.getPwd()), 0);
                } else if (!mirror1 && flipz1) {
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_Flip(device.getUid(), device.getPwd()), 0);
                } else {
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_CanFlipMirror(device.getUid(), device.getPwd()), 0);
                }
                break;
            case "operate_camera_hdMode":
                // The flag is stored on the device before the server call, so the next
                // operate_camera_start_live uses the new quality whatever the server answers.
                // Status 1 is dispatched only for a body whose status is 1; a missing body or a
                // transport failure dispatches 0.
                boolean hdModeTemp = (Boolean) args.get("hdMode");
                device.setHdMode(hdModeTemp);
                heartLaiRepository.updateHDMode(device.getCameraPID(), device.getHome_id(),
                        hdModeTemp, new Callback<StringResponseEntry>() {
                            final Map<String, Object> result = new HashMap<>();

                            @Override
                            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                result.put("cmd", "operate_camera_hdMode");
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    result.put("status", 1);
                                } else {
                                    result.put("status", 0);
                                }
                                device.dispatchResult("operate_camera_hdMode", result);
                            }

                            @Override
                            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                result.put("cmd", "operate_camera_hdMode");
                                result.put("status", 0);
                                device.dispatchResult("operate_camera_hdMode", result);
                            }
                        });
                break;
            case "operate_camera_add":
                String name = (String) args.get("name");
                String sourceData = (String) args.get("sourceData");
                // The record sent to the server is the given source JSON with the name and the
                // current home id added; a JSON error here is only printed.
                JSONObject data = null;
                try {
                    data = new JSONObject(sourceData);
                    data.put("name", name);
                    data.put("home_id", HeartLaiService.currentHomeId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                heartLaiRepository.getAddTpIpcCall(data, new Callback<StringResponseEntry>() {
                    Map<String, Object> result = new HashMap<>();

                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        StringResponseEntry responseEntry = response.body();
                        // Success needs a body whose status is 1. Every other answer, and any
                        // transport failure, dispatches status 0.
                        if (responseEntry != null && responseEntry.getStatus() == 1) {
                            result.put("cmd", "operate_camera_add");
                            result.put("status", 1);
                            device.dispatchResult("operate_camera_add", result);
                        } else {
                            result.put("cmd", "operate_camera_add");
                            result.put("status", 0);
                            device.dispatchResult("operate_camera_add", result);
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        result.put("cmd", "operate_camera_add");
                        result.put("status", 0);
                        device.dispatchResult("operate_camera_add", result);
                    }
                });
                break;
            case "operate_camera_delete":
                // 删除远程业务IPC设备
                heartLaiRepository.delDevice(device.getCameraPID(), (String) args.get("home_id"), new Callback<StringResponseEntry>() {
                    Map<String, Object> result = new HashMap<>();

                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        StringResponseEntry body = response.body();
                        // The dispatched status is the body's own status value, or 0 when there is
                        // no body. This result map carries no cmd key.
                        result.put("status", body != null ? body.getStatus() : 0);

                        device.dispatchResult("operate_camera_delete", result);
                        // The removal event is posted for any answer with a body, whatever status
                        // it carries. An error response or a transport failure posts nothing.
                        if (body == null) return;
                        DeivceChangeEvent deivceChangeEvent = new DeivceChangeEvent(device);
                        deivceChangeEvent.setAdd(false);
                        deivceChangeEvent.setRemove(true);
                        EventBus.getDefault().post(deivceChangeEvent);
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        result.put("status", 0);
                        device.dispatchResult("operate_camera_delete", result);
                    }
                });

                break;
            case "operate_camera_name":
                // 修改IPC设备名称
                heartLaiRepository.renameDevice(device.getCameraPID(), (String) args.get("home_id"),
                        (String) args.get("name"), new Callback<StringResponseEntry>() {
                            Map<String, Object> result = new HashMap<>();
                            @Override
                            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                StringResponseEntry body = response.body();
                                // As with delete, the body's status is passed through unchanged,
                                // with 0 when the body is missing, and no cmd key is added.
                                result.put("status", body != null ? body.getStatus() : 0);
                                device.dispatchResult("operate_camera_name", result);
                            }

                            @Override
                            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                result.put("status", 0);
                                device.dispatchResult("operate_camera_name", result);
                            }
                        });
                break;
            case "operate_camera_change_server_password":
                // 修改IPC设备在远程业务服务器中保存的密码
                heartLaiRepository.updateServerPassword(device.getCameraPID(), (String) args.get("home_id"),
                        (String) args.get("password"), new Callback<StringResponseEntry>() {
                            Map<String, Object> result = new HashMap<>();

                            @Override
                            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                // Unlike delete and rename, this result names its cmd. The status
                                // is the body's status, or 0 when the body is missing.
                                StringResponseEntry body = response.body();
                                result.put("cmd", "operate_camera_change_server_password");
                                result.put("status", body != null ? body.getStatus() : 0);
                                device.dispatchResult("operate_camera_change_server_password", result);
                            }

                            @Override
                            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                result.put("cmd", "operate_camera_change_server_password");
                                result.put("status", 0);
                                device.dispatchResult("operate_camera_change_server_password", result);
                            }
                        });
                break;
            case "operate_camera_disconnect":
                HeartLaiJniClientProxy.disconnect(device.getCameraPID());
                break;

            case "operate_camera_sync_timezone":
                // Sends the phone's current time and its UTC offset to the camera. The offset is
                // the zone's raw offset plus the current DST offset, negated, then turned from
                // milliseconds into minutes. For UTC+8 without DST, 28,800,000 ms becomes
                // -28,800,000 and then -480. For UTC-5 during a one-hour DST, -18,000,000 +
                // 3,600,000 = -14,400,000 becomes 240.
                Calendar calendar = Calendar.getInstance();
                // Seconds since the epoch, narrowed to int.
                int time = (int) (calendar.getTimeInMillis() / 1000);
                TimeZone timeZone = TimeZone.getDefault();
                DDLog.e("timezone", "setDate: " + timeZone.getDisplayName() + "   " + timeZone.getRawOffset());
                int differenceMillis = calendar.get(Calendar.DST_OFFSET);
                differenceMillis += timeZone.getRawOffset();
                differenceMillis = -differenceMillis;
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_SetDateParms(device.getUid(), device.getPwd(), (differenceMillis / 1000 / 60), time, "settime"), 0);
                break;

            case "operate_camera_control_direction":
                // 发送方向控制命令
                int direction = DeviceHelper.getInt(args, "direction", -1);
                if (direction == 0) {
                    // 上
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_Up(device.getUid(), device.getPwd()), 0);
                } else if (direction == 1) {
                    // 下
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_Down(device.getUid(), device.getPwd()), 0);
                } else if (direction == 2) {
                    // 左
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_Left(device.getUid(), device.getPwd()), 0);
                } else if (direction == 3) {
                    // 右
                    HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                            CommonUtil.SHIX_Control_Rigth(device.getUid(), device.getPwd()), 0);
                }
                break;

            case "operate_camera_stop_direction":
                // 发送停止命令
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_Control_Stop(device.getUid(), device.getPwd()), 0);
                break;

            case "operate_camera_get_file_params":
                // 请求有录像文件的日期
                int ch = 0;
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_Record_day(device.getUid(), device.getPwd(), ch), 0);
                break;
            case "operate_camera_get_video":
                // 获取指定日期录像文件
                String dateStringStart = (String) args.get("dateStringStart");
                String dateStringEnd = (String) args.get("dateStringEnd");
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_GetVideoFiles(device.getUid(), device.getPwd(), dateStringStart, dateStringEnd), 0);
                break;
            case "operate_camera_start_video":
                // 请求播放录像文件
                String startTime = (String) args.get("startTime");
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_StartVideoFiles(device.getUid(), device.getPwd(), startTime), 0);
                break;
            case "operate_camera_stop_video":
                // 停止视频文件
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_StopVideoFiles(device.getUid(), device.getPwd()), 0);
                break;
            case "operate_camera_start_play_back":
                // 开始回放视频文件
                String strFilePath = (String) args.get("strFilePath");
                // var2 is passed unchanged to the playback call as its numeric parameter.
                int playBackParam = (Integer) args.get("var2");
                HeartLaiJniClientProxy.startPlayBack(device.getCameraPID(), strFilePath, playBackParam);
                break;
            case "operate_camera_stop_play_back":
                // 停止回放
                HeartLaiJniClientProxy.stopPlayBack(device.getCameraPID());
                break;
            case "operate_camera_start_video_offset":
                // 从指定时间播放录像文件
                String barMoveFinishCurrentTime = (String) args.get("BarMoveFinishCurrentTime");
                HeartLaiJniClientProxy.transferMessage(device.getCameraPID(),
                        CommonUtil.SHIX_StartVideoOffset(device.getUid(), device.getPwd(), barMoveFinishCurrentTime), 0);
                break;
            case "set_alert_mode":
                setAlertMode(args);
                break;
            case "get_alert_mode":
                getAlertMode(args);
                break;
        }
    }

    /**
     * Reads the alert mode from the server. A missing body or missing result is routed to
     * onFailure with a null throwable, so both paths end in a failure map from
     * Cmd.getDefaultResultMap; success adds alert_mode to the success map.
     */
    private void getAlertMode(Map args) {
        heartLaiRepository.getAlertMode((String) args.get("home_id"), device.getCameraPID(),
                new Callback<GetAlertModeResponse>() {
                    @Override
                    public void onResponse(Call<GetAlertModeResponse> call, Response<GetAlertModeResponse> response) {
                        GetAlertModeResponse dsCamAlertModeResponse = response.body();
                        if (dsCamAlertModeResponse == null || dsCamAlertModeResponse.getResult() == null) {
                            onFailure(call, null);
                            return;
                        }
                        String alertMode = dsCamAlertModeResponse.getResult().getAlert_mode();
                        Map result = Cmd.getDefaultResultMap(true, "get_alert_mode");
                        result.put("alert_mode", alertMode);
                        device.dispatchResult("get_alert_mode", result);
                    }

                    @Override
                    public void onFailure(Call<GetAlertModeResponse> call, Throwable t) {
                        Map result = Cmd.getDefaultResultMap(false, "get_alert_mode");
                        result.put("errorMessage", "sender is null");
                        device.dispatchResult("get_alert_mode", result);
                    }
                });
    }


    /**
     * Stores the alert mode on the server. Only the HTTP success flag is checked: any 2xx answer
     * dispatches success without reading the body, while an error status or a transport failure
     * dispatches the failure map.
     */
    private void setAlertMode(Map args) {
        heartLaiRepository.setAlertMode((String) args.get("home_id"), device.getCameraPID(),
                (String) args.get("alert_mode"), new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        if (!response.isSuccessful()) {
                            onFailure(call, null);
                            return;
                        }
                        Map result = Cmd.getDefaultResultMap(true, "set_alert_mode");
                        device.dispatchResult("set_alert_mode", result);
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        Map result = Cmd.getDefaultResultMap(false, "set_alert_mode");
                        result.put("errorMessage", "sender is null");
                        device.dispatchResult("set_alert_mode", result);
                    }
                });
    }

    /**
     * Copies only the top-level keys into a new HashMap; nested objects and arrays stay as
     * org.json values. A null input gives an empty map, and a key whose get throws is printed and
     * left out.
     */
    private Map<String, Object> jsonToMap(JSONObject jsonObject) {
        if (jsonObject == null) return new HashMap<>();

        Map<String, Object> data = new HashMap<>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                data.put(key, jsonObject.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
