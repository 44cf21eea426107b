/*
 * Bridges the host device framework to HeartLai cameras. It lists the current home's cameras from
 * the server, keeps them as Device objects in deviceList, and keeps that list in step with command
 * events. load must run before fetchDevices, because it registers for events, starts
 * HeartLaiServiceManager and creates the repository that fetchDevices uses; unLoad drops the
 * repository and clears the manager. config sets the home id that the server query and every built
 * device carry. fetchDevices makes the callback-based list call blocking by waiting on a shared
 * lock, and the event handler adds, removes or renames entries in the same list.
 */
package com.syvazo.module_heartlai;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IService;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_heartlai.add.HeartLaiBinder;
import com.syvazo.module_heartlai.http.HeartLaiRepository;
import com.syvazo.module_heartlai.model.GetDeviceListResponse;
import com.syvazo.module_heartlai.util.HeartLaiCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeartLaiService implements IService {

    private static final String TAG = HeartLaiService.class.getSimpleName();
    private static final String BINDER_KEY_HEARTLAI = "heartlai_binder";
    /**
     * Static, so every instance shares it. Only config sets it; it is read when a list is fetched
     * and when a new-ipc event builds a device.
     */
    public static String currentHomeId;

    private Application application;
    /**
     * fetchDevices and getDeviceByType return this list object itself, so callers see later
     * refreshes, additions and removals made to it.
     */
    private ArrayList<Device> deviceList = new ArrayList<>();
    private HeartLaiRepository heartLaiRepository;
    /**
     * The fetching thread waits on this monitor, and both server callbacks notify it.
     */
    private final Object lock = new Object();

    public HeartLaiService(Application application) {
        this.application = application;
    }

    @Override
    public void load() {
        EventBus.getDefault().register(this);
        HeartLaiServiceManager.init(application);
        HeartLaiServiceManager.getInstance();
        // The snapshot and log folders sit under the app's cache folder, as DDGlobalEnv's do.
        HeartLaiCache.getInstance().init((application.getExternalCacheDir() != null ? application.getExternalCacheDir() : application.getCacheDir()).getAbsolutePath());
        heartLaiRepository = new HeartLaiRepository();
    }

    @Override
    public void unLoad() {
        EventBus.getDefault().unregister(this);
        heartLaiRepository = null;
        HeartLaiServiceManager.getInstance().clear();
    }

    @Override
    public void config(Map<String, Object> map) {
        // Replaces the static home id used by all later fetches and new-ipc events.
        currentHomeId = (String) MapUtils.get(map, "homeID", "");
    }

    @Override
    public List fetchDevices() {
        synchronized (lock) {
            // The lock stays held across this call and is released only by lock.wait() below. The
            // caller then blocks there until onResponse or onFailure notifies it.
            heartLaiRepository.listTpIpc(currentHomeId, new Callback<GetDeviceListResponse>() {
                @Override
                public void onResponse(Call<GetDeviceListResponse> call, Response<GetDeviceListResponse> response) {
                    // Old devices are destroyed before the list is cleared, so a refresh replaces
                    // them with new objects rather than updating them in place.
                    for (Device device : deviceList) {
                        device.destory();
                    }
                    deviceList.clear();
                    // A null body or null result leaves the list empty, so the home then looks as
                    // if it has no cameras.
                    if (response.body() != null && response.body().getResult() != null) {
                        List<GetDeviceListResponse.DeviceBean> result = response.body().getResult();
                        for (GetDeviceListResponse.DeviceBean deviceBean : result) {
                            // sourceData keeps the whole server entry as JSON next to the fields
                            // picked out here.
                            HeartLaiDevice deviceModel = HeartLaiDevice
                                    .newBuilder()
                                    .id(deviceBean.getId())
                                    .home_id(currentHomeId)
                                    .name(deviceBean.getName())
                                    .setIpc_type(deviceBean.getProvider())
                                    .uid(deviceBean.getUser())
                                    .password(deviceBean.getPassword())
                                    .cameraPID(deviceBean.getPid())
                                    .time(deviceBean.getAddtime())
                                    .sourceData(new Gson().toJson(deviceBean))
                                    .build();
                            // A missing HD flag counts as on: null gives true, while an explicit
                            // false stays false.
                            if (deviceBean.getHDmode() == null) {
                                deviceModel.setHdMode(true);
                            } else {
                                deviceModel.setHdMode(deviceBean.getHDmode());
                            }
                            deviceModel.setCategory(deviceBean.getDtype());
                            deviceModel.setSubCategory(deviceBean.getStype());
                            deviceList.add(deviceModel);
                        }
                    }
                    // Wakes the thread blocked in fetchDevices. This is needed on both the
                    // response and failure paths, or that thread would keep waiting.
                    synchronized (lock) {
                        lock.notify();
                    }

                }

                @Override
                public void onFailure(Call<GetDeviceListResponse> call, Throwable t) {
                    // Nothing is cleared on this path, so the list keeps its previous devices.
                    t.printStackTrace();
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            });

            try {
                // Releases the lock while waiting. An interrupt ends the wait early and restores
                // the interrupt flag, and the list is then returned as it stands.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

        }
        // Returned outside the lock, so the caller holds the same list that the event handler
        // later changes.
        return deviceList;

    }

    @Override
    public Device getDevice(String deviceId) {
        // Searches only the cached list and does not fetch, so it finds nothing until fetchDevices
        // has filled the list.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        for (Device device : deviceList) {
            if (device.getId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public List<Device> getDeviceByType(String s) {
        // Only the type heartlai is served, and it triggers a blocking refetch first; every other
        // type gets null.
        if ("heartlai".equals(s)) {
            fetchDevices();
            return deviceList;
        } else {
            return null;
        }
    }

    @Override
    public boolean releaseDeviceByType(String s) {

        return false;
    }

    @Override
    public BasePluginBinder createPluginBinder(Context context, String s) {
        // Only the heartlai_binder key yields a binder, and each call creates a new one; any other
        // key gives null.
        if (BINDER_KEY_HEARTLAI.equals(s)) {
            return new HeartLaiBinder(context);
        } else {
            return null;
        }
    }

    /**
     * Runs on the main thread. Each of the three commands needs a non-empty extra holding JSON
     * whose provider is heartlai. Other commands, other providers and unparsable JSON are dropped,
     * the last after its stack trace is printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonCmdEvent commonCmdEvent) {
        DDLog.i(TAG, "on Event: commonCmdEvent");
        if ("new-ipc".equals(commonCmdEvent.getCmd()) && !TextUtils.isEmpty(commonCmdEvent.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(commonCmdEvent.getExtra());
                if ("heartlai".equals(DDJSONUtil.getString(jsonObject, "provider"))) {
                    HeartLaiDevice deviceModel = HeartLaiDevice
                            .newBuilder()
                            .id(DDJSONUtil.getString(jsonObject, "id"))
                            .home_id(currentHomeId)
                            .name(DDJSONUtil.getString(jsonObject, "name"))
                            .setIpc_type(DDJSONUtil.getString(jsonObject, "provider"))
                            .uid(DDJSONUtil.getString(jsonObject, "user"))
                            .password(DDJSONUtil.getString(jsonObject, "password"))
                            .cameraPID(DDJSONUtil.getString(jsonObject, "pid"))
                            .time(DDJSONUtil.getLong(jsonObject, "addtime"))
                            .sourceData(jsonObject.toString())
                            .build();
                    // Cameras pushed by this event always start in HD mode; no HD flag is read
                    // from the JSON.
                    deviceModel.setHdMode(true);
                    deviceModel.setCategory(DDJSONUtil.getInt(jsonObject, "dtype"));
                    deviceModel.setSubCategory(DDJSONUtil.getString(jsonObject, "stype"));
                    deviceList.add(deviceModel);
                    DeivceChangeEvent deivceChangeEvent = new DeivceChangeEvent(deviceModel);
                    deivceChangeEvent.setAdd(true);
                    // Listeners hear of the new camera only after it is already in deviceList.
                    EventBus.getDefault().post(deivceChangeEvent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("del-ipc".equals(commonCmdEvent.getCmd()) && !TextUtils.isEmpty(commonCmdEvent.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(commonCmdEvent.getExtra());
                if ("heartlai".equals(DDJSONUtil.getString(jsonObject, "provider"))) {
                    // Removal and renaming match on the cameraPID value, not on the device id.
                    String pid = DDJSONUtil.getString(jsonObject, "pid");

                    for (Device device : deviceList) {
                        if (pid.equals(DeviceHelper.getString(device, "cameraPID", ""))) {
                            DeivceChangeEvent deivceChangeEvent = new DeivceChangeEvent(device);
                            deivceChangeEvent.setRemove(true);
                            EventBus.getDefault().post(deivceChangeEvent);
                            // The break that follows stops the loop right after the removal, so
                            // the iterator is not advanced again. Only the first matching device
                            // is removed.
                            deviceList.remove(device);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("rename-ipc".equals(commonCmdEvent.getCmd()) && !TextUtils.isEmpty(commonCmdEvent.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(commonCmdEvent.getExtra());
                if ("heartlai".equals(DDJSONUtil.getString(jsonObject, "provider"))) {
                    String pid = DDJSONUtil.getString(jsonObject, "pid");
                    for (Device matched : deviceList) {
                        if (pid.equals(DeviceHelper.getString(matched, "cameraPID", ""))) {
                            DDLog.i(TAG, "onEvent1: " + matched.toString());
                            // Both places that fill deviceList in this class build HeartLaiDevice
                            // objects, which is what this cast relies on.
                            HeartLaiDevice device = ((HeartLaiDevice) matched);
                            DDLog.i(TAG, "onEvent2: " + device.toString());
                            device.setName(DDJSONUtil.getString(jsonObject, "name"));
                            Map<String, Object> map = new HashMap<>();
                            map.put("status", 1);
                            // The rename is reported back on the matched device with status 1
                            // under operate_camera_name.
                            matched.dispatchResult("operate_camera_name", map);
                            break;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
