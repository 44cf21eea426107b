package com.tuya.sdk.home.cache;

import com.tuya.smart.home.sdk.api.IHomeCacheManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tuya SDK class of this name (not the real one): the homes of the logged-in user in memory,
 * with their rooms, devices and groups. Meshes and shared devices are not kept.
 */
public class TuyaHomeRelationCacheManager implements IHomeCacheManager {
    private static final TuyaHomeRelationCacheManager INSTANCE = new TuyaHomeRelationCacheManager();

    private final Map<Long, HomeBean> homes = new ConcurrentHashMap<>();
    private final Map<Long, Integer> roles = new ConcurrentHashMap<>();
    private final Map<Long, List<GroupBean>> groups = new ConcurrentHashMap<>();

    public static TuyaHomeRelationCacheManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a home and the user's role in it (2 for its owner). */
    public void putHome(HomeBean home, int role) {
        homes.put(home.getHomeId(), home);
        roles.put(home.getHomeId(), role);
        groups.putIfAbsent(home.getHomeId(), new CopyOnWriteArrayList<>());
    }

    public void clear() {
        homes.clear();
        roles.clear();
        groups.clear();
    }

    @Override
    public List<DeviceBean> getDevList(long homeId) {
        HomeBean home = homes.get(homeId);
        return home == null ? null : home.getDeviceList();
    }

    @Override
    public List<BlueMeshBean> getHomeMeshList(long homeId) {
        return new ArrayList<>();
    }

    @Override
    public List<SigMeshBean> getHomeSigMeshList(long homeId) {
        return new ArrayList<>();
    }

    @Override
    public List<DeviceBean> getShareDeviceList() {
        return new ArrayList<>();
    }

    @Override
    public List<GroupBean> getShareGroupList() {
        return new ArrayList<>();
    }

    @Override
    public List<GroupBean> getGroupList(long homeId) {
        List<GroupBean> list = groups.get(homeId);
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        for (List<GroupBean> list : groups.values()) {
            for (GroupBean group : list) {
                if (group.getId() == groupId) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * This always gives null here, while the SDK's cache looks up the room that holds the group.
     */
    @Override
    public RoomBean getRoomBeanByGroup(long groupId) {
        return null;
    }

    @Override
    public RoomBean getRoomBeanByRoomId(long roomId) {
        for (HomeBean home : homes.values()) {
            for (RoomBean room : home.getRooms()) {
                if (room.getRoomId() == roomId) {
                    return room;
                }
            }
        }
        return null;
    }

    /**
     * This always gives null here, while the SDK's cache looks up the room the device is assigned
     * to.
     */
    @Override
    public RoomBean getRoomBeanBydevice(String devId) {
        return null;
    }

    @Override
    public List<GroupBean> getMeshGroupList(String meshId) {
        return new ArrayList<>();
    }

    @Override
    public List<DeviceBean> getMeshDeviceList(String meshId) {
        return new ArrayList<>();
    }

    /**
     * This is always empty here, while the SDK's cache gives the devices assigned to the room.
     */
    @Override
    public List<DeviceBean> getRoomDeviceList(long roomId) {
        return new ArrayList<>();
    }

    /**
     * This is always empty here, while the SDK's cache gives the groups assigned to the room.
     */
    @Override
    public List<GroupBean> getRoomGroupList(long roomId) {
        return new ArrayList<>();
    }

    @Override
    public HomeBean getHomeBean(long homeId) {
        return homes.get(homeId);
    }

    @Override
    public List<RoomBean> getHomeRoomList(long homeId) {
        HomeBean home = homes.get(homeId);
        return home == null ? new ArrayList<>() : home.getRooms();
    }

    @Override
    public boolean hasHomeCacheData(long homeId) {
        return homes.containsKey(homeId);
    }

    @Override
    public boolean isHomeAdmin(long homeId) {
        Integer role = roles.get(homeId);
        return role != null && role >= 1;
    }

    @Override
    public int getHomeRole(long homeId) {
        Integer role = roles.get(homeId);
        return role == null ? -1 : role;
    }

    /** The home holding the device, 0 if none does. */
    public long getHomeIdByDevId(String devId) {
        for (HomeBean home : homes.values()) {
            for (DeviceBean device : home.getDeviceList()) {
                if (device.getDevId().equals(devId)) {
                    return home.getHomeId();
                }
            }
        }
        return 0;
    }

    public void addGroup(long homeId, GroupBean group) {
        getGroupList(homeId);
        groups.computeIfAbsent(homeId, id -> new CopyOnWriteArrayList<>()).add(group);
    }

    public void removeGroup(long groupId) {
        for (List<GroupBean> list : groups.values()) {
            list.removeIf(group -> group.getId() == groupId);
        }
    }

    public void updateDeviceList(long groupId, List<String> devIds) {
        GroupBean group = getGroupBean(groupId);
        if (group == null) {
            return;
        }
        List<DeviceBean> devices = new ArrayList<>();
        for (String devId : devIds) {
            DeviceBean device = findDevice(devId);
            if (device != null) {
                devices.add(device);
            }
        }
        group.setDeviceBeans(devices);
        group.setDeviceNum(devices.size());
    }

    public void addDevToGroup(long groupId, String devId) {
        GroupBean group = getGroupBean(groupId);
        DeviceBean device = findDevice(devId);
        if (group == null || device == null) {
            return;
        }
        List<DeviceBean> devices = group.getDeviceBeans() == null ? new ArrayList<>() : new ArrayList<>(group.getDeviceBeans());
        devices.add(device);
        group.setDeviceBeans(devices);
        group.setDeviceNum(devices.size());
    }

    public void removeDevFromGroup(long groupId, String devId) {
        GroupBean group = getGroupBean(groupId);
        if (group == null || group.getDeviceBeans() == null) {
            return;
        }
        List<DeviceBean> devices = new ArrayList<>(group.getDeviceBeans());
        devices.removeIf(device -> device.getDevId().equals(devId));
        group.setDeviceBeans(devices);
        group.setDeviceNum(devices.size());
    }

    private DeviceBean findDevice(String devId) {
        for (HomeBean home : homes.values()) {
            for (DeviceBean device : home.getDeviceList()) {
                if (device.getDevId().equals(devId)) {
                    return device;
                }
            }
        }
        return null;
    }
}
