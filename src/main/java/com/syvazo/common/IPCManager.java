/*
 * Tracks the app's IP cameras and doorbells in three in-memory lists and relays their command
 * replies as EventBus events. A single instance registers with the home SDK as a device-list
 * listener, so onDeviceAdd and onDeviceRemove keep the lists current. fetchIPC rebuilds them from
 * the SDK off the UI thread and then swaps them in on the UI thread. Every listed device has this
 * manager registered as its callback, so its replies reach onCmdCallBack, where the device's id
 * and the command name decide which events are posted. The connect, disconnect and release methods
 * walk the same lists and submit command maps to the devices.
 */
package com.syvazo.common;

import android.text.TextUtils;
import android.util.Log;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.dscam.DsCamStatusChange;
import com.syvazo.dscam.DsCamUpgradeManager;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.model.event.NeedReloadDeviceEvent;
import com.syvazo.module.ipc.heartlai.event.HeartLaiConnectStatusChangeEvent;
import com.syvazo.module.ipc.heartlai.event.IPCDelEvent;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.ipc.heartlai.event.IPCListUpdateEvent;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DDLog;
import com.syvazo.util.MapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as both the SDK's device-list listener and the per-device callback, so every
 * device it registers with reports back here.
 */
public class IPCManager implements IDeviceCallBack, IDeviceListChangeListener {

    private final String TAG = IPCManager.class.getSimpleName();

    Gson gson = new Gson();
    /**
     * Raw HashMap type; it is used only to turn callback maps into JSON for the verbose log line.
     */
    Type gsonType = new TypeToken<HashMap>() {
    }.getType();

    /**
     * Holds devices whose sub-category is "dscam" or "DSCAM_V006", and after fetchIPC every
     * non-doorbell device of type "dscam".
     */
    private List<Device> dscamList = new ArrayList<>();
    private List<Device> heartlaiList = new ArrayList<>();
    private List<Device> dsDoorbellList = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches Holder, so the listener
     * registration in the constructor happens then too.
     */
    private static class Holder {
        private static IPCManager INSTANCE = new IPCManager();
    }

    /**
     * Registration makes onDeviceAdd and onDeviceRemove fire for this singleton from the moment it
     * is created.
     */
    private IPCManager() {
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    public synchronized static IPCManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        String result = gson.toJson(map, gsonType);
        Log.v(TAG, "onCmdCallBack: " + id + " /cmd:" + cmd + " /result:" + result + " /" + Thread.currentThread().getName());

        // Posts the status event for any id without checking the lists, and the return skips all
        // three per-list loops below.
        if ("camera_status_change".equals(cmd)) {
            //HeartLai摄像头状态发生时变化
            Map result_map = (Map) MapUtils.get(map, "result", null);
            // A missing cameraStatus becomes 0.
            int cameraStatus = (int) MapUtils.get(result_map, "cameraStatus", 0);
            HeartLaiConnectStatusChangeEvent event = new HeartLaiConnectStatusChangeEvent(id, cameraStatus);
            EventBus.getDefault().post(event);
            return;
        }

        // HeartLai replies only become events; nothing here changes heartlaiList.
        for (Device device : heartlaiList) {
            if (id.equals(device.getId())) {
                if ("camera_status_change".equals(cmd)) {
                } else if ("operate_camera_name".equals(cmd)) {
                    EventBus.getDefault().post(new IPCInfoChangeEvent(id));
                } else if ("operate_camera_delete".equals(cmd)) {
                    EventBus.getDefault().post(new IPCDelEvent(id));
                } else if ("operate_camera_change_password".equals(cmd)) {
                    // Expects the reply map to carry an Integer status, because the unboxing cast
                    // has no default.
                    if ((int) map.get("status") == 1) {//操作成功
                        EventBus.getDefault().post(new IPCInfoChangeEvent(id));
                    }
                }
            }
        }

        // Each reply is matched against dscamList by id; a device with no matching id gets no
        // handling here.
        for (Device device : dscamList) {
            if (!id.equals(device.getId())) {
                continue;
            }

            // A missing status reads as -1, so it counts as failure in the status == 1 checks
            // below.
            int status = (int) MapUtils.get(map, "status", -1);
            // A successful connect (status 1) is followed right away by a get_params request,
            // whose reply is handled in the get_params branch further down.
            if (cmd.equals("connect")) {
                if (status == 1) {
                    Map<String, Object> parms = new HashMap<>();
                    parms.put("cmd", "get_params");
                    device.submit(parms);
                    DDLog.i(TAG, "发送获取dscam信息指令");
                }
                EventBus.getDefault().post(new DsCamStatusChange(id));
                // Stops scanning dscamList after the first matching id; the doorbell loop still
                // runs.
                break;
            } else if (cmd.equals("connect_status_changed")) {
                int connect_status = (int) MapUtils.get(map, "connect_status", -1);
                // Status 1 is skipped here, so only changes away from status 1 post an event.
                if (1 != connect_status) {
                    DDLog.d(TAG, id + "CONNECT_STATUS_CHANGED: " + connect_status);
                    EventBus.getDefault().post(new DsCamStatusChange(id));
                }
            } else if (cmd.equals("get_params")) {
                // Once parameters arrive, all devices are reloaded and the firmware check runs
                // against them.
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
                DsCamUpgradeManager.getInstance().checkIPCFirmwareVersion();
            } else if (cmd.equals("set_name")) {
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
            } else if (cmd.equals("ipc-ver-num-updated")) {
                Log.w(TAG, "onCmdCallBack: ipc-ver-num-updated");
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, true));
            } else if (cmd.equals("upgrade")) {
                int progress = DeviceHelper.getInt(map, "progress", 0);
                // Only a successful reply at 100% progress triggers a fresh get_params; any other
                // progress value is ignored.
                if (status == 1) {
                    if (progress == 100){
                        try {
                            // Blocks the calling thread for 5 seconds before get_params is sent.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Map par = new HashMap<>();
                        par.put("cmd", "get_params");
                        device.submit(par);
                    }
                }
            }
        }

        // Doorbells take the same connect, get_params and set_name handling as cameras; other
        // commands post nothing for them.
        for (Device d : dsDoorbellList) {
            if (!id.equals(d.getId())) {
                continue;
            }


            if (cmd.equals("connect")) {
                int status = (int) MapUtils.get(map, "status", -1);
                if (status == 1) {
                    Map<String, Object> parms = new HashMap<>();
                    parms.put("cmd", "get_params");
                    d.submit(parms);
                    DDLog.i(TAG, "发送获取dscam信息指令");
                }
                EventBus.getDefault().post(new DsCamStatusChange(id));
                break;
            } else if (cmd.equals("get_params")) {
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
                DsCamUpgradeManager.getInstance().checkIPCFirmwareVersion();
            } else if (cmd.equals("set_name")) {
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
            }
        }
    }

    @Override
    public void onDeviceAdd(Device device) {
        // Branch order decides the list: "dscam" is tested before the HeartLai check, and a device
        // that matches no branch is not tracked.
        if (device.getCategory() == 2 && device.getSubCategory().equals("dscam")) {
            device.registerDeviceCallBack(this);
            dscamList.add(device);
            Map par = new HashMap<>();
            par.put("cmd", "connect");
            device.submit(par);
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
            EventBus.getDefault().post(new IPCListUpdateEvent());
        } else if (HeartLaiUtils.isHeartLaiDevice(device)) {
            device.registerDeviceCallBack(this);
            heartlaiList.add(device);
            // Sends operate_camera_connect through connectDevice's HeartLai branch, where the
            // other branches build a connect map inline.
            connectDevice(device);
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
            EventBus.getDefault().post(new IPCListUpdateEvent());
        } else if (device.getCategory() == 2 && device.getSubCategory().equals("DSDOORBELL")) {
            device.registerDeviceCallBack(this);
            dsDoorbellList.add(device);
            Map par = new HashMap<>();
            par.put("cmd", "connect");
            device.submit(par);
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
            EventBus.getDefault().post(new IPCListUpdateEvent());
        }else if(device.getCategory() == 2 && device.getSubCategory().equals("DSCAM_V006")) {
            device.registerDeviceCallBack(this);
            dscamList.add(device);
            Map par = new HashMap<>();
            par.put("cmd", "connect");
            device.submit(par);
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
            EventBus.getDefault().post(new IPCListUpdateEvent());
        }
    }

    @Override
    public void onDeviceRemove(String id) {
        // Break right after remove ends the iteration before the list iterator is used again,
        // which keeps the for-each from failing on the changed list.
        for (Device device : dscamList) {
            if (id.equals(device.getId())) {
                dscamList.remove(device);
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
                // The camera removal posts the list event with the id and two extra arguments; the
                // other two lists post it without arguments.
                EventBus.getDefault().post(new IPCListUpdateEvent(id, 1, 2));
                break;
            }
        }
        for (Device device : heartlaiList) {
            if (id.equals(device.getId())) {
                heartlaiList.remove(device);
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
                EventBus.getDefault().post(new IPCListUpdateEvent());
                break;
            }
        }
        for (Device device : dsDoorbellList) {
            if (id.equals(device.getId())) {
                dsDoorbellList.remove(device);
                EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, false));
                EventBus.getDefault().post(new IPCListUpdateEvent());
                break;
            }
        }
    }

    /**
     * Rebuilds all three lists from the SDK, restores saved snapshot paths into each device's
     * info, re-registers this manager as callback, then calls callBack and posts
     * IPCListUpdateEvent.
     */
    public void fetchIPC(IDefaultCallBack callBack) {
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                DDLog.i("list-ipc", "fetchIPC");
                // runAction runs through the SDK executor; the lists it builds are handed to
                // thenUI in one map keyed by list name.
                List<Device> plugin_list = DinSDK.getHomeInstance().getDeviceByType("dscam");
                List<Device> heartlaiList = DinSDK.getHomeInstance().getDeviceByType("heartlai");
                List<Device> dscamPlugin = new ArrayList<>();
                List<Device> dsDoorbellPlugin = new ArrayList<>();
                // Only sub-category "DSDOORBELL" is split off; every other "dscam"-type device,
                // DSCAM_V006 included, goes to the camera list.
                for (Device dscam :plugin_list){
                    if ("DSDOORBELL".equals(dscam.getSubCategory())){
                        dsDoorbellPlugin.add(dscam);
                    }else {
                        dscamPlugin.add(dscam);
                    }
                }

                Map<String,Object>all = new HashMap<>();
                all.put("dscamPlugin",dscamPlugin);
                all.put("dsDoorbellPlugin",dsDoorbellPlugin);
                all.put("heartLaiPlugin",heartlaiList);
                return all;
            }
        }).thenUI(result -> {
            // Camera and doorbell lists are emptied even when result is null, while heartlaiList
            // is kept until a new HeartLai list is ready.
            dscamList.clear();
            dsDoorbellList.clear();
            if (result != null) {
                if (((Map)result).get("dscamPlugin")!=null) {
                    List<Device> newDsCamList = (List<Device>) ((Map)result).get("dscamPlugin");
                    dscamList.addAll(newDsCamList);
                    for (Device d : newDsCamList) {
                        // Saved data is a JSON object per device id; the default "{}" parses but
                        // has no snapshot key, so filepath stays null and info is left unchanged.
                        String snapshot_json = KV.getString("KEY_SNAPSHOT_" + d.getId(), "{}");
                        if (!TextUtils.isEmpty(snapshot_json)){
                            String filepath = null;
                            try {
                                JSONObject jsonObject = new JSONObject(snapshot_json);
                                if (jsonObject.has("snapshot")){
                                    filepath = jsonObject.getString("snapshot");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "fetchIPC: "+filepath);
                            if (!TextUtils.isEmpty(filepath)) {
                                d.getInfo().put("snapshot", filepath);
                            }
                        }
                    }
                    EventBus.getDefault().post(new NeedReloadDeviceEvent(1));
                }
                if (((Map)result).get("dsDoorbellPlugin")!=null) {
                    List<Device> newDsCamList = (List<Device>) ((Map)result).get("dsDoorbellPlugin");
                    dsDoorbellList.addAll(newDsCamList);
                    for (Device d : newDsCamList) {
                        String snapshot_json = KV.getString("KEY_SNAPSHOT_" + d.getId(), "{}");
                        if (!TextUtils.isEmpty(snapshot_json)){
                            String filepath = null;
                            try {
                                JSONObject jsonObject = new JSONObject(snapshot_json);
                                if (jsonObject.has("snapshot")){
                                    filepath = jsonObject.getString("snapshot");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "fetchDoorbell: "+filepath);
                            if (!TextUtils.isEmpty(filepath)) {
                                d.getInfo().put("snapshot", filepath);
                            }
                        }
                    }
                    // The reload event is posted with 1, 2 and 4 for the camera, doorbell and
                    // HeartLai lists respectively.
                    EventBus.getDefault().post(new NeedReloadDeviceEvent(2));
                }
                if (((Map)result).get("heartLaiPlugin")!=null) {
                    List<Device> newHeartLaiList = (List<Device>) ((Map)result).get("heartLaiPlugin");
                    for (Device d : newHeartLaiList) {
                        // The new HeartLai device objects carry over cameraStatus from the old
                        // ones with the same id, which is why heartlaiList is replaced only after
                        // this loop.
                        for (Device old : heartlaiList) { // 更新IPC 状态
                            if (d.getId().equals(old.getId())) {
                                d.getInfo().put("cameraStatus", DeviceHelper.getInt(old, "cameraStatus", 0));
                            }
                        }

                        String snapshot_json = KV.getString("KEY_SNAPSHOT_" + d.getId(), "{}");
                        if (!TextUtils.isEmpty(snapshot_json)){
                            String filepath = null;
                            try {
                                JSONObject jsonObject = new JSONObject(snapshot_json);
                                if (jsonObject.has("snapshot")){
                                    filepath = jsonObject.getString("snapshot");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "fetchIPC: "+filepath);
                            if (!TextUtils.isEmpty(filepath)) {
                                d.getInfo().put("snapshot", filepath);
                            }
                        }
                    }
                    heartlaiList.clear();
                    heartlaiList.addAll(newHeartLaiList);
                    EventBus.getDefault().post(new NeedReloadDeviceEvent(4));
                }


                // Devices from the SDK may be new objects, so each one is registered again to keep
                // its replies coming to onCmdCallBack.
                for (int i = 0; i < dscamList.size(); i++) {
                    dscamList.get(i).registerDeviceCallBack(this);
                }
                for (int i = 0; i < heartlaiList.size(); i++) {
                    heartlaiList.get(i).registerDeviceCallBack(this);
                }
                for (int i = 0; i < dsDoorbellList.size(); i++) {
                    dsDoorbellList.get(i).registerDeviceCallBack(this);
                }

            }
            // Runs even when result was null, after the lists have been cleared.
            if (callBack!=null)
                callBack.onSuccess();
            EventBus.getDefault().post(new IPCListUpdateEvent());
        });
    }

    /**
     * Cameras and doorbells always get connect; HeartLai devices get operate_camera_connect only
     * when not already connected.
     */
    public void connectAllDevice() { //连接所有设备
        Map par = new HashMap<>();
        par.put("cmd", "connect");
        for (int i = 0; i < dscamList.size(); i++) {
            dscamList.get(i).submit(par);
        }
        for (int i = 0; i < dsDoorbellList.size(); i++) {
            dsDoorbellList.get(i).submit(par);
        }
        // HeartLai needs its own command, so a new map replaces the one already submitted to the
        // other devices.
        par = new HashMap<>();
        par.put("cmd", "operate_camera_connect");
        for (int i = 0; i < heartlaiList.size(); i++) {
            if (!HeartLaiUtils.isDeviceConnected(heartlaiList.get(i)))
                heartlaiList.get(i).submit(par);
        }
    }

    /**
     * Unlike connectAllDevice, this sends to every HeartLai device whether or not it is connected.
     */
    public void connectAllHeartLaiIPC() { //握手 心音设备
        Map par = new HashMap<>();
        par.put("cmd", "operate_camera_connect");
        for (int i = 0; i < heartlaiList.size(); i++) {
            heartlaiList.get(i).submit(par);
        }
    }

    /**
     * Chooses the connect command by the same classification as onDeviceAdd; a device that matches
     * no branch is sent nothing.
     */
    public void connectDevice(Device device) {
        if (device == null) {
            DDLog.e(TAG, "connectDevice: device null");
            return;
        }
        if (device.getCategory() == 2 && device.getSubCategory().equals("dscam")) {
            Map par = new HashMap<>();
            par.put("cmd", "connect");
            device.submit(par);
        } else if (HeartLaiUtils.isHeartLaiDevice(device)){
            Map par = new HashMap<>();
            par.put("cmd", "operate_camera_connect");
            device.submit(par);
        } else if (device.getCategory() == 2 && device.getSubCategory().equals("DSDOORBELL")) {//门铃
            Map par = new HashMap<>();
            par.put("cmd", "connect");
            device.submit(par);
        }else if(device.getCategory() == 2 && device.getSubCategory().equals("DSCAM_V006")) {
            Map par = new HashMap<>();
            par.put("cmd", "connect");
            device.submit(par);
        }
    }

    /**
     * Returns a new list in the order cameras, HeartLai, doorbells; adding to or removing from it
     * leaves the manager's lists untouched.
     */
    public List<Device> getAllDevice() {
        List<Device> lists = new ArrayList<>();
        lists.addAll(dscamList);
        lists.addAll(heartlaiList);
        lists.addAll(dsDoorbellList);
        return lists;
    }

    public List<Device> getAllIPC() {
        List<Device> lists = new ArrayList<>();
        lists.addAll(dscamList);
        lists.addAll(heartlaiList);
        return lists;
    }

    /**
     * Returns the live internal list, so it changes when fetchIPC or release clears it.
     */
    public List<Device> getAllDoorbellDevice(){
        return dsDoorbellList;
    }

    /**
     * Searches cameras, then HeartLai, then doorbells; the first match wins.
     */
    public Device getDeviceById(String id) {
        Device device = getDsCamDeviceByID(id);
        if (device == null)
            device = getHeartLaiDeviceByID(id);
        if (device == null)
            device = getDsDoorbellDeviceByID(id);
        return device;
    }

    public List<Device> getHeartLaiList() {
        return heartlaiList;
    }

    public Device getHeartLaiDeviceByID(String deviceId) {
        if (TextUtils.isEmpty(deviceId))
            return null;
        for (Device device : heartlaiList) {
            if (deviceId.equals(device.getId())) {
                return device;
            }
        }
        return null;
    }

    public Device getHeartLaiDeviceByPID(String pid) {
        if (TextUtils.isEmpty(pid))
            return null;
        for (Device device : heartlaiList) {
            // An empty pid is turned away above, so the "" default for a device without cameraPID
            // never matches.
            String cameraPID = DeviceHelper.getString(device, "cameraPID", "");
            if (pid.equals(cameraPID)) {
                return device;
            }
        }
        return null;
    }

    public List<Device> getDsCamList() {
        return dscamList;
    }

    public Device getDsCamDeviceByID(String deviceId) {
        if (TextUtils.isEmpty(deviceId))
            return null;
        for (Device device : dscamList) {
            if (device.getId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    public Device getDsDoorbellDeviceByID(String deviceId) {
        if (TextUtils.isEmpty(deviceId))
            return null;
        for (Device device : dsDoorbellList) {
            if (device.getId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Sends operate_camera_disconnect only to HeartLai devices that are not connected; cameras and
     * doorbells are not touched.
     */
    public void disconnectNotOnlineCamera() {
        for (Device device : heartlaiList) {
            if (!HeartLaiUtils.isDeviceConnected(device)) {
                Map<String, Object> args = new HashMap<>();
                args.put("cmd", "operate_camera_disconnect");
                device.submit(args);
            }
        }
    }

    /**
     * Cameras and DSCAM_V006 always get disconnect; a HeartLai device gets
     * operate_camera_disconnect only under the condition below.
     */
    public void disconnectDevice(Device device) { //根据设备状态断开连接
        if (device.getCategory() == 2 && device.getSubCategory().equals("dscam")) {
            Map par = new HashMap<>();
            par.put("cmd", "disconnect");
            device.submit(par);
        } else if (HeartLaiUtils.isHeartLaiDevice(device)) { //心音设备
            if (!HeartLaiUtils.isDeviceConnected(device)) { //不在线时才断开连接
                Map<String, Object> args = new HashMap<>();
                args.put("cmd", "operate_camera_disconnect");
                device.submit(args);
            }
        } else if(device.getCategory() == 2 && device.getSubCategory().equals("DSCAM_V006")) {
            Map par = new HashMap<>();
            par.put("cmd", "disconnect");
            device.submit(par);
        }
    }

    public void disconnectAllDevice() {
        for (Device device : heartlaiList) {
            if (!HeartLaiUtils.isDeviceConnected(device)) { //不在线时才断开连接
                Map<String, Object> args = new HashMap<>();
                args.put("cmd", "operate_camera_disconnect");
                device.submit(args);
            }
        }
    }

    /**
     * Disconnect runs first while the lists are still full, then this manager unregisters from
     * every device, and only then are the lists emptied.
     */
    public void releaseAllDevice() {
        disconnectAllDevice();
        if (heartlaiList != null && heartlaiList.size() > 0) {
            for (Device device : heartlaiList) {
                device.unregisterDeviceCallBack(this);
            }
        }
        if (dscamList != null && dscamList.size() > 0) {
            for (Device device : dscamList) {
                device.unregisterDeviceCallBack(this);
            }
        }
        if (dsDoorbellList != null && dsDoorbellList.size() > 0) {
            for (Device device : dsDoorbellList) {
                device.unregisterDeviceCallBack(this);
            }
        }

        heartlaiList.clear();
        dscamList.clear();
        dsDoorbellList.clear();
    }

}
