/*
 * Holds the reply as nested objects: a Result with the session token and a list of DeviceBean,
 * each of which holds only a device id.
 */
package com.syvazo.plugin.widget.model;

import java.util.List;

/**
 * Reply of the widget's own log-in: the user's token and devices.
 */
public class LoginResponse extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String token;
        private List<DeviceBean> device;

        public String getToken() {
            return token;
        }

        public List<DeviceBean> getDevice() {
            return device;
        }
    }

    public static class DeviceBean {
        private String deviceid;

        public String getDeviceid() {
            return deviceid;
        }
    }
}
