/*
 * Response carrying a plan snapshot: a time value, two remaining counts and an optional
 * subscription. The count getters clamp missing or negative values to zero and getTotalRemain adds
 * the two. The subscription works out whether a plan is active and builds a localized description
 * with its expiry date filled in.
 */
package com.syvazo.model;

import android.content.Context;

import com.syvazo.module.ipc.heartlai.setting.IPCAlertServiceUtil;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;

import java.io.Serializable;

/**
 * BaseHttpEntry is not Serializable, so its Status, Action, ErrorMessage and MessageId fields are
 * left out when this object is serialized and come back at their defaults. Only Result and its
 * nested data are written.
 */
public class DeviceAlertServicePlanResponse extends BaseHttpEntry implements Serializable {

    private AlertServicePlanInfo Result;

    public AlertServicePlanInfo getResult() {
        return Result;
    }

    public void setResult(AlertServicePlanInfo result) {
        this.Result = result;
    }

    public static class AlertServicePlanInfo implements Serializable {

        private Long gmtime;
        private Integer remainder;
        private Integer ot_remainder;
        private SubscriptionInfo subscription;

        public Long getGmtime() {
            return gmtime;
        }

        public void setGmtime(Long gmtime) {
            this.gmtime = gmtime;
        }

        /**
         * Null and negative stored values both read as 0, so callers can do arithmetic without
         * null checks; the raw field is left unchanged.
         */
        public Integer getRemainder() {
            if (remainder == null || remainder < 0) {
                return 0;
            }
            return remainder;
        }

        public void setRemainder(Integer remainder) {
            this.remainder = remainder;
        }

        public Integer getOt_remainder() {
            if (ot_remainder == null || ot_remainder < 0) {
                return 0;
            }
            return ot_remainder;
        }

        public void setOt_remainder(Integer ot_remainder) {
            this.ot_remainder = ot_remainder;
        }

        /**
         * The sum of the two clamped counts: with remainder null and ot_remainder 5 it gives 0 + 5
         * = 5, and a stored -3 also counts as 0.
         */
        public Integer getTotalRemain() {
            return getRemainder() + getOt_remainder();
        }

        public SubscriptionInfo getSubscription() {
            return subscription;
        }

        public void setSubscription(SubscriptionInfo subscription) {
            this.subscription = subscription;
        }

        /**
         * A missing subscription reads as level 0.
         */
        public Integer getCurrentVIP() {
            return subscription == null ? 0 : subscription.getVip();
        }

        public static class SubscriptionInfo implements Serializable {

            private String group_id;
            private String order_id;
            private String product_id;
            private Long expires_date;
            private Integer vip;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public Long getExpires_date() {
                //expires_date的时间，是秒级，但是后面多了6个0,去掉6个0后，才是真实的时间
                return expires_date;
            }

            public void setExpires_date(Long expires_date) {
                this.expires_date = expires_date;
            }

            public Integer getVip() {
                return vip;
            }

            public void setVip(Integer vip) {
                this.vip = vip;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            /**
             * A level of 0 or less means there is no active subscription.
             */
            public boolean isHasSubs() {
                return getVip() > 0;
            }

            /**
             * Gets a string resource id for the level and resolves it through the context. Only
             * when a subscription is active is the #expire_date placeholder replaced: expires_date
             * is divided by 1,000,000 and formatted as yyyy.MM.dd, so a stored 1700000000000000
             * becomes 1700000000 before formatting.
             */
            public String getPlanDes(Context context) {
                if (isHasSubs()) {
                    return Local.s(context.getString(IPCAlertServiceUtil.getVIPLevelDes(getVip())))
                            .replace("#expire_date",DDSystemUtil.timeStamp2Date(getExpires_date() / 1000000,"yyyy.MM.dd"));
                } else {
                    return Local.s(context.getString(IPCAlertServiceUtil.getVIPLevelDes(getVip())));
                }
            }
        }
    }
}
