/*
 * Wraps the reply listing alert-service plans. The outer class, a BaseHttpEntry, holds one
 * ResultBean. That bean groups the counters, the group id, the user_vip value, the one-time and
 * subscription product lists, and a SubscriptionInfo taken from DeviceAlertServicePlanResponse.
 * Every member is a plain field with a getter and setter, and nothing is checked or computed here.
 */
package com.syvazo.model;

import com.syvazo.module.iap.AdditionPackModel;
import com.syvazo.module.iap.MonthlyPlanModel;

import java.util.List;

public class IPCAlertServicePlanListResponse extends BaseHttpEntry{
    /**
     * Stays null until set, so callers must check it before reading any ResultBean field.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        /**
         * Numeric fields are boxed, so an unset value stays null, and unboxing it into a long or
         * int throws NullPointerException.
         */
        private Long gmtime;
        private Integer remainder;
        private Integer ot_remainder;
        private String group_id;
        private Integer user_vip;
        /**
         * Both product lists are stored and returned as the same instance, with no copy and no
         * empty-list fallback. They can be null, and a caller's edits change this bean.
         */
        private List<AdditionPackModel> one_time_product;
        private List<MonthlyPlanModel> subscription_product;
        private DeviceAlertServicePlanResponse.AlertServicePlanInfo.SubscriptionInfo subscription;

        public Long getGmtime() {
            return gmtime;
        }

        public void setGmtime(Long gmtime) {
            this.gmtime = gmtime;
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

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public List<AdditionPackModel> getOne_time_product() {
            return one_time_product;
        }

        public void setOne_time_product(List<AdditionPackModel> one_time_product) {
            this.one_time_product = one_time_product;
        }

        public List<MonthlyPlanModel> getSubscription_product() {
            return subscription_product;
        }

        public void setSubscription_product(List<MonthlyPlanModel> subscription_product) {
            this.subscription_product = subscription_product;
        }

        public Integer getUser_vip() {
            return user_vip;
        }

        public void setUser_vip(Integer user_vip) {
            this.user_vip = user_vip;
        }
    }
}
