package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.api.IStandardConverter;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSearchDeviceListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.bean.SigMeshBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaHomeDataManager {

    List<DeviceBean> getHomeDeviceList(long homeId);

    List<BlueMeshBean> getHomeMeshList(long homeId);

    List<SigMeshBean> getHomeSigMeshList(long homeId);

    List<DeviceBean> getHomeShareDeviceList(long homeId);

    List<GroupBean> getHomeShareGroupList(long homeId);

    List<GroupBean> getHomeGroupList(long homeId);

    GroupBean getGroupBean(long groupId);

    DeviceBean getDeviceBean(String devId);

    RoomBean getGroupRoomBean(long groupId);

    RoomBean getRoomBean(long roomId);

    RoomBean getDeviceRoomBean(String devId);

    List<DeviceBean> getGroupDeviceList(long groupId);

    List<GroupBean> getMeshGroupList(String meshId);

    List<DeviceBean> getMeshDeviceList(String meshId);

    List<DeviceBean> getRoomDeviceList(long roomId);

    List<GroupBean> getRoomGroupList(long roomId);

    HomeBean getHomeBean(long homeId);

    List<DeviceBean> getSubDeviceBean(String devId);

    DeviceBean getSubDeviceBeanByNodeId(String devId, String nodeId);

    ProductBean getProductBean(String productId);

    ProductBean getProductBeanByVer(String productId, String productVer);

    void getPanelInfoBean(String productId, ITuyaDataCallback<ProductPanelInfoBean> callback);

    void getPanelInfoBean(String productId, String productVer, ITuyaDataCallback<ProductPanelInfoBean> callback);

    Object getDp(String devId, String dpId);

    Map<String, Object> getDps(String devId);

    Map<String, SchemaBean> getSchema(String devId);

    void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback);

    void queryDev(long homeId, String devId, ITuyaDataCallback<DeviceBean> callback);

    void queryGroup(long groupId, ITuyaDataCallback<GroupBean> callback);

    void discoveredLanDevice(ITuyaSearchDeviceListener listener);

    void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener listener);

    void querySubDev(String meshId, String devId, ITuyaDataCallback<DeviceBean> callback);

    List<RoomBean> getHomeRoomList(long homeId);

    DeviceRespBean getDevRespBean(String devId);

    DeviceRespBean getSubDevRespBean(String meshId, String nodeId);

    List<DeviceRespBean> getDevRespBeanList();

    void addDevRespList(List<DeviceRespBean> deviceRespBeans);

    void addProductList(List<ProductBean> productBeans);

    void getSubDevList(String devId, ITuyaDataCallback<List<DeviceBean>> callback);

    HashMap<String, ProductRefBean> getProductRefList();

    void getProductRefList(long homeId, ITuyaDataCallback<ArrayList<ProductRefBean>> callback);

    ProductRefBean getProductRefBean(String productId);

    void getProductRefBean(String productId, long homeId, ITuyaDataCallback<ProductRefBean> callback);

    ProductStandardConfig getStandardProductConfig(String productId);

    boolean isStandardProduct(String productId);

    IStandardConverter getStandardConverter();

    void getStandardProductConfig(String productId, ITuyaDataCallback<ProductStandardConfig> callback);

    void getStandardProductConfigList(long homeId, ITuyaDataCallback<ArrayList<ProductStandardConfig>> callback);

    boolean hasHomeCacheData(long homeId);

    boolean isHomeAdmin(long homeId);

    int getHomeRole(long homeId);

    void setAutoLoadPanelInfo(boolean autoLoad);

    boolean shouldAutoLoadPanelInfo();
}
