/*
 * Holds two lists of service offers, one under family_service and one under single_camera_service.
 * Each offer gives a number of days, a currency code and a price. The class only stores and
 * returns what its setters receive. toString() prints both lists, and each list prints its
 * ServiceBean entries through their own toString().
 */
package com.syvazo.module.iap;

import java.util.List;

public class StaticCloudServiceResponse {
    private List<ServiceBean> family_service;
    private List<ServiceBean> single_camera_service;

    public List<ServiceBean> getFamily_service() {
        return family_service;
    }

    public void setFamily_service(List<ServiceBean> family_service) {
        this.family_service = family_service;
    }

    public List<ServiceBean> getSingle_camera_service() {
        return single_camera_service;
    }

    public void setSingle_camera_service(List<ServiceBean> single_camera_service) {
        this.single_camera_service = single_camera_service;
    }

    @Override
    public String toString() {
        return "StaticCloudServiceResponse{" +
                "family_service=" + family_service +
                ", single_camera_service=" + single_camera_service +
                '}';
    }

    public static class ServiceBean {
        private int days;
        private String currency_code;
        /**
         * Stored as a double, so amounts carry binary floating-point rounding; for example, 0.1 is
         * not held exactly.
         */
        private double price;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "ServiceBean{" +
                    "days=" + days +
                    ", currency_code='" + currency_code + '\'' +
                    ", price=" + price +
                    '}';
        }
    }
}
