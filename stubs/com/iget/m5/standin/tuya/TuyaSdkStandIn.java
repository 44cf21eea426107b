package com.iget.m5.standin.tuya;

import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.android.user.api.IUidLoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.interior.api.ITuyaDevListCacheManager;
import com.tuya.smart.interior.api.ITuyaDeviceDataCacheManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IStandardConverter;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaActivatorManager;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaDeviceBizPropBeanListManager;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaSearchDeviceListener;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the parts of the Tuya home SDK (not the real ones): user, homes, Wi-Fi pairing, devices and the
 * device plugin, each a thin client of {@link TuyaCloudStandIn}. Answers come on the main thread, as the SDK hands them.
 */
public class TuyaSdkStandIn {
    private static final String NOT_LOGGED_IN = "USER_SESSION_LOSS";

    private static TuyaCloudStandIn cloud() {
        return TuyaCloudStandIn.get();
    }

    public static final ITuyaUser USER = new ITuyaUser() {
        @Override
        public User getUser() {
            return cloud().currentUser();
        }

        @Override
        public boolean isLogin() {
            return cloud().currentUser() != null;
        }

        @Override
        public void loginOrRegisterWithUid(String countryCode, String uid, String passwd, boolean isCreateHome, IUidLoginCallback callback) {
            cloud().post(() -> {
                TuyaCloudStandIn.Answer answer = cloud().login(countryCode, uid, passwd);
                if (answer.success) {
                    callback.onSuccess(cloud().currentUser(), 0);
                } else {
                    callback.onError(answer.errorCode, answer.errorMsg);
                }
            });
        }

        @Override
        public void logout(ILogoutCallback callback) {
            cloud().post(() -> {
                if (cloud().currentUser() == null) {
                    callback.onError(NOT_LOGGED_IN, "not logged in");
                    return;
                }
                cloud().logout();
                callback.onSuccess();
            });
        }
    };

    public static final ITuyaHomeManager HOME_MANAGER = new ITuyaHomeManager() {
        @Override
        public void queryHomeList(ITuyaGetHomeListCallback callback) {
            cloud().post(() -> {
                if (cloud().currentUser() == null) {
                    callback.onError(NOT_LOGGED_IN, "not logged in");
                } else {
                    callback.onSuccess(cloud().homesOfCurrentUser());
                }
            });
        }

        @Override
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback callback) {
            cloud().post(() -> {
                if (cloud().currentUser() == null) {
                    callback.onError(NOT_LOGGED_IN, "not logged in");
                } else {
                    callback.onSuccess(cloud().createHome(name, rooms));
                }
            });
        }
    };

    public static class Home implements ITuyaHome {
        private final long homeId;

        public Home(long homeId) {
            this.homeId = homeId;
        }

        @Override
        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            cloud().post(() -> {
                HomeBean home = cloud().home(homeId);
                if (home == null) {
                    callback.onError("PERMISSION_DENIED", "no such home for this user");
                } else {
                    callback.onSuccess(home);
                }
            });
        }

        @Override
        public void registerHomeStatusListener(ITuyaHomeStatusListener listener) {
            TuyaCloudStandIn.addListener(cloud().homeListeners, homeId, listener);
        }

        @Override
        public void unRegisterHomeStatusListener(ITuyaHomeStatusListener listener) {
            List<ITuyaHomeStatusListener> list = cloud().homeListeners.get(homeId);
            if (list != null) {
                list.remove(listener);
            }
        }

        @Override
        public void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
            TuyaCloudStandIn.addListener(cloud().homeDeviceListeners, homeId, listener);
        }

        @Override
        public void unRegisterHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
            List<ITuyaHomeDeviceStatusListener> list = cloud().homeDeviceListeners.get(homeId);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public static final ITuyaActivatorManager ACTIVATOR = new ITuyaActivatorManager() {
        @Override
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            cloud().post(() -> {
                if (cloud().home(homeId) == null) {
                    callback.onFailure("PERMISSION_DENIED", "no such home for this user");
                } else {
                    callback.onSuccess(cloud().newToken(homeId));
                }
            });
        }

        @Override
        public ITuyaActivator newActivator(ActivatorBuilder builder) {
            return new Activator(builder);
        }
    };

    /** EZ pairing: the devices in pairing mode hear the Wi-Fi name and password and bind with the token. */
    static class Activator implements ITuyaActivator {
        private final ActivatorBuilder builder;
        private volatile ScheduledFuture<?> timeout;
        private volatile boolean running;

        Activator(ActivatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void start() {
            running = true;
            cloud().post(() -> {
                if (!running) {
                    return;
                }
                boolean devicesListening = cloud().devicesInPairingMode() > 0;
                List<DeviceBean> bound = cloud().pair(builder.getSsid(), builder.getPassword(), builder.getToken());
                if (bound.isEmpty() && devicesListening) {
                    running = false;
                    builder.getListener().onError("1004", "the device could not join the Wi-Fi");
                    return;
                }
                if (bound.isEmpty()) {
                    timeout = cloud().network.schedule(() -> cloud().post(() -> {
                        if (running) {
                            running = false;
                            builder.getListener().onError("1007", "no device was activated in time");
                        }
                    }), builder.getTimeOut(), TimeUnit.SECONDS);
                    return;
                }
                running = false;
                for (DeviceBean bean : bound) {
                    builder.getListener().onStep("device_bind_success", bean.devId);
                    builder.getListener().onActiveSuccess(bean);
                    long homeId = cloud().homeOf(bean.devId);
                    for (ITuyaHomeStatusListener listener : TuyaCloudStandIn.listeners(cloud().homeListeners, homeId)) {
                        listener.onDeviceAdded(bean.devId);
                    }
                }
            });
        }

        @Override
        public void stop() {
            running = false;
            if (timeout != null) {
                timeout.cancel(false);
            }
        }

        @Override
        public void onDestroy() {
            stop();
        }
    }

    public static class Device implements ITuyaDevice {
        private final String devId;
        private volatile IDevListener listener;

        public Device(String devId) {
            this.devId = devId;
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            unRegisterDevListener();
            this.listener = listener;
            TuyaCloudStandIn.addListener(cloud().devListeners, devId, listener);
        }

        @Override
        public void unRegisterDevListener() {
            List<IDevListener> list = cloud().devListeners.get(devId);
            IDevListener mine = listener;
            if (list != null && mine != null) {
                list.removeIf(l -> l == mine);
            }
            listener = null;
        }

        @Override
        public void publishDps(String dps, IResultCallback callback) {
            cloud().post(() -> {
                TuyaDeviceStandIn device = cloud().device(devId);
                if (device == null) {
                    callback.onError("DEVICE_NOT_EXIST", "no such device");
                    return;
                }
                if (!device.isOnline()) {
                    callback.onError("11001", "device is offline");
                    return;
                }
                String changed;
                try {
                    changed = device.apply(dps);
                } catch (Exception e) {
                    callback.onError("11002", "bad dps: " + e.getMessage());
                    return;
                }
                callback.onSuccess();
                cloud().dpReported(devId, changed);
            });
        }

        @Override
        public void renameDevice(String name, IResultCallback callback) {
            cloud().post(() -> {
                if (cloud().device(devId) == null) {
                    callback.onError("DEVICE_NOT_EXIST", "no such device");
                    return;
                }
                if (name == null || name.isEmpty()) {
                    callback.onError("PARAM_ERROR", "a device's name can't be empty");
                    return;
                }
                callback.onSuccess();
                cloud().renamed(devId, name);
            });
        }

        @Override
        public void removeDevice(IResultCallback callback) {
            cloud().post(() -> {
                if (cloud().device(devId) == null) {
                    callback.onError("DEVICE_NOT_EXIST", "no such device");
                    return;
                }
                callback.onSuccess();
                cloud().unbind(devId);
            });
        }

        @Override
        public void getDataPointStat(DataPointTypeEnum type, long startTime, int count, String dpId, IGetDataPointStatCallback callback) {
            cloud().post(() -> {
                if (cloud().device(devId) == null) {
                    callback.onError("DEVICE_NOT_EXIST", "no such device");
                } else {
                    callback.onSuccess(cloud().stat(devId, type, startTime, count, dpId));
                }
            });
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }

    /** The SDK's device plugin: device data straight from the cloud stand-in; products, panels and meshes are not kept. */
    public static class DevicePlugin implements ITuyaDevicePlugin, ITuyaDeviceListManager, ITuyaDevListCacheManager,
            ITuyaDeviceDataCacheManager {

        @Override
        public ITuyaDeviceListManager getTuyaSmartDeviceInstance() {
            return this;
        }

        @Override
        public ITuyaDevListCacheManager getDevListCacheManager() {
            return this;
        }

        @Override
        public ITuyaDeviceDataCacheManager newTuyaDeviceDataCacheManager() {
            return this;
        }

        @Override
        public ITuyaGroup newGroupInstance(long groupId) {
            // Always null, where the real SDK gives a group object to work with.
            return null;
        }

        @Override
        public DeviceBean getDev(String devId) {
            return cloud().bean(devId);
        }

        @Override
        public DeviceBean getSubDeviceBeanByNodeId(String devId, String nodeId) {
            return null;
        }

        @Override
        public ProductBean getProductBean(String productId) {
            return null;
        }

        @Override
        public ProductBean getProductBeanByVer(String productId, String productVer) {
            return null;
        }

        @Override
        public void getProductPanelInfoBean(String productId, ITuyaDataCallback<ProductPanelInfoBean> callback) {
            // Panel info always fails with API_NOT_SUPPORTED; the real SDK fetches the product's
            // panel from the cloud.
            cloud().post(() -> callback.onError("API_NOT_SUPPORTED", "no panels in the stand-in"));
        }

        @Override
        public void getProductPanelInfoBean(String productId, String productVer, ITuyaDataCallback<ProductPanelInfoBean> callback) {
            getProductPanelInfoBean(productId, callback);
        }

        @Override
        public ProductPanelInfoBean getDeviceProductPanelInfoBean(String productId) {
            return null;
        }

        @Override
        public void putDeviceProductPanelInfoBean(String productVer, ProductPanelInfoBean bean) {
        }

        @Override
        public void clearAllDeviceProductPanelInfo() {
        }

        @Override
        public Object getDp(String devId, String dpId) {
            DeviceBean bean = cloud().bean(devId);
            return bean == null ? null : bean.getDps().get(dpId);
        }

        @Override
        public Map<String, Object> getDps(String devId) {
            DeviceBean bean = cloud().bean(devId);
            return bean == null ? null : bean.getDps();
        }

        @Override
        public Map<String, SchemaBean> getSchema(String devId) {
            return null;
        }

        @Override
        public void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback) {
            cloud().post(() -> {
                DeviceBean bean = cloud().bean(devId);
                if (bean == null) {
                    callback.onError("DEVICE_NOT_EXIST", "no such device");
                } else {
                    callback.onSuccess(bean);
                }
            });
        }

        @Override
        public void queryDev(long homeId, String devId, ITuyaDataCallback<DeviceBean> callback) {
            // homeId is ignored: the device is found by devId alone, whatever home is given.
            queryDev(devId, callback);
        }

        @Override
        public void querySubDev(String meshId, String devId, ITuyaDataCallback<DeviceBean> callback) {
            cloud().post(() -> callback.onError("DEVICE_NOT_EXIST", "no mesh devices in the stand-in"));
        }

        /**
         * LAN discovery does nothing here, so a registered listener never hears of a device,
         * unlike the real SDK, which searches the local network.
         */
        @Override
        public void discoveredLanDevice(ITuyaSearchDeviceListener listener) {
        }

        @Override
        public void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener listener) {
        }

        @Override
        public void addDevList(List<DeviceRespBean> deviceRespBeans) {
        }

        @Override
        public void addProductList(List<ProductBean> productBeans) {
        }

        @Override
        public HashMap<String, ProductRefBean> getProductRefList() {
            return new HashMap<>();
        }

        @Override
        public ProductRefBean getProductRefBean(String productId) {
            return null;
        }

        @Override
        public void getAllProductRefListFromLocal() {
        }

        @Override
        public ProductStandardConfig getStandardProductConfig(String productId) {
            return null;
        }

        @Override
        public void getStandardProductConfig(String productId, ITuyaDataCallback<ProductStandardConfig> callback) {
            if (callback != null) {
                cloud().post(() -> callback.onError("API_NOT_SUPPORTED", "no standard configs in the stand-in"));
            }
        }

        @Override
        public void getAllStandardProductConfigsFromLocal() {
        }

        @Override
        public boolean isStandardProduct(String productId) {
            return false;
        }

        @Override
        public IStandardConverter getStandardConverter() {
            return null;
        }

        @Override
        public ITuyaDeviceBizPropBeanListManager getTuyaDeviceBizPropBeanListManager() {
            return null;
        }

        @Override
        public List<DeviceBean> getSubDevList(String devId) {
            return new ArrayList<>();
        }

        @Override
        public DeviceRespBean getDevRespBean(String devId) {
            return null;
        }

        @Override
        public DeviceRespBean getSubDev(String meshId, String nodeId) {
            return null;
        }

        @Override
        public List<DeviceRespBean> getDevRespBeanList() {
            return new ArrayList<>();
        }

        @Override
        public void getGroup(long groupId, ITuyaDataCallback<GroupBean> callback) {
            // Every group lookup fails with GROUP_NOT_EXIST.
            cloud().post(() -> callback.onError("GROUP_NOT_EXIST", "no groups in the stand-in"));
        }

        @Override
        public void getSubDevList(String devId, ITuyaDataCallback<List<DeviceBean>> callback) {
            // Always answers with an empty list, so no device has sub-devices here.
            cloud().post(() -> callback.onSuccess(new ArrayList<>()));
        }
    }
}
