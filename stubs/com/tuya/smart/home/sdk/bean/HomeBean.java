package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a home, its rooms and its devices. */
public class HomeBean {
    /**
     * Keeps only these four fields; the SDK's HomeBean also holds the home's location, its groups
     * and its shared devices.
     */
    private long homeId;
    private String name;
    private List<RoomBean> rooms = new ArrayList<>();
    private List<DeviceBean> deviceList = new ArrayList<>();

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomBean> rooms) {
        this.rooms = rooms;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public String toString() {
        return "HomeBean{homeId=" + homeId + ", name=" + name + ", devices=" + deviceList.size() + "}";
    }
}
