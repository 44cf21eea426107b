/*
 * Holds the plan list answer. Each ListBean pairs a product_type code with its
 * CloudStoragePlanModel items, and the class offers only getters.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;

import java.util.List;

/**
 * The cloud-storage plans, grouped by product type (0 family, 1 single camera, 2 video doorbell).
 */
public class ListCloudStorageServiceResponse extends BaseHttpEntry {

    private List<ListBean> Result;

    public List<ListBean> getResult() {
        return Result;
    }

    public static class ListBean {
        private int product_type;
        private List<CloudStoragePlanModel> items;

        public int getProduct_type() {
            return product_type;
        }

        public List<CloudStoragePlanModel> getItems() {
            return items;
        }
    }
}
