/*
 * Holds the reply to the alert-mode query. Cmd echoes the command name and Result carries the
 * settings. The setting fields are alert_mode, the cloud_storage flag, and one flag each for arm,
 * disarm, home arm and SOS.
 */
package com.syvazo.module_dscam.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class DsCamAlertModeResponse extends BaseHttpEntry {

    private String Cmd;
    private ResultBean Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String alert_mode;
        private boolean cloud_storage;
        /**
         * These four flags are boxed Booleans, so each can be null when the reply leaves it out;
         * cloud_storage above is a primitive and reads false instead.
         */
        private Boolean arm;
        private Boolean disarm;
        private Boolean home_arm;
        private Boolean sos;

        public String getAlert_mode() {
            return alert_mode;
        }

        public void setAlert_mode(String alert_mode) {
            this.alert_mode = alert_mode;
        }

        public boolean isCloud_storage() {
            return cloud_storage;
        }

        public void setCloud_storage(boolean cloud_storage) {
            this.cloud_storage = cloud_storage;
        }

        public Boolean getArm() {
            return arm;
        }

        public void setArm(Boolean arm) {
            this.arm = arm;
        }

        public Boolean getDisarm() {
            return disarm;
        }

        public void setDisarm(Boolean disarm) {
            this.disarm = disarm;
        }

        public Boolean getHome_arm() {
            return home_arm;
        }

        public void setHome_arm(Boolean home_arm) {
            this.home_arm = home_arm;
        }

        public Boolean getSos() {
            return sos;
        }

        public void setSos(Boolean sos) {
            this.sos = sos;
        }
    }
}
