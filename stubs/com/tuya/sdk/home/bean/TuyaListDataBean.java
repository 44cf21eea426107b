package com.tuya.sdk.home.bean;

import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a home's detail as the cloud sends it. */
public class TuyaListDataBean {
    private List<DeviceRespBean> deviceRespBeen = new ArrayList<>();
    private List<ProductBean> productBeen = new ArrayList<>();
    private Object relation;

    public List<DeviceRespBean> getDeviceRespBeen() {
        return deviceRespBeen;
    }

    public void setDeviceRespBeen(List<DeviceRespBean> deviceRespBeen) {
        this.deviceRespBeen = deviceRespBeen;
    }

    public List<ProductBean> getProductBeen() {
        return productBeen;
    }

    public void setProductBeen(List<ProductBean> productBeen) {
        this.productBeen = productBeen;
    }

    public Object getRelation() {
        return relation;
    }

    public void setRelation(Object relation) {
        this.relation = relation;
    }
}
