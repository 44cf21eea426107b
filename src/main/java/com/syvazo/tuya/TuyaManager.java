/*
 * Singleton cache of the home's plug and bulb devices, kept in step with the home SDK and used to
 * upload on/off events. fetchTuya replaces both lists on the SDK executor, registers this object
 * as callback on every device, then on the UI thread calls the optional callback and posts
 * TuyaListUpdateEvent. onDeviceAdd and onDeviceRemove patch the lists one device at a time and
 * post the same event, and onCmdCallBack turns "tuya_set_on" results into event uploads. The
 * lookup methods search these lists by id.
 */
package com.syvazo.tuya;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.tuya.event.TuyaListUpdateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class TuyaManager implements IDeviceListChangeListener, IDeviceCallBack {
    private String TAG = getClass().getSimpleName();

    /**
     * Copy-on-write lists let onDeviceRemove remove inside its for-each loop and let callers
     * iterate while the executor refills them.
     */
    private List<Device> tuyaPlugsList = new CopyOnWriteArrayList<>();
    private List<Device> tuyaBulbList = new CopyOnWriteArrayList<>();

    /**
     * The device list listener is registered once, when the single instance is built.
     */
    private TuyaManager() {
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    /**
     * The instance is created on the first call through the holder class, which is also when the
     * constructor registers the list listener.
     */
    public static synchronized TuyaManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static TuyaManager INSTANCE = new TuyaManager();
    }

    public void fetchTuya(IDefaultCallBack callBack) {
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                // Gives the executor thread a Looper before the SDK device calls below if it does
                // not have one yet.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                List<Device> tuyaPlug = DinSDK.getHomeInstance().getDeviceByType("WIFIPlug");
                List<Device> tuyaBulb = DinSDK.getHomeInstance().getDeviceByType("WIFIBulb");
                // Both lists are cleared and refilled from the SDK, and every device is then
                // registered for command callbacks.
                tuyaPlugsList.clear();
                tuyaPlugsList.addAll(tuyaPlug);

                tuyaBulbList.clear();
                tuyaBulbList.addAll(tuyaBulb);

                for (Device tuyaPlug1 : tuyaPlugsList) {
                    tuyaPlug1.registerDeviceCallBack(TuyaManager.this);
                }
                for (Device tuyaBulb1 : tuyaBulbList) {
                    tuyaBulb1.registerDeviceCallBack(TuyaManager.this);
                }
                DDLog.i(TAG, "fetchTuya-->runAction: tuyaPlugsList size:" + tuyaPlugsList.size() + " /tuyaBulbList size:" + tuyaBulbList.size());
                return null;
            }
        }).thenUI(result -> {
            // The callback is optional, but TuyaListUpdateEvent is always posted once the lists
            // are filled.
            if (callBack != null) {
                callBack.onSuccess();
            }
            DDLog.i(TAG, "fetchTuya-->tuyaPlugsList size:" + tuyaPlugsList.size() +" /tuyaBulbList size:"+tuyaBulbList.size());
            EventBus.getDefault().post(new TuyaListUpdateEvent());
        });
    }

    @Override
    public void onDeviceAdd(Device device) {
        Log.d(TAG, "onDeviceAdd: " + device.getId());
        // Category 12 marks these devices. Subcategory "01" is a plug and "02" is a bulb; any
        // other subcategory is ignored. Plugs and bulbs are checked for duplicate ids.
        if (device.getCategory() == 12) {
            if ("01".equals(device.getSubCategory())) {

                for (Device dev : tuyaPlugsList) {
                    if (dev.getId().equals(device.getId())) {
                        Log.e(TAG, "onDeviceAdd: 设备已存在,忽略该设备 " + device.getId());
                        return;
                    }
                }
                // A new plug is stored, registered for command callbacks and announced with an
                // update event; a duplicate returns before any of this.
                tuyaPlugsList.add(device);
                device.registerDeviceCallBack(TuyaManager.this);
                EventBus.getDefault().post(new TuyaListUpdateEvent());
            } else if ("02".equals(device.getSubCategory())) {
                if (getTuyaBulb(device.getId()) != null) {
                    Log.e(TAG, "onDeviceAdd: 设备已存在,忽略该设备 " + device.getId());
                    return;
                }
                tuyaBulbList.add(device);
                device.registerDeviceCallBack(TuyaManager.this);
                EventBus.getDefault().post(new TuyaListUpdateEvent());
            }
        }
    }

    @Override
    public void onDeviceRemove(String id) {
        Log.d(TAG, "onDeviceRemove: " + id);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (Device dev : tuyaPlugsList) {
            if (dev.getId().equals(id)) {
                dev.destory();
                tuyaPlugsList.remove(dev);
                EventBus.getDefault().post(new TuyaListUpdateEvent());
                return;
            }
        }
        for (Device dev : tuyaBulbList) {
            if (dev.getId().equals(id)) {
                dev.destory();
                tuyaBulbList.remove(dev);
                EventBus.getDefault().post(new TuyaListUpdateEvent());
                return;
            }
        }
    }

    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        switch (cmd) {
            case "tuya_set_on":
                Log.d(TAG, "onCmdCallBack: " + id + " /cmd:" + cmd);
                Device device = getTuyaDevice(id);
                if (device == null) {
                    DDLog.e(TAG, "onCmdCallBack: device is null：" + id);
                    return;
                }
                if (map.containsKey("isOn")) {
                    boolean isOn = (boolean) map.get("isOn");
                    if (device.getSubCategory().equals("01")) {
                        TuyaEventListUtils.uploadTuyaSmartPlugEvent(device.getId(), DeviceHelper.getString(device, "name", ""), isOn);
                    } else {
                        TuyaEventListUtils.uploadTuyaBlubEvent(device.getId(), DeviceHelper.getString(device, "name", ""), isOn);
                    }
                }
                break;
        }
    }

    /**
     * Returns the live cached list, so callers see later changes.
     */
    public List<Device> getTuyaPlugsList() {
        return tuyaPlugsList;
    }

    public List<Device> getTuyaBulbList() {
        return tuyaBulbList;
    }

    /**
     * Builds a new list with plugs first, then bulbs, so getTuyaDevice returns the plug when an id
     * is in both lists.
     */
    public List<Device> getAllDevice(){
        List <Device> devices = new ArrayList<>();
        devices.addAll(tuyaPlugsList);
        devices.addAll(tuyaBulbList);
        return devices;
    }

    public Device getTuyaPlug(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (Device device : tuyaPlugsList) {
            if (id.equals(device.getId())) {
                return device;
            }
        }
        return null;
    }

    public Device getTuyaBulb(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (Device device : tuyaBulbList) {
            if (id.equals(device.getId())) {
                return device;
            }
        }
        return null;
    }

    public Device getTuyaDevice(String id){
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (Device device : getAllDevice()) {
            if (id.equals(device.getId())) {
                return device;
            }
        }
        return null;
    }

    //释放设备
    public void releaseAllDevice(){
        // Only empties both caches; unlike onDeviceRemove it does not call destory on the devices.
        tuyaPlugsList.clear();
        tuyaBulbList.clear();
    }
}
