package com.tuya.smart.sdk.bean;

import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Tuya SDK bean of this name (not the real one): one device as the cloud describes it. */
public class DeviceBean {
    public String devId;
    public String productId;
    public String name;
    public String meshId;
    public String nodeId;
    public String communicationId;
    public Boolean isOnline = Boolean.TRUE;
    public boolean virtual;
    public boolean blueMesh;
    public boolean sigMesh;
    public Map<String, Object> dps = new HashMap<>();
    private DeviceBizPropBean deviceBizPropBean;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getCommunicationId() {
        return communicationId;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean getIsVirtual() {
        return virtual;
    }

    public boolean isBlueMesh() {
        return blueMesh;
    }

    public boolean isSigMesh() {
        return sigMesh;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public DeviceBizPropBean getDeviceBizPropBean() {
        return deviceBizPropBean;
    }

    public void setDeviceBizPropBean(DeviceBizPropBean deviceBizPropBean) {
        this.deviceBizPropBean = deviceBizPropBean;
    }
}
