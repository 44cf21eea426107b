package com.tuya.smart.android.device.bean;

import java.util.Map;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a dp's values summed per period. */
public class DataPointStatBean {
    private String total;
    private Map<String, String> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
