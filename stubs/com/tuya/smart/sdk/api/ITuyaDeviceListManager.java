package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaDeviceListManager {
    DeviceBean getDev(String devId);

    DeviceBean getSubDeviceBeanByNodeId(String devId, String nodeId);

    ProductBean getProductBean(String productId);

    ProductBean getProductBeanByVer(String productId, String productVer);

    void getProductPanelInfoBean(String productId, ITuyaDataCallback<ProductPanelInfoBean> callback);

    void getProductPanelInfoBean(String productId, String productVer, ITuyaDataCallback<ProductPanelInfoBean> callback);

    ProductPanelInfoBean getDeviceProductPanelInfoBean(String productId);

    void putDeviceProductPanelInfoBean(String productVer, ProductPanelInfoBean bean);

    void clearAllDeviceProductPanelInfo();

    Object getDp(String devId, String dpId);

    Map<String, Object> getDps(String devId);

    Map<String, SchemaBean> getSchema(String devId);

    void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback);

    void queryDev(long homeId, String devId, ITuyaDataCallback<DeviceBean> callback);

    void querySubDev(String meshId, String devId, ITuyaDataCallback<DeviceBean> callback);

    void discoveredLanDevice(ITuyaSearchDeviceListener listener);

    void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener listener);

    void addDevList(List<DeviceRespBean> deviceRespBeans);

    void addProductList(List<ProductBean> productBeans);

    HashMap<String, ProductRefBean> getProductRefList();

    ProductRefBean getProductRefBean(String productId);

    void getAllProductRefListFromLocal();

    ProductStandardConfig getStandardProductConfig(String productId);

    void getStandardProductConfig(String productId, ITuyaDataCallback<ProductStandardConfig> callback);

    void getAllStandardProductConfigsFromLocal();

    boolean isStandardProduct(String productId);

    IStandardConverter getStandardConverter();

    ITuyaDeviceBizPropBeanListManager getTuyaDeviceBizPropBeanListManager();
}
