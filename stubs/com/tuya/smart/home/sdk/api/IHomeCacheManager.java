package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.List;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface IHomeCacheManager {
    List<DeviceBean> getDevList(long homeId);

    List<BlueMeshBean> getHomeMeshList(long homeId);

    List<SigMeshBean> getHomeSigMeshList(long homeId);

    List<DeviceBean> getShareDeviceList();

    List<GroupBean> getShareGroupList();

    List<GroupBean> getGroupList(long homeId);

    GroupBean getGroupBean(long groupId);

    RoomBean getRoomBeanByGroup(long groupId);

    RoomBean getRoomBeanByRoomId(long roomId);

    RoomBean getRoomBeanBydevice(String devId);

    List<GroupBean> getMeshGroupList(String meshId);

    List<DeviceBean> getMeshDeviceList(String meshId);

    List<DeviceBean> getRoomDeviceList(long roomId);

    List<GroupBean> getRoomGroupList(long roomId);

    HomeBean getHomeBean(long homeId);

    List<RoomBean> getHomeRoomList(long homeId);

    boolean hasHomeCacheData(long homeId);

    boolean isHomeAdmin(long homeId);

    int getHomeRole(long homeId);
}
