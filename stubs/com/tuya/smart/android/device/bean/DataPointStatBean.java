package com.tuya.smart.android.device.bean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a data point summed per period, oldest first. */
public class DataPointStatBean {
    private String total;
    private List<DataPointBean> data = new ArrayList<>();

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataPointBean> getData() {
        return data;
    }

    public void setData(List<DataPointBean> data) {
        this.data = data;
    }
}
