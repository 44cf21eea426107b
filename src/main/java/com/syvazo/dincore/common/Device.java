/*
 * Abstract base for a device with an id, a category, a sub-category, a data map and a parent id.
 * It sends command results and online or offline changes to two listener lists, each guarded by
 * its own lock object, so one kind of dispatch does not wait on the other; registration skips
 * duplicates. remove announces the device's removal on the default EventBus, and submit is left
 * abstract.
 */
package com.syvazo.dincore.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class Device {

    public static final String STATE = "state";

    /**
     * id 设备唯一编号
     */
    private String id;
    /**
     * category 设备类型
     */
    private int category;
    /**
     * subCategory 子类型
     */
    private String subCategory;
    /**
     * 该设备的数据
     */
    private Map info = new ConcurrentHashMap<>();
    /**
     * 父设备id
     */
    private String fatherId = "";

    /**
     * Plain ArrayLists; every read and write goes through the matching lock below.
     */
    private List<IDeviceCallBack> iDeviceCallBack = new ArrayList<>();

    private List<IDeviceStatusListener> iDeviceStatusListener = new ArrayList<>();

    /**
     * Zero-length byte arrays serve only as monitor objects.
     */
    private byte[] deviceCallBackLock = new byte[0];

    private byte[] deviceStatusCallBackLock = new byte[0];


    public Device() {
    }

    /**
     * Stores the given map itself in place of the default ConcurrentHashMap, so its thread
     * behaviour is the caller's; fatherId stays "".
     */
    public Device(String id, int category, String subCategory, Map<String, Object> info) {
        this.id = id;
        this.category = category;
        this.subCategory = subCategory;
        this.info = info;
    }

    public Device(String id, int category, String subCategory, Map<String, Object> info, String fatherId) {
        this.id = id;
        this.category = category;
        this.subCategory = subCategory;
        this.info = info;
        this.fatherId = fatherId;
    }

    /**
     * Only posts a DeivceChangeEvent with the remove flag set; listeners stay registered until
     * destory is called.
     */
    protected void remove() {
        DeivceChangeEvent deviceRemoveEvent = new DeivceChangeEvent(this);
        deviceRemoveEvent.setRemove(true);
        EventBus.getDefault().post(deviceRemoveEvent);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Returns the live map, so changes the caller makes show up in the device.
     */
    public Map getInfo() {
        return info;
    }

    public void setInfo(Map info) {
        this.info = info;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void dispatchResult(String cmd, Map resultMap) {
        // The lock is held during callbacks; iteration runs over a copy, so a callback may
        // register or unregister on this device in the same thread.
        synchronized (deviceCallBackLock) {
            for (IDeviceCallBack callBack : new ArrayList<>(iDeviceCallBack)) {
                callBack.onCmdCallBack(id, cmd, resultMap);
            }
        }
    }

    public void dispatchOnline() {
        // Works like dispatchResult: the status lock is held while a copy of the list is iterated.
        synchronized (deviceStatusCallBackLock) {
            for (IDeviceStatusListener listener : new ArrayList<>(iDeviceStatusListener)) {
                listener.online(id);
            }
        }
    }

    public void dispatchOffline(String type) {
        synchronized (deviceStatusCallBackLock) {
            for (IDeviceStatusListener listener : new ArrayList<>(iDeviceStatusListener)) {
                // The offline type string is passed to each listener unchanged.
                listener.offline(id,type);
            }
        }
    }

    public void registerDeviceCallBack(IDeviceCallBack callBack) {
        synchronized (deviceCallBackLock) {
            // Duplicates are detected through equals.
            if (!iDeviceCallBack.contains(callBack)) {
                iDeviceCallBack.add(callBack);
            }
        }
    }

    public void registerDeviceStatusListener(IDeviceStatusListener iDeviceStatusListener) {
        synchronized (deviceStatusCallBackLock) {
            if (!this.iDeviceStatusListener.contains(iDeviceStatusListener)) {
                this.iDeviceStatusListener.add(iDeviceStatusListener);
            }
        }
    }

    public void unregisterDeviceCallBack(IDeviceCallBack callBack) {
        synchronized (deviceCallBackLock) {
            iDeviceCallBack.remove(callBack);
        }
    }

    public void unregisterDeviceStatusListener(IDeviceStatusListener iDeviceStatusListener) {
        synchronized (deviceStatusCallBackLock) {
            this.iDeviceStatusListener.remove(iDeviceStatusListener);
        }
    }

    /**
     * Takes each lock in turn, never both at once, and posts no removal event.
     */
    public void destory() {
        synchronized (deviceCallBackLock) {
            iDeviceCallBack.clear();
        }
        synchronized (deviceStatusCallBackLock) {
            iDeviceStatusListener.clear();
        }
    }

    public abstract void submit(Map map);

}
