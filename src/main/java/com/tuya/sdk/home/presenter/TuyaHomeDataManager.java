/*
 * Serves home, room, group, device, product, data point and schema lookups by passing them to a
 * home relation cache, to the device plugin taken from the plugin registry, and, for a few
 * deprecated product queries, to the home plugin. Home, room, group and mesh lists come from the
 * relation cache, while device, product, data point and schema calls go to the device plugin's
 * device instance or its device-list cache. Single devices, sub-devices and the results of the
 * wrapped async queries have business properties from the patch cache stamped onto each bean
 * before the caller sees them. One process-wide instance holds these references and the auto-load
 * panel flag.
 */
package com.tuya.sdk.home.presenter;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.cache.TuyaHomePatchCacheManager;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.api.IHomeCacheManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaHomePlugin;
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

public class TuyaHomeDataManager implements ITuyaHomeDataManager {

    /**
     * Written once, under the class lock in getInstance. It is volatile so that a thread that sees
     * it non-null also sees the fields the constructor set.
     */
    private static volatile TuyaHomeDataManager mInstance;


    /**
     * Starts false. Only setAutoLoadPanelInfo writes it and only shouldAutoLoadPanelInfo reads it,
     * and because it lives on the singleton, one caller's setting is seen by all callers.
     */
    private boolean autoLoadPanelInfo = false;

    /**
     * Looked up once in the constructor. The device, product, data point, schema and sub-device
     * calls all go through it.
     */
    private ITuyaDevicePlugin tuyaDevicePlugin;

    /**
     * The single relation cache instance. Home, room, group and mesh queries return its results
     * unchanged; getGroupDeviceList is the only method here that turns a missing group into an
     * empty list.
     */
    private final IHomeCacheManager homeCacheManager;

    /**
     * Used only by the deprecated product-ref and standard-config list lookups, each of which
     * checks it for null first. When it is null and a fetch is needed, those methods return
     * without ever calling the callback.
     */
    private ITuyaHomePlugin iTuyaHomePlugin;

    /**
     * Dependencies are resolved only here, so they stay fixed for the life of the singleton.
     */
    private TuyaHomeDataManager() {
        this.tuyaDevicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        this.homeCacheManager = TuyaHomeRelationCacheManager.getInstance();
        this.iTuyaHomePlugin = PluginManager.service(ITuyaHomePlugin.class);
    }

    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two racing threads from each constructing one. Callers receive the
     * interface type.
     */
    public static ITuyaHomeDataManager getInstance() {
        if (mInstance == null) {
            synchronized (TuyaHomeDataManager.class) {
                if (mInstance == null) {
                    mInstance = new TuyaHomeDataManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public List<DeviceBean> getHomeDeviceList(long homeId) {
        return homeCacheManager.getDevList(homeId);
    }

    @Override
    public List<BlueMeshBean> getHomeMeshList(long homeId) {
        return homeCacheManager.getHomeMeshList(homeId);
    }

    @Override
    public List<SigMeshBean> getHomeSigMeshList(long homeId) {
        return homeCacheManager.getHomeSigMeshList(homeId);
    }

    @Override
    public List<DeviceBean> getHomeShareDeviceList(long homeId) {
        // homeId is not used here. The cache's single shared-device list is returned whatever home
        // is asked for, and the shared group list below works the same way.
        return homeCacheManager.getShareDeviceList();
    }

    @Override
    public List<GroupBean> getHomeShareGroupList(long homeId) {
        return homeCacheManager.getShareGroupList();
    }

    @Override
    public List<GroupBean> getHomeGroupList(long homeId) {
        return homeCacheManager.getGroupList(homeId);
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        return homeCacheManager.getGroupBean(groupId);
    }

    @Override
    public DeviceBean getDeviceBean(String devId) {
        // Reads the bean from the device instance and then stamps its business properties from the
        // patch cache. A null bean is returned as null with nothing added.
        DeviceBean deviceBean = tuyaDevicePlugin.getTuyaSmartDeviceInstance().getDev(devId);
        supplementDeviceBizPropBeanToDeviceBean(deviceBean);
        return deviceBean;
    }

    @Override
    public RoomBean getGroupRoomBean(long groupId) {
        return homeCacheManager.getRoomBeanByGroup(groupId);
    }

    @Override
    public RoomBean getRoomBean(long roomId) {
        return homeCacheManager.getRoomBeanByRoomId(roomId);
    }

    @Override
    public RoomBean getDeviceRoomBean(String devId) {
        return homeCacheManager.getRoomBeanBydevice(devId);
    }

    @Override
    public List<DeviceBean> getGroupDeviceList(long groupId) {
        // A group missing from the cache, or a missing device list, is turned into an empty
        // list.
        GroupBean groupBean = homeCacheManager.getGroupBean(groupId);
        if (groupBean == null || groupBean.getDeviceBeans() == null) {
            return new ArrayList<>();
        }
        return groupBean.getDeviceBeans();
    }

    @Override
    public List<GroupBean> getMeshGroupList(String meshId) {
        return homeCacheManager.getMeshGroupList(meshId);
    }

    @Override
    public List<DeviceBean> getMeshDeviceList(String meshId) {
        return homeCacheManager.getMeshDeviceList(meshId);
    }

    @Override
    public List<DeviceBean> getRoomDeviceList(long roomId) {
        return homeCacheManager.getRoomDeviceList(roomId);
    }

    @Override
    public List<GroupBean> getRoomGroupList(long roomId) {
        return homeCacheManager.getRoomGroupList(roomId);
    }

    @Override
    public HomeBean getHomeBean(long homeId) {
        return homeCacheManager.getHomeBean(homeId);
    }

    @Override
    public List<DeviceBean> getSubDeviceBean(String devId) {
        // Each sub-device bean is updated in place before the list is returned; a null or empty
        // list is returned as it is.
        List<DeviceBean> deviceBeanList = tuyaDevicePlugin.getDevListCacheManager().getSubDevList(devId);
        if (deviceBeanList != null && !deviceBeanList.isEmpty()) {
            for (DeviceBean bean : deviceBeanList) {
                supplementDeviceBizPropBeanToDeviceBean(bean);
            }
        }
        return deviceBeanList;
    }

    @Override
    public DeviceBean getSubDeviceBeanByNodeId(String devId, String nodeId) {
        DeviceBean deviceBean = tuyaDevicePlugin.getTuyaSmartDeviceInstance().getSubDeviceBeanByNodeId(devId, nodeId);
        supplementDeviceBizPropBeanToDeviceBean(deviceBean);
        return deviceBean;
    }

    @Override
    @Deprecated
    public ProductBean getProductBean(String productId) {
        // Looks up the product without a version; getProductBeanByVer also takes the product
        // version.
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getProductBean(productId);
    }

    @Override
    public ProductBean getProductBeanByVer(String productId, String productVer) {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getProductBeanByVer(productId, productVer);
    }

    @Override
    public void getPanelInfoBean(String productId, ITuyaDataCallback<ProductPanelInfoBean> callback) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().getProductPanelInfoBean(productId, callback);
    }

    @Override
    public void getPanelInfoBean(String productId, String productVer,
                                 ITuyaDataCallback<ProductPanelInfoBean> callback) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().getProductPanelInfoBean(productId, productVer, callback);
    }

    @Override
    public Object getDp(String devId, String dpId) {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getDp(devId, dpId);
    }

    @Override
    public Map<String, Object> getDps(String devId) {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getDps(devId);
    }

    @Override
    public Map<String, SchemaBean> getSchema(String devId) {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getSchema(devId);
    }

    @Override
    public void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback) {
        // The wrapper stamps patch-cache properties onto the bean before calling the caller's
        // onSuccess, and drops a null result without calling back. The home-scoped overload and
        // querySubDev use the same wrapper.
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().queryDev(devId, new InternalDeviceBeanCallbackWrapper(callback));
    }

    @Override
    public void queryDev(long homeId, String devId, ITuyaDataCallback<DeviceBean> callback) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().queryDev(homeId, devId, new InternalDeviceBeanCallbackWrapper(callback));
    }

    @Override
    public void queryGroup(long groupId, ITuyaDataCallback<GroupBean> callback) {
        // Unlike the device queries, the callback is passed unwrapped, so group results get no
        // patch-cache properties added here.
        tuyaDevicePlugin.newTuyaDeviceDataCacheManager().getGroup(groupId, callback);
    }

    @Override
    public void discoveredLanDevice(ITuyaSearchDeviceListener listener) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().discoveredLanDevice(listener);
    }

    @Override
    public void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener listener) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().unRegisterDiscoveredLanDeviceListener(listener);
    }

    @Override
    public void querySubDev(String meshId, String devId, ITuyaDataCallback<DeviceBean> callback) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().querySubDev(meshId, devId, new InternalDeviceBeanCallbackWrapper(callback));
    }

    @Override
    public List<RoomBean> getHomeRoomList(long homeId) {
        return homeCacheManager.getHomeRoomList(homeId);
    }

    @Override
    public DeviceRespBean getDevRespBean(String devId) {
        return tuyaDevicePlugin.getDevListCacheManager().getDevRespBean(devId);
    }

    @Override
    public DeviceRespBean getSubDevRespBean(String meshId, String nodeId) {
        return tuyaDevicePlugin.getDevListCacheManager().getSubDev(meshId, nodeId);
    }

    @Override
    public List<DeviceRespBean> getDevRespBeanList() {
        return tuyaDevicePlugin.getDevListCacheManager().getDevRespBeanList();
    }

    @Override
    public void addDevRespList(List<DeviceRespBean> deviceRespBeans) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().addDevList(deviceRespBeans);
    }


    @Override
    public void addProductList(List<ProductBean> productBeans) {
        tuyaDevicePlugin.getTuyaSmartDeviceInstance().addProductList(productBeans);
    }

    @Override
    public void getSubDevList(String devId, ITuyaDataCallback<List<DeviceBean>> callback) {
        // The list is wrapped so that every bean in it is stamped before it is delivered.
        tuyaDevicePlugin.newTuyaDeviceDataCacheManager().getSubDevList(devId, new InternalDeviceBeanListCallbackWrapper(callback));
    }

    @Override
    public HashMap<String, ProductRefBean> getProductRefList() {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getProductRefList();
    }

    @Override
    @Deprecated
    public void getProductRefList(long homeId, ITuyaDataCallback<ArrayList<ProductRefBean>> callback) {
        // Passes null as the product list. If the home plugin is absent, the method returns
        // without calling the callback.
        if (iTuyaHomePlugin != null) {
            iTuyaHomePlugin.getCacheInstance().getProductRefList(null, homeId, callback);
        }
    }

    @Override
    public ProductRefBean getProductRefBean(String productId) {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getProductRefBean(productId);
    }

    @Override
    @Deprecated
    public void getProductRefBean(String productId, long homeId, ITuyaDataCallback<ProductRefBean> callback) {
        // A cached ref with a non-null callback is answered at once through the else branch.
        // Otherwise the home plugin is asked for a one-element list: for productId p it requests
        // [p], then delivers element 0 if the reply is non-empty, or the error code 206001 with a
        // message if the reply is null or empty. A null callback also takes the fetch path, so the
        // fetch still runs but nothing is delivered.
        ProductRefBean productRefBean = getProductRefBean(productId);
        // Checking callback here keeps the else branch from calling onSuccess on a null callback.
        if (productRefBean == null || callback == null) {
            if (iTuyaHomePlugin != null) {
                ArrayList<String> productList = new ArrayList<>();
                productList.add(productId);
                iTuyaHomePlugin.getCacheInstance().getProductRefList(productList, homeId, new ITuyaDataCallback<ArrayList<ProductRefBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProductRefBean> productRefBeans) {
                        if (callback != null && productRefBeans != null && !productRefBeans.isEmpty()) {
                            // Only the first element is used, even if the reply holds more.
                            callback.onSuccess(productRefBeans.get(0));
                        } else {
                            if (callback != null) {
                                callback.onError("206001", "ProductRefBean is null");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (callback != null) {
                            // Errors from the home plugin are forwarded unchanged.
                            callback.onError(errorCode, errorMessage);
                        }
                    }
                });
            }
        } else {
            callback.onSuccess(productRefBean);
        }
    }

    @Override
    public ProductStandardConfig getStandardProductConfig(String productId) {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getStandardProductConfig(productId);
    }

    @Override
    public boolean isStandardProduct(String productId) {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().isStandardProduct(productId);
    }

    @Override
    public IStandardConverter getStandardConverter() {
        return tuyaDevicePlugin.getTuyaSmartDeviceInstance().getStandardConverter();
    }

    @Override
    public void getStandardProductConfig(String productId, ITuyaDataCallback<ProductStandardConfig> callback) {
        // Follows the same pattern as the ref lookup: a cached config with a callback is delivered
        // at once. A missing config or a null callback goes to the device instance's async
        // overload, which receives the callback as given, including null.
        ProductStandardConfig config = getStandardProductConfig(productId);
        if (config == null || callback == null) {
            tuyaDevicePlugin.getTuyaSmartDeviceInstance().getStandardProductConfig(productId, callback);
        } else {
            callback.onSuccess(config);
        }
    }

    @Override
    @Deprecated
    public void getStandardProductConfigList(long homeId, ITuyaDataCallback<ArrayList<ProductStandardConfig>> callback) {
        if (iTuyaHomePlugin != null) {
            // If the home plugin is absent, the callback is never called.
            iTuyaHomePlugin.getCacheInstance().getStandardProductConfigList(homeId, callback);
        }
    }

    @Override
    public boolean hasHomeCacheData(long homeId) {
        return homeCacheManager.hasHomeCacheData(homeId);
    }

    /**
     * @param homeId
     * @return 是否为家庭管理员
     */
    @Override
    public boolean isHomeAdmin(long homeId) {
        return homeCacheManager.isHomeAdmin(homeId);
    }

    /**
     * @param homeId
     * @return 获取家庭当前用户的角色
     */
    @Override
    public int getHomeRole(long homeId) {
        return homeCacheManager.getHomeRole(homeId);
    }

    @Override
    public void setAutoLoadPanelInfo(boolean autoLoad) {
        this.autoLoadPanelInfo = autoLoad;
    }

    @Override
    public boolean shouldAutoLoadPanelInfo() {
        return autoLoadPanelInfo;
    }

    /**
     * Forwards async sub-device list results after stamping each bean. A null result or a null
     * target callback ends the call with nothing delivered, so the caller gets neither success nor
     * error. The class is static, so it calls the static helper without an outer instance.
     */
    private static final class InternalDeviceBeanListCallbackWrapper implements ITuyaDataCallback<List<DeviceBean>> {

        private ITuyaDataCallback<List<DeviceBean>> actual;

        InternalDeviceBeanListCallbackWrapper(ITuyaDataCallback<List<DeviceBean>> actual) {
            this.actual = actual;
        }

        @Override
        public void onSuccess(List<DeviceBean> result) {
            if (actual == null || result == null) {
                return;
            }
            // Beans are changed in place, so the caller receives the same list object with its
            // entries stamped.
            for (DeviceBean deviceBean : result) {
                supplementDeviceBizPropBeanToDeviceBean(deviceBean);
            }
            actual.onSuccess(result);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            if (actual != null) {
                actual.onError(errorCode, errorMessage);
            }
        }
    }

    /**
     * The single-bean counterpart, used by both queryDev overloads and querySubDev. A null bean
     * from the device layer is swallowed instead of being passed on.
     */
    private static final class InternalDeviceBeanCallbackWrapper implements ITuyaDataCallback<DeviceBean> {

        private ITuyaDataCallback<DeviceBean> actual;

        InternalDeviceBeanCallbackWrapper(ITuyaDataCallback<DeviceBean> actual) {
            this.actual = actual;
        }

        @Override
        public void onSuccess(DeviceBean result) {
            if (actual == null || result == null) {
                return;
            }
            supplementDeviceBizPropBeanToDeviceBean(result);
            actual.onSuccess(result);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            if (actual != null) {
                actual.onError(errorCode, errorMessage);
            }
        }
    }

    /**
     * Each call overwrites the bean's business property field with whatever the patch cache
     * returns for its devId, so a newer patch-cache value replaces an older one. A null bean is
     * skipped.
     */
    private static void supplementDeviceBizPropBeanToDeviceBean(DeviceBean deviceBean) {
        if (deviceBean != null) {
            deviceBean.setDeviceBizPropBean(
                    TuyaHomePatchCacheManager.getInstance().getDeviceBizPropBean(deviceBean.getDevId()));
        }
    }
}
