/*
 * Keeps the camera and doorbell devices of the current home in one shared list, reports them to
 * the plugin core and builds their binders. After load registers for EventBus events, config sets
 * the home ID and the sender given to new devices, and clears the list when the home changes.
 * fetchDevices blocks its caller until the HTTP callback has rebuilt the list from the server's
 * reply. The EventBus handlers then add, reconnect, delete and rename single devices from command
 * events. Changes to the list are made while holding listLock.
 */
package com.syvazo.module_dscam;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IService;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.dssupport.msctlib.netty.IMultipleSender;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.BaseCamDevice;
import com.syvazo.module_dscam.bean.DsCamDevice;
import com.syvazo.module_dscam.bean.DsCamListResponse;
import com.syvazo.module_dscam.bean.LanDevice;
import com.syvazo.module_dscam.doorbell.DsDoorbellBinder;
import com.syvazo.module_dscam.doorbell.DsDoorbellDevice;
import com.syvazo.module_dscam.doorbell.DsDoorbellNetworkManager;
import com.syvazo.module_dscam.http.DscamRepo;
import com.syvazo.module_dscam.utils.LanDiscovery;
import com.syvazo.module_dscam.v006.DsCamV006Binder;
import com.syvazo.module_dscam.v006.DsCamV006Device;
import com.syvazo.module_dscam.v006.DsCamV006NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IDefaultCallBack2 so that LanDiscovery can report found LAN devices back to this
 * service.
 */
public class DsCamService implements IService, IDefaultCallBack2<List<LanDevice>> {

    /**
     * Keys accepted by createPluginBinder, one binder and one network manager per device family.
     */
    private static final String BINDER_KEY_DSCAM = "dscam_binder";
    private static final String BINDER_KEY_DSCAM_NETWORK_MANAGER = "dscam_network_binder";
    private static final String BINDER_KEY_DSCAM_V006 = "dscam_v006_binder";
    private static final String BINDER_KEY_DSCAM_V006_NETWORK_MANAGER = "dscam_v006_network_binder";
    private static final String BINDER_KEY_DSDOORBELL = "dsdoorbell_binder";
    private static final String BINDER_KEY_DSDOORBELL_NETWORK_MANAGER = "dsdoorbell_network_binder";

    private static final String TAG = DsCamService.class.getSimpleName();

    /**
     * The same list object is returned by fetchDevices and getDeviceByType, so callers see later
     * changes made by the event handlers.
     */
    private List<Device> mDsCamList = new ArrayList<>();
    private DscamRepo dscamRepo;
    private Map<String, Object> configMap;
    /**
     * The home whose devices are listed; it is sent with the fetch request, given to each device
     * built from the fetch reply, and checked against REMOTE_ADDRESS_UPDATED events.
     */
    private String currentHomeID;

    /**
     * Keys are the sub values that getDeviceByType accepts; only containsKey is used here.
     */
    private Map<String, String> supportDeivceType;

    /**
     * Passed into every device constructor; it stays null until config supplies a non-null value.
     */
    private IMultipleSender multipleSender;
    //LanDevice *************************************************
    private LanDiscovery lanDevice;
    /**
     * Zero-length array used only as a monitor for changes to mDsCamList.
     */
    private final byte[] listLock = new byte[0];

    /**
     * Only builds the collaborators; events and the discovery callback are not wired until load.
     */
    public DsCamService() {
        dscamRepo = new DscamRepo();
        supportDeivceType = new HashMap<>();
        lanDevice = new LanDiscovery();
    }

    @Override
    public void load() {
        // Registration is what routes DeivceChangeEvent and CommonCmdEvent to the two onEvent
        // methods.
        EventBus.getDefault().register(this);
        lanDevice.setCallBack(this);
        supportDeivceType.put("dscam", "dscam");
        supportDeivceType.put("DSCAM_V006", "DSCAM_V006");
        supportDeivceType.put("dsdoorbell", "DSDOORBELL");
    }

    @Override
    public void unLoad() {
        EventBus.getDefault().unregister(this);
        lanDevice.destroy();
    }

    @Override
    public void config(Map<String, Object> configArg) {
        configMap = configArg;
        // A missing homeID key yields the default "", not null.
        String newHomeID = (String) MapUtils.get(configArg, "homeID", "");
        if (!TextUtils.isEmpty(newHomeID) && !newHomeID.equals(currentHomeID)) {
            synchronized (listLock) {
                for (Device device : mDsCamList) {
                    device.destory();
                }
                mDsCamList.clear();
            }
        }
        currentHomeID = newHomeID;
        // A config without this key, or with a null value, keeps the sender set earlier.
        if (configArg.containsKey("multipleSender")) {
            Object temp = configArg.get("multipleSender");
            if (temp != null) {
                multipleSender = (IMultipleSender) temp;
            }
        }
        FileLog.log(TAG, "config, currentHomeId: " + currentHomeID);
    }

    /**
     * Static, so fetches are serialized across all instances of this service.
     */
    private static volatile byte[] fetchDeviceLock = new byte[0];

    @Override
    public List<Device> fetchDevices() {
        // The lock is held from sending the request until wait releases it, so the callback's
        // notify cannot run before the caller is waiting.
        synchronized (fetchDeviceLock) {
            dscamRepo.fetchDsCam(currentHomeID, new Callback<DsCamListResponse>() {
                @Override
                public void onResponse(Call<DsCamListResponse> call, Response<DsCamListResponse> response) {
                    // A null body, for example on an error response, leaves the list unchanged and
                    // only wakes the waiting caller.
                    DsCamListResponse dsCamListResponse = response.body();
                    if (dsCamListResponse == null) {
                        synchronized (fetchDeviceLock) {
                            fetchDeviceLock.notify();
                        }
                        return;
                    }
                    // The list is rebuilt: every old device is destroyed, then new ones are made
                    // from the reply.
                    synchronized (listLock) {
                        for (Device device : mDsCamList) {
                            device.destory();
                        }
                        mDsCamList.clear();
                        for (DsCamListResponse.ResultBean listBean : dsCamListResponse.getResult()) {
                            // Because the list was just cleared, this only drops repeated pids
                            // within the same reply; the first entry for a pid wins.
                            if (getDevice(listBean.getPid()) == null) {
                                // Providers are matched case-sensitively here; any other provider
                                // value is skipped.
                                if ("DSCAM".equals(listBean.getProvider())) {
                                    DsCamDevice dsCamDevice = new DsCamDevice(multipleSender, currentHomeID, listBean);
                                    mDsCamList.add(dsCamDevice);
                                }else if ("DSCAM_V006".equals(listBean.getProvider())){
                                    DsCamV006Device dsCamV006Device = new DsCamV006Device(multipleSender, currentHomeID, listBean);
                                    mDsCamList.add(dsCamV006Device);
                                }else if ("DSDOORBELL".equals(listBean.getProvider())){
                                    DsDoorbellDevice dsDoorbellDevice = new DsDoorbellDevice(multipleSender, currentHomeID, listBean);
                                    mDsCamList.add(dsDoorbellDevice);
                                }

                            }
                        }
                    }
                    synchronized (fetchDeviceLock) {
                        fetchDeviceLock.notify();
                    }
                }

                @Override
                public void onFailure(Call<DsCamListResponse> call, Throwable t) {
                    // On failure the caller is woken and gets the list as it was.
                    synchronized (fetchDeviceLock) {
                        fetchDeviceLock.notify();
                    }
                }
            });

            try {
                FileLog.i(TAG, "waiting dscam device");
                // wait gives up fetchDeviceLock until notify; on interrupt the flag is set again
                // and the current list is returned.
                fetchDeviceLock.wait();
                FileLog.i(TAG, "get dscam device finish");
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        return mDsCamList;
    }

    @Override
    public Device getDevice(String id) {
        // Linear search by id; returns null when no device has that id.
        for (Device device : mDsCamList) {
            if (device.getId().equals(id)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public List<Device> getDeviceByType(String sub) {
        // Every call runs a full blocking fetch; an unsupported sub returns null without fetching.
        if (supportDeivceType.containsKey(sub)) {
            fetchDevices();
            return mDsCamList;
        }
        return null;
    }


    private void startDiscoveryDevice() {
        lanDevice.startDiscoveryDevice(5000);
    }

    @Override
    public boolean releaseDeviceByType(String sub) {
        // Whichever of the three values matches, every listed device is disconnected; the cast
        // holds for the three device classes this service adds, and true is returned even for an
        // empty list.
        if (sub.equals("dscam") || sub.equals("DSCAM_V006")||sub.equals("DSDOORBELL")) {
            for (Device device : this.mDsCamList) {
                BaseCamDevice dsCamDevice = (BaseCamDevice) device;
                dsCamDevice.disconnect();
            }
            return true;
        }
        return false;
    }

    @Override
    public BasePluginBinder createPluginBinder(Context context, String type) {
        // An unknown type falls through to return null.
        switch (type) {
            case BINDER_KEY_DSCAM:
                return new DsCamBinder(context);
            case BINDER_KEY_DSCAM_NETWORK_MANAGER:
                return new DsCamNetworkManager(context);
            case BINDER_KEY_DSCAM_V006:
                return new DsCamV006Binder(context);
            case BINDER_KEY_DSCAM_V006_NETWORK_MANAGER:
                return new DsCamV006NetworkManager(context);
            case BINDER_KEY_DSDOORBELL:
                return new DsDoorbellBinder(context);
            case BINDER_KEY_DSDOORBELL_NETWORK_MANAGER:
                return new DsDoorbellNetworkManager(context);
            default:
                break;
        }
        return null;
    }


    @Subscribe
    public void onEvent(DeivceChangeEvent event) {
        // Only pure removal events are handled; the device is dropped from the list but not
        // destroyed.
        if (!event.isAdd() && event.isRemove()) {
            synchronized (listLock) {
                for (Device device : mDsCamList) {
                    if (device.getId().equals(event.getDevice().getId())) {
                        mDsCamList.remove(device);
                        FileLog.i(TAG, " DeivceChangeEvent: 删除ipc：" + (mDsCamList.size()));
                        // Breaking right after remove stops the for-each from touching the
                        // iterator again, which would throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(CommonCmdEvent commonCmdEvent) {
        synchronized (listLock) {
            FileLog.i(TAG, "on Event: commonCmdEvent");
            // Handles adding a camera or doorbell; the extra text must hold the device JSON.
            if (("new-ipc".equals(commonCmdEvent.getCmd()) || "new-door-bell".equals(commonCmdEvent.getCmd())) && !TextUtils.isEmpty(commonCmdEvent.getExtra())) {
                try {
                    Device device;
                    JSONObject jsonObject = new JSONObject(commonCmdEvent.getExtra());
                    // DSCAM and DSCAM_V006 match in any case, DSDOORBELL only exactly; any other
                    // provider ends handling.
                    if (!"DSCAM".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider")) && !"DSCAM_V006".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider")) && !"DSDOORBELL".equals(DDJSONUtil.getString(jsonObject, "provider"))) {
                        return;
                    }

                    String pid = DDJSONUtil.getString(jsonObject, "pid");
                    Iterator<Device> iterator = mDsCamList.iterator();
                    while (iterator.hasNext()) {
                        device = iterator.next();
                        // A pid already in the list is not added again; instead the stored device
                        // gets the new name and a connect command.
                        if (pid.equals(device.getId())) {
                            // Already known: update the name and reconnect
                            BaseCamDevice baseCamDevice = (BaseCamDevice) device;
                            baseCamDevice.setNameDirect(DDJSONUtil.getString(jsonObject, "name"));
                            FileLog.i(TAG, "on Event: 重新连接，添加ipc 但ipc已经存在了：" + (mDsCamList.size()));
                            HashMap<String, Object> par = new HashMap<>();
                            par.put("cmd", "connect");
                            device.submit(par);
                            return;
                        }
                    }

                    // Reset because the variable still holds the last device seen by the loop.
                    device = null;
                    // E.g. provider "dscam" builds a DsCamDevice, while "dsdoorbell" was already
                    // rejected by the check above.
                    if ("DSCAM".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider"))) {
                        device = new DsCamDevice(multipleSender,
                                DDJSONUtil.getString(jsonObject, "pid"),
                                DDJSONUtil.getString(jsonObject, "homeID"),
                                DDJSONUtil.getString(jsonObject, "end_id"),
                                DDJSONUtil.getString(jsonObject, "group_id"),
                                System.currentTimeMillis());
                    } else if ("DSDOORBELL".equals(DDJSONUtil.getString(jsonObject, "provider"))){
                        device = new DsDoorbellDevice(multipleSender,
                                DDJSONUtil.getString(jsonObject, "pid"),
                                DDJSONUtil.getString(jsonObject, "homeID"),
                                DDJSONUtil.getString(jsonObject, "end_id"),
                                DDJSONUtil.getString(jsonObject, "group_id"),
                                System.currentTimeMillis());
                    }
                    else if ("DSCAM_V006".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider"))) {
                        device = new DsCamV006Device(multipleSender,
                                DDJSONUtil.getString(jsonObject, "pid"),
                                DDJSONUtil.getString(jsonObject, "homeID"),
                                DDJSONUtil.getString(jsonObject, "end_id"),
                                DDJSONUtil.getString(jsonObject, "group_id"),
                                System.currentTimeMillis());
                    }
                    // Only reached if no branch matched, so nothing is added.
                    if (device == null) {
                        return;
                    }

                    FileLog.i(TAG, "on Event: 添加ipc：" + (mDsCamList.size()));

                    mDsCamList.add(device);
                    // Announces the new device; the handler above ignores it because the event is
                    // flagged as an add.
                    DeivceChangeEvent event = new DeivceChangeEvent(device);
                    event.setAdd(true);
                    EventBus.getDefault().post(event);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (("del-ipc".equals(commonCmdEvent.getCmd()) || "del-door-bell".equals(commonCmdEvent.getCmd())) && !TextUtils.isEmpty(commonCmdEvent.getExtra())) {


                try {
                    JSONObject jsonObject = new JSONObject(commonCmdEvent.getExtra());
                    // Same provider filter as for adding.
                    if (!"DSCAM".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider")) && !"DSCAM_V006".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider")) && !"DSDOORBELL".equals(DDJSONUtil.getString(jsonObject, "provider"))) {
                        return;
                    }

                    String pid = DDJSONUtil.getString(jsonObject, "pid");
                    Iterator<Device> iterator = mDsCamList.iterator();
                    while (iterator.hasNext()) {
                        Device device = iterator.next();
                        if (pid.equals(device.getId())) {
                            BaseCamDevice baseCamDevice = (BaseCamDevice) device;
                            // The device is told it was deleted before it is taken out of the
                            // list; iterator.remove lets the loop drop it without a
                            // ConcurrentModificationException.
                            baseCamDevice.deleteDirect();
                            iterator.remove();
                            FileLog.i(TAG, "on Event: 删除ipc：" + (mDsCamList.size()));
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (("rename-ipc".equals(commonCmdEvent.getCmd())||"rename-door-bell".equals(commonCmdEvent.getCmd())) && !TextUtils.isEmpty(commonCmdEvent.getExtra())) {
                try {
                    JSONObject jsonObject = new JSONObject(commonCmdEvent.getExtra());
                    if (!"DSCAM".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider")) && !"DSCAM_V006".equalsIgnoreCase(DDJSONUtil.getString(jsonObject, "provider")) && !"DSDOORBELL".equals(DDJSONUtil.getString(jsonObject, "provider"))) {
                        return;
                    }

                    // Renaming changes only the stored name; no change event is posted.
                    String pid = DDJSONUtil.getString(jsonObject, "pid");
                    Iterator<Device> iterator = mDsCamList.iterator();
                    while (iterator.hasNext()) {
                        Device device = iterator.next();
                        if (pid.equals(device.getId())) {
                            BaseCamDevice baseCamDevice = (BaseCamDevice) device;
                            baseCamDevice.setNameDirect(DDJSONUtil.getString(jsonObject, "name"));
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("REMOTE_ADDRESS_UPDATED".equals(commonCmdEvent.getCmd())) {
                if (!TextUtils.isEmpty(commonCmdEvent.getExtra())) {
                    try {
                        JSONObject jsonObject = new JSONObject(commonCmdEvent.getExtra());
                        String homeID = DDJSONUtil.getString(jsonObject, "home_id");
                        if (!TextUtils.isEmpty(homeID)) {
                            // Devices are told only when the event is for the home currently
                            // loaded.
                            if (homeID.equals(currentHomeID)) {
                                notifyRemoteAddressUpdated();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, not only JSONException, is caught and printed.
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Called from the event handler while listLock is held; entries that are not BaseCamDevice are
     * skipped.
     */
    private void notifyRemoteAddressUpdated() {
        for (Device device : mDsCamList) {
            if (device instanceof BaseCamDevice) {
                BaseCamDevice baseCamDevice = (BaseCamDevice) device;
                baseCamDevice.onRemoteAddressUpdated();
            }
        }
    }

    //LanDevice *************************************************
    @Override
    public void onSuccess(List<LanDevice> devices) {

    }

    /**
     * LAN discovery results and errors are received but not acted on.
     */
    @Override
    public void onError(int errorCode, String errorMeg) {

    }


}
