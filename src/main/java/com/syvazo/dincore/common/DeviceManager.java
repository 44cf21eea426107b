/*
 * Aggregates devices from the services registered with PluginServiceManager and keeps a cached
 * list that listeners can follow. fetchDevice replaces the cache with a fresh collection, while
 * EventBus change events, received once the constructor registers this object, add or remove
 * single entries and notify the listeners. Lookups and binder creation ask each service in turn
 * and return the first non-null answer, in HashMap order, which is not defined. release undoes the
 * EventBus registration and unloads all services.
 */
package com.syvazo.dincore.common;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceManager implements IDeviceManager {
    /**
     * Static, so one lock guards the device lists of all DeviceManager instances; it is held only
     * around changes to and copies of mDeviceList, never around the listener list or service
     * calls.
     */
    private static final byte[] deviceLock = new byte[0];

    List<Device> mDeviceList = new ArrayList<>();
    List<IDeviceListChangeListener> callback = new ArrayList<>();

    public DeviceManager() {
        EventBus.getDefault().register(this);
    }

    @Override
    public List<Device> getDevices() {
        // A copy is taken under the lock, so later changes by fetchDevice and onEvent do not
        // affect the returned list.
        synchronized (deviceLock) {
            return new ArrayList<>(mDeviceList);
        }
    }

    @Override
    public Device getDevice(String id) {
        for (IService iService : PluginServiceManager.getInstance().getServiceList().values()) {
            if (iService.getDevice(id) != null) {
                // The matching service is asked a second time for the return value, so getDevice
                // is called twice on it.
                return iService.getDevice(id);
            }
        }
        return null;
    }

    @Override
    public void config(Map<String, Object> arg) {
        PluginServiceManager.getInstance().config(arg);
    }

    @Override
    public List<Device> fetchDevice() {
        List<Device> tempDevice = new ArrayList<>();
        for (IService iService : PluginServiceManager.getInstance().getServiceList().values()) {
            // Services are queried outside the lock; the cache is then replaced in one locked
            // clear-and-add, so getDevices sees either the old list or the new one.
            tempDevice.addAll(iService.fetchDevices());
        }
        synchronized (deviceLock) {
            mDeviceList.clear();
            mDeviceList.addAll(tempDevice);
        }


        // Returns tempDevice, not the shared cached list.
        return tempDevice;
    }

    @Override
    public List<Device> getDeviceByType(String sub) {

        for (IService iService : PluginServiceManager.getInstance().getServiceList().values()) {
            List<Device> deviceList = iService.getDeviceByType(sub);
            // An empty list counts as an answer and stops the search; only null moves on to the
            // next service.
            if (deviceList != null) {
                return deviceList;
            }
        }
        return null;

    }

    @Override
    public boolean releaseDeviceByType(String sub) {
        boolean release = false;
        for (IService iService : PluginServiceManager.getInstance().getServiceList().values()) {
            release = iService.releaseDeviceByType(sub);
            if (release) {
                break;
            }

        }
        return release;
    }

    @Override
    public void registerDeviceListChangeListener(IDeviceListChangeListener listChangeListener) {
        if (callback.contains(listChangeListener)) {
            return;
        }
        callback.add(listChangeListener);
    }

    @Override
    public void unRegisterDeviceListChangeListener(IDeviceListChangeListener listChangeListener) {
        callback.remove(listChangeListener);
    }

    @Subscribe
    public void onEvent(final DeivceChangeEvent event) {
        if (event.isAdd) {
            synchronized (deviceLock) {
                mDeviceList.add(event.getDevice());
            }

            // Walking from the end lets a listener unregister itself during its callback without
            // the loop skipping the others.
            for (int i = callback.size() - 1; i >= 0; i--) {
                callback.get(i).onDeviceAdd(event.getDevice());
            }
        } else if (event.isRemove) {
            // On removal, listeners are told first, by id, while the device is still in the cached
            // list; the removal afterwards matches by the Device's equals.
            for (int i = callback.size() - 1; i >= 0; i--) {
                callback.get(i).onDeviceRemove(event.getDevice().getId());
            }
            synchronized (deviceLock) {
                mDeviceList.remove(event.getDevice());
            }
        }
    }

    @Override
    public BasePluginBinder createPluginBinder(Context context, String type) {

        if (TextUtils.isEmpty(type)) {
            return null;
        }

        for (IService iService : PluginServiceManager.getInstance().getServiceList().values()) {
            BasePluginBinder binder = iService.createPluginBinder(context, type);
            if (binder != null) {
                return binder;
            }
        }
        return null;
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        PluginServiceManager.getInstance().release();
        callback.clear();
    }
}
