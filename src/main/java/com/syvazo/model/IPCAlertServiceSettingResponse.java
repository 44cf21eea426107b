/*
 * Carries the alert-service settings reply for a camera. The BaseHttpEntry subclass holds one
 * ResultBean with counters, a subscription and an IpcServiceBean. That bean stores mode switches,
 * an alert mode, a start and end hour and minute, and an alert-conditions string. The String
 * constants give named values to compare alert_mode and alert_conditions against. Both nested
 * beans are Serializable, so the result can be passed on without the outer response object.
 */
package com.syvazo.model;

import java.io.Serializable;

public class IPCAlertServiceSettingResponse extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    /**
     * Serializing this bean also writes ipc_service and subscription, so SubscriptionInfo must be
     * Serializable too. Otherwise a non-null subscription makes writeObject throw
     * NotSerializableException.
     */
    public static class ResultBean implements Serializable{
        /**
         * Boxed fields stay null when unset, and unboxing them throws NullPointerException.
         */
        private Long gmtime;
        private Integer remainder;
        private IpcServiceBean ipc_service;
        private Integer ot_remainder;
        private DeviceAlertServicePlanResponse.AlertServicePlanInfo.SubscriptionInfo subscription;

        public Long getGmtime() {
            return gmtime;
        }

        public void setGmtime(Long gmtime) {
            this.gmtime = gmtime;
        }

        public IpcServiceBean getIpc_service() {
            return ipc_service;
        }

        public void setIpc_service(IpcServiceBean ipc_service) {
            this.ipc_service = ipc_service;
        }

        public Integer getRemainder() {
            return remainder;
        }

        public void setRemainder(Integer remainder) {
            this.remainder = remainder;
        }

        public Integer getOt_remainder() {
            return ot_remainder;
        }

        public void setOt_remainder(Integer ot_remainder) {
            this.ot_remainder = ot_remainder;
        }

        public DeviceAlertServicePlanResponse.AlertServicePlanInfo.SubscriptionInfo getSubscription() {
            return subscription;
        }

        public void setSubscription(DeviceAlertServicePlanResponse.AlertServicePlanInfo.SubscriptionInfo subscription) {
            this.subscription = subscription;
        }

        /**
         * Neither bean declares a serialVersionUID, so the JVM derives one from the class shape.
         * Adding or removing a field then makes previously serialized instances fail to read back.
         */
        public static class IpcServiceBean implements Serializable{

            /**
             * These are only named values for alert_mode; the setter accepts any string and does
             * not check it against these three.
             */
            public static final String ALERT_MODE_ONLY_BACKUP = "backup";
            public static final String ALERT_MODE_NORMAL = "normal";
            public static final String ALERT_MODE_CRITICAL = "critical";

            // alert_condition
            public static final String ALERT_CONDITION_TIME = "time";
            /**
             * Value for alert_conditions, which is a single String; this class does no parsing or
             * validation of it.
             */
            public static final String ALERT_CONDITION_DEVICE_STATUS = "status";

            /**
             * Each Boolean switch has three states: true, false, or null when unset. Unboxing into
             * a boolean throws on null, while Boolean.TRUE.equals(x) treats null as false.
             */
            private Boolean arm;
            private Boolean homearm;
            private String alert_mode;
            private Boolean disarm;
            /**
             * The schedule is split into separate hour and minute Integers with no range check
             * here, so any value, including null, is kept as given.
             */
            private Integer start_min;
            private Boolean enable;
            private Integer start_hour;
            private Boolean sos;
            private Integer end_hour;
            private Integer end_min;
            private String alert_conditions;

            public Boolean getEnable() {
                return enable;
            }

            public void setEnable(Boolean enable) {
                this.enable = enable;
            }

            public String getAlert_conditions() {
                return alert_conditions;
            }

            public void setAlert_conditions(String alert_conditions) {
                this.alert_conditions = alert_conditions;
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

            public Boolean getHomearm() {
                return homearm;
            }

            public void setHomearm(Boolean homearm) {
                this.homearm = homearm;
            }

            public Integer getStart_hour() {
                return start_hour;
            }

            public void setStart_hour(Integer start_hour) {
                this.start_hour = start_hour;
            }

            public Integer getStart_min() {
                return start_min;
            }

            public void setStart_min(Integer start_min) {
                this.start_min = start_min;
            }

            public Integer getEnd_hour() {
                return end_hour;
            }

            public void setEnd_hour(Integer end_hour) {
                this.end_hour = end_hour;
            }

            public Integer getEnd_min() {
                return end_min;
            }

            public void setEnd_min(Integer end_min) {
                this.end_min = end_min;
            }

            public Boolean getSos() {
                return sos;
            }

            public void setSos(Boolean sos) {
                this.sos = sos;
            }

            public String getAlert_mode() {
                return alert_mode;
            }

            public void setAlert_mode(String alert_mode) {
                this.alert_mode = alert_mode;
            }
        }
    }
}
